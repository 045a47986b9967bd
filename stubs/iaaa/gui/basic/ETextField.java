package iaaa.gui.basic;

import javax.swing.JTextField;

/**
 * Stands in for the maker's Swing JTextField of its desktop framework.
 */
public class ETextField extends JTextField {

	private static final long serialVersionUID = 1L;
}
