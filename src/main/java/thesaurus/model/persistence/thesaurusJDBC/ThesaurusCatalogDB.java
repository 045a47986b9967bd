package thesaurus.model.persistence.thesaurusJDBC;

import NSCatalogIntermediate.IF_NSCatalog;
import NSCatalogIntermediate.MetadataCatalogFactory;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;
import externalDependency.sourceManager.SourceObject;

import iaaa.persistence.jdbc.AbstractGestorJDBC;
import iaaa.persistence.jdbc.GestorODBC;
import iaaa.persistence.jdbc.GestorOracle;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import thesaurus.model.persistence.AB_ThesaurusCatalog;
import thesaurus.model.persistence.Thesaurus;

/**
 * La clase <CODE>ThesaurusCatalogDB</CODE> extiende la clase <CODE>
 * AB_ThesaurusCatalog </CODE> contemplando para ello que los tesauros se encuentran creados en
 * repositorios de bases de datos relacionales, indicados mediante su fichero de propiedades.<p>
 */
public class ThesaurusCatalogDB extends AB_ThesaurusCatalog {
	
	/**
	* Array de cadenas cuyos elementos representan los formatos válidos para exportar los términos
	* descriptores de un tesauro.
	*/
	public static final String[] DESC_FORMATS =
	{
		"Separado_por_puntos",
		"Indexado_1_1_Term_"
	};
	
	// Constantes de propiedades del repositorio de metadatos de los tesauros
	static final String SOURCE_TYPE = "metadataRepositorySourceType";
	/**
	 * Read only by loadDefaultSource; SOURCE_FIDBASE serves both the file and the database source.
	 */
	static final String SOURCE_PATH = "metadataRepositorySourcePath";
	static final String SOURCE_FIDBASE = "metadataRepositoryFidBase";
	static final String SOURCE_CONNTYPE = "metadataRepositoryConnType";
	static final String SOURCE_HOST = "metadataRepositoryHost";
	static final String SOURCE_SID = "metadataRepositorySID";
	static final String SOURCE_PORT = "metadataRepositoryPort";
	static final String SOURCE_USER = "metadataRepositoryUser";
	static final String SOURCE_PSSWRD = "metadataRepositoryPassword";

	/**
	 * Gestor de conexiones entre la lógica funcional y el repositorio jdbc.
	 */
	private AbstractGestorJDBC _gestorJDBC;

	/** 
	 * Base de URIs para los RDF exportados.
	 */
	private String _uriBase;

	/** Constantes para la obtención de los parámetros necesarios para
	 * obtener las conexiones a la base de datos donde se almacenan los tesauros
	 */
	private static final String ODBCREPOSITORY =
		"thesaurusODBCRepositoryName";
	private static final String JDBCREPOSITORYHOST =
		"thesaurusJDBCRepositoryHost";
	private static final String JDBCREPOSITORYSID =
		"thesaurusJDBCRepositorySID";
	private static final String JDBCREPOSITORYPORT =
		"thesaurusJDBCRepositoryPort";
	private static final String JDBCREPOSITORYUSER =
		"thesaurusJDBCRepositoryUser";
	private static final String JDBCREPOSITORYPASSWORD =
		"thesaurusJDBCRepositoryPassword";
	/**
	 * Accepted values of connType in the constructor, compared ignoring case.
	 */
	private static final String DBJDBCCONNECTION = "ThesaurusDBJDBCConnection";
	private static final String DBODBCCONNECTION = "ThesaurusDBODBCConnection";
	
	/** Constante para obtener el valor de la base de uris para
	 * los RDF de los tesauros
	 */
	private static final String URIBASE = "UriBase";

	/** Contiene las propiedades de conexion a utilizar */
	private Properties _properties;

	/** Catálogo de metadatos de los tesauros */
	private IF_NSCatalog _catalogoMetadatos;

