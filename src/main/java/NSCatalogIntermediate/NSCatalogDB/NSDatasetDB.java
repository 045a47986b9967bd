package NSCatalogIntermediate.NSCatalogDB;

import DCCatalog.rmiSessionsUsersIF.DC_Catalog;
import DCCatalog.rmiSessionsUsersIF.DC_CatalogImpl;

import NSCatalogIntermediate.IF_NSCatalog;

import externalDependency.NSCatalogIntermediate.StandardEnumeration;
import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;

import iaaa.application.WinApplication;

import java.rmi.RemoteException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

import metadata.DCMetadata.MDReference;

/**
 * classs NSDatasetDB
 *
 * Inherits from class IF_NSCatalog
 *
 * This class describes the methods to catalog datasets using a DB (DC_Catalog)
 *
 */
public class NSDatasetDB implements IF_NSCatalog {

    final static String DBJDBC = "JDBC",
                        DBODBC = "ODBC",
                        ODBCREPOSITORY = "metadataODBCRepositoryName_",
                        JDBCREPOSITORYHOST = "metadataJDBCRepositoryHost_",
                        JDBCREPOSITORYSID = "metadataJDBCRepositorySID_",
                        JDBCREPOSITORYPORT = "metadataJDBCRepositoryPort_",
                        JDBCREPOSITORYUSER = "metadataJDBCRepositoryUser_",
                        JDBCREPOSITORYPASSWORD = "metadataJDBCRepositoryPassword_";

    /**
     * All four fields are static, so every NSDatasetDB instance shares one catalog connection, one
     * login and one session. Constructing another instance or calling initSession on any instance
     * changes what all of them use.
     */
    private static DC_Catalog _catalogo;
    private static String _login;
    private static String _password;
    private static int _sessionID;

    private int fragmentSize = 200;
    private Vector datasetsVector = new Vector();
    private TAD_DatasetTitle datasetActual = new TAD_DatasetTitle();



    /**
     * @param parametros <ul>
     * <li>catalogHost (1) --> String </li>
     * <li>catalogSid (2) --> String </li>
     * <li>catalogPort (3) --> String </li>
     * <li>catalogUser (4) --> String</li>
     * <li>catalogPassword (5) --> String</li>
     * <li>fileIdentifier (6) --> String </li>
     * <li>database_connection_parameters_0 (7 to 11) --> String, joined with commas </li>
     * <li>catalogLogFile (12) --> String </li>
     * <li>sortResults (13) --> String </li>
     * <li>minPercentWeight (14) --> String </li>
     * <li>fcAND (15) --> String </li>
     * <li>fcOR (16) --> String </li>
     * <li>debug (17) --> String </li>
     * <li>defaultLanguage (18) --> String</li>
     * <li>Frecuency (19) --> String </li>
     * <li>Timeout (20) --> String </li>
     * <li>logFile (21) --> String </li>
     *
     * </ul>
     */
    public NSDatasetDB(String[] parametros) throws RemoteException {
        // Only indexes 1 to 21 are read, and index 0 is ignored, so the array needs at least 22
        // entries. Any failure, including a short array or a failing DC_CatalogImpl constructor,
        // reaches the caller as a RemoteException that carries only the message.
        // Entries 12 to 21 come from optional settings and are left out when null.
        try {
            Properties prop = new Properties();

            // catalogHost
            prop.setProperty("catalogHost", parametros[1]);
            // catalogSid
            prop.setProperty("catalogSid", parametros[2]);
            // catalogPort
            prop.setProperty("catalogPort", parametros[3]);
            // catalogUser
            prop.setProperty("catalogUser", parametros[4]);
            // catalogPassword
            prop.setProperty("catalogPassword", parametros[5]);
            // fileIdentifier
            prop.setProperty("fileIdentifier", parametros[6]);
            // database_connection_parameters_0
            String db_conn_param = parametros[7] + "," + parametros[8] + "," + parametros[9] + "," + parametros[10] + "," + parametros[11];
            // The five entries are joined in order with plain commas, for example "a,b,c,d,e".
            prop.setProperty("database_connection_parameters_0", db_conn_param);
            // catalogLogFile
            if (parametros[12] != null) prop.setProperty("catalogLogFile", parametros[12]);
            // sortResults
            if (parametros[13] != null) prop.setProperty("sortResults", parametros[13]);
            // minPercentWeight
            if (parametros[14] != null) prop.setProperty("minPercentWeight", parametros[14]);
            // fcAND
            if (parametros[15] != null) prop.setProperty("fcAND", parametros[15]);
            // fcOR
            if (parametros[16] != null) prop.setProperty("fcOR", parametros[16]);
            // debug
            if (parametros[17] != null) prop.setProperty("debug", parametros[17]);
            // defaultLanguage
            if (parametros[18] != null) prop.setProperty("defaultLanguage", parametros[18]);
            // Frecuency
            if (parametros[19] != null) prop.setProperty("Frecuency", parametros[19]);
            // Timeout
            if (parametros[20] != null) prop.setProperty("Timeout", parametros[20]);
            // logFile
            if (parametros[21] != null) prop.setProperty("logFile", parametros[21]);

            _catalogo = new DC_CatalogImpl(prop);
        } catch (Exception er) {
            er.printStackTrace();
            throw new RemoteException(er.getMessage());
        }
    }


