/*
 * Holds integer codes for viewer event kinds: term selection, language change, save and concept
 * removal.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl;

public class EventTypes {

	public final static int SIMPLE_SELECTED_TERM = 0;
	
	public final static int MULTIPLE_SELECTED_TERM = 1;
	
	public final static int LANGUAGE_CHANGED = 2;
	
	public final static int THESAURUS_SAVED = 3;
	
	public final static int CONCEPT_REMOVED = 4;
}
