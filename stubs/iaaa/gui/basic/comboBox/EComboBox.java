package iaaa.gui.basic.comboBox;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Stands in for the maker's Swing combo box of its desktop framework.
 */
public class EComboBox extends JComboBox {

	private static final long serialVersionUID = 1L;

	public EComboBox(Vector items) {
		super(items);
	}

	/** Whether the user may work the combo. */
	public void setGUIEnabled(boolean enabled) {
		setEnabled(enabled);
	}
}
