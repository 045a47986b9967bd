package thesaurus.model.persistence.ThesaurusFile;

import java.io.Serializable;

/**
 * Notación de un término con la URI de su tipo de dato.
 */
class PersistentNotationTerm implements Serializable {

	private static final long serialVersionUID = 1L;

	String _notation;
	String _dataTypeUri;

	PersistentNotationTerm(String notation, String dataTypeUri) {
		_notation = notation;
		_dataTypeUri = dataTypeUri;
	}
}
