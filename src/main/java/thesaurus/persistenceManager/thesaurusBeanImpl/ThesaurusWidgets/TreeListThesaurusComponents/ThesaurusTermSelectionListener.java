/*
 * Receives a ThesaurusTermSelectionEvent from ThesaurusTree whenever its lead selection moves to a
 * new path.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents;

import java.util.EventListener;

public interface ThesaurusTermSelectionListener extends EventListener
{
	public void termSelectionAction (ThesaurusTermSelectionEvent ttseo);
}
