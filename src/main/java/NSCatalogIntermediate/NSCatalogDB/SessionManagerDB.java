package NSCatalogIntermediate.NSCatalogDB;

import NSCatalogIntermediate.IF_SessionManager;

import iaaa.application.Application;
import iaaa.users.UserControlFacade;
import iaaa.users.usuarios.SystemUser;

/**
 * class SessionManagerDB
 *
 * inherits from IF_SessionManager
 *
 * This class describes the session manager to access
 * the catalog located in a database
 *
 */
public class SessionManagerDB implements IF_SessionManager {

    private String _login;
    private String _password;

    /**
     * Constructor
     */
    public SessionManagerDB() {
        // The login and password are read once here. The getters return these stored values and do
        // not query the facade again.
        UserControlFacade ucf =
            (UserControlFacade)Application.getFunctionalComponent("iaaa.users.UserControlFacade").getFCFacade();
        SystemUser sysUser =  ucf.getUser();
        _login = sysUser.getLogin();
        _password =  sysUser.getPassword();
    }


    /**
     * returns the user's login
     *
     * @return login User's login
     */
    public String getLogin() {
        return _login;
    }


    /**
     * returns the user's password
     *
     * @return String password User's password
     */
    public String getPassword() {
        return _password;
    }

}
