package thesaurus.model.persistence;

import NSCatalogIntermediate.IF_NSCatalog;
import NSCatalogIntermediate.NSCatalogFile.NSDatasetFile;

import SKOSManager.Model;
import SKOSManager.ModelFactory;
import SKOSManager.Resource;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;

import iaaa.fileUtilities.xmlFiles.FileManager;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import recordManager.MetadataFactory;

/**
 * Base for thesaurus stores: subclasses keep the terms and relations, while this class reads and
 * writes the thesaurus metadata through an IF_NSCatalog and builds the SKOS export from the
 * abstract query methods.
 */
public abstract class Thesaurus implements IF_ThesaurusProperties {

	/** Name of the Thesaurus */
	private String _name;

	/** Metadata Vector of the Thesaurus, whit each element being an xml string */
	protected Vector _thesaurusMetadataXML;

	/** Catalog for storing the Thesaurus metadata */
	private IF_NSCatalog _catalogoMetadatos;

	/** Default language to use for visualizing the Thesaurus */
	private String _visLanguage;
	/** Languages of the Thesaurus */
	protected Vector languages = new Vector();

	/**
	 * The scheme URI is this prefix followed by getName(), so renaming the thesaurus changes the
	 * exported scheme URI.
	 */
	private String _uriBase = "http://thesaurus.example/thesaurus/";

	/**
	 * Replaced by a fresh model on every exportThesaurus call, so nothing carries over between
	 * exports.
	 */
	private Model _model;

	private Resource _scheme;

	/**
	 * Adds a {@link ThesaurusTerm thesaurus term}. If the term has been already added, nothing happen. <br>
	 * If the {@link ThesaurusTerm thesaurus term} which is added has its @link ThesaurusTerm#getPathAsString()
	 * pathAsString} attribute set</li>
	 * <li>with single element in the pathAsString vector: it's considered a {@link Thesaurus#setTopTerm top term}</li>
	 * <li>with multiple element it's not considered a {@link Thesaurus#setTopTerm top term}</li>
	 * </ul>
	 * If otherwise, the {@link ThesaurusTerm thesaurus term} is saved as child of the root of the tree, converting
	 * into a PENDING ResultSet for its insertion.<br>
	 * If the ThesaurusTerm added don't belong to any language, it will be assigned to the default visualization
	 * language, set by {@link Thesaurus#setVisLanguage setVisLanguage}, if exits.
	 *@param term {@link ThesaurusTerm}
	 *@return boolean: returns whether the ThesaurusTerm addition has been successful or not.
	 */
	public abstract boolean addTerm(ThesaurusTerm term);

	/**
	 * Add a String for representing a language. Once added, this "new language" can be referenced evry time a
	 * dictionary language is used by the model system.
	 *
	 * @exception UnsupportedOperationException if the method is not implemented for the thesaurus type.
	 * @return <code>true</code> if the language has been added
	 * @param language
	 */
	public abstract boolean addLanguage(String language);

	/**
	 * Removes a language from the current thesaurus, if exists and is not used by any term.
	 *
	 * @param language
	 *            String
	 * @return boolean
	 */
	public abstract boolean removeLanguage(String language);

	/**
	 * Set a <i>term</i> as a {@link Thesaurus#setTopTerm top term}, or just undo the process.
	 * @param term {@link ThesaurusTerm}
	 * @param value: boolean, if <code>true</code>, term will be set as a top term. If <code>false</code>,
	 * it will release such property.
	 */
	public abstract void setTopTerm(ThesaurusTerm term, boolean value);

	/**
	 * Check whether a <i>term</i> has been {@link Thesaurus#setTopTerm set} as {@link Thesaurus#setTopTerm top term},
	 * or not.
	 * @param term {@link ThesaurusTerm}
	 * @return boolean, <code>true</code> if the <i>term</i> is {@link Thesaurus#setTopTerm top term}.
	 */
	public abstract boolean isTopTerm(ThesaurusTerm term);

