/*
 * Event carrying the ThesaurusTerm that a ThesaurusTree reports as selected; the term is both the
 * event source and the getSelectedThesaurusTerm value.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents;

import java.util.EventObject;

import thesaurus.model.persistence.ThesaurusTerm;

public class ThesaurusTermSelectionEvent extends EventObject
{
	private static final long	serialVersionUID	= 5973328455493388349L;

	ThesaurusTerm				_selected			= null;

	public ThesaurusTermSelectionEvent (ThesaurusTerm selected)
	{
		super (selected);
		_selected = selected;
	}

	public ThesaurusTerm getSelectedThesaurusTerm ()
	{
		return _selected;
	}

}
