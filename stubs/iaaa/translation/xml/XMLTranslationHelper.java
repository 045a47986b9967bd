// Stands in for the translation framework of the original authors (not available): the base of the XML helpers.
package iaaa.translation.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;

/**
 * Writes one Translatable into an XMLTranslator and reads it back. getTag names the element that
 * XMLTranslator.save opens around save; a null tag writes in place.
 */
public abstract class XMLTranslationHelper {

	/** The prefix of a leaf whose attributes have no namespace prefix (see XMLTranslator.insertar). */
	public static final String UNKNOWN = "";

	public XMLTranslationHelper(Translatable este) {
		setTranslatable(este);
	}

	public abstract String getTag();

	public abstract void setTranslatable(Translatable value);

	public abstract Translatable getTranslatable();

	public abstract String getNamespace();

	public abstract void save(XMLTranslator traductor) throws XMLTranslationException;

	/** Reads the object from the translator's document; a helper that reads nothing at the root keeps this. */
	public void load(XMLTranslator recuperador) throws XMLTranslationException {
	}
}
