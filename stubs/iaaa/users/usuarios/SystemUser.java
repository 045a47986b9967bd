/*
 * Stands in for the outside user-control component's user (iaaa.users): login and password.
 */
package iaaa.users.usuarios;

/**
 * A signed-in user.
 */
public class SystemUser {

	private String _login;
	private String _password;

	public SystemUser(String login, String password) {
		_login = login;
		_password = password;
	}

	public String getLogin() {
		return _login;
	}

	public String getPassword() {
		return _password;
	}
}
