/*
 * Base tree model whose root wraps a term named after the thesaurus; subclasses fill it through
 * add. actualiza_info loads a term's broader and narrower terms, one "TRA_" label list per
 * available language, its leaf flag and its name path from a top term. completa_info runs that
 * once per term, guarded by the complete flag.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;

public abstract class ThesaurusTreeModel extends DefaultTreeModel
{
	//	atributos privados necesarios
	protected DefaultMutableTreeNode	root				= null;
	protected Thesaurus					thesaurus			= null;
	protected String					_idiomas_disp[]	= null;
	protected String					_idioma				= "";
	

	/**
	 * Crea un TreeModel
	 * 
	 * @param thes
	 *                objeto Thesaurus con el que se quiere construir el modelo
	 * @param idiomas_disp
	 *                lista de identificadores de idiomas
	 */
	public ThesaurusTreeModel (Thesaurus thes, String idiomas_disp[])
	{
		// A placeholder root satisfies super; setRoot installs the real root after add has filled
		// it.
		super (new DefaultMutableTreeNode ());

		_idiomas_disp = idiomas_disp;
		thesaurus = thes;

		root = new DefaultMutableTreeNode (new ThesaurusTerm (thesaurus.getName ()));
		add (root);
		setRoot (root);
	}

	public abstract void add (DefaultMutableTreeNode rootNode);

	public abstract void resetLanguage (String language);

	public abstract int getIndexTerm (ThesaurusTerm term);


	/**
	 * Obtiene el objeto Thesaurus actual del treeModel
	 */
	public Thesaurus getThesaurus ()
	{
		return thesaurus;
	}
	


	
	public void actualiza_info (ThesaurusTerm actual)
	{

		if (actual == null)
		{
			return;
		}

		actual.setRelatedTerms ("BT", thesaurus.getBroaderRelations (actual));
		actual.setRelatedTerms ("NT", thesaurus.getNarrowRelations (actual));
		for (int i = 0; i < _idiomas_disp.length; i++)
		{
			List labels = thesaurus.getRelatedTerms (actual, "TRA_" + _idiomas_disp[i]);
			// An absent or empty list becomes one term carrying the term's own name, so every
			// available language has a label.
			if (labels == null || labels.size () == 0)
			{
				labels = new ArrayList ();
				labels.add (new ThesaurusTerm (actual.getName ()));
			}
			actual.setRelatedTerms ("TRA_" + _idiomas_disp[i], labels);
		}

		List hijos = actual.getRelatedTerms ("NT");
		// A term with no narrower terms is marked a leaf; otherwise the flag is left as it was.
		if (hijos == null || hijos.size () == 0)
		{
			actual.setLeaf (true);
		}
		fill_path_info (actual);
		return;
	}

	/**
	 * Carga la información "complete" de actual(términos relacionados) si es
	 * aún necesario.
	 * 
	 * @param actual
	 */
	public void completa_info (ThesaurusTerm actual)
	{
		if (actual != null && !actual.isComplete ())
		{
			// The term is marked complete before loading, so a later call does nothing even if
			// this one throws.
			actual.setComplete ();
			actualiza_info (actual);
		}
		return;
	}
	
	/**
	 * Rellena path desde Top Terms
	 * 
	 * @param actual
	 */
	public void fill_path_info (ThesaurusTerm actual)
	{

		// rellenar el Path
		List tterm;
		LinkedList path = new LinkedList ();
		// Example: C, whose first broader term is B, whose first broader term is A with none
		// above, gets path [A, B, C]; only the first broader term is followed at each level.
		ThesaurusTerm tmp = actual;
		path.addFirst (tmp.getName ());
		tterm = thesaurus.getBroaderRelations (tmp);
		while (tterm != null && tterm.size () > 0)
		{
			tmp = (ThesaurusTerm) tterm.get (0);
			path.addFirst (tmp.getName ());
			tterm = thesaurus.getBroaderRelations (tmp);
		}
		actual.setPathAsList (path);
		return;
	}

	public abstract void completa_ishoja_info (ThesaurusTerm term);
}
