/*
 * Base Swing tree for a thesaurus: it installs a ThesaurusRenderer, hides the root and registers
 * one selection listener. When the lead selection moves to a non-null path that differs from the
 * old one, that listener lets the subclass update _nodeSelected through treeControl_valueChanged.
 * It then passes that term to each registered ThesaurusTermSelectionListener in order. Subclasses
 * supply the model, programmatic selection and language switching.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;

public abstract class ThesaurusTree extends JTree
{
	// atributos
	protected Thesaurus									_thes;
	protected ThesaurusRenderer							renderer;
	protected ThesaurusTerm								_nodeSelected	= null;
	protected ThesaurusTreeModel						treeModel		= null;
	// Listeners
	protected TreeSelectionListener						treeListener;
	protected String									languageSelected= "en";
	/**
	 * Raw list that keeps duplicates, so a listener added twice is notified twice.
	 */
	protected List										termSelectionListeners = new ArrayList();
	protected String									_idiomas_disp[];		

	
	public ThesaurusTree (boolean RendererComplete, Thesaurus thes)
	{
		super ();
		_thes = thes;
		// add listeners
		treeListener = new TreeSelectionListener ()
		{
			public void valueChanged (TreeSelectionEvent e)
			{
				// Clearing the selection, or reselecting the same path, notifies nobody.
				if (e.getNewLeadSelectionPath () != null)
				{
					if (e.getOldLeadSelectionPath () != null)
					{
						if (!e.getOldLeadSelectionPath ().equals (e.getNewLeadSelectionPath ()))
						{
							treeControl_valueChanged (e);
							ThesaurusTree.this.inform2ListenersOfTermSelected (_nodeSelected);
						}
					} 
					else
					{
						treeControl_valueChanged (e);
						ThesaurusTree.this.inform2ListenersOfTermSelected (_nodeSelected);
					}
				}
			}
		};
		// RendererComplete becomes the renderer's folder-icon flag; false draws every node with
		// the leaf icon.
		renderer = new ThesaurusRenderer (RendererComplete);
		setScrollsOnExpand (true);
		setCellRenderer (renderer);
		addTreeSelectionListener (treeListener);
		setRootVisible (false);
	}
	
	public abstract void setSelectionPath(ThesaurusTerm term);
	public abstract void changeLanguage(String language);
	public abstract void setLanguage(String language);
	protected abstract void treeControl_valueChanged(TreeSelectionEvent e);
	
	
	@Override
	public void setRootVisible (boolean b)
	{
		super.setRootVisible (b);
	}
	
	public void addThesaurusTermSelectionListener(ThesaurusTermSelectionListener ttsl)
	{
		termSelectionListeners.add (ttsl);
	}
	
	public void removeThesaurusTermSelectionListener(ThesaurusTermSelectionListener ttsl)
	{
		termSelectionListeners.remove (ttsl);
	}
	
	/**
	 * Listeners run synchronously on the caller's thread and share one event object.
	 */
	protected void inform2ListenersOfTermSelected(ThesaurusTerm tt)
	{
		ThesaurusTermSelectionEvent ttseo = new ThesaurusTermSelectionEvent (tt);
		for (int i = 0; i<termSelectionListeners.size (); i++)
			((ThesaurusTermSelectionListener) termSelectionListeners.get (i)).termSelectionAction (ttseo);
	}
}