	/**
	 * Crea una instancia de catálogo de tesauros.
	 * @param properties Propiedades para conectarse al catálogo.
	 * @param connType   Tipo de conexión JDBC u ODBC con el catálogo.
	 */
	public ThesaurusCatalogDB(Properties properties, String connType) {

		_properties = properties;
				
		// The type is compared ignoring case; a value matching neither constant leaves _gestorJDBC
		// null, and every later database call goes through it.
		if (connType.equalsIgnoreCase(DBJDBCCONNECTION)) {
			String host =
				_properties.getProperty(JDBCREPOSITORYHOST);
			String sid = _properties.getProperty(JDBCREPOSITORYSID);
			String port =
				_properties.getProperty(JDBCREPOSITORYPORT);
			String user = _properties.getProperty(JDBCREPOSITORYUSER);
			String password =
				_properties.getProperty(JDBCREPOSITORYPASSWORD);
			// using jdbc connection with the repository
			_gestorJDBC =
				new GestorOracle(host, user, password, sid, port);
			// Only the Oracle manager opens its connection here; a failure is printed and
			// construction continues.
			try {
				_gestorJDBC.initConnection();
			} catch (Exception er) {
				er.printStackTrace();
			}
			
		} else if (connType.equalsIgnoreCase(DBODBCCONNECTION)) {
			// The ODBC manager gets only the data source name, with null user and password, and no
			// connection is opened here.
			_gestorJDBC =
				new GestorODBC(
						properties.getProperty(ODBCREPOSITORY), null, null);
		}
		
		// The metadata catalog reads the metadataRepository* keys, separate from the
		// thesaurusJDBC* keys used above.
		SourceObject fuenteDatos = loadDefaultSource(_properties);
		// Obtención del catálogo de metadatos de tesauros
		_catalogoMetadatos =
			MetadataCatalogFactory.getMetadataCatalog(
				fuenteDatos,
				_properties);

		// If UriBase is absent, null is passed to the factory for every thesaurus.
		_uriBase = _properties.getProperty(URIBASE);

	} 
	
	/**
	 * Obtiene una conexión al gestor jdbc a partir de las propiedades de conexión del usuario.
	 * @return <code> Connection </code> Conexión obtenida.
	 */
	public Connection getConnection() {
		return _gestorJDBC.getConnection();
	}
	
	public void exportThesaurus(
			Thesaurus thes,
			String destPath,
			int fileFormat,
			String[] languages2Export)
		{}


	/** 
	* @see thesaurus.model.persistence.AB_ThesaurusCatalog#generateMetadata(java.lang.String, java.lang.String) 
	*/
	@Override
	public String generateMetadata(String name, String xml){
		return null;
	}


	public String[] importThesaurus(
			Thesaurus thes,
			String sourcePath,
			int fileFormat,
			boolean findWordnetPolisemy,
			String processRecordFile)
		{
		return null;
	}
	

	public String[] getLanguages(){
		return null;
	}


	protected void loadLanguages(){}

	/** 
	 * Información de todos los tesauros del catálogo de tesauros.
	 * No implementado: delega en {@link #getAllThesaurusInfo(String)}.
	 *
	 * @return <code>List</code> con la información de los tesauros (siempre null).
	 */
	public java.util.List getAllThesaurusInfo() {
		// A null type stands for all thesauri regardless of type.
		return this.getAllThesaurusInfo(null);
	}

	/** 
	 * Información de todos los tesauros del catálogo de tesauros asociados a un
	 * determinado tipo de información. No implementado.
	 *
	 * @return <code>List</code> con la información de los tesauros (siempre null).
	 */
	
	@SuppressWarnings("rawtypes")
	public java.util.List getAllThesaurusInfo(String type) {
		return null;
	}

	 
	/**
	 * Obtiene una Lista con todos los datos entre cada etiqueta que cumple la condición de la etiqueta
	 *
	 * @param xml String para que se busca la <code tag>
	 * @param tag Etiqueta que debe cumplir
	 */
	private java.util.List extractTag(
			String xml,
			String tag) {
		DocumentBuilderFactory factory =
			DocumentBuilderFactory.newInstance();
		// No resolver entidades ni DTD externos
		try {
			// These three features share one try, so a parser that rejects an earlier one never
			// receives the later ones; keep this order in mind when adding more.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// el parser no admite estas opciones
		}
		Document documento = null;

		byte[] bytes = xml.getBytes();
		ByteArrayInputStream input = new ByteArrayInputStream(bytes);
		DocumentBuilder constructor = null;
		try {

			constructor = factory.newDocumentBuilder();

			documento = constructor.parse(input);

		} catch (
			ParserConfigurationException
				| IOException
				| SAXException e) {
			// el documento queda a null
		}
		// un registro que no se puede leer no tiene etiquetas
		if (documento == null)
			return new Vector<String>();

		Element raiz = documento.getDocumentElement();

		return recuperarHojasPorTag(raiz, tag);
	}

