package thesaurus.model.persistence.ThesaurusFile;

import NSCatalogIntermediate.IF_NSCatalog;
import NSCatalogIntermediate.MetadataCatalogFactory;
import NSCatalogIntermediate.NSCatalogFile.NSDatasetFile;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;
import externalDependency.sourceManager.SourceObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import thesaurus.model.persistence.AB_ThesaurusCatalog;
import thesaurus.model.persistence.Thesaurus;

/**
 * Catálogo de tesauros en ficheros: cada tesauro es un ThesaurusData guardado en un .dat (y su
 * desambiguación en un .dis) en la carpeta del catálogo de metadatos (un NSDatasetFile), que
 * guarda sus metadatos Dublin Core como md_&lt;fileID&gt;_&lt;idioma&gt;.xml.
 */
public class ThesaurusCatalogFile extends AB_ThesaurusCatalog {

	/** Claves de las propiedades del catálogo de metadatos */
	static final String SOURCE_PATH = "metadataRepositorySourcePath";
	static final String SOURCE_FIDBASE = "metadataRepositoryFidBase";

	private static final String EMPTY_SKOS =
		"<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"/>";

	/** Catálogo de metadatos de los tesauros */
	private IF_NSCatalog _catalogoMetadatos;
	/** Carpeta de los .dat y .dis */
	private File _directory;

	public ThesaurusCatalogFile(Properties properties, String connType) {
		SourceObject fuenteDatos = new SourceObject();
		fuenteDatos.setSourceIsFile(true);
		fuenteDatos.setSourcePath(properties.getProperty(SOURCE_PATH));
		fuenteDatos.setSourceFidBase(properties.getProperty(SOURCE_FIDBASE));
		fuenteDatos.setSourceName("defaultSource");
		_catalogoMetadatos = MetadataCatalogFactory.getMetadataCatalog(fuenteDatos, properties);
		_directory = new File(((NSDatasetFile) _catalogoMetadatos).getStorePath());
		_directory.mkdirs();
	}

	/** Sin metadatos no hay nombre con que guardar el tesauro: devuelve null. */
	@Override
	public Thesaurus importThesaurus(InputStream xml) {
		return null;
	}

	/**
	 * @param metadata XML de los metadatos, y al final un Boolean que es true si se generaron de la
	 * plantilla; null si el SKOS no se puede leer o el tesauro no se puede guardar
	 */
	@Override
	public Thesaurus importThesaurus(InputStream xml, List metadata) {
		try {
			return new ThesaurusData(_directory, _catalogoMetadatos, metadata, xml);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void appendThesaurus(Thesaurus thes, int mode, InputStream xml, Vector metadata) {
		thes.importThesaurus(xml, mode, metadata);
	}

	/**
	 * Rellena la plantilla con el nombre (dcterms:alternative y final de dc:identifier) y un
	 * fileID nuevo.
	 */
	@Override
	public String generateMetadata(String name, String templateXml) {
		try {
			Document doc = parse(templateXml);
			Element raiz = doc.getDocumentElement();
			raiz.setAttribute("fileID", UUID.randomUUID().toString());
			doc.getElementsByTagName("dcterms:alternative").item(0).setTextContent(name);
			NodeList ids = doc.getElementsByTagName("dc:identifier");
			if (ids.getLength() > 0)
				ids.item(0).setTextContent(ids.item(0).getTextContent().trim() + name);
			StringWriter out = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String exportThesaurus(Thesaurus thes) {
		return thes.exportThesaurus();
	}

	/** Crea un tesauro vacío con los metadatos dados. */
	@Override
	public Thesaurus createThesaurus(Vector meta) {
		return importThesaurus(new ByteArrayInputStream(EMPTY_SKOS.getBytes()), new ArrayList(meta));
	}

	/** Borra los metadatos del tesauro y sus ficheros .dat y .dis. */
	@Override
	public void deleteThesaurus(Thesaurus thes) {
		List uris = thes.getUris();
		String base = uris.isEmpty() ? thes.getName() : (String) uris.get(0);
		base = base.substring(base.lastIndexOf("/") + 1);
		try {
			Vector records = getThesaurusMetadata(thes.getName());
			for (int i = 0; i < records.size(); i++)
				_catalogoMetadatos.deleteDataset((TAD_DatasetTitle) records.get(i));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		new File(_directory, base + ".dat").delete();
		new File(_directory, base + ".dis").delete();
	}

	@Override
	public Thesaurus getThesaurus(String name) {
		return load(getThesaurusMetadata(name));
	}

	@Override
	public Thesaurus getThesaurusByMetadata(String fileID) {
		Vector records = new Vector();
		Vector todos = getAllThesaurusMetadata();
		for (int i = 0; i < todos.size(); i++) {
			TAD_DatasetTitle record = (TAD_DatasetTitle) todos.get(i);
			if (fileID != null && fileID.equals(record.getFileIdentifier()))
				records.add(record);
		}
		return load(records);
	}

	/** Los registros de metadatos del tesauro de ese nombre (dcterms:alternative). */
	@Override
	public Vector getThesaurusMetadata(String name) {
		Vector records = new Vector();
		Vector todos = getAllThesaurusMetadata();
		for (int i = 0; i < todos.size(); i++) {
			TAD_DatasetTitle record = (TAD_DatasetTitle) todos.get(i);
			if (name != null && name.equals(getName(record.getXML())))
				records.add(record);
		}
		return records;
	}

	@Override
	public void setThesaurusMetadata(Thesaurus thes, Vector meta) {
		thes.setThesaurusMetadata(meta);
	}

	@Override
	public Vector getAllThesaurusMetadata() {
		return _catalogoMetadatos.getAllDatasets();
	}

	private Thesaurus load(Vector records) {
		if (records.isEmpty())
			return null;
		List xmls = new ArrayList();
		for (int i = 0; i < records.size(); i++)
			xmls.add(((TAD_DatasetTitle) records.get(i)).getXML());
		return new ThesaurusData(_directory, _catalogoMetadatos, xmls, null);
	}

	private static String getName(String xml) {
		try {
			NodeList names = parse(xml).getElementsByTagName("dcterms:alternative");
			return names.getLength() > 0 ? names.item(0).getTextContent() : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}
}
