/*
 * Flat alphabetical thesaurus tree whose root children come from a ThesaurusTreeModelAlphabetic.
 * setSelectionPath maps a term to a child index through the model's getIndexTerm and selects that
 * child. changeLanguage resets and reloads the model, then reselects the remembered term.
 * setSelectionPath detaches the tree listener while it runs, so programmatic selection reaches no
 * ThesaurusTermSelectionListener.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;

public class ThesaurusTreeAlphabetic extends ThesaurusTree
{
	private static final long	serialVersionUID	= -6571737897586075869L;

	protected String			_idioma;

	/**
	 * Hides ThesaurusTree._thes; the constructor sets both to the same Thesaurus.
	 */
	protected Thesaurus			_thes;

	/**
	 * Last term selected, kept so changeLanguage can reselect it after the reload.
	 */
	protected ThesaurusTerm		_thesTerm;

	
	public ThesaurusTreeAlphabetic (Thesaurus thes, String idiomas_disp[], String idioma )
	{
		this (thes,idiomas_disp, idioma, new ThesaurusTreeModelAlphabetic (thes,idiomas_disp, idioma));
	}

	/**
	 * Takes a ready-built model; the public constructor builds one for the given languages.
	 */
	protected ThesaurusTreeAlphabetic (Thesaurus thes, String idiomas_disp[], String idioma,  ThesaurusTreeModelAlphabetic TTM  )
	{
		super (false, thes);
		_idioma = idioma;
		_thes = thes;
		_idiomas_disp = idiomas_disp;
		treeModel = TTM;
		setModel (treeModel);
		this.getSelectionModel ().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
	}
	

	@Override
	public void setSelectionPath (ThesaurusTerm term)
	{
		removeTreeSelectionListener (treeListener);
		DefaultMutableTreeNode actualNode = (DefaultMutableTreeNode) getModel ().getRoot ();
		// An empty name or an empty root clears the remembered terms and the selection; an
		// out-of-range index clears only the selection.
		if (term != null && !term.getName ().equalsIgnoreCase ("") && actualNode.getChildCount () != 0)
		{
			int index = treeModel.getIndexTerm (term);
			if (index >= 0 && index < actualNode.getChildCount ())
			{
				actualNode = (DefaultMutableTreeNode) actualNode.getChildAt (index);
				_thesTerm = (ThesaurusTerm) actualNode.getUserObject ();
				_nodeSelected = (ThesaurusTerm) actualNode.getUserObject ();
				super.setSelectionPath (new TreePath (actualNode.getPath ()));
			} 
			else
			{
				super.setSelectionPath ((javax.swing.tree.TreePath) null);
			}
		} 
		else
		{
			_thesTerm = null;
			_nodeSelected = null;
			super.setSelectionPath ((javax.swing.tree.TreePath) null);
		}
		// scrollPathToVisible ignores a null path, so a cleared selection scrolls nowhere.
		super.scrollPathToVisible (super.getSelectionPath ());
		addTreeSelectionListener (treeListener);
	}

	@Override
	public void setLanguage (String Language)
	{
	}

	@Override
	public void changeLanguage (String language)
	{
		if (!_idioma.equalsIgnoreCase (language))
		{
			_idioma = language;
			treeModel.resetLanguage (_idioma);
			treeModel.reload ();
			setSelectionPath (_thesTerm);
		}
	}

	@Override
	protected void treeControl_valueChanged (TreeSelectionEvent e)
	{
		removeTreeSelectionListener (treeListener);
		DefaultMutableTreeNode objSelected = (DefaultMutableTreeNode) e.getPath ().getLastPathComponent ();
		// The root has no parent, so selecting it leaves the remembered term unchanged.
		if (objSelected != null && objSelected.getParent () != null)
		{
			ThesaurusTerm termino = (ThesaurusTerm) objSelected.getUserObject ();
			_thesTerm = termino;
			_nodeSelected = termino;
		}
		addTreeSelectionListener (treeListener);
	}
}
