package thesaurus.model.persistence;

import java.lang.reflect.Constructor;
import java.util.Properties;

public class ThesaurusCatalogFactory {

	private static AB_ThesaurusCatalog thesMan = null;

	static final String THESAURUSCATALOGTYPE = "thesaurusCatalogType";

	/**
	 * The type key is looked up twice: thesaurusCatalogType names a property whose value is a
	 * class name. That class needs a public (Properties, String) constructor and receives the
	 * properties and the key. Any failure returns null.
	 */
	public static AB_ThesaurusCatalog getThesaurusCatalog(Properties properties) {

		if (thesMan != null) {
			return thesMan;
		}

		try {
			// Coger el parametro de connection
			String connType = properties.getProperty(THESAURUSCATALOGTYPE);
			// Coger la clase con mismo nombre
			String repositoryClassName = properties.getProperty(connType);
			// Creamos la clase
			Class repositoryClass = Class.forName(repositoryClassName);
			// Necesitamos el constructor que le pasa las propiedades y el
			// key de la config
			Class[] paramTypes = { Properties.class, String.class };
			// Asi que lo pedimos por java reflexion
			Constructor repositoryConstructor = repositoryClass.getConstructor(paramTypes);
			// Creamos el objeto para pasarle los parametros al constructor
			Object[] parameters = { properties, connType };

			// Y se lo pasamos adecuadamente al constructor
			return (AB_ThesaurusCatalog) repositoryConstructor.newInstance(parameters);
		}
		catch (Exception er) {
			// Mostrar la excepcion final
			er.printStackTrace();
			return null;
		}

	}
}
