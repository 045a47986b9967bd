/*
 * Draws thesaurus tree cells. For a node wrapping a ThesaurusTerm it replaces the default text,
 * tooltip and icon, and reads the language from the tree's ThesaurusTreeModel. The text is the
 * last entry of the term's path for the "TRA_" plus language key, or the term's name when that
 * path is empty. The tooltip is the full path string.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents;

import iaaa.application.Application;

import java.awt.Component;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import thesaurus.model.persistence.ThesaurusTerm;

class ThesaurusRenderer extends DefaultTreeCellRenderer
{
	private static final long		serialVersionUID	= 3514191035709280943L;
	private ImageIcon				carpeta;
	private ImageIcon				puntoazul;

	/**
	 * When false, every term node gets the leaf icon regardless of isLeaf.
	 */
	private boolean					_showCarpetas		= true;
	private boolean					_showToolTip		= true;

	public ThesaurusRenderer ()
	{
		super ();
		carpeta = Application.getProperties ().getPropertyAsImageIcon ("image_tree_close");
		puntoazul = Application.getProperties ().getPropertyAsImageIcon ("image_node");
	}

	public ThesaurusRenderer (boolean showCarpetas)
	{
		this ();
		_showCarpetas = showCarpetas;
	}

	public void setToolTipVisible (boolean showToolTip)
	{
		_showToolTip = showToolTip;
	}

	@Override
	public Component getTreeCellRendererComponent (JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus)
	{
		// Runs first so selection colours and default icons are set; nodes whose user object is
		// not a ThesaurusTerm keep only this rendering.
		super.getTreeCellRendererComponent (tree, value, sel, expanded, leaf, row, hasFocus);
		ThesaurusTerm node2Vis = null;
		if (value instanceof DefaultMutableTreeNode)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (node.getUserObject () instanceof ThesaurusTerm)
			{
				node2Vis = (ThesaurusTerm) node.getUserObject ();
			}
		}
		if (node2Vis == null)
		{
			return this;
		}
		// Assumes the tree's model is a ThesaurusTreeModel; any other model throws
		// ClassCastException.
		List visLangTrad = node2Vis.getPathAsList ("TRA_".concat (((ThesaurusTreeModel) tree.getModel ())._idioma));
		if (visLangTrad != null && visLangTrad.size () > 0)
			setText ((String) visLangTrad.get (visLangTrad.size () - 1));
		else
			setText (node2Vis.getName ());

		if (_showToolTip)
		{
			String path = node2Vis.getPathAsString ("TRA_".concat (((ThesaurusTreeModel) tree.getModel ())._idioma));
			if (path != null)
			{
				setToolTipText (path);
			}
		}

		if (!_showCarpetas || node2Vis.isLeaf ())
			setIcon (puntoazul);
		else
			setIcon (carpeta);
		return this;
	}

}
