package NSCatalogIntermediate;

/** 
 * 
 * public interface IF_SessionManager 
 *
 * Interfaz del gestor de sesiones
 */
public interface IF_SessionManager {
    	/**
     	*  Devuelve el login
     	*/
    	public String getLogin();
    
    	/**
     	*  Devuelve el password
     	*/
    	public String getPassword();    
}
