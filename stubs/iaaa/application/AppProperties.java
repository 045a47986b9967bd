package iaaa.application;

import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Stands in for the host application's properties of the maker's desktop framework: the
 * application settings (a classpath properties file), one resource bundle per class and the
 * user's locale.
 */
public class AppProperties extends java.util.Properties {

	private static final long serialVersionUID = 1L;

	/** The bundle named after the class, e.g. a.b.C.properties next to a/b/C.class. */
	public static ResourceBundle getResourceBundle(Class cls) {
		return ResourceBundle.getBundle(cls.getName(), getLanguage());
	}

	public static Locale getLanguage() {
		return Locale.getDefault();
	}

	/** The icon whose classpath resource the property names, or null when there is none. */
	public ImageIcon getPropertyAsImageIcon(String key) {
		String path = getProperty(key);
		URL url = (path == null) ? null : AppProperties.class.getResource(path);
		return (url == null) ? null : new ImageIcon(url);
	}
}
