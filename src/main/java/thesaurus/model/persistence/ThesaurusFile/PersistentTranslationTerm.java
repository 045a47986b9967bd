package thesaurus.model.persistence.ThesaurusFile;

import java.io.Serializable;

/**
 * Etiqueta de un término en un idioma, con el código (URI) del término.
 */
class PersistentTranslationTerm implements Serializable {

	private static final long serialVersionUID = 1L;

	String _label;
	String _code;

	PersistentTranslationTerm(String label, String code) {
		_label = label;
		_code = code;
	}
}