	/**
	 * Check whether a <i>term</i> has been already added, or not.
	 * @param term {@link ThesaurusTerm}
	 * @return boolean, <code>true</code> if the {@link ThesaurusTerm} is into the thesaurus.
	 */
	public abstract boolean hasTerm(ThesaurusTerm term);

	/**
	 * Add a <i>term</i> as a {@link Thesaurus#setTopTerm top term}.
	 * @param term {@link ThesaurusTerm}
	 */
	public abstract void addConcept(ThesaurusTerm term);

	/**
	 * Add a term as <i>narrower/broacder</i> to the concept term, or other <i>related</i> by a given attribute.
	 * @attribute relType can have the following values:
	 * <ul>
	 * <li><b>NT</b> narrower term</li>
	 * <li><b>BT</b> broader term</li>
	 * <li><b>USE</b> use</li>
	 * <li><b>UF</b> use for</li>
	 * <li><b>RT</b> related term</li>
	 * <li><b>SYNC</b> Synchronic relation</li>
	 * <li><b>DIAC</b> Diachronic relation</li>
	 * </ul>
	 * @param term concept that receive the new related term
	 * @param relatedTerm new related term
	 * @param relType relation type
	 */
	public abstract void addRelationConcept(ThesaurusTerm term, ThesaurusTerm relatedTerm, String relType);

	/**
	 * Add a term as <i>narrower/broacder</i> to the concept term.
	 * @param term concept that receive the new related term
	 * @param relatedTerm new related term
	 * @param RELTYPE relation type.
	 */
	public abstract void addRelation(ThesaurusTerm term, ThesaurusTerm relatedTerm, String RELTYPE);

	/**
	 * Return the list of {@link ThesaurusTerm related terms}, as a relationship of the concept which contains.
	 * @param term {@link ThesaurusTerm the concept we wants to know its relationship}
	 * @param relType the relation that we wants. Look {@link Thesaurus#addRelationConcept addRelationConcept} method
	 * @return list of {@link ThesaurusTerm related terms}. May return an <b>empty vector</b>.
	 */
	public abstract List getRelatedTerms(ThesaurusTerm term, String relType);

	/**
	 * Return the list of {@link ThesaurusTerm narrower relations}, which are relationship of the concept which contains.
	 * @param term {@link ThesaurusTerm the concept we wants to know its relationship}
	 * @return list of {@link ThesaurusTerm related terms}. May return an <b>empty vector</b>.
	 */
	public abstract List<ThesaurusTerm> getNarrowRelations(ThesaurusTerm term);

	/**
	 * Return the list of {@link ThesaurusTerm broader relations}, which are relationship of the concept which contains.
	 * @param term {@link ThesaurusTerm the concept we wants to know its broacder relationship}
	 * @return list of {@link ThesaurusTerm related terms}. May return an <b>empty vector</b>.
	 */
	public abstract List<ThesaurusTerm> getBroaderRelations(ThesaurusTerm term);

	/**
	 * Return every {@link ThesaurusTerm related terms} of a type, which have an implicit relationship with the concept.
	 * @param fromTerm: {@link ThesaurusTerm term} of the concept known.
	 * @param relType: the type of relation we wanted to know
	 * @return list of {@link ThesaurusTerm related terms}. May return an <b>empty vector</b>.
	 */
	public abstract List<ThesaurusTerm> getListOfRelations(ThesaurusTerm fromTerm, String relType);

	/**
	 * Delete a {@link ThesaurusTerm term} if and only if does not have relationship with other {@link ThesaurusTerm
	 * terms}.
	 * @param term term to delete.
	 * @return boolean, <code>true</code> if the term has been correctly deleted.
	 */
	public abstract boolean removeTerm(ThesaurusTerm term);

	/**
	 * Delete the relation of a {@link ThesaurusTerm term}.
	 * @param term {@link ThesaurusTerm term} which loss the relationship.
	 * @param relType type of the relation to be deleted.
	 */
	public abstract void removeRelation(ThesaurusTerm term, String relType);

