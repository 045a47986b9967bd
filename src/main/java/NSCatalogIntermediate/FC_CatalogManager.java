/*
 * Connects the application to one metadata catalog and forwards dataset load, save, delete and
 * listing calls to it. At construction the default source is built from the configuration
 * properties and a session manager is obtained from SessionFactory. setSource then opens the
 * catalog through MetadataCatalogFactory and starts a session when a manager exists. setSource
 * replaces the shared fields _catalogo, sourceSelected, _isDefSource and _sessionID together, and
 * the other methods use _catalogo only after it is set. Saving and listing fill in missing
 * languages and identifiers; identifiers for a non-default source carry a counter and prefix kept
 * on the selected source.
 */
package NSCatalogIntermediate;

import externalDependency.NSCatalogIntermediate.IF_CatalogRepository;
import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;
import externalDependency.sourceManager.SourceObject;

import iaaa.application.WinApplication;
import iaaa.application.component.AbstractFunctionalComponent;
import iaaa.application.component.FCFacade;
import iaaa.application.component.FunctionalComponentListener;
import iaaa.gui.DefaultToolkit;
import iaaa.util.UniqueID;

import java.net.URL;
import java.util.EventObject;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

import recordManager.MetadataFactory;

/**
 * 
 * public class FC_CatalogManager 
 *
 * Functional component that gives access to the metadata catalog configured in the application properties. 
 */
