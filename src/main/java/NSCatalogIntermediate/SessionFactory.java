package NSCatalogIntermediate;

import java.util.Properties;

/**
 * 
 * public class SessionFactory 
 *
 * Creates the session manager named in the configuration 
 */

public class SessionFactory {
	static final String SESSIONMANAGER = "SessionManager";
	
	/**
     * Instantiates the session manager class given by the SessionManager property, or returns null
     */
	public static IF_SessionManager getSessionManager(Properties properties) {
		String sessionMan = properties.getProperty(SessionFactory.SESSIONMANAGER,null);
	    if (sessionMan != null) {
			try {
				// The named class needs a public no-argument constructor and must implement
				// IF_SessionManager; otherwise the exception is printed and null is returned.
				Class sessionManagerClass = Class.forName(sessionMan);
				return (IF_SessionManager)sessionManagerClass.newInstance();
			}catch (Exception er) {er.printStackTrace();}
	    }
	    return null;
	}
}