	/**
	 * Delete a specific relation between two {@link ThesaurusTerm concepts}.
	 * @param term1 {@link ThesaurusTerm term}
	 * @param term2 {@link ThesaurusTerm term2}
	 * @param relType type of the relation to be deleted.
	 */
	public abstract void removeRelation(ThesaurusTerm term1, ThesaurusTerm term2, String relType);

	/**
	 * Delete every {@link ThesaurusTerm related term} from a <i>term</i>.
	 * @param term term which losses all relationships.
	 */
	public void removeAllRelations(ThesaurusTerm term) {};

	/**
	 * Return the terms that starts with the string given.
	 * @param words: the words to find.
	 * @param language: whether the word was given in the proper language.
	 * @param searchType: one of the search types of {@link IF_ThesaurusProperties}.
	 * @return list of {@link ThesaurusTerm term/s}. May return an <b>empty vector</b>.
	 */
	public abstract List searchTerm(List words, String language, String searchType);

	/**
	 * Return the terms which are exactly equal to the word given.
	 * @param word to find.
	 * @param language: whether the word was given in the proper language.
	 * @return list of {@link ThesaurusTerm term/s}. May return an <b>empty vector</b>.
	 */
	public abstract List searchTermEquals(String word, String language);

	/**
	 * Return the terms that related to the string given.
	 * @param words: the words to find.
	 * @param language: whether the word was given in the proper language.
	 * @param condition: "or" or "and", whether a term needs one of the words or all of them.
	 * @return list of {@link ThesaurusTerm term/s}. May return an <b>empty vector</b>.
	 */
	public abstract List searchTermContains(List words, String language, String condition);

	/**
	 * exportDisambiguation(String) writes no file when this returns null.
	 */
	public abstract String exportDisambiguation();

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void importThesaurus(InputStream serializedData, int typeOfImport, Vector metadata) {}

	public abstract void saveDisambiguation(String skosMapping, String lexicalID, String[] languages);

	protected abstract void deleteDisambiguation(String lexicalID);

	/**
	 * Return every top terms, as an words alphabetic ordered list.
	 * @param start: index of the first term.
	 * @param count: number of terms.
	 * @param lang: language which contains the order of the search.
	 * @return list of {@link ThesaurusTerm Top Terms}. May return an <b>empty vector</b>.
	 */
	public abstract List getTermsInAlphabeticOrder(int start, int count, String lang);

	/**
	 * All terms in the system, does as you see: returns every term from the {@link Thesaurus thesaurus}.
	 * @param language language of the labels, and of their order.
	 * @return list of {@link ThesaurusTerm}. May return an <b>empty vector</b>.
	 */
	public abstract List getAllConcepts(String language);

	/**
	 * Return the list of terms which are at the top level. <br/>
	 * By default, a new path should over come this method. <br/>
	 * Also, a method should call this every time is needed.
	 * @return list of {@link ThesaurusTerm}. May return an <b>empty vector</b>.
	 */
	public abstract List getTopTerms();

	/**
	 * Delete every disambiguation
	 */
	public void deleteAllSynsetsFromOntology() {}

	/**
	 * @return a {@link IF_NSCatalog} reference of the thesaurus metadatas.
	 */
	protected IF_NSCatalog getThesaurusCatalog() {
		return _catalogoMetadatos;
	}

	/**
	 * Set the Thesaurus to work with an specific catalog (whose files will contain the metadata).
	 * @param "cat" {@link IF_NSCatalog catalog}
	 */
	protected void setThesaurusCatalog(IF_NSCatalog cat) {
		_catalogoMetadatos = cat;
	}

