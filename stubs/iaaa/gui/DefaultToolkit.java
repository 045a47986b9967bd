package iaaa.gui;

/**
 * Stands in for the maker's toolkit (menus and toolbars) that a functional component may give the
 * desktop host; the components here give none.
 */
public class DefaultToolkit {
}
