package iaaa.application;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import iaaa.application.component.AbstractFunctionalComponent;

/**
 * Stands in for the maker's desktop host application: its settings (/application.properties on
 * the classpath) and the registry of the functional components it has loaded.
 */
public class Application {

	private static AppProperties _properties = null;

	private static List _components = new ArrayList();

	public static synchronized AppProperties getProperties() {
		if (_properties == null) {
			_properties = new AppProperties();
			try (InputStream in = Application.class.getResourceAsStream("/application.properties")) {
				if (in != null) {
					_properties.load(in);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return _properties;
	}

	/** Registers a loaded functional component, as the host does on start. */
	public static void addFunctionalComponent(AbstractFunctionalComponent fc) {
		_components.add(fc);
	}

	public static Object[] getAllFunctionalComponents() {
		return _components.toArray();
	}

	/** The first registered component that is an instance of the named class or interface, or null. */
	public static AbstractFunctionalComponent getFunctionalComponent(String className) {
		for (int i = 0; i < _components.size(); i++) {
			try {
				if (Class.forName(className).isInstance(_components.get(i))) {
					return (AbstractFunctionalComponent) _components.get(i);
				}
			} catch (ClassNotFoundException e) {
				return null;
			}
		}
		return null;
	}
}
