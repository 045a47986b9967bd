/*
 * Stands in for the outside library's Oracle connection manager: Oracle can't run here, so it reaches
 * PostgreSQL at the host, port, database (the SID) and user it is given, where the SQL in
 * ctx_thes.sql stands in for Oracle Text's CTX_THES.
 */
package iaaa.persistence.jdbc;

/**
 * Connection manager of a thesaurus database offering CTX_THES (type 0).
 */
public class GestorOracle extends AbstractGestorJDBC {

	private String _host, _user, _password, _sid, _port;

	public GestorOracle(String host, String user, String password, String sid, String port) {
		_host = host;
		_user = user;
		_password = password;
		_sid = sid;
		_port = port;
	}

	protected String getURL() {
		return "jdbc:postgresql://" + _host + ":" + _port + "/" + _sid;
	}

	protected String getUser() {
		return _user;
	}

	protected String getPassword() {
		return _password;
	}

	public int getBdType() {
		return 0;
	}
}