	/**
	 * @return all metadata related to this Thesaurus, as a Vector of xml strings
	 */
	public Vector getThesaurusMetadata() {

		Vector resul = null;

		// Lazy cache: the catalog is scanned only when nothing is cached, and an empty result is
		// scanned again on the next call.
		if (_thesaurusMetadataXML == null || _thesaurusMetadataXML.isEmpty()) {
			resul = new Vector();

			Vector todos = _catalogoMetadatos.getAllDatasets();

			for (int i = 0; i < todos.size(); i++) {
				String metadata = ((TAD_DatasetTitle) todos.get(i)).getXML();
				String nameRecovered = "";
				try {
					// get(0) throws on records without dcterms:alternative or that fail to parse;
					// the catch turns that into null, so such records are left out.
					nameRecovered = (String) this.extractTag(metadata, "dcterms:alternative").get(0);
				} catch (Exception ex) {
					nameRecovered = null;
				}
				// Only records whose dcterms:alternative equals the current name belong to this
				// thesaurus.
				if (nameRecovered != null && nameRecovered.equals(this.getName())) {
					resul.add(metadata);
				}
			}

			_thesaurusMetadataXML = resul;

		}

		return _thesaurusMetadataXML;
	}

	/**
	 * Deletes the cached records, saves the new ones and clears the cache so the next read goes
	 * back to the catalog. Only records already cached are deleted, so call getThesaurusMetadata
	 * first if the cache may be empty.
	 * @throws IllegalArgumentException if a new record lacks dcterms:alternative (nothing is changed)
	 * @throws IllegalStateException if the catalog fails to delete or save a record
	 */
	public void setThesaurusMetadata(List metadataVectorNew) {
		try {
			String thesNameNew = null;

			// Every new record needs dcterms:alternative; it is checked before any old record is
			// deleted, so a record without it leaves the catalog as it was.
			for (int i = 0; i < metadataVectorNew.size(); i++) {
				if (this.extractTag((String) metadataVectorNew.get(i), "dcterms:alternative").isEmpty())
					throw new IllegalArgumentException("Metadata without dcterms:alternative");
			}

			// Borrar metadata
			if (_thesaurusMetadataXML != null && !_thesaurusMetadataXML.isEmpty()) {
				for (int i = 0; i < _thesaurusMetadataXML.size(); i++) {
					// Metadato antiguo a eliminar
					TAD_DatasetTitle aeliminar = MetadataFactory.createDatasetTitle((String) _thesaurusMetadataXML.get(i));

					// El antuguo metadata del thesauro se elimina, salvo
					// que no todos
					// tienen por que tener dcterms:alternative.
					_catalogoMetadatos.deleteDataset(aeliminar);

				}
			}

			// With no name set, every new record is saved; otherwise only records whose
			// dcterms:alternative matches the name.
			for (int i = 0; i < metadataVectorNew.size(); i++) {
				String metadataNew = (String) metadataVectorNew.get(i);
				thesNameNew = (String) this.extractTag(metadataNew, "dcterms:alternative").get(0);
				if (_name == null || _name.equals(thesNameNew)) {

					// Metadata nuevo
					TAD_DatasetTitle acrear = MetadataFactory.createDatasetTitle(metadataNew);

					// The catalog must be an NSDatasetFile here; each new record is stored under
					// its store path.
					acrear.setPath(((NSDatasetFile) _catalogoMetadatos).getStorePath());

					// Salvamos el metadata en el catalogo
					_catalogoMetadatos.saveDatasetToCatalog(acrear);

				}
			}

			// The name becomes the dcterms:alternative of the last record in the list, whether or
			// not that record was saved. An empty list sets it to null.
			_thesaurusMetadataXML = null;
			this.setName(thesNameNew);

		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Obtiene lo que haya entre las tags de un xml
	 *
	 * @param xml
	 *            - cadena del XML de donde se quiere recuperar lo que haya dentro de una tag
	 * @param tag
	 *            - 'tag' del que se quiere recuperar su valor
	 * @return lista con los valores de las tags encontradas
	 */
	protected List extractTag(String xml, String tag) {

		// The factory is not namespace-aware by default, so tag is matched by its literal
		// qualified name: "dc:date" finds only elements written with the dc prefix.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document documento = null;
		InputSource input = new InputSource(new StringReader(xml));
		DocumentBuilder constructor = null;

		try {
			// no se resuelven entidades externas
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Parameter entities and external DTD loading are also switched off, so parsing never
			// reads anything outside the given string.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			constructor = factory.newDocumentBuilder();
			documento = constructor.parse(input);
		}
		catch (ParserConfigurationException ex) {

		}
		catch (IOException ex) {

		}
		catch (SAXException ex) {

		}
		// un xml que no se puede leer no tiene tags
		if (documento == null)
			return new Vector();

		Element raiz = documento.getDocumentElement();
		return recuperarHojasPorTag(raiz, tag);

	}

	/**
	 * Collects, in document order, the value of the first child node of each matching element. For
	 * <dc:type>x</dc:type> that is "x". Elements that are empty or start with a child element add
	 * nothing. Returns an empty list when nothing matches.
	 */
	protected List recuperarHojasPorTag(Element raiz, String tag) {

		List hojas = new Vector();
		NodeList hijos = raiz.getElementsByTagName(tag);
		for (int i = 0; i < hijos.getLength(); i++) {
			Element ele = (Element) hijos.item(i);
			if (ele != null) {
				Node xmlHoja = ele.getChildNodes().item(0);
				if (xmlHoja != null) {
					String hoja = xmlHoja.getNodeValue();
					if (hoja != null) {
						hojas.add(hoja);
					}
				}
			}
		}

		return hojas;
	}

	/**
	 * Obtiene el valor de un atributo del elemento raiz de un xml
	 *
	 * @param xml - cadena del XML
	 * @param attr - atributo del elemento raiz
	 * @return valor del attributo
	 */
	protected String extractAttribute(String xml, String attr) {

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document documento = null;
		byte[] bytes = xml.getBytes();
		ByteArrayInputStream input = new ByteArrayInputStream(bytes);
		DocumentBuilder constructor = null;

		try {
			// no se resuelven entidades externas
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			constructor = factory.newDocumentBuilder();
			documento = constructor.parse(input);
		}
		catch (ParserConfigurationException ex) {

		}
		catch (IOException ex) {

		}
		catch (SAXException ex) {

		}
		// un xml que no se puede leer no tiene atributos
		if (documento == null)
			return null;

		Element raiz = documento.getDocumentElement();
		// Per DOM, getAttribute returns "" rather than null when the root has no such attribute.
		return raiz.getAttribute(attr);
	}

	public String getName() {
		return this._name;
	}

	public void setName(String name) {
		this._name = name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		String resul = null;
		// Reads only the first cached metadata record, so at least one must exist. The same holds
		// for the other getters below. Returns null when the tag is missing.
		String metadata = (String) this.getThesaurusMetadata().get(0);

		List listResul = this.extractTag(metadata, "dc:description");

		if (!listResul.isEmpty()) {
			resul = (String) listResul.get(0);
		}

		return resul;
	}

	public String getSource() {
		String resul = null;
		String metadata = (String) this.getThesaurusMetadata().get(0);

		List listResul = this.extractTag(metadata, "dc:creator");

		if (!listResul.isEmpty()) {
			resul = (String) listResul.get(0);
		}

		return resul;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		String resul = null;
		String metadata = (String) this.getThesaurusMetadata().get(0);

		List listResul = this.extractTag(metadata, "dc:date");

		if (!listResul.isEmpty()) {
			resul = (String) listResul.get(0);
		}

		return resul;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		String resul = null;
		String metadata = (String) this.getThesaurusMetadata().get(0);

		List listResul = this.extractTag(metadata, "dc:type");

		if (!listResul.isEmpty()) {
			resul = (String) listResul.get(0);
		}

		return resul;
	}

	/**
	 * Returns every dc:identifier of the first record, or an empty list if there are none.
	 */
	public List getUris() {

		String metadata = (String) this.getThesaurusMetadata().get(0);
		return this.extractTag(metadata, "dc:identifier");
	}

	public String[] getThesaurusLanguages() {
		// Copies into a new array, so changing the result does not touch the languages vector.
		String[] resul = new String[this.languages.size()];
		for (int i = 0; i < this.languages.size(); i++) {
			resul[i] = (String) this.languages.get(i);
		}

		return resul;
	}

	public String[] getMetadataLanguages() {
		String metadata = (String) this.getThesaurusMetadata().get(0);
		List list = this.extractTag(metadata, "dc:language");
		String[] resul = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			resul[i] = (String) list.get(i);
		}

		return resul;
	}

	public String getVisLanguage() {
		String resul;

		if (this._visLanguage == null) {
			// With no language set, falls back to the JVM default locale's language code, for
			// example "es".
			resul = Locale.getDefault().getLanguage();
		} else {
			resul = this._visLanguage;
		}

		return resul;
	}

	public void setVisLanguage(String visLanguage) {
		this._visLanguage = visLanguage;
	}

	public void saveAllChanges() {};

	public void setType(String type) {};

	/* -------------- export thesaurus to SKOS ----------------- */

	private void addMetadataToModel(Vector thesMetadata, Model m) {} // TODO terminar de implementar

	/**
	 * Must run before any createConcept call, because that method uses _model and _scheme. The
	 * integers passed to createResource and addProperty are SKOSManager type and property codes.
	 */
	private List createModelAndScheme() {

		//crea el modelo y los recursos asociados al thesaurus
		// (los enteros son los codigos de tipos y propiedades de SKOSManager)
		this._model = ModelFactory.createDefaultModel();

		List topTerms = getTopTerms();

		String uriEsquema = this._uriBase + this.getName();
		this._scheme = this._model.createResource(uriEsquema, 7);

		//itera sobre todos los conceptos top del thesaurus
		for (int i = 0; i < topTerms.size(); i++) {
			ThesaurusTerm termino = (ThesaurusTerm) topTerms.get(i);

			// añade el inTopConcept y el recurso concepto correspondiente
			String uriConcepto = termino.getName();
			// Each top term is linked to the scheme and the scheme back to it; createConcept then
			// adds its full description.
			Resource concepto = this._model.createResource(uriConcepto).addProperty(0, this._scheme);
			this._scheme.addProperty(1, concepto);
		}

		return topTerms;
	}

	/**
	 * Emits one concept with its literals and links. The language-keyed relations are named by
	 * prefix plus language: for "en" they are "TRA_en", "SYNen", "DEFen" and "SNen".
	 */
	private Resource createConcept(ThesaurusTerm term, List languages, boolean top) {

		String uriConcepto = term.getName();
		Resource concept = this._model.createResource(uriConcepto, 6).addProperty(0, this._scheme);

		//itera sobre los posibles idiomas que puede tener el thesaurus
		for (int i = 0; i < languages.size(); i++) {

			List termList;
			String idioma = (String) languages.get(i);

			//tradución
			termList = this.getRelatedTerms(term, "TRA_" + idioma);
			if (!termList.isEmpty()) {
				this.completConceptLiteral(concept, termList, 4, idioma);
			}

			//sinónimo
			termList = this.getRelatedTerms(term, "SYN" + idioma);
			if (!termList.isEmpty()) {
				this.completConceptLiteral(concept, termList, 10, idioma);
			}

			//definición
			termList = this.getRelatedTerms(term, "DEF" + idioma);
			if (!termList.isEmpty()) {
				this.completConceptLiteral(concept, termList, 11, idioma);
			}

			//scope note
			termList = this.getRelatedTerms(term, "SN" + idioma);
			if (!termList.isEmpty()) {
				this.completConceptLiteral(concept, termList, 9, idioma);
			}
		}

		//associated concept
		List termList = this.getRelatedTerms(term, "AS");
		if (!termList.isEmpty()) {
			this.completConceptLiteral(concept, termList, 12, null);
		}

		//notación
		List notations = this.getRelatedTerms(term, "NOT");
		if (!notations.isEmpty()) {
			this.completConceptTypedLiteral(concept, notations, 13);
		}

		//narrower relations
		List narrower = this.getNarrowRelations(term);
		this.completConceptResource(concept, narrower, 2);

		// Broader links are left out for top terms.
		if (!top) {
			//broader relations
			List broader = this.getBroaderRelations(term);
			this.completConceptResource(concept, broader, 3);
		}

		//related relations
		List related = this.getRelatedTerms(term, "RT");
		this.completConceptResource(concept, related, 8);

		return concept;
	}

	/**
	 * Adds each term name as a literal, tagged with idioma when it is non-null. Does nothing for a
	 * null or empty list.
	 */
	private void completConceptLiteral(Resource concepto, List l, int prop, String idioma) {

		if (l == null || l.isEmpty()) {
			return;
		}

		for (int i = 0; i < l.size(); i++) {
			String item = ((ThesaurusTerm) l.get(i)).getName();
			if (idioma != null) {
				concepto.addProperty(prop, this._model.createLiteral(item, idioma));
			} else {
				concepto.addProperty(prop, this._model.createLiteral(item));
			}
		}
	}

	private void completConceptTypedLiteral(Resource concepto, List l, int prop) {

		if (l == null || l.isEmpty()) {
			return;
		}

		for (int i = 0; i < l.size(); i++) {
			String item = ((ThesaurusTerm) l.get(i)).getName();
			String type = ((ThesaurusTerm) l.get(i)).getDataTypeUri();
			// Notations without a data type URI are skipped.
			if (type != null) {
				concepto.addProperty(prop, this._model.createTypedLiteral(item, type));
			}
		}
	}

	private void completConceptResource(Resource concepto, List l, int prop) {

		if (l == null || l.isEmpty()) {
			return;
		}

		for (int i = 0; i < l.size(); i++) {
			ThesaurusTerm termino = (ThesaurusTerm) l.get(i);
			String uri = termino.getName();
			// Targets are referred to by URI with the same type code 6 used for concepts in
			// createConcept.
			Resource conceptoDestino = this._model.createResource(uri, 6);
			concepto.addProperty(prop, conceptoDestino);
		}
	}

	/**
	 * Depth-first over narrower relations, so those relations must not form a cycle. A term
	 * reachable from several parents is emitted once per path.
	 */
	private void proccessChildren(ThesaurusTerm term, List idiomas) {

		List hijos = this.getNarrowRelations(term);

		if (hijos.isEmpty() || hijos == null) {
			return;
		} else {
			for (int i = 0; i < hijos.size(); i++) {
				ThesaurusTerm hijo = (ThesaurusTerm) hijos.get(i);
				this.createConcept(hijo, idiomas, false);
				this.proccessChildren(hijo, idiomas);
			}
		}
	}

	public String exportThesaurus() {

		// crea el modelo
		List tops = this.createModelAndScheme();

		// The thesaurus languages, not dc:language from the metadata, decide which language-keyed
		// relations are exported.
		String[] idiomasArray = this.getThesaurusLanguages();
		List idiomas = new Vector();
		for (int i = 0; i < idiomasArray.length; i++) {
			idiomas.add(idiomasArray[i]);
		}

		//itera sobre todos los conceptos top del thesaurus
		for (int i = 0; i < tops.size(); i++) {
			ThesaurusTerm termino = (ThesaurusTerm) tops.get(i);

			// crea el concepto_top y todas sus relaciones (NT. BT, TRA, DEF, RT...)
			this.createConcept(termino, idiomas, true);

			// comienza la recursión para procesar los hijos
			this.proccessChildren(termino, idiomas);
		}

		this.addMetadataToModel(this.getThesaurusMetadata(), this._model);

		StringWriter SWriter = new StringWriter();
		BufferedWriter bufferW = new BufferedWriter(SWriter);

		try {
			// On IOException the trace is printed and whatever was written so far is returned.
			this._model.write(bufferW, "UTF-8");
			bufferW.flush();

		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return SWriter.toString();
	}

	public void exportThesaurus(String filename) {
		FileManager.saveFile(filename, this.exportThesaurus());
		System.out.println("Exportación completa");
	}

	public void exportDisambiguation(String filename) {
		String skosMapping = this.exportDisambiguation();
		if (skosMapping != null) {
			FileManager.saveFile(filename, skosMapping);
			System.out.println("Exportación de la desambiguación completa");
		}
	}
}
