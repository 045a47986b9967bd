/*
 * Describes the two-column relations table, with Type at index 0 and Uri at index 1, whose rows
 * are MD_Relation objects. The index constants are what P_Relations uses for headers and adapters.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import thesaurus.pattern.gui.adapter.table.GenericComboTableModel;

/**
 * Class that represents the model of the table of the attributes.
 */
public class RelationsTableModel
    extends GenericComboTableModel
 {

    private static final long serialVersionUID = -8689638972679354958L;

    private static String[] _atributeName = {"Type", "Uri"};
    /**
     * Static, so setClassArray changes the class array for every instance at once.
     */
    static Class[] _clases = null;
    public static final int Type = 0;
    public static final int Uri = 1;

    /**
     * Parallel arrays: column 0 (Type) is paired with the THES_REL_TYPE thesaurus, and both are
     * handed to the superclass together with the language.
     */
    private static final int[] campos2showType = {0};
    private static final String[] prop2showType = {"THES_REL_TYPE"};

    public RelationsTableModel(String language) {
        super(campos2showType, prop2showType, language);
    }


    public Class getRowObjectClass() {
        return MD_Relation.class;
    }

    public String[] getAttributeNames() {
        return _atributeName;
    }

    public int getColumnCount() {
        // Follows the name array, so the count is 2.
        return this._atributeName.length;
    }

    public Class[] getClassArray() {
        return _clases;
    }

    public void setClassArray(Class[] tabla) {
        _clases = tabla;
    }


    public void setValueAt(Object value, int row, int col) {
        super.setValueAt(value, row, col);
    }



}
