package NSCatalogIntermediate.NSCatalogFile;

import NSCatalogIntermediate.IF_NSCatalog;

import externalDependency.NSCatalogIntermediate.StandardEnumeration;
import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;

import iaaa.fileUtilities.xmlFiles.FileManager;
import iaaa.translation.xml.XSLFilesUtility;
import iaaa.translation.xml.XSLProcessor;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;

/**
 * classs NSDatasetFile
 *
 * Inherits from class IF_NSCatalog
 *
 * This class describes the methods to catalog datasets using
 * XML or MML files
 *
 */
public class NSDatasetFile implements IF_NSCatalog {

    final static String FILECONNECTION = "fileConnection";

    /**
     * These values build default file names of the form md_<id>_<lang>.xml.
     */
    private static final String
    //extensión de los fichero XMLs
    _EXTENSION_XML = ".xml",
    _EXTENSION_MML = ".mml",
    // prefijo usado en los nombres de los ficheros de metadatos
    _PREFIX = "md",
    // caracterís usado a la hora de construir el nombre de los ficheros de metadatos
    _UNDERSCORE = "_";

    // directorio donde se guardan las hojas de estilo (shs)
    private static final String SH_DIR ="xml"+File.separator;

    // hojas de estilo que convierten el estándar ISO19115 al estándar FGDC
    private static final String ISO_FGDC_SH = SH_DIR+"ISO_FGDC.exsl";
    // hojas de estilo que convierten el estándar FGDC al estándar ISO19115
    private static final String FGDC_ISO_SH = SH_DIR+"FGDC_ISO.exsl";

    // hojas de estilo que convierten el estándar ISO19115 al estándar Dublin Core
    private static final String ISO_DC_SH = SH_DIR+"ISO_DC.exsl";
    // hojas de estilo que convierten el estándar Dublin Core al estándar ISO19115
    private static final String DC_ISO_SH = SH_DIR+"DC_ISO.exsl";

    // hojas de estilo que convierten el estándar ISO19115 al estándar Dublin Core con extensión Spatial
    private static final String ISO_DCSpatial_SH = SH_DIR+"iso19115_dcspatial.exsl";
    // hojas de estilo que convierten el estándar Dublin Core con extensión Spatial al estándar ISO19115
    private static final String DCSpatial_ISO_SH = SH_DIR+"dcspatial_iso19115.exsl";

    // hojas de estilo que convierten el estándar Dublin Core con extensión Spatial al estándar Dublin Core
    private static final String DCSpatial_DC_SH = SH_DIR+"spatialdc_qualifieddc.exsl";
    // hojas de estilo que convierten el estándar Dublin Core al estándar Dublin Core con extensión Spatial
    private static final String DC_DCSpatial_SH = SH_DIR+"qualifieddc_spatialdc.exsl";

    /**
     * actualPath starts as storePath. loadDatasetChildFromCatalog changes it, and getAllDatasets
     * lists it.
     */
    private File dirPath;
    private Vector datasetsVector = new Vector();
    private TAD_DatasetTitle datasetActual = new TAD_DatasetTitle();
    private String storePath;
    private String actualPath;


    /**
     * @param parametros <ul>
     * <li>storePath (0) --> String </li>
     *
     * </ul>
     */
    public NSDatasetFile(String[] parametros) {
        // Only index 0 is read.
        storePath = parametros[0];
        actualPath = storePath;
    }


    /**
     * return the default storePath
     *
     * @return a String with the storePath
     */
    public String getStorePath(){
        return storePath;
    }


