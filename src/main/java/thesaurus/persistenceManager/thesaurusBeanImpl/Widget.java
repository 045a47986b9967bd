package thesaurus.persistenceManager.thesaurusBeanImpl;

/**
 * General building blocks of a ThesaurusBean
 * 
 * @see ThesaurusBeanImpl
 *
 */
public interface Widget {
	/**
	 * A widget has been modified. The widget accesses 
	 * the information it need to propagate the change to 
	 * other widgets.
	 */
	public void changed();
}
