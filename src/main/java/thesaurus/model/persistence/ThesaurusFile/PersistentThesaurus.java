package thesaurus.model.persistence.ThesaurusFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Contenido de un tesauro guardado en fichero (.dat): los términos (URI -> relaciones), las
 * traducciones por idioma ordenadas por etiqueta, los términos cabecera y los temas.
 */
class PersistentThesaurus implements Serializable {

	private static final long serialVersionUID = 1L;

	/** URI del término -> Hashtable relación -> valor */
	Hashtable _terms = new Hashtable();
	/** idioma -> List de PersistentTranslationTerm ordenada por etiqueta */
	Hashtable _translations = new Hashtable();
	List<String> _topTerms = new ArrayList<String>();
	List _themes;
	List _inspireThemes;
}