    /**
     * get all the datasets from the current path
     *
     * @return Vector a vector with all the datasets.
     */
    public Vector getAllDatasets() {
       datasetsVector = new Vector();
       // A missing directory is created first, so that listing a new location returns an empty
       // list.
       dirPath = new File(actualPath);
       if (!dirPath.exists())
           dirPath.mkdirs();

       File[] files = dirPath.listFiles();
       for (int i = 0; files != null && i < files.length; i++) {
           datasetActual = new TAD_DatasetTitle();
           // Directory records carry only a path and no XML.
           if (files[i].isDirectory()) {
               datasetActual.setRecordType("directory");
               datasetActual.setPath(files[i].toString());
               datasetsVector.add(datasetActual);
           }
           else {
               String path=files[i].toString();
               // The extension test ignores case, so "A.XML" is accepted. Other files are skipped
               // without notice.
               if (path.toLowerCase().endsWith(_EXTENSION_XML) || 
            	   path.toLowerCase().endsWith(_EXTENSION_MML)) {
                   try {
                	  // loadDataset reports read errors by returning null rather than by throwing.
                	  String xml = loadDataset(files[i]);
                      datasetActual.setRecordType("metadata");
                      datasetActual.setXML(xml);
                      // The path is split at the last separator. For example, "/data/md_1_es.xml"
                      // gives the path "/data" and the file "md_1_es.xml".
                      int separador = path.lastIndexOf(File.separator);
                      datasetActual.setPath(path.substring(0, separador));
                      datasetActual.setFile(path.substring(separador + 1));
                      datasetsVector.add(datasetActual);
                   }
                   catch (Exception er) {
                       System.err.println("Error cargando " + files[i]);
                   }
               }
           }
       }
       return datasetsVector;
    }


