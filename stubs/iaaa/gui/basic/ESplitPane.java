package iaaa.gui.basic;

import javax.swing.JSplitPane;

/**
 * Stands in for the maker's Swing JSplitPane of its desktop framework.
 */
public class ESplitPane extends JSplitPane {

	private static final long serialVersionUID = 1L;
}
