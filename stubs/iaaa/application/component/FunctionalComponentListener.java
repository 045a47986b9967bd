package iaaa.application.component;

import java.util.EventObject;

/**
 * Stands in for the maker's listener through which the desktop host passes events to its
 * functional components.
 */
public interface FunctionalComponentListener {

	public void onEventReceived(EventObject event);
}
