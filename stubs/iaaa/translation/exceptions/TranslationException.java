// Stands in for the translation framework of the original authors (not available): the error of a translation.
package iaaa.translation.exceptions;

/**
 * A translation between objects and their external form failed.
 */
public class TranslationException extends Exception {
	private static final long serialVersionUID = 1L;

	public TranslationException(String message) {
		super(message);
	}
}
