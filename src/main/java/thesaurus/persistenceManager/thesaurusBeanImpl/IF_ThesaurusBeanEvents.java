package thesaurus.persistenceManager.thesaurusBeanImpl;

/**
 * ThesaurusBeanImpl fires these names. Its one-argument addListener uses CONCEPT_SELECTED_EVENT.
 */
public interface IF_ThesaurusBeanEvents {

	/**
	 * Property change name in the situation "user selected terms".
	 */
	public final static String CONCEPT_SELECTED_EVENT = "conceptSelected";
	
	/**
	 * Property change name in the situation "user saved thesaurus".
	 */
	public final static String THESAURUS_SAVED_EVENT = "thesSaved";
	
}
