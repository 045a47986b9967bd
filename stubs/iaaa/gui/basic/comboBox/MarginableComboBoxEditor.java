package iaaa.gui.basic.comboBox;

import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Stands in for the maker's combo box editor with a margin: the plain Swing editor whose text
 * field has the given border.
 */
public class MarginableComboBoxEditor extends BasicComboBoxEditor {

	public MarginableComboBoxEditor(Border margin) {
		super();
		editor.setBorder(margin);
	}
}
