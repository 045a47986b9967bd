package thesaurus.model.persistence.ThesaurusFile;

import thesaurus.util.AbstractSort;

/**
 * Sort para traducciones de términos. Ordena por etiqueta.
 */
class SortPersistentTranslationTerm extends AbstractSort {

	protected String getString(Object[] array, int index) {
		return ((PersistentTranslationTerm)array[index])._label;
	}
}