	/**
	 * Recupera en una <code> List </code> todas las hojas cuya etiqueta
	 * cumple la condición tag
	 *
	 * @param raiz Inicio del método
	 * @param tag Etiqueta que se debe obtener
	 * @return List
	 */
    @SuppressWarnings("unchecked")
	private java.util.List recuperarHojasPorTag(
			Element raiz,
			String tag) {

		java.util.List hojas = new Vector<String>();

		// The factory is not namespace aware, so the qualified name such as "dcterms:alternative"
		// is matched literally, in document order, and the root counts if it matches.
		NodeList hijos = raiz.getElementsByTagName(tag);
		for (int i = 0; i < hijos.getLength(); i++) {
			Element ele = (Element) hijos.item(i);
			if (ele != null) {
				Node xmlHoja = ele.getChildNodes().item(0);
				// Only the first child is read: for <dcterms:alternative>abc</dcterms:alternative>
				// this gives "abc", while an empty element or a first child that is an element has
				// a null value and is skipped.
				String hoja = xmlHoja == null ? null : xmlHoja.getNodeValue();
				if (hoja != null)
					hojas.add(hoja);
			}
		}
		return hojas;
	}

	
	/** 
	* @see thesaurus.model.persistence.AB_ThesaurusCatalog#importThesaurus(java.io.InputStream) 
	* InputStream es un fichero rdf
	*/
	@Override
	public Thesaurus importThesaurus(InputStream instream) {
		return
			ThesaurusFactoryDB.getThesaurus(
				_catalogoMetadatos,
				_gestorJDBC,
				instream,
				_uriBase);
	}

	
	/** 
	* @see thesaurus.model.persistence.AB_ThesaurusCatalog#importThesaurus(java.io.InputStream, java.util.List) 
	* InputStream es un fichero rdf
	*/
	@Override
	public Thesaurus importThesaurus(
			InputStream instream,
			java.util.List metadata) {
		// The metadata list is not used; the result depends only on the stream.
		return importThesaurus(instream);
	}

	

	/**
	 * @see thesaurus.model.persistence.AB_ThesaurusCatalog#appendThesaurus(Thesaurus, int, InputStream, java.util.Vector)
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public void appendThesaurus(
			Thesaurus thes,
			int format,
			InputStream instream,
			Vector metadata) {
		// Delegates to the thesaurus itself; the catalog adds no metadata handling here.
		thes.importThesaurus(instream, format, metadata);
	}


	
	/**
	 * @see thesaurus.model.persistence.AB_ThesaurusCatalog#exportThesaurus(Thesaurus) 
	 */
	@Override
	public String exportThesaurus(Thesaurus thes) {
		return thes.exportThesaurus();
	}


