package thesaurus.model.persistence.thesaurusJDBC;

/** Gestor de importaciones y exportaciones de la clase Thesaurus
 * en caso de que este se encuentre almacenado en una base de datos.
 * Sin implementar.
 * <p>
 */
public class ThesaurusImpExpManagerDB {

	/**
	 * 
	 * Instantiates a new thesaurus imp exp manager db.
	 */
	public ThesaurusImpExpManagerDB() {

	}

}
