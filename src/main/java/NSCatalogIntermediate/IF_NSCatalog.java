package NSCatalogIntermediate;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * 
 * public interface IF_NSCatalog 
 *
 * This interface represent the connection between the intermediate and the
 * external dependency catalog.
 */
public interface IF_NSCatalog {
	
	Vector getAllDatasets();
  	
  	/**
  	 * Deletes the title passed by parameters from the catalog
  	 */
  	public void deleteDataset(TAD_DatasetTitle dataset) throws RemoteException;
  	
   /**
    * Starts a session with the especified profile at the catalog 
    * @param login = user login
    * @param password = user password
    */
   public int initSession(String login, String password) throws RemoteException;
   
   /**
    * Close the session with the especified profile 
    * @param sessionID = identifier of the session
    * @param password = user password
    */
   public void closeSession(int sessionID, String password) throws RemoteException;
   
   /**
    * Loads the metadata from the catalog which has the parameters especified
    * @param file_id = identifier of the metadata
    * @param lang = language of the metadata
    * @param standard = standard of the metadata
    * @param path = Path where the metadata is
    */
   public String loadDatasetFromCatalog(String file_id, String lang, int standard, String path) throws RemoteException;
   
   /**
    * Loads the metadata from the catalog which has the parameters especified
    * @param file_id = identifier of the metadata
    * @param lang = language of the metadata
    * @param path = Path where the metadata is
    */
   public String loadDatasetFromCatalog(String file_id, String lang, String path) throws RemoteException;
   

   /**
    * Returns the entries directly under path as TAD_DatasetTitle objects, or null. Callers treat
    * record type "directory" as a folder and parse the XML of every other entry. Unlike the other
    * methods, it declares no RemoteException.
    */
   public Vector loadDatasetChildFromCatalog(String path);
  
   /** 
    * Saves the xml of this title to the catalog
    */
   public String[] saveDatasetToCatalog(TAD_DatasetTitle dataset) throws RemoteException;
   
}
