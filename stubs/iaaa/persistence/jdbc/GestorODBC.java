/*
 * Stands in for the outside library's ODBC connection manager (the JDBC-ODBC bridge is gone): the
 * data source is looked up in the file odbc.properties of the working folder (keys <name>.url,
 * <name>.user, <name>.password), as an ODBC driver manager reads odbc.ini; a user or password given
 * here overrides the file's.
 */
package iaaa.persistence.jdbc;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Connection manager of a thesaurus database keeping thesauri in the TERM table (type 1); it
 * connects when first used.
 */
public class GestorODBC extends AbstractGestorJDBC {

	/** File naming the data sources. */
	public static final String DATA_SOURCES = "odbc.properties";

	private String _dsn, _user, _password;
	private Properties _sources;

	public GestorODBC(String dsnName, String user, String password) {
		_dsn = dsnName;
		_user = user;
		_password = password;
	}

	private String source(String key) {
		if (_sources == null) {
			_sources = new Properties();
			try (InputStream in = new FileInputStream(DATA_SOURCES)) {
				_sources.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("No ODBC data sources: " + e.getMessage(), e);
			}
		}
		return _sources.getProperty(_dsn + "." + key);
	}

	protected String getURL() {
		String url = source("url");
		if (url == null)
			throw new IllegalStateException("ODBC data source " + _dsn + " is not defined in " + DATA_SOURCES);
		return url;
	}

	protected String getUser() {
		return _user != null ? _user : source("user");
	}

	protected String getPassword() {
		return _password != null ? _password : source("password");
	}

	public int getBdType() {
		return 1;
	}
}
