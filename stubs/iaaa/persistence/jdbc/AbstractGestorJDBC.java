/*
 * Stands in for the outside JDBC connection manager library (iaaa.persistence.jdbc): a connection
 * kept open for the catalog's statements. Its gestors reach PostgreSQL on this machine.
 */
package iaaa.persistence.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Keeps one JDBC connection, opened by initConnection or on first use.
 */
public abstract class AbstractGestorJDBC {

	private Connection _connection;

	/** JDBC URL of the database. */
	protected abstract String getURL();

	protected abstract String getUser();

	protected abstract String getPassword();

	/** 0: the database offers CTX_THES; 1: the thesauri are rows of the TERM table. */
	public abstract int getBdType();

	public void initConnection() throws SQLException {
		_connection = DriverManager.getConnection(getURL(), getUser(), getPassword());
	}

	public Connection getConnection() {
		if (_connection == null) {
			try {
				initConnection();
			} catch (SQLException e) {
				throw new IllegalStateException("No connection to " + getURL() + ": " + e.getMessage(), e);
			}
		}
		return _connection;
	}

	public int execUpdate(String sql) throws SQLException {
		try (Statement st = getConnection().createStatement()) {
			return st.executeUpdate(sql);
		}
	}

	/** The value as an SQL string literal, quotes doubled. */
	public static String parseString(String value) {
		return "'" + value.replace("'", "''") + "'";
	}
}
