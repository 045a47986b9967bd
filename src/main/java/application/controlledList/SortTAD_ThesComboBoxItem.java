/*
 * Lets the inherited sort order combo items by their displayed value text.
 */
package application.controlledList;

import thesaurus.util.AbstractSort;

public class SortTAD_ThesComboBoxItem extends AbstractSort {

    @Override
    protected String getString(Object[] array, int i) {
        return ((TAD_ThesComboBoxItem) array[i]).getValor();
    }
}
