package thesaurus.persistenceManager.thesaurusBeanImpl;

/**
 * The factory compares these ignoring case.
 */
public interface IF_ThesaurusBeanTypes {

	/**
	 * Display de thesaurus in a comboBox. 
	 */
	public final static String COMBO_BOX = "COMBO_BOX";
	
	/**
	 * Display the thesaurus in a list. 
	 */
	public final static String LIST = "LIST";
	
	/**
	 * Display the thesaurus in a text component.  
	 */
	public final static String TEXT = "TEXT";
	
	/**
	 * Display the thesaurus in a graphic tree.  
	 */
	public final static String TREE = "TREE";
	
	/**
	 * Display the thesaurus in a complex component.
	 */
	public final static String COMPLETE = "COMPLETE";
	
	/**
	 * Display the thesaurus in an edition component.
	 */
	public final static String EDITION = "EDITION";
	
	/**
	 * Display the thesaurus in a complex component and with a search engine.
	 */
	public final static String TREE_LIST_SEARCH = "TREE_LIST_SEARCH";
		
}
