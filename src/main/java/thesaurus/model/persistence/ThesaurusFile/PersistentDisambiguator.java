package thesaurus.model.persistence.ThesaurusFile;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Desambiguación de un tesauro guardada en fichero (.dis): las bases de datos léxicas con sus
 * idiomas, los synsets y, por concepto, sus correspondencias MAJOR y MINOR.
 */
class PersistentDisambiguator implements Serializable {

	private static final long serialVersionUID = 1L;

	/** identificador de la base léxica -> List de idiomas */
	Hashtable _lexicalDatabases = new Hashtable();
	/** URI del synset -> Hashtable ("TRA_"+idioma, "DEF"+idioma, "HMAJOR", "HMINOR", "IDLEX") */
	Hashtable _synsets = new Hashtable();
	/** URI del concepto -> Hashtable ("MAJOR", "MINOR") -> List de PersistentDisTerm */
	Hashtable _termsWithSynsets = new Hashtable();
}
