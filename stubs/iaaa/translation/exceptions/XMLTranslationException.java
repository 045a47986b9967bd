// Stands in for the translation framework of the original authors (not available): the error of an XML translation.
package iaaa.translation.exceptions;

/**
 * A translation to or from XML failed.
 */
public class XMLTranslationException extends TranslationException {
	private static final long serialVersionUID = 1L;

	public XMLTranslationException(String message) {
		super(message);
	}
}
