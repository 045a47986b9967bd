package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;

/**
 * Modelo del árbol jerárquico: los top terms cuelgan de la raíz y los hijos de cada término se
 * cargan al seleccionarlo (ThesaurusTreeHierarchy).
 */
public class ThesaurusTreeModelHierarchy extends ThesaurusTreeModel
{
	private static final long	serialVersionUID	= 1L;

	public ThesaurusTreeModelHierarchy (Thesaurus thes, String idiomas_disp[])
	{
		super (thes, idiomas_disp);
	}

	/**
	 * Adds the top terms under rootNode; they are also the root term's "NT" relation.
	 */
	public void add (DefaultMutableTreeNode rootNode)
	{
		List tops = thesaurus.getTopTerms ();
		((ThesaurusTerm) rootNode.getUserObject ()).setRelatedTerms ("NT", tops);
		for (int i = 0; i < tops.size (); i++)
		{
			ThesaurusTerm TT = (ThesaurusTerm) tops.get (i);
			completa_ishoja_info (TT);
			rootNode.add (new DefaultMutableTreeNode (TT));
		}
	}

	public void resetLanguage (String language)
	{
		_idioma = language;
	}

	/**
	 * Index of the term among the top terms, or -1.
	 */
	public int getIndexTerm (ThesaurusTerm term)
	{
		for (int i = 0; i < root.getChildCount (); i++)
		{
			if (((ThesaurusTerm) ((DefaultMutableTreeNode) root.getChildAt (i)).getUserObject ()).getName ().equals (term.getName ()))
				return i;
		}
		return -1;
	}

	/**
	 * Marks whether the term has narrower terms and gives it, in each loaded language, its label
	 * and the labels of its path from the top term.
	 */
	public void completa_ishoja_info (ThesaurusTerm term)
	{
		List hijos = thesaurus.getNarrowRelations (term);
		term.setLeaf (hijos == null || hijos.size () == 0);
		fill_path_info (term);
		List names = term.getPathAsList ();
		for (int i = 0; i < _idiomas_disp.length; i++)
		{
			String relation = "TRA_" + _idiomas_disp[i];
			List path = new ArrayList ();
			List labels = null;
			for (int j = 0; j < names.size (); j++)
			{
				String name = (String) names.get (j);
				labels = thesaurus.getRelatedTerms (new ThesaurusTerm (name), relation);
				path.add ((labels != null && labels.size () > 0) ? ((ThesaurusTerm) labels.get (0)).getName () : name);
			}
			if (labels != null && labels.size () > 0)
				term.setRelatedTerms (relation, labels);
			term.setPathAsList (path, relation);
		}
	}
}
