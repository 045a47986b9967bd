package iaaa.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Stands in for the maker's per-user settings store of its desktop framework: a properties file
 * in the user's home folder (user.home/.thesaurusUser.properties).
 */
public class UserConfigurationManager {

	private static File getFile() {
		return new File(System.getProperty("user.home"), ".thesaurusUser.properties");
	}

	private static Properties load() {
		Properties prop = new Properties();
		File f = getFile();
		if (f.exists()) {
			try (FileInputStream in = new FileInputStream(f)) {
				prop.load(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return prop;
	}

	/** The stored value, or null when it was never set. */
	public static synchronized String getLocaleProperty(String key) {
		return load().getProperty(key);
	}

	public static synchronized void setLocaleProperty(String key, String value) {
		Properties prop = load();
		prop.setProperty(key, value);
		try (FileOutputStream out = new FileOutputStream(getFile())) {
			prop.store(out, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
