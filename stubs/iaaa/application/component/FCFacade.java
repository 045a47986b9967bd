package iaaa.application.component;

import java.net.URL;

import iaaa.gui.DefaultToolkit;

/**
 * Stands in for the maker's facade of a functional component, through which the desktop host
 * names it and reaches it.
 */
public interface FCFacade {

	public Class getFCFacadeClass();

	public URL getComponentHelp();

	public DefaultToolkit getComponentToolkit();

	public FCFacade getFCFacade();

	public String getFullName();

	public String getShortName();
}
