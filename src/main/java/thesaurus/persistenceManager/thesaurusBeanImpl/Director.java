package thesaurus.persistenceManager.thesaurusBeanImpl;

import java.util.List;

/**
 * Director that coordinates the widgets of a viewer.
 */
public interface Director {

	/**
	 * Receives the widget whose state changed.
	 */
	public void widgetChanged (Widget w);
	/**
	 * ThesaurusBeanImpl calls this once, after createWidgets has filled its widget list.
	 */
	public void registerWidgets (List widgets);
}