	/**
	 * @see thesaurus.model.persistence.AB_ThesaurusCatalog#getAllThesaurusMetadata()
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public Vector getAllThesaurusMetadata() {
		return _catalogoMetadatos.getAllDatasets();
	}

	/** 
	 * @see thesaurus.model.persistence.AB_ThesaurusCatalog#createThesaurus(java.util.Vector)
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public Thesaurus createThesaurus(Vector thesMetadataVector){
		// Records with differing file identifiers yield null and create nothing in the database.
		if(hasCorrectID(thesMetadataVector)){
			TAD_DatasetTitle thesMetadata =
				(TAD_DatasetTitle)thesMetadataVector.get(0);
			// The thesaurus name is the first dcterms:alternative value of the first record, the
			// same rule getThesaurusMetadata and deleteThesaurus use to find it.
			String thesName =
				(String)extractTag(thesMetadata.getXML(), "dcterms:alternative").get(0);
			// Creamos el tesauro (0: Oracle)
			if (_gestorJDBC.getBdType() == 0)
			{
				// Only bdType 0 creates a CTX_THES thesaurus; any SQLException is reported as an
				// existing name, and the factory is still called afterwards.
				PreparedStatement pstmt = null; 
				try
				{ 
					pstmt = _gestorJDBC.getConnection().prepareStatement
						("CALL CTX_THES.CREATE_THESAURUS(?)"); 
					pstmt.setString(1, thesName); 
					pstmt.execute();
					pstmt.close();
				}catch (SQLException ex){
					System.out.println("El tesauro "+thesName +" ya existe");
				} finally {
					// la sentencia se cierra también si falla
					try { if (pstmt != null) pstmt.close(); } catch (SQLException e) {}
				}
			}
			// devolvemos el tesauro vacio
			return ThesaurusFactoryDB.getThesaurus(_catalogoMetadatos, _gestorJDBC, thesMetadataVector, _uriBase);
		}else{
			return null;
		}
		
	}



	/**
	 * Comprueba que si tiene varios ficheros de metadatos todos tienen un mismo identificador.
	 * @param metadata
	 * @return boolean. true si tiene el mismo identificado en los metadatos, false en caso contrario.
	 */
	@SuppressWarnings("rawtypes")
	protected boolean hasCorrectID(Vector metadata){
		// The vector must hold at least one record; a single record always passes, and the scan
		// stops at the first mismatch, so identifiers a, a, b give false at index 2.
		boolean resul = true;
		TAD_DatasetTitle thesMetadata = ((TAD_DatasetTitle)metadata.get(0));
		String identificador = thesMetadata.getFileIdentifier();
		int i=1;
		while(i<metadata.size() && resul){
			TAD_DatasetTitle thesMetadataAux = ((TAD_DatasetTitle)metadata.get(i));
			String identificadorAux = thesMetadataAux.getFileIdentifier();
			if(identificador.equals(identificadorAux)){
				i++;
			}else{
				resul = false;
			}
		}
		
		return resul;
	}
	
	


	/**
	 * @see thesaurus.model.persistence.AB_ThesaurusCatalog#deleteThesaurus(Thesaurus) 
	 */	
	@Override
	public void deleteThesaurus(Thesaurus thes){
		if(!thes.getThesaurusMetadata().isEmpty()){
			String meta = (String)thes.getThesaurusMetadata().get(0);
			// The name is read before the records are removed from the catalog, because the
			// database step below needs it.
			String thesName = (String)(extractTag(meta, "dcterms:alternative").get(0));
			// The thesaurus holds its records as XML; the catalog's own records of that name are
			// the ones deleted.
			Vector registros = getThesaurusMetadata(thesName);
			for(int i=0 ; i<registros.size() ; i++){
				TAD_DatasetTitle thesMetadata =
					(TAD_DatasetTitle)registros.get(i);
				// A RemoteException on one record is ignored and the loop goes on with the
				// remaining records.
				try {
					// eliminar del catalogo de metadatos
					_catalogoMetadatos.deleteDataset(thesMetadata);
				} catch (RemoteException e) {
				}
			}
			
			PreparedStatement pstmt = null;

			// Eliminarlo del repositorio (0: Oracle, 1: tabla TERM)
			try {
					
				// bdType 0 drops the CTX_THES thesaurus and 1 deletes its TERM rows; any other
				// type only loses its catalog records.
				if (_gestorJDBC.getBdType() == 0) {
					pstmt =
						_gestorJDBC.getConnection().prepareStatement(
							"CALL CTX_THES.DROP_THESAURUS(?)");
					pstmt.setString(1, thesName);
					pstmt.execute();
					pstmt.close();
					
				} else if (_gestorJDBC.getBdType() == 1) {
					_gestorJDBC.execUpdate("delete from TERM"
									+ " where thesaurus = "
									+ AbstractGestorJDBC.parseString(thesName));
				}
			
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// la sentencia se cierra también si falla
				try { if (pstmt != null) pstmt.close(); } catch (SQLException e) {}
			}
		}
	}



	/**
	 * @see thesaurus.model.persistence.AB_ThesaurusCatalog#getThesaurus(java.lang.String) 
	 */
	@Override
	public Thesaurus getThesaurus(String thesName) {
		// Obtener los metadatos correspondientes
		Vector metadata = getThesaurusMetadata(thesName);
		// An unknown name gives an empty vector, and then null rather than a thesaurus.
		if(!metadata.isEmpty()){
			// Crear tesauro con conexión del gestor de jdbc
			return 
				ThesaurusFactoryDB.getThesaurus(_catalogoMetadatos, _gestorJDBC, metadata,  _uriBase);
		}else{
			return null;
		}
	}

