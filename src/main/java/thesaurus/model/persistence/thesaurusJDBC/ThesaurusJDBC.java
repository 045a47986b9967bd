package thesaurus.model.persistence.thesaurusJDBC;

import iaaa.persistence.jdbc.AbstractGestorJDBC;

import thesaurus.model.persistence.Thesaurus;

/** Clase que implementa un tesauro almacenado en una Base de Datos.
 * Los tesauros pueden ser importados, exportados y editados
 * sus datos
 * <p>
 */
public abstract class ThesaurusJDBC extends Thesaurus {

	/**
	 * Gestor de las conexiones JDBC
	 */
	protected AbstractGestorJDBC dbGestor = null;

	

}
