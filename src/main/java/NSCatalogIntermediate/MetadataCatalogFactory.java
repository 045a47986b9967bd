/*
 * Chooses a catalog implementation class for a source and builds it by reflection from a String
 * array of connection settings. File sources pass their path and identifier base; database sources
 * pass their own connection fields, then shared database parameters and further settings read from
 * the properties. Any failure, including missing values, ends in a printed stack trace and a null
 * return.
 */
package NSCatalogIntermediate;

import externalDependency.sourceManager.SourceObject;

import java.lang.reflect.Constructor;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 
 * public class MetadataCatalogFactory 
 *
 * Distributes the connection between the intermediate and the external dependency 
 * depending of the type of the connection
 */
public class MetadataCatalogFactory {
	
  /**
   * Each name must denote an IF_NSCatalog class with a public constructor taking one String[].
   */
  static final String MetadataFileConnection            = "NSCatalogIntermediate.NSCatalogFile.NSDatasetFile";
  static final String MetadataDBJDBCConnection   		= "NSCatalogIntermediate.NSCatalogDB.NSDatasetDB";
  /**
   * Both database names refer to the same class; the connection type travels as the first array
   * element instead.
   */
  static final String MetadataDBODBCConnection   		= "NSCatalogIntermediate.NSCatalogDB.NSDatasetDB";

  /**
   * Deppending of the type of the connection, returns the interface to make this connection
   */
  public static IF_NSCatalog getMetadataCatalog(SourceObject fuenteDatos, Properties prop) {
    try {
      String repositoryClassName  = null;
      String[] param_conexion     = null;

      if (fuenteDatos.getSourceIsFile()) {
        repositoryClassName      = MetadataFileConnection;
        // new String on a null path throws, so a file source without a path yields null.
        String path              = new String(fuenteDatos.getSourcePath());
        String fidBase;
        // A missing identifier base is passed as an empty string, never as null.
        if (fuenteDatos.getSourceFidBase() == null) fidBase = new String(""); else fidBase = new String(fuenteDatos.getSourceFidBase());
        String param[]           = {path,fidBase};
        param_conexion           = param;
      }
      else if (fuenteDatos.getSourceIsDatabase()) {
        repositoryClassName = MetadataDBJDBCConnection;
        String type=null;
        // type stays null when neither connection flag is set.
        if (fuenteDatos.getSourceIsJDBC() ) type="JDBC";
        else  if (fuenteDatos.getSourceIsODBC()) type="ODBC";
        String host             = new String(fuenteDatos.getSourceHost());
        String sid              = new String(fuenteDatos.getSourceSid());
        String port             = new String(fuenteDatos.getSourcePort());
        String user             = new String(fuenteDatos.getSourceUser());
		String password         = new String(fuenteDatos.getSourcePassword());
		String fidBase;
		if (fuenteDatos.getSourceDBFidBase() == null) fidBase = new String(""); else fidBase = new String(fuenteDatos.getSourceDBFidBase());
		// The property must hold at least five comma-separated values, read in the order host,
		// user, password, SID, port; with fewer, nextToken throws and null is returned. A missing
		// property makes the tokenizer constructor throw.
		String db_conn_param 	= prop.getProperty("database_connection_parameters_0");
		StringTokenizer st 		= new StringTokenizer(db_conn_param,",");
		String dbHost 			= st.nextToken();
		String dbUser 			= st.nextToken();
		String dbPassword 		= st.nextToken();
		String dbSid 			= st.nextToken();
		String dbPort 			= st.nextToken();
		String catLogFile 		= prop.getProperty("catalogLogFile");
		String sortRes 			= prop.getProperty("sortResults");
		String minPW 			= prop.getProperty("minPercentWeight");
		String fcAND 			= prop.getProperty("fcAND");
		String fcOR 			= prop.getProperty("fcOR");
		String debug 			= prop.getProperty("debug");
		String defLang 			= prop.getProperty("language");
		String frecuency 			= prop.getProperty("Frecuency");
		String timeout			= prop.getProperty("Timeout");
		String logFile			= prop.getProperty("logFile");
		
		// The order of these 22 values must match what the constructed class expects, since only
		// the array is passed.
		String param[]  = {type,host,sid,port,user,password,fidBase,dbHost,dbUser,dbPassword,dbSid,dbPort,catLogFile,sortRes,minPW,fcAND,fcOR,debug,defLang,frecuency,timeout,logFile};
		param_conexion           = param;
      }

      // For a source that is neither file nor database the name is still null, forName throws, and
      // null is returned.
      Class repositoryClass                       = Class.forName(repositoryClassName);
      Class[] paramTypes                          = new Class[1];
      paramTypes[0]  = String[].class;
      Constructor repositoryConstructor           = repositoryClass.getConstructor(paramTypes);

      // The array is wrapped in an Object[] so newInstance passes it as the single String[]
      // argument rather than spreading its elements.
      Object[] parameters     = new Object[1];
      parameters[0]                               = param_conexion;
      IF_NSCatalog repository = (IF_NSCatalog)repositoryConstructor.newInstance(parameters);
      return repository;

    }
    catch (Exception  er) { er.printStackTrace(); }
    // Reached only after an exception; callers treat null as a failed connection.
    return null;
  }
}
