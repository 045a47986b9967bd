package iaaa.gui.basic.comboBox;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.border.Border;

/**
 * Stands in for the maker's combo box cell renderer with a margin: the plain Swing renderer with
 * the given border.
 */
public class MarginableComboBoxCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	private Border _margin;

	public MarginableComboBoxCellRenderer(Border margin) {
		_margin = margin;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		setBorder(_margin);
		return this;
	}
}