public class FC_CatalogManager extends AbstractFunctionalComponent
  implements FCFacade, FunctionalComponentListener, IF_CatalogRepository
{
		// Parametres de identificacio
		static final String SOURCE_TYPE	    		= "metadataRepositorySourceType";
		static final String SOURCE_PATH    		= "metadataRepositorySourcePath";
		static final String SOURCE_FIDBASE        = "metadataRepositoryFidBase";
		/**
		 * Read only for db sources; its value must be JDBC or ODBC, compared ignoring case.
		 */
		static final String SOURCE_CONNTYPE		= "metadataRepositoryConnType";
		static final String SOURCE_HOST		    	= "metadataRepositoryHost";
		static final String SOURCE_SID            = "metadataRepositorySID";
		static final String SOURCE_PORT      		= "metadataRepositoryPort";
		static final String SOURCE_USER      		= "metadataRepositoryUser";
		static final String SOURCE_PSSWRD      	= "metadataRepositoryPassword";
		/**
		 * Separator placed between prefix, counter and UUID in identifiers built by
		 * getNewDatasetID.
		 */
		private static final String _UNDERSCORE  	= "_";

		
		/** 
		 * Alcova el catalog segons el que s'indiqui al fitxer de configuracio
		 */
		IF_NSCatalog _catalogo;
		
		/** 
		 * Gestiona la autentificacio del usuari
		 */
		IF_SessionManager session;
		
		/**
		 * Accedim al fitxer de configuracio
		 */
		Properties prop = WinApplication.getProperties();
		
		/**
		 * True while the connected source is the one loaded from configuration; while it holds,
		 * new identifiers are a bare UUID.
		 */
		private boolean _isDefSource;
		/**
		 * Value returned by initSession, kept so setSource can close that session before switching
		 * source; it stays unchanged when there is no session manager.
		 */
		private int _sessionID;
		private SourceObject sourceSelected;
		
		/** 
		 * Constructor de la classe
		 */
		public FC_CatalogManager()
		{
			// prop is a field initializer, so it is already set when this body runs; the manager
			// is null when no SessionManager property is configured.
			session = SessionFactory.getSessionManager(prop);
			// loadDefaultSource ends the process on failure, so a source is always present here.
			sourceSelected = this.loadDefaultSource(prop);
			_isDefSource = true;
			// Passing sourceSelected itself makes the identity test in setSource true, and since
			// _catalogo is still null no session is closed.
			setSource(sourceSelected, session, prop);
		}

		/** 
		 * Funcio d'inici de la connexio, depenent del tipus indicat estableix l'intermediari necessari
		 */
		private IF_NSCatalog init_catalogConnection(SourceObject fuenteDatos, Properties prop){
		   IF_NSCatalog _server = null;
		   
		   try {
		   		_server = MetadataCatalogFactory.getMetadataCatalog(fuenteDatos, prop);
		   }
		   catch (Exception er) { er.printStackTrace(); }
		   
		   // Both an exception and the factory's own null return lead here, where the process
		   // exits with status 1, so callers never receive null.
		   if (_server == null) {
		     JOptionPane.showMessageDialog (WinApplication.getTopLevelFrame(), "Error connecting to repository", "Error in conexion parameters", JOptionPane.ERROR_MESSAGE);
		     System.exit(1);
		   }
		   return _server;
		}
		
		public final Class getFCFacadeClass()
		{
			return FC_CatalogManager.class;
		}
		
		/** 
		 * Obte les caracteristiques del component segons la classe FunctionalComponent
		 */
		public URL getComponentHelp()
		{
			return null;
		}
		  
		public DefaultToolkit getComponentToolkit()
		{
			return null;
		}
				  
		public FCFacade getFCFacade()
		{
			 // The component is its own facade, matching the class given by getFCFacadeClass.
			 return this;
		}
		
		public String getFullName()
		{
			return "Catalog";
		}
		
		public Class getMainInterface()
		{
			// getClass yields the runtime class, which is a subclass's class when a subclass is
			// instantiated.
			return getClass();
		}
		
		public java.lang.String getShortName()
		{
			return "FC_Catalog";
		}
		
		/***************************************************/
		//                Others
		/***************************************************/
		
		public void deleteDataset(TAD_DatasetTitle dataset) {
			try{
				// Exceptions are printed and not rethrown, so the caller returns normally whether
				// or not the delete succeeded.
				_catalogo.deleteDataset(dataset);
			} catch(Exception er) { er.printStackTrace(); }
		}
		
		/** 
		 * Obte el XML dels metadades identificats pel file_id de l'idioma donat
		 */
		public String loadDatasetFromCatalog(String fileid, String lang, int estandar, String path)
		{
			try {
				return _catalogo.loadDatasetFromCatalog(fileid, lang, estandar, path);
			}catch(Exception er) { er.printStackTrace(); }
			// Reached only when the catalog call throws.
			return null;
		}
		
		public String loadDatasetFromCatalog(String file_id, String language, String path)
		{
			try {
				// Writes the identifier and language to standard error on every call.
				System.err.println(file_id+" "+language);
				return _catalogo.loadDatasetFromCatalog(file_id, language, path);
			}catch(Exception er) { er.printStackTrace(); }
			return null;
		}
		
		public void onEventReceived(EventObject event) {}
		
		/**
		* Salva l'XML donat en el catalog
		*/
		public String[] saveDatasetToCatalog(TAD_DatasetTitle dataset) {
		   // These four null slots are what the caller gets if any step below throws.
		   String res[] = new String[4];
		   
		   try
		   {
		      String file_id = dataset.getFileIdentifier();
		      String language = dataset.getLanguage();
		      String metadata = dataset.getXML();
		      boolean updateXml = false;
		      
		      if (language == null || language.trim().equals("")) {
		         // Under an English default locale, for example, the language becomes "en".
		         language = Locale.getDefault().getLanguage();
		         dataset.setLanguage(language);
		     	updateXml = true;
		      }
		      
		      if (file_id == null || file_id.trim().equals("")) {
		      	 // The generated identifier depends on whether the default source is selected; see
		      	 // getNewDatasetID.
		      	 file_id = this.getNewDatasetID();
		      	 dataset.setFileIdentifier(file_id);
				 updateXml = true;
		      }
		      
			  // The XML is rewritten when an identifier or language was filled in, or when it lacks
			  // the title's identifier, so the stored XML matches the title fields.
			  if (updateXml || !file_id.equals(MetadataFactory.createDatasetTitle(metadata).getFileIdentifier())) {
				metadata = MetadataFactory.setFidAndLangToXML(file_id, language, metadata);
				dataset.setXML(metadata);
			  }
			  // The dataset saved here carries the possibly rewritten XML and the filled-in
			  // fields.
			  res = _catalogo.saveDatasetToCatalog(dataset);
			} catch(Exception er) { er.printStackTrace(); }
			return res;
		}
		
		private String getNewDatasetID() {
			// Example for a non-default source with counter "3" and identifier base "CAT": the
			// result is "CAT_3_" followed by the UUID, and the counter stored on the source
			// becomes "4".
			String sufijo = UniqueID.generateUUID(), newID;
			
			if (_isDefSource) newID = sufijo;
			else {
				String infijo = sourceSelected.getInfijo();
				// An empty or missing counter starts at 1, so the first identifier uses 1 and
				// stores 2; a non-numeric counter makes the Integer constructor throw.
				if (infijo == null || infijo.equals("")) infijo = "1";
				Integer toEntero = new Integer(infijo);
				int incrementado = toEntero.intValue() + 1;
				sourceSelected.setInfijo(String.valueOf(incrementado));
				newID = infijo + this._UNDERSCORE + sufijo;
				String prefijo;
				// Database and file sources keep their identifier base in separate fields,
				// matching how loadDefaultSource fills them.
				if (sourceSelected.getSourceIsDatabase()) prefijo = sourceSelected.getSourceDBFidBase();
				else prefijo = sourceSelected.getSourceFidBase();
				if (prefijo != null && !prefijo.equals("")) newID = prefijo + this._UNDERSCORE + newID;
			} 
			return newID;
		}
		
		private SourceObject loadDefaultSource(Properties property){
		   SourceObject _source = new SourceObject();
		   try{

			// A missing type property makes getProperty return null and this call throw; the catch
			// turns that into a null source and an exit.
			if (property.getProperty(this.SOURCE_TYPE).equalsIgnoreCase("file")){
			   _source.setSourceIsFile(true);
			   _source.setSourceIsDatabase(false);
			   _source.setSourcePath(property.getProperty(this.SOURCE_PATH));
			   _source.setSourceFidBase(property.getProperty(this.SOURCE_FIDBASE));
			}
			else if (property.getProperty(this.SOURCE_TYPE).equalsIgnoreCase("db")){
			   _source.setSourceIsFile(false);
			   _source.setSourceIsDatabase(true);
			   _source.setSourceHost(property.getProperty(this.SOURCE_HOST));
			   _source.setSourcePort(property.getProperty(this.SOURCE_PORT));
			   _source.setSourceSid(property.getProperty(this.SOURCE_SID));
			   _source.setSourceUser(property.getProperty(this.SOURCE_USER));
			   _source.setSourcePassword(property.getProperty(this.SOURCE_PSSWRD));
			   _source.setSourceDBFidBase(property.getProperty(this.SOURCE_FIDBASE));
			   // For a db source the connection type property is required in the same way; any
			   // value other than JDBC or ODBC sets neither flag here.
			   if (property.getProperty(this.SOURCE_CONNTYPE).equalsIgnoreCase("JDBC")) {
				  _source.setSourceIsJDBC(true);
				  _source.setSourceIsODBC(false);
			   }
			   else if (property.getProperty(this.SOURCE_CONNTYPE).equalsIgnoreCase("ODBC")) {
				  _source.setSourceIsODBC(true);
				  _source.setSourceIsJDBC(false);
			   }
			}
			// The name is set for any type; a type other than file or db sets neither kind flag.
			_source.setSourceName("defaultSource");
		   }
		   catch (Exception er) { _source = null; er.printStackTrace();}
		   
		   if (_source == null) {
		     JOptionPane.showMessageDialog (WinApplication.getTopLevelFrame(), "Error connecting to repository", "Error in conexion parameters", JOptionPane.ERROR_MESSAGE);
		     System.exit(1);
		   }
		   
		   return _source;
		}
		
		/**
		 * Realitza la connexio segons els parametres indicats al fitxer de configuracio
		 */		
		public synchronized void setSource(SourceObject fuenteDatos, IF_SessionManager manag, Properties prop){
			// Skipped on the first call from the constructor, because _catalogo is still null
			// then.
			if (manag != null && _catalogo != null) {
				try {
					_catalogo.closeSession(_sessionID, manag.getPassword());
				}catch(Exception er) { er.printStackTrace(); }
			}
			// Replaces the catalog before the selection fields change; on failure the process has
			// already exited.
			this._catalogo = init_catalogConnection(fuenteDatos, prop);
			// The source connected to becomes the selected one; any other than the default gets
			// the prefixed identifiers of getNewDatasetID.
			_isDefSource = (fuenteDatos == sourceSelected);
			sourceSelected = fuenteDatos;
			// Without a session manager no session is opened and _sessionID keeps its previous
			// value.
			if (manag != null) {
				try {
					_sessionID = _catalogo.initSession(manag.getLogin(),manag.getPassword());
				}catch(Exception er) { er.printStackTrace(); }
			}
		}
		
		
		/**
		 * Genera un vector de tipus TAD_DatasetTitle amb l'informacio basica dels metadades de la coleccio per un determinat PATH
		 */
		public synchronized Vector generaDatasetTitleVector(String path){

   		   // Each entry of the returned vector is replaced in place by a new title; a null from
   		   // the catalog is returned unchanged.
   		   Vector datasetVector = _catalogo.loadDatasetChildFromCatalog(path);
		   TAD_DatasetTitle datasetActual  = new TAD_DatasetTitle();

		   if (datasetVector != null) {
		     for (int i=0; i<datasetVector.size();i++)
		     {
		       datasetActual = (TAD_DatasetTitle)datasetVector.elementAt(i);

		       // A directory keeps only its type and path, with no metadata parsed.
		       if (datasetActual.getRecordType().equals("directory")){
		  	 TAD_DatasetTitle directorio = new TAD_DatasetTitle();
		         directorio.setRecordType("directory");
		         directorio.setPath(datasetActual.getPath());
		         datasetVector.setElementAt(directorio, i);
		       }
		       else{
			 // The title is rebuilt from the entry's XML, so fields come from the metadata rather
			 // than the catalog record.
			 TAD_DatasetTitle pareja = MetadataFactory.createDatasetTitle(datasetActual.getXML());
		         pareja.setRecordType("metadata");
		         // Entries without their own path take the path that was listed.
		         if (datasetActual.getPath() != null) pareja.setPath(datasetActual.getPath()); else pareja.setPath(path);
		         if (datasetActual.getFile() != null) pareja.setFile(datasetActual.getFile());
		         if (pareja.getLanguage() == null || pareja.getLanguage().trim().equals(""))
		            pareja.setLanguage("UNKNOWN");
		         // An entry lacking an identifier gets a new one and the raw record is saved,
		         // which also writes that identifier into its stored XML.
		         if (pareja.getFileIdentifier() == null || pareja.getFileIdentifier().trim().equals("")) {
		        	 String file_id = this.getNewDatasetID();
		        	 pareja.setFileIdentifier(file_id);
		        	 datasetActual.setFileIdentifier(file_id);
				 	 this.saveDatasetToCatalog(datasetActual);
		         }
		         // A standard of -1 from MetadataFactory makes the listing use the file name as
		         // identifier and keep the raw XML.
		         if (pareja.getStandard() == -1){
		           pareja.setFileIdentifier(datasetActual.getFileName());
		           pareja.setXML(datasetActual.getXML());
		         }
			 datasetVector.setElementAt(pareja, i);
		       }
		     }
		     return datasetVector;
		   }
		   else return datasetVector;
		}
		
		public SourceObject getSourceSelected() {
			// The source last passed to setSource; getNewDatasetID updates its counter.
			return sourceSelected;
		}
}