	/**
	 * @see thesaurus.model.persistence.AB_ThesaurusCatalog#getThesaurusMetadata(java.lang.String) 
	 */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Vector getThesaurusMetadata(
			String thesName) {
		// Obtener del catalogo todos los metadatos y los guardo en una lista
		Vector metadatos = _catalogoMetadatos.getAllDatasets();
		Vector resul = new Vector();
		for(int i=0 ; i<metadatos.size() ; i++){
			TAD_DatasetTitle metadato = (TAD_DatasetTitle)metadatos.get(i);
			// compruebo si es del tipo metadata
			if(metadato.getRecordType().equals("metadata")){
				// obtengo el nombre del tesauro al que corresponde
				java.util.List nombres = extractTag(metadato.getXML(), "dcterms:alternative");
				if(!nombres.isEmpty()){
					String nombreCorto = (String)nombres.get(0);
					// Names match ignoring case, so "ABC" and "abc" return the same records.
					if((nombreCorto!=null)&&(nombreCorto.equalsIgnoreCase(thesName)))
						resul.add(metadato);
				}
			}
		}
		
		return resul;
	}

	
	/**
	 * @see thesaurus.model.persistence.AB_ThesaurusCatalog#setThesaurusMetadata(Thesaurus, java.util.Vector) 
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public void setThesaurusMetadata(Thesaurus thes, Vector thesMetadata) {
		thes.setThesaurusMetadata(thesMetadata);
	}
	
	 
	/**
	 * This method will return a sourceObject built from the properties, or null on error.
	 * @param property properties of source definition.
	 * @return sourceObject of source defined in properties file
	 */
	private SourceObject loadDefaultSource(Properties property)
	{
	  // The local source object
	  SourceObject _source = new SourceObject();
	  // A missing type property, or a missing connection type for "db", throws inside this try, so
	  // the method returns null instead of a partial source.
	  try
	  {
	    // Check what type of source will use for. That method
	    //  will instanced by parameters defined in propertie File.
	    if(property.getProperty(SOURCE_TYPE).equalsIgnoreCase("file"))
	    {
	      // set is File Source
	      _source.setSourceIsFile(true);
	      _source.setSourceIsDatabase(false);
	      // set file path from where the source
	      _source.setSourcePath(property.getProperty(SOURCE_PATH));
	      // set fidBase
	      _source.setSourceFidBase(property.getProperty(SOURCE_FIDBASE));
	    }
	    else if(property.getProperty(SOURCE_TYPE).equalsIgnoreCase("db"))
	    {
	      // set source database
	      _source.setSourceIsFile(false);
	      _source.setSourceIsDatabase(true);
	      // set the database parameters
	      _source.setSourceHost(property.getProperty(SOURCE_HOST));
	      _source.setSourcePort(property.getProperty(SOURCE_PORT));
	      _source.setSourceSid(property.getProperty(SOURCE_SID));
	      _source.setSourceUser(property.getProperty(SOURCE_USER));
	      _source.setSourcePassword(property.getProperty(SOURCE_PSSWRD));
	      // set fidBase
	      _source.setSourceDBFidBase(property.getProperty(SOURCE_FIDBASE));
	      // What conn type define for source
	      if(property.getProperty(SOURCE_CONNTYPE).equalsIgnoreCase("JDBC"))
	      {
	        // A connection type other than JDBC or ODBC leaves both flags as the new object has
	        // them.
	        _source.setSourceIsJDBC(true);
	        _source.setSourceIsODBC(false);
	      }
	      else if(property.getProperty(SOURCE_CONNTYPE).equalsIgnoreCase("ODBC"))
	      {
	        _source.setSourceIsODBC(true);
	        _source.setSourceIsJDBC(false);
	      }
	    }
	    // set the source name
	    _source.setSourceName("defaultSource");
	  }
	  catch(Exception er)
	  {
	    _source = null;
	    er.printStackTrace();
	  }
	  return _source;
	}
	
    /*
	 * (non-Javadoc)
	 * @see thesaurus.model.persistence.AB_ThesaurusCatalog#getThesaurusByMetadata(java.lang.String)
	 */
	@Override
	public Thesaurus getThesaurusByMetadata(String idMetadata) {
		// No implementado
		return null;
	}

}
