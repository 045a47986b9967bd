/*
 * Supplies, through the getString override, the label for a tree node: its term's name, or the
 * first term under the "TRA_" key for the chosen language when that list is non-empty.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.util.AbstractSort;

public class SortDefaultMutableTreeNode extends AbstractSort
{
	String _idioma = "";

	public SortDefaultMutableTreeNode (String idioma)
	{
		super ();
		_idioma = idioma;
	}

	private static final int INSERTIONSORT_THRESHOLD = 7;

	@Override
	protected String getString (Object array[], int index)
	{
		// Every element must be a DefaultMutableTreeNode holding a ThesaurusTerm, or this cast
		// throws.
		ThesaurusTerm TT = (ThesaurusTerm) ((DefaultMutableTreeNode) array[index]).getUserObject ();
		String label = TT.getName ();
		List TTs = TT.getRelatedTerms ("TRA_" + _idioma);
		if (TTs != null && TTs.size () > 0)
		{
			label = ((ThesaurusTerm) TTs.get (0)).getName ();
		}
		return label;
	}
}
