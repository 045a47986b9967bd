package iaaa.gui.basic;

import javax.swing.JButton;

/**
 * Stands in for the maker's Swing JButton of its desktop framework.
 */
public class EButton extends JButton {

	private static final long serialVersionUID = 1L;
}
