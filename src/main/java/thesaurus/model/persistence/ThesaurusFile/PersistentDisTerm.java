package thesaurus.model.persistence.ThesaurusFile;

import java.io.Serializable;

/**
 * Correspondencia de un concepto con un synset, con su probabilidad.
 */
class PersistentDisTerm implements Serializable {

	private static final long serialVersionUID = 1L;

	String _uriSynset;
	String _probability;
}
