package thesaurus.model.persistence;

import thesaurus.util.AbstractSort;

/**
 * Sort para términos de thesaurus. Ordena por nombre de concepto.
 */

public class SortThesaurusTerm extends AbstractSort {

  /**
   * determinará el valor a partir del cual ordenar.
   */
  protected String getString(Object[] array, int index) {
  	// Every element must be a ThesaurusTerm, otherwise the cast fails. The sort key is the term's
  	// name.
  	return (((ThesaurusTerm)array[index]).getName());
  }
 }