    /**
     * get all the datasets from the data base
     *
     * @return Vector a vector with all the datasets.
     */
    public Vector getAllDatasets() {
        // A new vector is built on every call, so records from an earlier listing are never mixed
        // in.
        datasetsVector = new Vector();
        try {
            // These calls use the stored password and session ID, so initSession has to have run
            // first.
            _catalogo.queryAllStatements(_password, _sessionID);
            int numResults = _catalogo.countQueryResults(_password, _sessionID);

            // The loop steps by fragmentSize through the result count. For 450 results it requests
            // pages starting at 0, 200 and 400. For 0 results present is never called.
            for (int fragment = 0; fragment < numResults; ) {
                Vector res = _catalogo.present(_password, _sessionID, fragment, fragmentSize);
                fragment = fragment + fragmentSize;

                // The loop uses the size actually returned, so a short last page is handled.
                for (int i = 0; i < res.size(); i++) {
                    // A new object is created for each record, so the vector never holds the same
                    // instance twice.
                    datasetActual = new TAD_DatasetTitle();
                    MDReference ref = (MDReference) res.get(i);
                    String xml = ref.getXMLPresent();
                    datasetActual.setXML(xml);
                    datasetActual.setRecordType("metadata");
                    datasetsVector.add(datasetActual);
                }
            }
        } catch (Exception er) {
            // On error the dialog is shown and whatever records were collected before the failure
            // are still returned.
            er.printStackTrace();
            JOptionPane.showMessageDialog(WinApplication.getTopLevelFrame(),
                    er.getMessage(),
                    "Error getting datasets ",
                    JOptionPane.ERROR_MESSAGE);
        }
        return datasetsVector;
    }


    /**
     * delete a dataset of the data base using the dataset value
     *
     * @param dataset TAD_DatasetTitle object to delete in the data base
     */
    public void deleteDataset(TAD_DatasetTitle dataset) throws RemoteException {
        try {
            String data = dataset.getXML();
            _catalogo.deleteMetadata(_password, _sessionID, data);
        } catch (Exception er) {
            er.printStackTrace();
            throw new RemoteException(er.getMessage());
        }
    }


    /**
     * initialize the session with the data base.
     *
     * After starting the session, all the methods available in this class
     * can be executed
     *
     * @param login a String with the login to use in the data base
     * @param password a String with the password to use in the data base
     * @return int with the sessionID
     * @exception RemoteException
     */
    public int initSession(String login, String password) throws RemoteException {
        // These values are stored statically, so they replace the credentials used by every
        // instance.
        _login = login;
        _password = password;

        _sessionID = _catalogo.initSession(_login, _password);

        return _sessionID;
    }


    /**
     * close the session with the data base.
     *
     * After closing the session, all the methods available in this class
     * cannot be executed
     *
     * @param sesionID an int with the sessionID
     * @param psswrd a String with the password to use in the data base
     * @exception RemoteException
     */
    public void closeSession(int sesionID, String psswrd) throws RemoteException {
        // This closes the session passed in, not the stored one. The stored _sessionID and
        // _password are left unchanged.
        _catalogo.closeSession(sesionID, psswrd);
    }


    /**
     * Load a dataset using the identifier
     *
     * @param file_id String identifier of the dataset bo load
     * @param language String language of the dataset to load
     * @return String with the dataset in XML
     */
    public String loadDatasetFromCatalog(String file_id, String language, String path) throws RemoteException {
        // The path argument is not used here. The lookup depends only on the identifier, the
        // language and the stored session.
        return _catalogo.exportMetadata(_password, _sessionID, file_id, language);
    }


    /**
     * Load a dataset using the identifier
     *
     * @param fileid String identifier of the dataset bo load
     * @param lang String language of the dataset to load
     * @param estandar int standard of the dataset to load
     * @return String with the dataset in XML
     */
    public String loadDatasetFromCatalog(String fileid, String lang, int estandar, String path) throws RemoteException {
	    // standard 3 is requested from the catalog as standard 2
	    if (estandar == 3)
	         estandar = 2;

        return _catalogo.exportMetadata(_password, _sessionID, fileid, lang, StandardEnumeration.getCatalogStandardCode(estandar));
    }


    /**
     * get all the datasets from the data base
     *
     * @return Vector a vector with all the datasets.
     */
    public Vector loadDatasetChildFromCatalog(String father) {
        // The father argument is ignored, and the whole catalog is returned.
        return getAllDatasets();
    }


    /**
     * Save a dataset in the data base
     *
     * @param dataset TAD_DatasetTitle object to save in the data base
     * @return specify the new identifier assigned to the dataset in data base
     */
    public String[] saveDatasetToCatalog(TAD_DatasetTitle dataset) throws RemoteException {
        try {
            String metadata = dataset.getXML();
            // The catalog result must hold at least the file identifier and the language. Index 3
            // stays null because records here have no file path.
            String[] result = _catalogo.importMetadata(_password, _sessionID, metadata);
            String[] res = new String[4];
            res[0] = result[0];    // file_id
            res[1] = result[1];    // language
            res[2] = metadata;     // metadata in XML format
            res[3] = null;         // path
            return res;
        } catch (Exception er) {
            er.printStackTrace();
            throw new RemoteException(er.getMessage());
        }
    }


}
