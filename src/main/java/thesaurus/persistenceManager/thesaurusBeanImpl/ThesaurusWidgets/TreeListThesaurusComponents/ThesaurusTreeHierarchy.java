/*
 * Hierarchical thesaurus tree that is loaded lazily: a childless node gets its narrower terms
 * added when it is selected or walked through, and they are then sorted by their label for the
 * current language. setSelectionPath finds a chain of broader terms up to a top term, then walks
 * down the tree by name along it and selects the node reached. changeLanguage re-sorts the loaded
 * levels with a Collator for the new language and reloads the model. While it does, esCambioIdioma
 * makes treeControl_valueChanged ignore events.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;

public class ThesaurusTreeHierarchy extends ThesaurusTree
{
	// atributos
	private static final long							serialVersionUID	= -3235574305809574705L;
	private String										_idioma;
	private boolean										esCambioIdioma		= false;
	private static final int							SIN_CARGAR			= 0;
	private static final int							CARGADO				= 1;
	/**
	 * Starts SIN_CARGAR so the first changeLanguage call sorts even when the language is
	 * unchanged.
	 */
	private int											estado				= SIN_CARGAR;
	private DefaultMutableTreeNode						_dmtnSelected		= null;


	public ThesaurusTreeHierarchy (Thesaurus thes, String[] idiomas_disp,
			String defaultLanguage)
	{
		super (true, thes);
		_thes = thes;
		_idioma = defaultLanguage;
		_idiomas_disp = idiomas_disp;

		//Establezco el modelo y el _idioma del TreeModel
		treeModel = new ThesaurusTreeModelHierarchy (thes,idiomas_disp);
		// The model is built without a language, so its _idioma, which the renderer reads, is set
		// here.
		treeModel._idioma = _idioma;
		setModel (treeModel);
		//Se establece el tipo de selección
		this.getSelectionModel ().setSelectionMode (
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		this.setRootVisible (false);
		TreePath raiz = new TreePath (
				((DefaultMutableTreeNode) treeModel.getRoot ()).getPath ());
		super.expandPath (raiz);
	}


	@Override
	public void setSelectionPath (ThesaurusTerm term)
	{
		removeTreeSelectionListener (treeListener);
		// A null or empty-named term only clears the selection; the remembered term and node stay.
		if (term == null)
		{
			super.setSelectionPath ((javax.swing.tree.TreePath) null);
			addTreeSelectionListener (treeListener);
			return;
		}
		if (term.getName ().equalsIgnoreCase (""))
		{
			super.setSelectionPath ((javax.swing.tree.TreePath) null);
			addTreeSelectionListener (treeListener);
			return;
		}
		//el path primero es el id_prt y el último el termino que se busca
		List path = setSelectionPathR (term);
		// Example: for path [A, B, C] the loop loads the root if it is childless and finds A among
		// its children, ignoring case, then B under A, then C under B. If a name is not found,
		// childNode ends on the last child scanned.
		if (path.size () > 0)
		{
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) this.getModel ()
					.getRoot ();
			for (int i = 0; i < path.size (); i++)
			{
				DefaultMutableTreeNode parentNode = childNode;
				if (parentNode.isLeaf ())
				{
					TreePath tp = new TreePath (parentNode.getPath ());
					// A synthetic event makes treeControl_valueChanged load this node; it also
					// overwrites _nodeSelected, which is set again after the loop.
					treeControl_valueChanged (new TreeSelectionEvent (this, tp, true, null,
							null));
				}
				
				String buscado = (String) path.get (i);
				String childName = "";
				if (parentNode.getChildCount () > 0)
				{
					childNode = (DefaultMutableTreeNode) parentNode.getChildAt (0);
					childName = ((ThesaurusTerm) childNode.getUserObject ()).getName ();
				}
				int j = 1, numHijos = parentNode.getChildCount ();
				while ((!childName.equalsIgnoreCase (buscado)) && (j < numHijos))
				{
					childNode = (DefaultMutableTreeNode) parentNode.getChildAt (j);
					childName = ((ThesaurusTerm) childNode.getUserObject ()).getName ();
					j++;
				}
			}
			_nodeSelected = term;
			_dmtnSelected = childNode;
		} else
		{
			// No chain to a top term was found, so selection falls back to the root's first child,
			// or to an empty-named term with no node when the root is empty.
			System.err.println ("No se ha econtrado camino");
			if (((DefaultMutableTreeNode) getModel ().getRoot ()).getChildCount () > 0)
			{
				_nodeSelected = (ThesaurusTerm) ((DefaultMutableTreeNode) ((DefaultMutableTreeNode) getModel ()
						.getRoot ()).getChildAt (0)).getUserObject ();
				_dmtnSelected = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) getModel ().getRoot ()).getChildAt (0);
			} else
			{
				_nodeSelected = new ThesaurusTerm ("");
				_dmtnSelected = null;
			}
		}

		if (_nodeSelected != null)
		{
			searchAndExpand ();
		}
		addTreeSelectionListener (treeListener);
	}

	/**
	 * Recursive: returns names from a top term down to term, taking the first broader term whose
	 * own chain succeeds, or an empty list. A term without broader terms counts only if compareTo
	 * matches a top term. Example: C under B under top term A gives [A, B, C].
	 */
	protected List setSelectionPathR (ThesaurusTerm term)
	{
		//el path primero es el id_prt y el último el termino que se busca
		ArrayList path = new ArrayList ();
		//Obtengo su padre
		List ln = _thes.getBroaderRelations (term);
		if (ln == null || ln.size () == 0)
		{
			//No tiene padres. Es un top term?
			List topTerms = _thes.getTopTerms ();
			boolean fin = false;
			for (int i = 0; !fin && i < topTerms.size (); i++)
			{
				if (((ThesaurusTerm) topTerms.get (i)).compareTo (term) == 0)
				{
					fin = true;
				}
			}
			if (fin)
			{
				//Es un topTerm almaceno en el path
				path.add (term.getName ());
			}
		} else
		{
			boolean fin = false;
			for (int i = 0; !fin && i < ln.size (); i++)
			{
				List pathPadre = setSelectionPathR ((ThesaurusTerm) ln.get (i));
				if (pathPadre.size () != 0)
				{
					fin = true;
					path.addAll (pathPadre);
					path.add (term.getName ());
				}
			}
		}
		return path;
	}

	protected void searchAndExpand ()
	{
		// For a null _dmtnSelected getPathToRoot returns null and nothing is selected.
		TreeNode[] path = treeModel.getPathToRoot (_dmtnSelected);
		if (path != null)
		{
			TreePath treePath = new TreePath (path);
			super.setSelectionPath (treePath);
			super.scrollPathToVisible (treePath);
		}
	}

	@Override
	public void setLanguage (String language)
	{
		_idioma = language;
		treeModel._idioma = language;
	}

	@Override
	public void changeLanguage (String language)
	{
		if (estado == SIN_CARGAR || !_idioma.equalsIgnoreCase (language))
		{
			estado = CARGADO;
			_idioma = language;
			treeModel._idioma = language;
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) treeModel.getRoot ();
			if (!dmtn.isLeaf ())
			{
				changeLanguageR (dmtn, true);
			}
			if (_nodeSelected != null)
			{
				searchAndExpand ();
			}
		}
	}

	protected void changeLanguageR (DefaultMutableTreeNode dmtn, boolean esRaiz)
	{
		if (dmtn != null)
		{
			if (!dmtn.isLeaf ())
			{
				int numHijos;
				// At the root the count comes from the root term's "NT" list, not from the node's
				// child count.
				if (esRaiz)
				{
					ThesaurusTerm tempTerm = (ThesaurusTerm) dmtn.getUserObject ();
					List hijos = tempTerm.getRelatedTerms ("NT");
					numHijos = hijos.size ();
				} else
				{
					numHijos = dmtn.getChildCount ();
				}
				DefaultMutableTreeNode hijo;
				// From a non-leaf node getNextNode yields its first child, and getNextSibling then
				// steps across. Children that have children of their own are re-sorted first,
				// depth first.
				hijo = dmtn.getNextNode ();
				for (int i = 0; i < numHijos; i++)
				{
					if (hijo.getChildCount () > 0)
					{
						changeLanguageR (hijo, false);
					}
					hijo = hijo.getNextSibling ();
				}
				List listaHijos = new ArrayList ();
				for (int i = 0; i < numHijos; i++)
				{
					listaHijos.add (dmtn.getChildAt (i));
				}
				Collator miCollator = Collator.getInstance (new Locale (_idioma));
				SortDefaultMutableTreeNode SDMTN = new SortDefaultMutableTreeNode (_idioma);
				SDMTN.sort (listaHijos, miCollator);
				for (int i = 0; i < numHijos; i++)
				{
					// insert removes a node from its current parent first, so inserting the sorted
					// list in order rebuilds the child order.
					dmtn.insert ((DefaultMutableTreeNode) listaHijos.get (i), i);
				}
			}
			// Set around the reload so treeControl_valueChanged skips any selection events fired
			// meanwhile.
			esCambioIdioma = true;
			treeModel.reload (dmtn);
			esCambioIdioma = false;
		}
	}

	@Override
	protected void treeControl_valueChanged (TreeSelectionEvent e)
	{
		ThesaurusTerm tempTerm = null;
		DefaultMutableTreeNode dmtn = null;

		TreePath treePath = e.getPath ();

		if (!esCambioIdioma)
		{
			if (treePath != null)
			{
				int num = treePath.getPathCount ();
				dmtn = (DefaultMutableTreeNode) treePath.getPathComponent (num - 1);
				tempTerm = (ThesaurusTerm) dmtn.getUserObject ();
				//Recorro la rama del arbol
				if (dmtn.getChildCount () == 0)
				{
					// A childless node is loaded here: its term is completed, and each narrower
					// term gets it as broader, is checked for leafness and is added. The new
					// children are then sorted.
					treeModel.completa_info (tempTerm);
					List hijos = tempTerm.getRelatedTerms ("NT");
					for (int i = 0; i < hijos.size (); i++)
					{
						ThesaurusTerm hijo = (ThesaurusTerm) hijos.get (i);
						hijo.addRelatedTerm ("BT", tempTerm);
						treeModel.completa_ishoja_info (hijo);
						dmtn.add (new DefaultMutableTreeNode (hijo));
					}
					changeLanguageR (dmtn, false);
				}
			}
			_nodeSelected = tempTerm;
			_dmtnSelected = dmtn;
		}
	}
}
