package iaaa.gui.basic;

import javax.swing.JTextArea;

/**
 * Stands in for the maker's Swing JTextArea of its desktop framework.
 */
public class ETextArea extends JTextArea {

	private static final long serialVersionUID = 1L;
}
