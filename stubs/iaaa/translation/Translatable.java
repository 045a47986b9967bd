// Stands in for the translation framework of the original authors (not available): the base of translatable objects.
package iaaa.translation;

import iaaa.translation.exceptions.TranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

/**
 * An object that the framework writes to and reads from XML through its helper: the class named
 * like it with "XML" appended, in the package "xml" below its own, with a constructor taking it.
 */
public class Translatable implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Writes this object through its helper at the current element of the translator described by
	 * info.
	 */
	public void save(XMLTranslator info) throws TranslationException {
		XMLTranslationHelper helper;
		try {
			Class<?> clase = Class.forName(getClass().getPackage().getName() + ".xml." + getClass().getSimpleName() + "XML");
			helper = (XMLTranslationHelper) clase.getConstructor(getClass()).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new TranslationException("No helper for " + getClass().getName() + ": " + e);
		}
		helper.save(info);
	}
}
