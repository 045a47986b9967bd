package iaaa.gui.basic;

import iaaa.gui.basic.comboBox.EComboBox;
import iaaa.gui.basic.table.ETable;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

/**
 * Stands in for the GUI helpers of the maker's desktop framework.
 */
public class GUIMethods {

	/**
	 * Makes every component inside the container editable or not: text components, combo boxes
	 * (setGUIEnabled), buttons, check boxes and tables (edit mode, with the empty row where rows are added).
	 */
	public static void setComponentsEditable(Container container, boolean editable) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			Component c = components[i];
			if (c instanceof JTextComponent) {
				((JTextComponent) c).setEditable(editable);
			} else if (c instanceof EComboBox) {
				((EComboBox) c).setGUIEnabled(editable);
			} else if (c instanceof EButton || c instanceof JToggleButton) {
				c.setEnabled(editable);
			} else if (c instanceof ETable) {
				((ETable) c).setEditMode(editable);
			}
			if (c instanceof Container && !(c instanceof EComboBox)) {
				setComponentsEditable((Container) c, editable);
			}
		}
	}
}