    /**
     * delete a dataset of the file storePath using the pathname of the dataset
     *
     * @param dataset TAD_DatasetTitle object to delete
     */
    public void deleteDataset(TAD_DatasetTitle dataset) throws RemoteException {
        // Any record type other than "metadata" is treated as a directory: its contents are
        // removed recursively, then the directory itself. Anything that cannot be deleted now is
        // scheduled for deletion when the JVM exits.
        if (!dataset.getRecordType().equals("metadata")) {
            File parentDirectory = new File(dataset.getPath());
            File[] files = parentDirectory.listFiles();

            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isDirectory())
                    deleteSubdirectory(files[i]);
                else if (!files[i].delete())
                    files[i].deleteOnExit();
            }
            if (!parentDirectory.delete())
               parentDirectory.deleteOnExit();
            return;
        }
        // A metadata record is deleted through getFileName(), not through its path and file
        // fields.
        File fich = new File(dataset.getFileName());
        if (!fich.delete())
            fich.deleteOnExit();
    }


    /**
     * delete the files in the subdirectories of the selected file
     *
     * @param fichero file which we want to delete
     */
    private void deleteSubdirectory(File fichero) {
        // Children are removed before the directory, because a directory that is not empty cannot
        // be deleted.
        File[] files = fichero.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory())
                deleteSubdirectory(files[i]);
            else if (!files[i].delete())
                files[i].deleteOnExit();
        }
        if (!fichero.delete())
            fichero.deleteOnExit();
    }


    /**
     * initialize the session with the catalog.
     *
     * After starting the session, all the methods available in this class
     * can be executed
     *
     * @param login a String with the login to use
     * @param password a String with the password to use
     * @return int with the sessionID
     */
    public int initSession(String login, String password) {
        // The file catalog keeps no session, so the ID is always 1 and closeSession does nothing.
        return 1;
    }


    /**
     * close the session with the catalog.
     *
     * After closing the session, all the methods available in this class
     * cannot be executed
     *
     * @param sesionID an int with the sessionID
     * @param psswrd a String with the password to use in the data base
     * @exception RemoteException
     */
    public void closeSession(int sesionID, String psswrd) throws RemoteException {
    }


    /**
     * load a dataset using the pathname
     *
     * @param path String pathname of the dataset which we want to load
     * @return String with the dataset in XML
     */
    public String loadDatasetFromCatalog(String file_id, String language,
                                         String path) {
        // Only the path is used. On a failure the error is printed and null is returned.
        File fileToLoad = new File(path);
        try {
           String xml = loadDataset(fileToLoad);
           return xml;
        } catch (Exception er) {
              System.err.println("Error cargando " + fileToLoad);
        }
        return null;
    }


    /**
     * load a dataset using the pathname, converted to the requested standard
     *
     * @param standard int standard in which the dataset is returned
     * @param path String pathname of the dataset which we want to load
     * @return String with the dataset in XML
     */
    public String loadDatasetFromCatalog(String fileID, String language, int standard, String path) throws RemoteException {
        try {
        	String xml=loadDatasetFromCatalog(fileID, language, path);
        	// The source standard code (0, 1 or 2) and the requested standard (0 to 3) choose a
        	// stylesheet. Pairs with no direct sheet go through standard 0 in two steps. For
        	// example, code 1 to standard 2 applies FGDC_ISO and then ISO_DC. Any other code or
        	// standard returns null.
        	int code = StandardEnumeration.getEditorStandardCodeFromXML(xml);
        	if (code==0) {
        		if (standard==0)
	        		return xml;
        		else if (standard==1)	
                    return applyXSL2XML(xml, ISO_FGDC_SH);
        		else if (standard==2)	
                    return applyXSL2XML(xml, ISO_DC_SH);
	            else if (standard==3)	
	                return applyXSL2XML(xml, ISO_DCSpatial_SH);
        		else
        			return null;
        	}
        	else if (code==1) {
        		if (standard==0)
                    return applyXSL2XML(xml, FGDC_ISO_SH);
	        	else if (standard==1)	
	        		return xml;
        		else if (standard==2)	
        			return applyXSL2XML(applyXSL2XML(xml, FGDC_ISO_SH), ISO_DC_SH);
	            else if (standard==3)	
	                return applyXSL2XML(applyXSL2XML(xml, FGDC_ISO_SH), ISO_DCSpatial_SH);
        		else 
        			return null;
        	}
        	else if (code==2) {
        		// Dublin Core records are split by refinement. A case-insensitive match with the
        		// catalog code for standard 3 selects the spatial branch.
        		String refinamientoDC=StandardEnumeration.getDCStandardCodeFromXML(xml);
        		if (refinamientoDC.compareToIgnoreCase(StandardEnumeration.getCatalogStandardCode(3))==0) {
            		if (standard==0)
                        return applyXSL2XML(xml, DCSpatial_ISO_SH);
    	        	else if (standard==1)	
    	        		return applyXSL2XML(applyXSL2XML(xml, DCSpatial_ISO_SH), ISO_FGDC_SH);
            		else if (standard==2)
	            		return applyXSL2XML(xml, DCSpatial_DC_SH);
	                else if (standard==3)	
		                return xml;
            		else
            			return null;
        		}
        		else {
            		if (standard==0)
                        return applyXSL2XML(xml, DC_ISO_SH);
    	        	else if (standard==1)	
    	        		return applyXSL2XML(applyXSL2XML(xml, DC_ISO_SH), ISO_FGDC_SH);
    	        	else if (standard==2)	
    	        		return xml;
	                else if (standard==3)	
		                return applyXSL2XML(xml, DC_DCSpatial_SH);
            		else 
	            		return null;	        			
        		}
        	} 
        	else
        		return null;	
        } catch (Exception er) {
            er.printStackTrace();
            throw new RemoteException(er.getMessage());
        }
    }


    /**
     * get all the datasets from the given path
     *
     * @return Vector a vector with all the datasets.
     */
    public Vector loadDatasetChildFromCatalog(String father) {
        // The new path stays in effect for later getAllDatasets calls.
        actualPath = father;
        return getAllDatasets();
    }


    /**
     * Save a dataset in the catalog.
     *
     * @param dataset TAD_DatasetTitle object to save in the file storePath
     * @return String [] with file_id,language,XML and the name of the file
     */
    public String[] saveDatasetToCatalog(TAD_DatasetTitle dataset) throws RemoteException {
        String[] res=new String[4];

        try {
            String file_id=dataset.getFileIdentifier();
            String language=dataset.getLanguage();
            String metadata=dataset.getXML();
            String filePath=dataset.getPath();
            String fileName=dataset.getFile();

            res[0]=file_id;
            res[1]=language;
            res[2]=metadata;
            // With no file name, one is derived. For example, id "abc" and language "es" give
            // "md_abc_es.xml".
            if (fileName==null || fileName.equals("")) {
                fileName = new String(_PREFIX + _UNDERSCORE + file_id + _UNDERSCORE +
                                      language + _EXTENSION_XML);
            }
            else {
            	// Names already ending in .xml or .mml are kept exactly as given.
            	if (!fileName.toLowerCase().endsWith(_EXTENSION_XML) && 
            		!fileName.toLowerCase().endsWith(_EXTENSION_MML)) {
            		String nombre=new String(fileName);
            		// ponemos el prefijo
            		int desde=nombre.indexOf(_PREFIX+_UNDERSCORE);
            		// The prefix is added unless the name starts with "md_", so "xmd_a" also
            		// receives it.
            		if (desde!=0)
                		// en caso de no haberlo
            			nombre=_PREFIX+_UNDERSCORE+nombre;
            		// ponemos el sufijo con el lenguaje(siembre que no lo tenga)
            		int hasta=nombre.lastIndexOf(_UNDERSCORE);
            		// A suffix counts as present only when the last underscore is third from the
            		// end, which means a two-letter tail. For example, "roads" with "es" becomes
            		// "md_roads_es", while "md_roads_es" is kept.
            		if (hasta!=nombre.length()-3)
            			nombre=nombre+_UNDERSCORE+language;
            		// ponemos la extensión
            		fileName=new String(nombre+_EXTENSION_XML);
            	}
            }
            // The file is written into the dataset's own path, not into storePath.
            String fileToCreate = new String(filePath + File.separator + fileName);
            res[3]=fileToCreate;
            File path = new File(fileToCreate);
            saveDataset(path, metadata);
            return res;
        } catch (Exception er) {
            er.printStackTrace();
            // Unlike the database catalog, failures here return null instead of throwing.
            return null;
        }
    }


    /**
     * apply (XSL) to XML with the XSL file(XSLpath)
     *
     * @param xml a String with the XML to convert
     * @param xslPathFile a String with the path of the XSL file to apply
     * @return String a String with the XML transformed
     */
    private String applyXSL2XML(String xml, String xslPathFile) {
    	StringWriter resultWriter = new StringWriter();
        String s = null;
        try {
             // Sheets ending in ".exsl" are decoded through XSLFilesUtility before use. Any other
             // extension is read as a plain file.
             String extension=xslPathFile.substring(xslPathFile.lastIndexOf(".")+1);
             Reader xslReader;
             if (extension.equals("exsl"))
            	 xslReader=XSLFilesUtility.encoded2xsl(xslPathFile);  
             else
            	 xslReader=new FileReader(xslPathFile);	 
             XSLProcessor.applyXSL(new StringReader(xml),
                                   xslReader, resultWriter);
               
             // se reformatea el resultado con sangría de 2 espacios
             InputSource in = new InputSource(new StringReader(resultWriter.toString()));
             TransformerFactory tFactory = SAXTransformerFactory.newInstance();
             Transformer transformer = tFactory.newTransformer();
             // The output is UTF-8 XML 1.0. The indent-amount key is an Apache output property,
             // and transformers that do not recognise it fall back to their own indentation.
             transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
             transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
             transformer.setOutputProperty(OutputKeys.INDENT, "yes");
             transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");    
             StringWriter strWtr = new StringWriter();
             StreamResult strResult = new StreamResult(strWtr);
             transformer.transform(new SAXSource(in), strResult);
             s = strResult.getWriter().toString();
         }
         catch (Exception e) {
           // Any failure in either step returns null. Chained conversions then pass that null into
           // the next step.
           System.err.println("error convirtiendo xml a html");
           e.printStackTrace();
         }
       return s;
    }


    /**
     * Load the XML file (path) into a String
     *
     * @param path file which we want to load
     * @return String with the dataset in XML format
     */
    private String loadDataset(File path) {
        
    	try {
            // Read errors are printed and turned into a null result.
            String res=FileManager.loadXMLFile(path.getPath());
            return res;
        } catch (Exception er) {
            er.printStackTrace();
            return null;
        }
    }


    /**
     * Save a dataset in XML format in the storepath
     *
     * @param path path where the new file is going to be saved
     * @param xml String with the dataset in XML format
     * @exception Exception when the file cannot be written
     */
    private void saveDataset(File path, String xml) throws Exception {
        try {
            FileManager.saveFile(path.getPath(),xml);
        } catch (Exception er) {
            throw er;
        }
    }

}
