package thesaurus.model.persistence.thesaurusJDBC;

import NSCatalogIntermediate.IF_NSCatalog;

import iaaa.persistence.jdbc.AbstractGestorJDBC;

import java.io.InputStream;
import java.util.Vector;

import thesaurus.model.persistence.Thesaurus;

/**
 * Clase que cumple el papel de <b>factoría</b> de instancias de tesauros. Declara el
 * método estático <code> getThesaurus() </code>, que por ahora devuelve null.<p>
 */
public class ThesaurusFactoryDB {
	
	/**
	 * Called by importThesaurus with an RDF stream; the catalog returns the result unchanged.
	 */
	public static Thesaurus getThesaurus(IF_NSCatalog catalogoMD, AbstractGestorJDBC dbConnection, InputStream in, String uriBase){
		return null;
	}
	
	/**
	 * Called by createThesaurus and getThesaurus with records sharing one identifier.
	 */
	@SuppressWarnings("rawtypes")
	public static Thesaurus getThesaurus(IF_NSCatalog catalogoMD, AbstractGestorJDBC dbConnection, Vector metaThes, String uriBase){
		return null;
	}


}
