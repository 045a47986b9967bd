/*
 * Stands in for the outside user-control component of the desktop host (iaaa.users): a plain
 * sign-in stand-in whose user is the one the host's settings name (userLogin, userPassword).
 */
package iaaa.users;

import iaaa.application.WinApplication;
import iaaa.application.component.AbstractFunctionalComponent;
import iaaa.application.component.FCFacade;
import iaaa.gui.DefaultToolkit;
import iaaa.users.usuarios.SystemUser;

import java.net.URL;

/**
 * Functional component handing out the signed-in user.
 */
public class UserControlFacade extends AbstractFunctionalComponent implements FCFacade {

	public SystemUser getUser() {
		return new SystemUser(WinApplication.getProperties().getProperty("userLogin"),
			WinApplication.getProperties().getProperty("userPassword"));
	}

	public Class getFCFacadeClass() {
		return UserControlFacade.class;
	}

	public URL getComponentHelp() {
		return null;
	}

	public DefaultToolkit getComponentToolkit() {
		return null;
	}

	public FCFacade getFCFacade() {
		return this;
	}

	public String getFullName() {
		return "User control";
	}

	public String getShortName() {
		return "FC_Users";
	}
}
