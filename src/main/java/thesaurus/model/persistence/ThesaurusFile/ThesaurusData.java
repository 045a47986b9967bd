/*
 * Keeps one thesaurus in memory and answers queries and edits on it, backed by a serialized .dat
 * file and an optional .dis file of disambiguation data. A constructor either reads the .dat file
 * whose path it derives from Dublin Core metadata, or imports a SKOS stream. An import copies the
 * XML through a SAX reader, reads it into a SKOSManager model, walks it concept by concept into a
 * term table and per-language label lists, and writes the result as .dat. Terms live in
 * _thesaurus._terms keyed by URI, while _thesaurus._translations keeps (label, code) entries per
 * language in collator order; edits keep these aligned with the term table through
 * getIndexTranslation and changePrefLabel. saveAllChanges rewrites the dc:language elements of the
 * metadata from the language list before writing the .dat file, and saveDisambiguation and
 * exportDisambiguation turn SKOS mapping text into the disambiguation tables and back.
 */
package thesaurus.model.persistence.ThesaurusFile;

import NSCatalogIntermediate.IF_NSCatalog;

import SKOSManager.Model;
import SKOSManager.ModelFactory;
import SKOSManager.Resource;
import SKOSManager.Statement;
import SKOSManager.StmtIterator;

import iaaa.fileUtilities.xmlFiles.FileManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;

/**
 * Thesaurus whose state is the pair _thesaurus and _thesaurusDisambiguator, plus the languages
 * Vector and metadata it uses from Thesaurus. Most edit and query methods assume a constructor or
 * loadThesaurus has set _thesaurus, and they touch its tables without null checks.
 */
@SuppressWarnings({"unchecked"})
public class ThesaurusData extends Thesaurus {

	// Result of one scan of a language's translation list by getIndexTranslation. _indexCode is
	// where an entry with the same code sits (-1 if none), _indexLabel is where the scanned label
	// belongs in collator order, and _isThere tells whether the code was found. changePrefLabel,
	// addTerm and removeTerm use the two indexes to remove and reinsert entries.
	private class IndexTranslation{
		public int _indexCode;
		public int _indexLabel;
		public boolean _isThere;
		
		public IndexTranslation(int indexCode, int indexLabel, boolean isThere){
			this._indexCode=indexCode;
			this._indexLabel=indexLabel;
			this._isThere=isThere;
		}
	}
	
	// Relation keys merged by getNarrowRelations, in this order. Concepts imported from SKOS carry
	// only NT, so the other keys add entries only where addRelation stored them.
	private static final String narrowRelations[]={"NT","NTI","NTG","NTP","NTT"};
	// Keys merged by getBroaderRelations; the import writes only BT, and the rest come from
	// addRelation.
	private static final String broaderRelations[]={"BT","BTI","BTG","BTP"};
	// Working thesaurus. _terms maps each concept URI to a Hashtable from relation key to value: a
	// String for TRA_ and DEF keys, a List otherwise. _translations maps a language code to its
	// sorted list of PersistentTranslationTerm entries, and _topTerms, _themes and _inspireThemes
	// hold URI strings.
	private PersistentThesaurus _thesaurus;
    // Disambiguation tables read from the .dis file next to the .dat file. It is null when that
    // file is absent or unreadable; getRelatedTerms, removeTerm and exportDisambiguation then skip
    // it, and saveDisambiguation creates a fresh one.
    private PersistentDisambiguator _thesaurusDisambiguator;
	// Path of the .dat file the thesaurus is saved to; the .dis path is derived from it by
	// swapping the extension.
	private String _thesaurusPath;
	
	// During a SKOS import this starts as a copy of all configured languages. Each
	// language-specific busca* lookup that finds a literal removes that language, so afterwards it
	// lists the languages the imported file has no text for.
	private Vector languagesToDelete = null;
	// Set from a Boolean the caller may append to the import metadata; when true, the constructor
	// drops the languages left in languagesToDelete.
	boolean _deleteLanguages = false;
	
	// A null in selects the mode that opens an existing thesaurus from the .dat file named by the
	// metadata. Otherwise the constructor imports the SKOS XML read from in and writes a new .dat
	// file into directory. The catalog is set first so it is kept even on the early return.
	public ThesaurusData(File directory, IF_NSCatalog catalogo, List metadata, InputStream in){
		setThesaurusCatalog(catalogo);
		//Cuando cargamos el thesaurus
		if(in==null){
			// Without metadata there is no file name to resolve, so the object is left without
			// _thesaurus or _thesaurusPath.
			if(metadata==null || metadata.isEmpty()){
				//No hay metadatos 
				return;
			}
			// Picks the first dc:identifier whose .dat file exists, or else a name from
			// dcterms:alternative, and sets the thesaurus name as a side effect.
			_thesaurusPath = getThesaurusPathFromMetadata(directory,metadata);
			// A missing or unreadable file yields null, which is replaced by an empty thesaurus so
			// later queries have tables to read.
			_thesaurus = loadDATThesaurus(_thesaurusPath);
			if(_thesaurus == null){
				_thesaurus=new PersistentThesaurus();
			}
			// Swaps the extension, e.g. dir/geo.dat becomes dir/geo.dis. The last dot is the one
			// of .dat, because datPathInDirectory always appends it.
			String fileDisPath = _thesaurusPath.substring(0,_thesaurusPath.lastIndexOf("."))+ ".dis";
	        _thesaurusDisambiguator = loadDATDisambiguation(fileDisPath);
	        // Registers each metadata language and gives it an empty translation list when the
	        // .dat file had none, so searches and edits in that language find a list instead of
	        // null.
	        String[] MDlangs = getMetadataLanguages();
	        for(int i=0;i<MDlangs.length;i++){
	        	languages.add(MDlangs[i]);
				if(_thesaurus._translations.get(MDlangs[i])==null)
					_thesaurus._translations.put(MDlangs[i], new ArrayList<PersistentTranslationTerm>());
	        }
			return;
		}
		else{
			// A trailing Boolean in the caller's list is the delete-languages flag. It is taken
			// out of that list, which the caller also sees, so the remaining entries are metadata
			// strings.
			if (metadata.size() > 0  && metadata.get(metadata.size() - 1) instanceof Boolean) {
				_deleteLanguages = ((Boolean) metadata.get(metadata.size() - 1)).booleanValue();
				metadata.remove(metadata.size() - 1);
			}
			String[] MDlangs = null;
			// Languages must be registered before loadSKOSThesaurus, which builds one translation
			// list and one TRA_ key per entry of languages.
			if(metadata != null && !metadata.isEmpty()){
				_thesaurusMetadataXML = new Vector(metadata);
				MDlangs = getMetadataLanguages();
				for(int i=0;i<MDlangs.length;i++){
					languages.add(MDlangs[i]);
				}
			}
				
			// Throws IllegalArgumentException when the stream cannot be parsed, so no .dat file is
			// written for a bad import.
			_thesaurus = loadSKOSThesaurus(in);
			// Each language the SKOS file has no literals for is removed from the thesaurus, and
			// its dc:language element is stripped from the first metadata string. That string then
			// replaces the whole metadata list. This relies on loadSKOSThesaurus having just
			// filled languagesToDelete.
			if(_deleteLanguages){

				String strMetadata = (String)metadata.get(0);
				for(int i=0; i<languagesToDelete.size(); i++){
					String lang = (String)languagesToDelete.get(i);
					removeLanguage(lang);
					strMetadata = removeLangInMD(strMetadata,lang);
					System.out.println("Borrando idioma no incluido en el Tesauro lang="+lang);
				}
				metadata.clear();
				metadata.add(strMetadata);
			}
			// Derived after the pruning, so the name comes from the final metadata. Unlike the
			// load path it does not check whether the file exists, since the file is about to be
			// written.
			_thesaurusPath = getThesaurusPathFromMetadataImport(directory,metadata);
			// Throws IllegalStateException if the file cannot be written, which aborts
			// construction.
			saveDATThesaurus(_thesaurusPath, _thesaurus);
			// A fresh Vector is stored, so later changes to the caller's list do not reach this
			// instance.
			_thesaurusMetadataXML = new Vector(metadata);
			setThesaurusMetadata(_thesaurusMetadataXML);
		}		
	}
	// Leaves every field unset; loadThesaurus fills them from classpath resources.
	public ThesaurusData(){
	
	}
    // Loads a thesaurus bundled on the classpath under conf. For thesName geo and lang es it reads
    // conf/geo.dat and the text of conf/md_geo_es.xml, using the platform file separator in both
    // paths. Any exception is printed and swallowed, which can leave the instance partly set up.
    public void loadThesaurus(String thesName, String lang){
    	try{
			String repositoryPath = "conf";
			_thesaurusPath = repositoryPath+File.separator+thesName+".dat";
			setName(thesName);
			_thesaurusMetadataXML = new Vector();
			_thesaurusMetadataXML.add(this.getThesaurusEspXML(repositoryPath,thesName,lang));

			// A missing resource gives a null stream. loadDATThesaurusWithInput then fails to
			// build its ObjectInputStream and returns null, so an empty thesaurus is used.
			_thesaurus = loadDATThesaurusWithInput(this.getResourceFileInputStream(_thesaurusPath));
			
			if(_thesaurus == null){
				_thesaurus=new PersistentThesaurus();
			}
    	
			// The .dis file is read from the file system through FileInputStream, not from the
			// classpath like the .dat file.
			String fileDisPath = _thesaurusPath.substring(0,_thesaurusPath.lastIndexOf("."))+ ".dis";
	        _thesaurusDisambiguator = loadDATDisambiguation(fileDisPath);
	        String[] MDlangs = getMetadataLanguages();
	        for(int i=0;i<MDlangs.length;i++){
	        	languages.add(MDlangs[i]);
				if(_thesaurus._translations.get(MDlangs[i])==null)
					_thesaurus._translations.put(MDlangs[i], new ArrayList<PersistentTranslationTerm>());
	        }
			return;
    	}catch(Exception e){e.printStackTrace();}
    }
    
	// Collects the terms under every key of narrowRelations for this term, one key after another.
	public List<ThesaurusTerm> getNarrowRelations(ThesaurusTerm term) {
		return getAllRelations(term,narrowRelations);
	}

	public List<ThesaurusTerm> getBroaderRelations(ThesaurusTerm term) {
		return getAllRelations(term,broaderRelations);
	}
	
	// NT and BT, matched case-sensitively, expand to their whole families of keys. Any other
	// string goes to getRelatedTerms unchanged, so MAJOR or MINOR reach the disambiguation tables.
	public List<ThesaurusTerm> getListOfRelations(ThesaurusTerm term, String uriRelation){
		List<ThesaurusTerm> listOfRelations = new ArrayList<ThesaurusTerm>();
		if (uriRelation.equals("NT"))
			listOfRelations = getNarrowRelations(term);
		else if (uriRelation.equals("BT"))
			listOfRelations = getBroaderRelations(term);
		else
			listOfRelations = getRelatedTerms(term, uriRelation);
		return listOfRelations;
	}
	
	// Concatenates the getRelatedTerms results over the given keys in array order and keeps
	// duplicates. getRelatedTerms returns a list on every path, so addAll always receives a list.
	private List<ThesaurusTerm> getAllRelations(ThesaurusTerm term, String[] listOfRelationsToSearch)
	{
		List<ThesaurusTerm> listOfRelations = new ArrayList<ThesaurusTerm>();
		for(int i=0;i<listOfRelationsToSearch.length;i++){
			List<ThesaurusTerm> listOfRelationsAux = getRelatedTerms(term,listOfRelationsToSearch[i]);
			if(listOfRelations!=null){
				listOfRelations.addAll(listOfRelationsAux);
			}
		}
		
		return listOfRelations;
		
	}

	// Opens a classpath resource. Returns null when the class loader finds nothing; the caller
	// owns the stream and must close it.
	public static InputStream getResourceFileInputStream(String resourceName) throws Exception {
		System.out.println("resourece....>"+resourceName);
		java.net.URL file = getResource(resourceName);
		if (file != null) {
			return file.openStream();
		}
		return null;
	}
	
	// Removes every file:/ occurrence before the class loader lookup, e.g. file:/conf/a.dat
	// becomes conf/a.dat.
	public static synchronized java.net.URL getResource(String resourceName) {
		if (resourceName != null) {
			resourceName = resourceName.replace("file:/", "");
		}
	
		return ThesaurusData.class.getClassLoader().getResource(resourceName);
	
	}

	// Reads the metadata resource line by line and joins the lines without separators. Any
	// failure, including a missing resource, is printed and yields the empty string.
	private String getThesaurusEspXML(String path, String thesaurusName, String lang) {
		String xml="";
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader (this.getResourceFileInputStream(path+File.separator+ "md_"+thesaurusName+"_"+lang+".xml"))); 
			String line = null;
			StringBuffer sb = new StringBuffer();
			while ((line = reader.readLine()) != null)  { 
				sb.append(line); 
			}
			reader.close();
			xml= sb.toString();
			return xml;
		}catch(Exception e){
			e.printStackTrace();
		}
		return xml;
	}
	public ThesaurusData(File directory, IF_NSCatalog catalogo, List metadata, InputStream in, boolean disambiguate) {
		this(directory,catalogo,metadata,in);
		
	}
	// Tries each dc:identifier of the first metadata string in turn and uses its last path segment
	// as the file name, e.g. an identifier ending in /geo gives directory/geo.dat. The first
	// candidate whose file exists wins. The name always comes from the first dcterms:alternative
	// value, which must be present, since get(0) is called on the result.
	private String getThesaurusPathFromMetadata(File directory, List metadata) {
		String thPath = null;
		String firstMetadata = (String)metadata.get(0);
		
		List thesIdentifierList = extractTag(firstMetadata, "dc:identifier");
		for(int i=0; i<thesIdentifierList.size(); i++){
			
			String thesNameFile=(String)thesIdentifierList.get(i);
			String thesaurusPath = datPathInDirectory(directory,
										thesNameFile.substring(thesNameFile.lastIndexOf("/")+1));
			File tf = new File(thesaurusPath);
			if(tf.exists()){ 
				thPath = thesaurusPath;
				String thesName = (String)extractTag(firstMetadata, "dcterms:alternative").get(0);
				this.setName(thesName);
				break;
			}
		}
		
		// No identifier matched an existing file, so the path is built from the
		// dcterms:alternative value instead and may point at a file that does not exist yet.
		if(thPath==null){
			String thesName = (String)extractTag(firstMetadata, "dcterms:alternative").get(0);
			thPath = datPathInDirectory(directory, thesName);
			this.setName(thesName);
		}
		
		return thPath;
	}

	// new File(name).getName() keeps only the last path component, so a name such as sub/geo still
	// gives directory/geo.dat.
	private static String datPathInDirectory(File directory, String name) {
		return directory.getPath() + File.separator + new File(name).getName() + ".dat";
	}
	// Import variant: it uses only the first dc:identifier, without checking the file system, and
	// falls back to dcterms:alternative only when there is no identifier. The name is set from
	// dcterms:alternative either way.
	private String getThesaurusPathFromMetadataImport(File directory, List metadata) {
		String thPath = null;
		String firstMetadata = (String)metadata.get(0);
		
		List thesIdentifierList = extractTag(firstMetadata, "dc:identifier");
		if(thesIdentifierList!=null && thesIdentifierList.size()>0){
			String thesNameFile=(String)thesIdentifierList.get(0);
			thPath = datPathInDirectory(directory,
										thesNameFile.substring(thesNameFile.lastIndexOf("/")+1));
			
			
		}
		String thesName = (String)extractTag(firstMetadata, "dcterms:alternative").get(0);
		this.setName(thesName);
		if(thPath==null){

			thPath = datPathInDirectory(directory, thesName);
			
		}
		
		
		return thPath;
	}
	// Builds a PersistentThesaurus from SKOS XML in four steps. First the input is copied through
	// an identity transform into an indented UTF-8 string, and the string is read into a
	// SKOSManager model. Then each resource reached from listStatements(1) is walked recursively
	// by loadSKOSTree. Finally each language's translation list is ordered with a collator for
	// that language, and adjacent duplicates are dropped.
	private PersistentThesaurus loadSKOSThesaurus(InputStream inputstream) {

		PersistentThesaurus thesaurus = new PersistentThesaurus();

		InputSource in = new InputSource(inputstream);
		
		TransformerFactory tFactory = SAXTransformerFactory.newInstance();
		
		Transformer transformer = null;
		try {
			transformer = tFactory.newTransformer();
		} catch (TransformerConfigurationException ex1) {
			ex1.printStackTrace();
		}
		
		// These settings shape the intermediate text handed to Model.read: UTF-8, XML 1.0,
		// indented by two spaces.
		transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
		transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
		transformer.setOutputProperty(OutputKeys.INDENT,"yes");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount","2");
		StringWriter strWtr = new StringWriter();
		StreamResult strResult = new StreamResult(strWtr);
		try {
			// no se resuelven entidades ni DTD externos
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness keeps prefixed element names bound to their namespaces through
			// the identity copy.
			spf.setNamespaceAware(true);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			transformer.transform(new SAXSource(spf.newSAXParser().getXMLReader(), in),strResult );
		} catch (TransformerException | ParserConfigurationException | SAXException ex2) {
			// un SKOS que no se puede leer no se importa
			throw new IllegalArgumentException(ex2);
		}
		String strResul = strResult.getWriter().toString();
		Model resultado = ModelFactory.createDefaultModel();
		resultado.read(new StringReader(strResul), null);
		// Every list must exist before the walk, because loadSKOSTree appends to each language's
		// list without a null check.
		for(int i=0;i<languages.size();i++)
			thesaurus._translations.put(languages.get(i), new ArrayList<PersistentTranslationTerm>());
		StmtIterator it = resultado.listStatements(1);

		
		List l= new ArrayList<String>();

		// Reset before the walk; the label lookups called from loadSKOSTree remove every language
		// they find text for.
		languagesToDelete = new Vector();
		languagesToDelete.addAll(languages);
		//Por cada has_top_concept
		while (it.hasNext()){
			// A concept reachable along several paths is walked each time. Its _terms entry is
			// simply replaced, but its translation entries are appended again, which is why
			// duplicates are removed below.
			Resource r=it.nextStatement().getResource();
			
			loadSKOSTree(r, thesaurus);
			
			l.add(r.getURI());
			
		}

		// Top terms are the URIs walked from the outer loop, in statement order.
		thesaurus._topTerms = l;
		

		// Hashtable key order is unspecified, so languages are processed in no set order; each
		// list is handled on its own.
		Enumeration langs = thesaurus._translations.keys();
		while (langs.hasMoreElements()){
			String lang = (String)langs.nextElement(); 
			ArrayList li = (ArrayList)thesaurus._translations.get(lang);
			Collator miCollator = Collator.getInstance(new Locale(lang));
			
			System.out.println("Importando tesauro lang="+lang);
				// The duplicate pass below compares only neighbouring entries, so it depends on
				// this call leaving equal labels next to each other.
				SortPersistentTranslationTerm SPT = new SortPersistentTranslationTerm();
			SPT.sort(li, miCollator);

			//Quitar los duplicados
			boolean fin=false;
			// Walks runs of labels that are equal ignoring case: i marks the first entry of a run,
			// and j scans the rest, removing entries whose code also matches that first entry. For
			// [A/c1, A/c1, A/c2, B/c3], the second A/c1 is removed, j stops at B and i moves to B,
			// leaving [A/c1, A/c2, B/c3]. Lists of zero or one entries end after one pass.
			for(int i=0, j=i+1; !fin;)
			{
				while(li.size()>1 && ((PersistentTranslationTerm)li.get(i))._label.equalsIgnoreCase(((PersistentTranslationTerm)li.get(j))._label)){
					if(((PersistentTranslationTerm)li.get(i))._code.equalsIgnoreCase(((PersistentTranslationTerm)li.get(j))._code))
					{
						// After the removal the next entry slides into position j, so j is not
						// advanced.
						li.remove(j);
					}
					else j++;
					if(j>=li.size())break;
					
				}
				j++;
				
				// j has just moved one past the first entry outside the run, so i lands on that
				// entry and starts the next run there.
				i=j-1;
				if(j>=li.size())fin=true;
			}
			


				
		}

		System.out.println("Importación completa");

		return thesaurus;
	}
	
	// Returns a new list of ThesaurusTerm for one relation key of a term; the stored lists are
	// only read. MAJOR and MINOR, in any case, are looked up in the disambiguator's per-term table
	// and give synset URIs weighted by probability. Every other key is looked up in the term's own
	// table, or in the disambiguator's synset table when the name is not a term, so synset URIs
	// can be queried for HMAJOR, HMINOR or TRA_ keys. Nothing found gives an empty list.
	public List getRelatedTerms(ThesaurusTerm term, String relation) {
		
		List salida = new ArrayList();
		List lista = new ArrayList();
		
		if(!relation.equalsIgnoreCase("MAJOR") && !relation.equalsIgnoreCase("MINOR"))
		{//Cuando la relación no sea con el Disambiguador
			
			Hashtable relations = (Hashtable)_thesaurus._terms.get(term.getName());
	
			//Comprobar si la relación está con el desambiguador
			if(relations == null && _thesaurusDisambiguator!=null)
			{
				relations = (Hashtable)_thesaurusDisambiguator._synsets.get(term.getName());
			}
			if(relations != null){
				Object o = relations.get(relation);
				// A List value yields one term per element. A single value, such as the String
				// stored under TRA_ or DEF keys, yields a one-element result.
				if(o instanceof List)
					lista=(List)o;
				else if(o!=null){
					lista.add(o);
				}
				else
					lista=null;
				if(lista != null){
					for(Iterator it = lista.iterator(); it.hasNext();){
					Object obj = it.next();
					// Notation entries are PersistentNotationTerm objects, so NOT results carry
					// the notation text and its data type URI. Every other value must be a String.
					if("NOT".equalsIgnoreCase(relation)){
						ThesaurusTerm TT = new ThesaurusTerm(((PersistentNotationTerm)obj)._notation);
						TT.setDataTypeUri(((PersistentNotationTerm)obj)._dataTypeUri);
						salida.add(TT);
					}
					else 
						salida.add(new ThesaurusTerm((String)obj));
				}
					return salida;
				}
			}
		
		}
		else{//Cuando la relación sea con el Disambiguador
			if(_thesaurusDisambiguator!=null){
				Hashtable relations = (Hashtable)_thesaurusDisambiguator._termsWithSynsets.get(term.getName());
				if (relations != null)
				{
					Object o = relations.get(relation);
					if(o instanceof List)
						lista=(List)o;
					else lista=null;
					if(lista != null){
						for(Iterator it = lista.iterator(); it.hasNext();){
							PersistentDisTerm pdt = (PersistentDisTerm)it.next();
							// The weight is the stored probability string, unchanged.
							ThesaurusTerm TT = new ThesaurusTerm(pdt._uriSynset);
							TT.setWeight(pdt._probability);
							salida.add(TT);
						}
						return salida;
					}
				}
			}
		}
		return new ArrayList();
		
	}

	// EXACT_MATCH_SEARCH and START_WITH_SEARCH, in any case, use only the first element of term.
	// Every other type, including ENDS_WITH_SEARCH, CONTAINS_SEARCH and REG_EXPR, becomes an OR
	// contains search over all elements.
	public List searchTerm(List term, String idioma, String type) {
		if(type.equalsIgnoreCase("EXACT_MATCH_SEARCH") || type.equalsIgnoreCase("START_WITH_SEARCH"))
			return searchTerms((String)term.get(0),idioma,type);
		else 
			return searchTermContains(term,idioma,"or");
		
	}

	// Case-insensitive substring search over one language's labels after hexToUTF decodes their
	// escape sequences. The language must have a translation list, since l.iterator() is called on
	// it directly. With or, a term is added once when any word occurs in its label, so an empty
	// word list matches nothing. With and, every word must occur, so an empty word list matches
	// every term. Any other condition gives an empty list.
	public List searchTermContains(List text, String idioma, String condicion) {
		List resultadoBusqueda = new ArrayList(); 
		List l = (List)_thesaurus._translations.get(idioma);
		Iterator i = l.iterator();

		if(condicion.equalsIgnoreCase("or")){
			while (i.hasNext()){
				
				Iterator p = text.iterator();
				PersistentTranslationTerm ptt = (PersistentTranslationTerm)i.next();

				// Matching uses the decoded label, but results carry the stored undecoded label
				// under TRA_ plus the language, in the list's collator order.
				String label = hexToUTF(ptt._label);
				while (p.hasNext()){
					String label2 = (String)p.next();
					if(label.toUpperCase().indexOf(label2.toUpperCase())>=0)
					{
						ThesaurusTerm TT=new ThesaurusTerm(ptt._code);
						TT.addRelatedTerm("TRA_"+idioma,new ThesaurusTerm(ptt._label));
						resultadoBusqueda.add(TT);
						// Stops at the first matching word, so a term is added only once.
						break;
					}
				}
			}
			return resultadoBusqueda;
		}
		else if(condicion.equalsIgnoreCase("and")){
			while (i.hasNext()){
			
				Iterator p = text.iterator();
				PersistentTranslationTerm ptt = (PersistentTranslationTerm)i.next();
				boolean add = true;
				String label = hexToUTF(ptt._label);
				while (p.hasNext()){
					String label2 = (String)p.next();
					if(label.toUpperCase().indexOf(label2.toUpperCase())>=0)
					{	
						add=true;
					}
					else {
						add=false;
						break;
					}
				}
				if(add)
				{	
					
					ThesaurusTerm TT=new ThesaurusTerm(ptt._code);
					List trads = new ArrayList();
					trads.add(ptt._label);
					TT.setRelatedTerms("TRA_"+idioma, trads);
					resultadoBusqueda.add(TT);
					
				}
				
			}
			return resultadoBusqueda;
		}
		return resultadoBusqueda;

	}

	// Turns pairs of hex digits into bytes and decodes them as UTF-8, e.g. 4142 gives the bytes
	// 0x41 0x42 and the text AB. An odd trailing digit is ignored, and a non-hex pair throws
	// NumberFormatException.
	private String getStringFromHexa(String hex) throws Exception {
		byte[] bts = new byte[hex.length() / 2];
	    for (int i = 0; i < bts.length; i++) {
	        bts[i] = (byte) Integer.parseInt(
	            hex.substring(2 * i, 2 * i + 2), 16);
	    }
	    return new String(bts, "UTF-8");		
	}
		
		// Replaces escape sequences of the form \xHH\xHH in a label with the UTF-8 characters they
		// encode. The first byte's digits sit at index+2 and the second byte's at index+6, so in
		// caf\xc3\xa9 the escape at index 3 runs to index 11 and c3a9 is decoded as one two-byte
		// character. Only a lowercase e or f lead digit, as checked by haveLetter, adds a third or
		// fourth byte. The search restarts after each replacement; on any error the original is
		// printed and the text decoded so far is returned. Null stays null.
		private String hexToUTF(String str){
			String orgStr = str;
			
			if(str!=null){
				
				int index = str.indexOf("\\x");
				while(index!=-1){
					try{
						
						String str1 = str.substring(index+2,index+4);
						String str2 = "";
						int lastIndex = index+5;
						str2= str.substring(index+6,index+8);
						lastIndex=index+8;
						if(haveLetter("e",str1)){
							str2+= str.substring(index+10,index+12);
							lastIndex = index+12;
							
						}else if(haveLetter("f",str1)){
							str2+= str.substring(index+10,index+12);
							str2+= str.substring(index+14,index+16);
							lastIndex = index+16;
						}
									
						str=str.substring(0,index)+ getStringFromHexa(str1+str2) + str.substring(lastIndex);
						index = str.indexOf("\\x");
					}catch(Exception e){
						System.out.println(orgStr);
						e.printStackTrace();
						index=-1;
					}
				}
				
				return str;
			}
			return str;
		}
		
		// True when str contains letter followed by a decimal digit or a lowercase a to f. For
		// example, letter e with e3 is true and with c3 is false. hexToUTF passes two-digit lead
		// bytes, so in effect this tests the first digit.
		private boolean haveLetter(String letter, String str){
			boolean found = false;
			for(int i=0; i<10;i++){
				if(found)
					break;
				found = (str.indexOf(letter + i) != -1);
			}
			
			String letters[] = {"a","b","c","d","e","f"};
			for(int i=0;i<letters.length;i++){
				if(found)
					break;
				found = (str.indexOf(letter + letters[i]) != -1);
			}
			return found;
		}

	public List searchTermEquals(String name, String idioma) {
		return searchTerms(name, idioma,"EXACT_MATCH_SEARCH");
	}
	// Compares each decoded label of one language with name according to type. START_WITH_SEARCH,
	// ENDS_WITH_SEARCH, EXACT_MATCH_SEARCH and CONTAINS_SEARCH ignore case. REG_EXPR requires the
	// whole label to match name as a case-sensitive regular expression and throws
	// PatternSyntaxException for an invalid one. An unknown type matches nothing and gives an
	// empty list, and a language without a translation list fails on l.iterator().
	public List searchTerms(String name, String idioma, String type) {
		List resultadoBusqueda = new ArrayList(); 
		List l = (List)_thesaurus._translations.get(idioma);
		Iterator i = l.iterator();
		while (i.hasNext()){
			
			PersistentTranslationTerm ptt = (PersistentTranslationTerm)i.next();
			
			String label = hexToUTF(ptt._label);
			
			boolean condicion = false;
			
			if(type.equalsIgnoreCase("START_WITH_SEARCH"))
				condicion=label.toUpperCase().startsWith(name.toUpperCase());
			if(type.equalsIgnoreCase("ENDS_WITH_SEARCH"))
				condicion=label.toUpperCase().endsWith(name.toUpperCase());
			if(type.equalsIgnoreCase("EXACT_MATCH_SEARCH"))
				condicion=label.toUpperCase().equalsIgnoreCase(name.toUpperCase());
			if(type.equalsIgnoreCase("CONTAINS_SEARCH"))
				condicion=label.toUpperCase().indexOf(name.toUpperCase())>=0;
			if(type.equalsIgnoreCase("REG_EXPR"))
				condicion = Pattern.matches(name, label);
			if(condicion){
				// Each match returns the concept code with the stored label attached under TRA_
				// plus the language, in the list's collator order.
				ThesaurusTerm TT=new ThesaurusTerm(ptt._code);
				TT.addRelatedTerm("TRA_"+idioma,new ThesaurusTerm(ptt._label));
				resultadoBusqueda.add(TT);
			}
			
		}
		return resultadoBusqueda;
	}
	
	// Pages through one language's list in collator order: with inicio 20, cuantos 10 and 25
	// entries, it returns the codes at positions 20 to 24. An inicio beyond the list size makes
	// listIterator throw IndexOutOfBoundsException, and an inicio equal to the size gives an empty
	// list.
	public List getTermsInAlphabeticOrder(int inicio, int cuantos, String language) {
		List res = new ArrayList();
		List l = (List)_thesaurus._translations.get(language);
		Iterator i=l.listIterator(inicio);
		for(int j=0; i.hasNext() && j<cuantos; j++){
			PersistentTranslationTerm ptt = (PersistentTranslationTerm)i.next();
			res.add(new ThesaurusTerm(ptt._code));
		}
		return res;
	}
	
	// Lists every concept of a language in collator order. When the requested list is missing or
	// empty it falls back to the en list, then to whichever list the Hashtable enumerates first.
	// The label is attached under TRA_ plus the requested language even when it came from a
	// fallback list; with no lists at all the result is empty.
	public List getAllConcepts(String language) {
		List res = new ArrayList();
		
		List l = (List)_thesaurus._translations.get(language);
		
		if(l==null || l.size() ==0 ){
			l = (List)_thesaurus._translations.get("en");
			if(l==null || l.size() ==0 ){

				
				Enumeration keys = _thesaurus._translations.keys();
				if(keys!=null && keys.hasMoreElements()){
					l = (List)_thesaurus._translations.get(keys.nextElement());
				}
			}
		}
		for(int i=0; l!=null && i<l.size();i++){
			
			PersistentTranslationTerm ptt = (PersistentTranslationTerm)l.get(i);
			
			ThesaurusTerm TT=new ThesaurusTerm(ptt._code);
			TT.addRelatedTerm("TRA_"+language,new ThesaurusTerm(ptt._label));
			// Index i always equals the current size, so this appends.
			res.add(i,TT);
		}
		return res;
	}

	public void addRelationConcept(ThesaurusTerm sourceTerm,
			ThesaurusTerm destTerm, String relation) {
		return;
		
	}

	public void addConcept(ThesaurusTerm newTerm) {
		return;		
	}
	
	// Parses a metadata XML string, appends a dc:language element holding value as the last child
	// of the root, and writes the document back as indented UTF-8 text. The parser does not expand
	// external entities. Any parse or transform failure is printed and gives null.
	private String addLangInMD(String xml, String value){
		DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
	    try {
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        Document doc = builder.parse(new InputSource(new StringReader(xml)));
			Element raiz = doc.getDocumentElement();
			NodeList lista = raiz.getElementsByTagName("*");

			//Creación del elemento		
			Element nuevoEle = doc.createElement("dc:language");
			
			Node nodo = doc.createTextNode(value);
			nuevoEle.appendChild(nodo);
			//Se añade como último hijo del elemento raíz
			raiz.appendChild(nuevoEle);
			
			//Serializar el DOM a texto
			TransformerFactory tFactory = TransformerFactory.newInstance();
						
			Transformer transformer = tFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
			transformer.setOutputProperty(OutputKeys.INDENT,"yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount","2");
			StringWriter strWtr = new StringWriter();
			StreamResult strResult = new StreamResult(strWtr);
			
			transformer.transform(new DOMSource(doc),strResult);	

			return strResult.getWriter().toString();
	   }
	    catch (ParserConfigurationException e) {
	        e.printStackTrace();
	    }
	    catch (SAXException e) {
	        e.printStackTrace();
	    }
	    catch (IOException e) {
	        e.printStackTrace();
	    } catch (TransformerException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// Returns the same Vector that the add and remove methods edit, so changes made through it
	// affect this thesaurus.
	public Vector getAllLanguages(){
		return languages;
	}

	// Registers a new language. When it has no translation list yet, one is built with every
	// term's URI as both label and code, ordered by a collator for that language; real labels
	// replace these placeholders as TRA_ relations are added. Returns false when the language is
	// already registered or an exception occurs; in the second case the language has already been
	// added to languages.
	public boolean addLanguage(String lang) {
		
		if(!languages.contains(lang)){
			try{
				//Añadir idioma a la lista de idiomas original
				languages.add(lang);
	
				//Añadir en este caso se refiere a la lista de traducciones
				//Si la lista de las traducciones es igual a null o no existe.
				if(_thesaurus._translations==null)
					_thesaurus._translations = new Hashtable();
				if(!_thesaurus._translations.containsKey(lang)){
					Enumeration keys = _thesaurus._terms.keys();
					List terms = new ArrayList(); 
					while(keys.hasMoreElements()){
						String key = (String)keys.nextElement();
						terms.add(new PersistentTranslationTerm(key,key));
					}
					Collator miCollator = Collator.getInstance(new Locale(lang));
					SortPersistentTranslationTerm SPTT = new SortPersistentTranslationTerm();
					SPTT.sort(terms,miCollator);
					_thesaurus._translations.put(lang, terms);
				}
				return true;
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}
		}
		else
			return false;
	}
	// Parses the metadata string, removes root children named dc:language whose first child node's
	// value equals value ignoring case, and writes the result back as text. Failures are printed
	// and give null. Each match must be a direct child of the root, because removeChild is called
	// on the root.
	private String removeLangInMD(String xml, String value){
		DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
	    try {
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        Document doc = builder.parse(new InputSource(new StringReader(xml)));
			Element raiz = doc.getDocumentElement();
			NodeList nodelist = raiz.getElementsByTagName("dc:language");
			for(int i=0; i<nodelist.getLength();i++){
				Element nodo = (Element)nodelist.item(i);
				NodeList lista = nodo.getChildNodes();
				Node ele = lista.item(0);
				if(ele.getNodeValue().equalsIgnoreCase(value))
					raiz.removeChild(nodo);
			}
			

			
			//Serializar el DOM a texto
			TransformerFactory tFactory = TransformerFactory.newInstance();
						
			Transformer transformer = tFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
			transformer.setOutputProperty(OutputKeys.INDENT,"yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount","2");
			StringWriter strWtr = new StringWriter();
			StreamResult strResult = new StreamResult(strWtr);
			
			transformer.transform(new DOMSource(doc),strResult);	

			return strResult.getWriter().toString();
	   }
	    catch (ParserConfigurationException e) {
	        e.printStackTrace();
	    }
	    catch (SAXException e) {
	        e.printStackTrace();
	    }
	    catch (IOException e) {
	        e.printStackTrace();
	    } catch (TransformerException e) {
			e.printStackTrace();
		}
		return null;
	}
	// Unregisters a language and strips its data: its translation list is cleared and removed, and
	// each term loses its TRA_, DEF, SN and SYN keys for that language, with list values cleared
	// first. Returns false if the language was not registered, or if an exception occurs, e.g.
	// when it has no translation list; by then it has already been removed from languages.
	public boolean removeLanguage(String lang) {
		if(languages.contains(lang)){
		try{
			//Eliminar idioma de la lista de lenguajes original
			languages.remove(lang);
			
			// Removing the only language removes every term through removeTerm and returns at
			// once, so that language's translation list stays in _translations.
			if(languages.size()==0)
			{
				//Caso en que se haya eliminado el último idioma
				Enumeration keys = _thesaurus._terms.keys();
				while(keys.hasMoreElements()){
					String key = (String)keys.nextElement();
					removeTerm(new ThesaurusTerm(key));
				}
				return true;
			}

			List ptt = (List)_thesaurus._translations.get(lang);
			ptt.clear();
		
			_thesaurus._translations.remove(lang);
			
			//Se eliminan de cada término las relaciones propias del idioma
			Enumeration keys = _thesaurus._terms.keys();
			while(keys.hasMoreElements()){
				String key = (String)keys.nextElement();
				
				// TRA_ keys carry an underscore but DEF, SN and SYN do not, matching the keys
				// written by loadSKOSTree, e.g. TRA_es, DEFes, SNes and SYNes.
				String[] relationsToDrop = {"TRA_","DEF","SN","SYN"};
				Hashtable termRelation = (Hashtable)_thesaurus._terms.get(key);
				
				for(int i=0;i<relationsToDrop.length;i++)
				{
					if(termRelation.get(relationsToDrop[i]+lang)!=null)
						{
							if(termRelation.get(relationsToDrop[i]+lang) instanceof List)((List<String>)termRelation.get(relationsToDrop[i]+lang)).clear();
							termRelation.remove(relationsToDrop[i]+lang);
						}
				}
			}
		
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		}
		else
			return false;
	}
	

	
	// Adds an empty relation table for a new term URI and inserts a placeholder translation, with
	// the URI as both label and code, into every language list at its collator position. Returns
	// false without changing anything when the name is already a term. If a language list already
	// holds the code, an inconsistency is reported on standard error, but the entry is still
	// inserted.
	public boolean addTerm(ThesaurusTerm newTerm) {
		if(_thesaurus._terms==null){
			_thesaurus._terms=new Hashtable();
		}
		
		//si no existe el término en la estructura de terms (al añadir un término se considera que no exister en terms)
		if(!_thesaurus._terms.containsKey(newTerm.getName())){
			_thesaurus._terms.put(newTerm.getName(), new Hashtable());
		
			if(_thesaurus._translations==null){
				_thesaurus._translations = new Hashtable();
			}
			Enumeration keys = _thesaurus._translations.keys();
			while(keys.hasMoreElements())
			{
				String key = (String)keys.nextElement();
				// Arguments follow the (label, code) order the import uses; here both are the term
				// name.
				PersistentTranslationTerm ptt = new PersistentTranslationTerm(newTerm.getName(), newTerm.getName());
				List<PersistentTranslationTerm> l = (List<PersistentTranslationTerm>)_thesaurus._translations.get(key);
				
				IndexTranslation IT = getIndexTranslation(key,ptt);
				if(IT._isThere){
					System.err.println("Inconsistencia entre terms y translations, con uri"+ptt._code);
					System.err.println("Estaba en translation, y no en terms");
				}
				
				// The insert position from getIndexTranslation keeps the list in collator order:
				// with labels alpha and gamma, the new label beta goes in at index 1.
				l.add(IT._indexLabel, ptt);
			}
			return true;
		}
		else
			return false;
	}
	
	// Scans the whole list of one language once. _indexCode is the last entry whose code equals
	// ptt's ignoring case. _indexLabel is the first entry whose raw label the language's collator
	// ranks strictly after ptt's label, or the list size, so a new entry goes after existing equal
	// labels. With labels ant, bee and cat, a code matching bee and the new label dog, the result
	// is (1, 3, true). A language without a list gives (0, 0, false).
	private IndexTranslation getIndexTranslation(String lang, PersistentTranslationTerm ptt){

		List<PersistentTranslationTerm> l = (List<PersistentTranslationTerm>)_thesaurus._translations.get(lang);
		if(l==null) { 
			l=new ArrayList<PersistentTranslationTerm>();
			return new IndexTranslation(0,0,false);
		}
		
		int indexCode = -1;
		int indexLabel = -1;
		boolean fin=false;
		boolean isThere = false;
		Collator miCollator = Collator.getInstance(new Locale(lang));
		for(int i=0; !fin && i<l.size(); i++){
			if(l.get(i)._code.equalsIgnoreCase(ptt._code))
			{
				isThere=true;
				indexCode = i;
			}
			if(miCollator.compare(l.get(i)._label, ptt._label)>0 && indexLabel==-1){
				indexLabel = i;
			}
		}
		
		//Último
		if(indexLabel==-1)
			indexLabel = l.size();
		return new IndexTranslation(indexCode, indexLabel, isThere);
	}

	// Adds the URI to the top-term list once, or removes it; _topTerms must not be null.
	public void setTopTerm(ThesaurusTerm term, boolean isTopTerm) {
		if(!isTopTerm)
			_thesaurus._topTerms.remove(term.getName()); 
		else {
			if(!_thesaurus._topTerms.contains(term.getName()))
				_thesaurus._topTerms.add(term.getName());
		}
		
	}
	public boolean isTopTerm(ThesaurusTerm term) {
		return _thesaurus._topTerms.contains(term.getName());
	}

	// Stores a relation from an existing term; an unknown source is reported on standard error and
	// ignored. NOT appends a PersistentNotationTerm with the target's data type URI, and TRA_ and
	// DEF keys hold one string that a new call replaces. Every other key appends to a list,
	// duplicates included. Targets are stored by getNamePure, while terms are looked up by
	// getName.
	public void addRelation(ThesaurusTerm sourceTerm, ThesaurusTerm destTerm, String relation) {
		if(!_thesaurus._terms.containsKey(sourceTerm.getName())){
			System.err.println("No existe la fuente en addRelation");
			return;
		}
		
		Hashtable termRelation = (Hashtable)_thesaurus._terms.get(sourceTerm.getName());
		if(relation.equalsIgnoreCase("NOT")){
			PersistentNotationTerm pnt = new PersistentNotationTerm(destTerm.getNamePure(), destTerm.getDataTypeUri());
			if(termRelation.get(relation)==null)
				termRelation.put(relation, new ArrayList<String>());
			((List<PersistentNotationTerm>)termRelation.get(relation)).add(pnt);
		}
		else if(relation.startsWith("TRA_") || relation.startsWith("DEF"))
				termRelation.put(relation, destTerm.getNamePure());
			else
			{
				if(termRelation.get(relation)==null)
				{
					termRelation.put(relation, new ArrayList<String>());
					((List<String>)termRelation.get(relation)).add(destTerm.getNamePure());
				}
				else{
					((List<String>)termRelation.get(relation)).add(destTerm.getNamePure());
				}
			}
		// A TRA_ relation is also the term's label in that language, so its translation entry
		// moves to the new label's sorted position; TRA_en gives language en. A language without a
		// list is first registered by addLanguage, which builds placeholder entries for all terms.
		if(relation.startsWith("TRA_")){
			String lang = relation.substring("TRA_".length());
			if(this._thesaurus._translations==null)
				this._thesaurus._translations = new Hashtable();
			if(this._thesaurus._translations.get(lang)!=null){
				PersistentTranslationTerm ptt = new PersistentTranslationTerm(destTerm.getNamePure(),sourceTerm.getName());
				changePrefLabel(ptt, lang);
			}
			else
			{
				System.out.println("language doesn't exist:-->"+lang);
				this.addLanguage(lang);
				if(this._thesaurus._translations.get(lang)!=null){
					PersistentTranslationTerm ptt = new PersistentTranslationTerm(destTerm.getNamePure(),sourceTerm.getName());
					this.changePrefLabel(ptt, lang);
				}
			}
		}
	}
	// Runs the two-argument removeRelation for each key of the term's table; for TRA_ keys this
	// also resets the term's label in that language to its URI.
	public void removeAllRelations(ThesaurusTerm term) {
		if(!_thesaurus._terms.containsKey(term.getName())){
			System.err.println("No existe la fuente (removeAllRelations)");
			return;
		}
		
		Hashtable termRelation = (Hashtable)_thesaurus._terms.get(term.getName());
		if(termRelation!=null){
			Enumeration keys = termRelation.keys();
			while(keys.hasMoreElements()){
				String relation = (String)keys.nextElement();
				removeRelation(term, relation);
			}
		}
	}
	// Deletes a term and every reference to it, in this order: its own relations, so TRA_ labels
	// are reset; its table; its URI in other terms' list relations and in the top-term list; its
	// entry in each translation list; and its links in the disambiguator. Returns false and
	// reports on standard error when the term is unknown.
	public boolean removeTerm(ThesaurusTerm term) {
		if(!_thesaurus._terms.containsKey(term.getName())){
			System.err.println("No existe la fuente (removeTerm(ThesaurusTerm))" + term.getName());
			return false;
		}
		
		this.removeAllRelations(term);
		_thesaurus._terms.remove(term.getName());
		//se borran los enlaces de los demás términos al borrado
		Enumeration others = _thesaurus._terms.elements();
		while(others.hasMoreElements()){
			Enumeration values = ((Hashtable)others.nextElement()).elements();
			while(values.hasMoreElements()){
				Object value = values.nextElement();
				// List.remove(Object) drops only the first occurrence of the URI in each list. NOT
				// lists hold PersistentNotationTerm objects, so they are untouched.
				if(value instanceof List)
					((List)value).remove(term.getName());
			}
		}
		if(_thesaurus._topTerms.contains(term.getName()))
			_thesaurus._topTerms.remove(term.getName());
		
		
		//se borra de translations
		PersistentTranslationTerm ptt = new PersistentTranslationTerm(term.getName(), term.getName());
		Enumeration keys = _thesaurus._translations.keys();
		while(keys.hasMoreElements())
		{
			String key = (String)keys.nextElement();
			// The entry is found by code; getIndexTranslation reports the last matching position,
			// and only that entry is removed.
			IndexTranslation IT = getIndexTranslation(key,ptt);
			List relation = (List)_thesaurus._translations.get(key);
			if(IT._isThere)
				relation.remove(IT._indexCode);
		}
		
		if(_thesaurusDisambiguator!=null)
		{
		
	
			// The term's synset entries are gathered and their lists emptied; the term keeps its
			// key in _termsWithSynsets, with an empty table.
			List synsets = new ArrayList();
			Hashtable termSynset = _thesaurusDisambiguator._termsWithSynsets;
			if(termSynset!=null && termSynset.containsKey(term.getName())){
				Hashtable relations = (Hashtable)termSynset.get(term.getName());
				keys = relations.keys();
				while(keys.hasMoreElements()){
					String key = (String)keys.nextElement();
					List elements = (List)(relations.get(key));
					if(elements!=null){
						synsets.addAll(elements);
						elements.clear();
					}
					relations.remove(key);
				}
			}
			
			//Esquema: major || minor --> (id similitud->idSynset)*
			termSynset = _thesaurusDisambiguator._synsets;
			if(termSynset!=null){
				// Each gathered synset loses the term's URI from its HMAJOR and HMINOR back-link
				// lists. Every synset gathered here must have a table in _synsets.
				for(Iterator it = synsets.iterator();it.hasNext();){
					String synset = ((PersistentDisTerm)it.next())._uriSynset;
					Hashtable relations = (Hashtable)termSynset.get(synset);
					List elements = (List)(relations.get("HMAJOR"));
					if(elements!=null){
						elements.remove(term.getName());
					}
					elements = (List)(relations.get("HMINOR"));
					if(elements!=null){
						elements.remove(term.getName());
					}
					relations.remove(synset);
				}
			}
		}
	
		return true;
	}
	
	// Removes one target from a term's relation. A TRA_ or DEF value is removed only when the
	// stored string equals the target name ignoring case; a list loses the first occurrence of the
	// target. For TRA_ keys, the term's translation entry is then relabelled with its own URI and
	// re-sorted, whether or not a value was removed.
	public void removeRelation(ThesaurusTerm sourceTerm, ThesaurusTerm destTerm, String relation) {
		if(!_thesaurus._terms.containsKey(sourceTerm.getName())){
			System.err.println("No existe la fuente (removeRelation(ThesaurusTerm,ThesaurusTerm,String))");
			return;
		}
		
		Hashtable termRelation = (Hashtable)_thesaurus._terms.get(sourceTerm.getName());
		if(relation.startsWith("TRA_") || relation.startsWith("DEF")){
			if(termRelation.get(relation) != null
					&& ((String)termRelation.get(relation)).equalsIgnoreCase(destTerm.getName())){
				termRelation.remove(relation);
			}
		}
		else if(termRelation.get(relation) != null 
			&&	((List<String>)termRelation.get(relation)).contains(destTerm.getName())){
			((List<String>)termRelation.get(relation)).remove(destTerm.getName());
		}
		if(relation.startsWith("TRA_") )
		{
			String lang = relation.substring("TRA_".length());
			if(this._thesaurus._translations != null 
					&& this._thesaurus._translations.get(lang) != null){
				PersistentTranslationTerm ptt = new PersistentTranslationTerm(sourceTerm.getName(),sourceTerm.getName());
				changePrefLabel(ptt, lang);
			}
		}
	}
	
	// Moves the entry with ptt's code to the sorted position of ptt's label, or inserts ptt when
	// the code is absent. The label index is computed while the old entry is still in the list, so
	// when the old entry comes first, its removal shifts the target left by one. With labels a
	// (this code), c and e and the new label d, the indexes are 0 and 2; after the removal d goes
	// in at 1, giving c, d, e. Callers check that the language has a list before calling.
	private void changePrefLabel(PersistentTranslationTerm ptt, String lang){
		List<PersistentTranslationTerm> trads = (List<PersistentTranslationTerm>)_thesaurus._translations.get(lang);
		IndexTranslation IT = getIndexTranslation(lang,ptt);
		if(IT._isThere){
			if(IT._indexCode<IT._indexLabel){
				trads.remove(IT._indexCode);
				trads.add(IT._indexLabel-1,ptt);
			}
			else{
				trads.remove(IT._indexCode);
				trads.add(IT._indexLabel,ptt);
				
			}
		}
		else
		{
			System.err.println("No esta en translation, y si en terms.");
			trads.add(IT._indexLabel,ptt);
		}
	}
	
	// Removes a whole relation key from a term. A TRA_ or DEF key with a value goes through the
	// three-argument form with that value as target, so the match always succeeds and TRA_ labels
	// are reset; any other key is simply dropped.
	public void removeRelation(ThesaurusTerm sourceTerm, String relation) {
		if(!_thesaurus._terms.containsKey(sourceTerm.getName())){
			System.err.println("No existe la fuente removeRelation(ThesaurusTerm,String)");
			return;
		}
		
		Hashtable termRelation = (Hashtable)_thesaurus._terms.get(sourceTerm.getName());
		if(relation.startsWith("TRA_") || relation.startsWith("DEF") ){
			if(termRelation.get(relation) !=null){
				this.removeRelation(sourceTerm, new ThesaurusTerm((String)termRelation.get(relation)), relation);
				return;
			}
		}
		if(termRelation.get(relation) != null){
			termRelation.remove(relation);
		}
	}
	public boolean isEditable() {
		return false;
	}

	public List getTopTerms() {
		return tranformToThesaurusTerm(_thesaurus._topTerms);
	}

	public List getThemes() {
		return tranformToThesaurusTerm(_thesaurus._themes);
	}

	public List getInspireThemes(){
		return tranformToThesaurusTerm(_thesaurus._inspireThemes);
	}
	
	// Creates the list on first use and keeps each URI only once; _themes and _inspireThemes stay
	// null until their add method runs.
	public void addInspireTheme(String themeURI){
		if(_thesaurus._inspireThemes==null)
			_thesaurus._inspireThemes = new ArrayList();
		if(!_thesaurus._inspireThemes.contains(themeURI)){
			_thesaurus._inspireThemes.add(themeURI);
		}
	}
	// Does nothing when the list is missing or lacks the URI.
	public void removeInspireTheme(String themeURI){
		if(_thesaurus._inspireThemes !=null && _thesaurus._inspireThemes.contains(themeURI)){
			_thesaurus._inspireThemes.remove(themeURI);
		}
	}
	public void addTheme(String themeURI){
		if(_thesaurus._themes==null)
			_thesaurus._themes = new ArrayList();
		if(!_thesaurus._themes.contains(themeURI)){
			_thesaurus._themes.add(themeURI);
		}
	}
	public void removeTheme(String themeURI){
		if(_thesaurus._themes !=null && _thesaurus._themes.contains(themeURI)){
			_thesaurus._themes.remove(themeURI);
		}
	}
	// Wraps each stored URI string in a new ThesaurusTerm; a null list gives an empty result.
	private List tranformToThesaurusTerm(List lista) {
		List salida = new ArrayList();
		
		if(lista!=null){
			for(Iterator it=lista.iterator();it.hasNext();){
				salida.add(new ThesaurusTerm(((String)(it.next()))));
			}
			return salida;
		}else {
			return salida;
		}
			
	}
	
	// Rewrites the first metadata document so its dc:language elements list exactly the registered
	// languages, in order, and replaces the whole metadata with that single document. Parse and
	// transform failures are printed and leave the metadata unchanged.
	private void syncLanguages(){
		Vector metadatas = getThesaurusMetadata();
		String metadata = (String)metadatas.get(0);
		
		DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
	    try {
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        Document doc = builder.parse(new InputSource(new StringReader(metadata)));
			Element raiz = doc.getDocumentElement();
			NodeList nodelist = raiz.getElementsByTagName("dc:language");
			
			// getElementsByTagName returns a live list, so removing item 0 shrinks it and the loop
			// ends once no dc:language remains. Each such element must be a direct child of the
			// root for removeChild to succeed.
			while(nodelist.getLength() >0){
				Element nodo = (Element)nodelist.item(0);
				raiz.removeChild(nodo);
			}
			
			for(int i=0; i<languages.size();i++){
				Element nuevoEle = doc.createElement("dc:language");
				Node nodo = doc.createTextNode((String)languages.get(i));
				nuevoEle.appendChild(nodo);
				raiz.appendChild(nuevoEle);
			}
			
			//Serializar el DOM a texto
			TransformerFactory tFactory = TransformerFactory.newInstance();
						
			Transformer transformer = tFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
			transformer.setOutputProperty(OutputKeys.INDENT,"yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount","2");
			StringWriter strWtr = new StringWriter();
			StreamResult strResult = new StreamResult(strWtr);
			
			transformer.transform(new DOMSource(doc),strResult);	
			List MDs= new ArrayList();
			MDs.add(strResult.getWriter().toString());
			setThesaurusMetadata(MDs);
	   }
	    catch (ParserConfigurationException e) {
	        e.printStackTrace();
	    }
	    catch (SAXException e) {
	        e.printStackTrace();
	    }
	    catch (IOException e) {
	        e.printStackTrace();
	    } catch (TransformerException e) {
			e.printStackTrace();
		}
	}
	
	// Languages are copied into the metadata before the .dat file is written; a write failure
	// throws IllegalStateException from saveDATThesaurus.
	public void saveAllChanges() {
		syncLanguages();
		saveDATThesaurus(this._thesaurusPath, this._thesaurus);
	}

	// Writes the .dat file without touching the metadata.
	public void saveData(){
		saveDATThesaurus(this._thesaurusPath, this._thesaurus);
	}
	
	// Drops the DISC key from every term's table; the disambiguator tables are not changed.
	public void deleteAllSynsetsFromOntology() {
		Enumeration keys = _thesaurus._terms.keys();
		while(keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			Hashtable relations = (Hashtable)_thesaurus._terms.get(key);
			relations.remove("DISC");
		}
	}
	
	// Picks the label for one language in this order: a listProperties(4) literal in that
	// language; the first listProperties(5) value; the last en literal; the last es literal; the
	// first literal seen. If none exists, it uses the part of the URI after its last slash, so
	// concepts/42 gives 42. The language counts as present only in the first two cases. A label is
	// always produced, so every concept gets a TRA_ key in every language.
	private String buscaEtiquetaPref(Resource concept, String language){
			
		StmtIterator ite = concept.listProperties(4);
		String labelEN = null;
		String labelES = null;
		String labelDEF = null;
		
		while(ite.hasNext()){
			Statement st = ite.nextStatement();
			if(labelDEF==null)labelDEF=st.getString();
			if(language.equals(st.getLanguage())){
				languagesToDelete.remove(language);
				return st.getString();
			}
			if(st.getLanguage().equals("en")) labelEN = st.getString();
			if(st.getLanguage().equals("es")) labelES = st.getString();
		}
		
		// Reached only when no listProperties(4) literal is in the requested language.
		ite = concept.listProperties(5);
		if(ite.hasNext()){
			languagesToDelete.remove(language);
			return ite.nextStatement().getString();
		}else
		if(labelEN!=null) return labelEN;
			else
				if(labelES!=null) return labelES;
				else	
					if(labelDEF!=null) return labelDEF;
					else
					{
						String uri = concept.getURI();
						return uri.substring(uri.lastIndexOf("/")+1);
					}
	}

	// Collects every listProperties(10) literal in the language, in statement order; loadSKOSTree
	// stores a non-empty result under SYN plus the language.
	private List buscaEtiquetaAlternativa(Resource concept, String language){
		
		List result = new ArrayList();
		StmtIterator ite = concept.listProperties(10);
		while(ite.hasNext()){
			Statement st = ite.nextStatement();
			if(language.equals(st.getLanguage())){
				languagesToDelete.remove(language);
				result.add(st.getString());
			}
				
		}
			
		return result;
	}

	// Returns the last literal of the property in the language, or the empty string when none
	// matches. loadSKOSTree treats the empty string as absent, so an empty definition is not
	// stored either.
	private String buscaPropiedadString(Resource concept, String language, int propiedad){
		String result = new String("");
		StmtIterator ite = concept.listProperties(propiedad);
		
		while(ite.hasNext()){
			Statement st = ite.nextStatement();
			if(language.equals(st.getLanguage())){
				result = st.getString();
				languagesToDelete.remove(language);
			}
				
		}
			
		return result;
	}
	
	// Collects every literal of the property in the language and marks the language as present
	// when one is found.
	private List buscaPropiedadList(Resource concept, String language, int propiedad){
		List listaPropiedad = new ArrayList();
		StmtIterator ite = concept.listProperties(propiedad);
		while(ite.hasNext()){
			Statement st = ite.nextStatement();
			if(language.equals(st.getLanguage())){
				languagesToDelete.remove(language);
				listaPropiedad.add(st.getString());
			}
				
		}
			

		return listaPropiedad;
	}
	
	// Language-independent variant: it takes every statement's string and leaves languagesToDelete
	// alone.
	private List buscaPropiedadList(Resource concept, int propiedad){
		List listaPropiedad = new ArrayList();
		StmtIterator ite = concept.listProperties(propiedad);
		while(ite.hasNext()){
			Statement st = ite.nextStatement();
			listaPropiedad.add(st.getString());
		}
		

		return listaPropiedad;
	}
	
	// Keeps each notation's text together with its literal data type URI, the pair getRelatedTerms
	// returns for NOT.
	private List buscaNotations(Resource concept){
		List listaPropiedad = new ArrayList();
		StmtIterator ite = concept.listProperties(13);
		while(ite.hasNext()){
			Statement st = ite.nextStatement();
			PersistentNotationTerm pnt = new PersistentNotationTerm(st.getString(),st.getLiteral().getDatatypeURI()); 
			listaPropiedad.add(pnt);
		}
		return listaPropiedad;
	}
	
	// Builds the relation table of one concept and of everything below it. For each registered
	// language it stores the chosen label under TRA_ and appends a (label, URI) entry to that
	// language's list, which stays unsorted until loadSKOSThesaurus sorts it. SYN, DEF and SN keys
	// are added only when non-empty. Narrower concepts are walked depth first before this
	// concept's table is put into _terms, and NT, BT and RT always hold a list, possibly empty.
	private void loadSKOSTree(Resource concept, PersistentThesaurus thesaurus){
		//Claves guardadas para cada concepto:
		//TRA_<idioma>		prefLabel
		//SYN<idioma>		altLabel
		//DEF<idioma>		definition
		//SN<idioma>		scopeNote
		//NOT				notation
		//AS				altSymbol
		//NT, BT, RT		narrower, broader, related
		
		Hashtable relations = new Hashtable(10);
		String URI = concept.getURI();
		
		for(int i=0;i<languages.size();i++){
			String language= (String)languages.get(i);
			
			String etiquetaPref = buscaEtiquetaPref(concept,language);
			
			relations.put("TRA_"+language, etiquetaPref);
			
			List fastTrans = (List)thesaurus._translations.get(language);
			PersistentTranslationTerm ptt = new PersistentTranslationTerm(etiquetaPref, URI);
			fastTrans.add(ptt);
			
			List altl = buscaEtiquetaAlternativa(concept,language);
			if(altl != null && altl.size()>0) relations.put("SYN"+language, altl); 
			
			String definicion = buscaPropiedadString(concept,language, 11);
			if(!definicion.equalsIgnoreCase("")) relations.put("DEF"+language, definicion);

			List scopeNote = buscaPropiedadList (concept,language, 9);
			if(scopeNote.size()>0) relations.put("SN"+language, scopeNote);
		}
		
		List notation = buscaNotations(concept);
		if(notation.size()>0) relations.put("NOT", notation);
		
		List altSymbol = buscaPropiedadList (concept, 12);
		if(altSymbol.size()>0) relations.put("AS", altSymbol);
		
		List narrowers = new ArrayList();
		StmtIterator hijos = concept.listProperties(2);
		while(hijos.hasNext()){
			Resource hijo=hijos.nextStatement().getResource();
			narrowers.add(hijo.getURI());
			loadSKOSTree(hijo,thesaurus);
		}
		relations.put("NT",narrowers);
		relations.put("BT",extract1Nrelations(concept,3));
		relations.put("RT",extract1Nrelations(concept,8));
		
		thesaurus._terms.put(URI, relations);
	}
	
	
	// Collects the URIs of the resources a concept points to through the given property, in
	// statement order.
	private List extract1Nrelations(Resource concept, int relation){
		List relateds = new ArrayList();
		StmtIterator relads = concept.listProperties(relation);
		while(relads.hasNext()){
			Resource rel=relads.nextStatement().getResource();
			relateds.add(rel.getURI());
		}
		return relateds;
	}
	
	// Any failure, including a missing file or a class that does not match, silently yields null;
	// try-with-resources closes the file stream.
	private PersistentDisambiguator loadDATDisambiguation(String filePath){
		try (FileInputStream b = new FileInputStream(filePath)) {
			ObjectInputStream o = new ObjectInputStream(b);
			PersistentDisambiguator thesaurusDis = (PersistentDisambiguator) o.readObject();
			o.close();
			return thesaurusDis;
		} catch (Exception e) {
			return null;
		}
		
	}
	
	// A file that cannot be opened is printed and yields null; otherwise the stream goes to
	// loadDATThesaurusWithInput, which closes it.
	private PersistentThesaurus loadDATThesaurus(String filePath){
		try {
			InputStream b = new FileInputStream(filePath);
			return loadDATThesaurusWithInput(b);
		} catch (Exception er) {
			er.printStackTrace();
		}
		return null;
	}
	
	// try (b) closes the caller's stream on every path. FileNotFoundException is ignored silently,
	// any other failure is printed, and both give null.
	private PersistentThesaurus loadDATThesaurusWithInput(InputStream b){
		try (b) {
			System.out.println("input stream"+b);

			ObjectInputStream o = new ObjectInputStream(b);
			PersistentThesaurus thesaurus = (PersistentThesaurus) o.readObject();
			o.close();
			return thesaurus;
		} catch (FileNotFoundException e) {
		} catch (Exception er) {
			er.printStackTrace();
		}
		return null;
	}
	
	// Overwrites filePath with the serialised thesaurus.
	private void saveDATThesaurus(String filePath, PersistentThesaurus thesaurus){
		try (FileOutputStream b = new FileOutputStream(filePath)) {
			ObjectOutputStream o = new ObjectOutputStream(new BufferedOutputStream(b));
			o.writeObject(thesaurus);
			// Closing the ObjectOutputStream flushes the BufferedOutputStream before
			// try-with-resources closes the file; without this, buffered bytes would never reach
			// the file.
			o.close();
			System.out.println("object saved!!!");
		} catch (Exception er) {
			er.printStackTrace();
			// el tesauro no se ha guardado
			throw new IllegalStateException(er);
		}
	}
	
	// Writes the disambiguator to filePath; failures are only printed, so the caller is not told.
	private void saveDATThesaurusDisambiguation(String filePath, PersistentDisambiguator thesDis){
		try {
			FileOutputStream b = new FileOutputStream(filePath);
			ObjectOutputStream o = new ObjectOutputStream(b);
			o.writeObject(thesDis);
			o.close();
		} catch (Exception er) {
			er.printStackTrace();
		}
	}

	// Serialises the disambiguation tables as a SKOS mapping document, or returns null when there
	// are none. For every concept in _termsWithSynsets, each MAJOR and MINOR entry is looked up in
	// _synsets to find its lexical database under IDLEX. For each language of that database with a
	// TRA_ label, creaMap adds one mapping, with relation code 300 for MAJOR and 301 for MINOR.
	// Each referenced synset must have a table in _synsets.
	public String exportDisambiguation() {
		if(_thesaurusDisambiguator==null)
			return null;
		
		//Crear un SKOSMM(Model) que represente el modelo.
		Model SKOSMM = ModelFactory.createDefaultModel();
	
		SKOSMM.setSKOSMappingTrue();
		
		//Iterar sobre _termsWithSynsets, en la variable majorRel, minorRel
		List uriConcepts = new ArrayList();
		// En cada vuelta uriConcept, sacar los "MAJOR" y por cada uno de estos buscar en _synsets.get(uriExacto - PersistentDisTerm).'IDLEX' las langs de esa BD, con estas dar para buscar el preflabel--> creaMap.
		Enumeration enC = _thesaurusDisambiguator._termsWithSynsets.keys();
		while(enC.hasMoreElements())
		{
			uriConcepts.add(enC.nextElement());
		}
		for(int i=0;i<uriConcepts.size();i++)
		{
			String uriConcept = (String)uriConcepts.get(i);
			
			List majorRel = (List)((Hashtable)_thesaurusDisambiguator._termsWithSynsets.get(uriConcept)).get("MAJOR");
			for(int IdxMajor=0;majorRel!=null && IdxMajor<majorRel.size();IdxMajor++){
				PersistentDisTerm pdt = (PersistentDisTerm)majorRel.get(IdxMajor);
				String lexicalDB = (String)((Hashtable)_thesaurusDisambiguator._synsets.get(pdt._uriSynset)).get("IDLEX");
				List langs = (List)_thesaurusDisambiguator._lexicalDatabases.get(lexicalDB);
				for(int IdxLang=0;langs!=null && IdxLang<langs.size();IdxLang++)
				{
					String lang = (String)langs.get(IdxLang);
					String prefLabel = (String)((Hashtable)_thesaurusDisambiguator._synsets.get(pdt._uriSynset)).get("TRA_"+lang);
					String definition = (String)((Hashtable)_thesaurusDisambiguator._synsets.get(pdt._uriSynset)).get("DEF"+lang);
					if(prefLabel!=null)
						creaMap(SKOSMM,300,uriConcept,pdt._uriSynset,prefLabel,definition, pdt._probability,lang);
				}
			}
			
			List minorRel = (List)((Hashtable)_thesaurusDisambiguator._termsWithSynsets.get(uriConcept)).get("MINOR");
			for(int IdxMinor=0;minorRel!=null && IdxMinor<minorRel.size();IdxMinor++){
				PersistentDisTerm pdt = (PersistentDisTerm)minorRel.get(IdxMinor);
				String lexicalDB = (String)((Hashtable)_thesaurusDisambiguator._synsets.get(pdt._uriSynset)).get("IDLEX");
				List langs = (List)_thesaurusDisambiguator._lexicalDatabases.get(lexicalDB);
				for(int IdxLang=0;langs!=null && IdxLang<langs.size();IdxLang++)
				{
					String lang = (String)langs.get(IdxLang);
					String prefLabel = (String)((Hashtable)_thesaurusDisambiguator._synsets.get(pdt._uriSynset)).get("TRA_"+lang);
					String definition = (String)((Hashtable)_thesaurusDisambiguator._synsets.get(pdt._uriSynset)).get("DEF"+lang);
					if(prefLabel!=null)
						creaMap(SKOSMM,301,uriConcept,pdt._uriSynset,prefLabel,definition, pdt._probability, lang);
				}
			}
			
		}
		
		//Volcando a StringWriter el SKOS
		StringWriter SWriter = new StringWriter();
		BufferedWriter bufferW = new BufferedWriter( SWriter );
		// A write failure is printed, and the text produced so far is returned.
		try {
			SKOSMM.write(bufferW,"UTF-8");
			bufferW.flush();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	    return SWriter.toString();
	
	}
	
	// Adds one mapping between a thesaurus concept and a synset: the synset resource gets the
	// label and definition in that language, and a blank node carrying the probability under code
	// 400 sits between the two. For code 300 the forward links use 300 and the reverse links 302;
	// for 301 they use 301 and 303. Any other code leaves the blank node unlinked.
	// createSynsetsFromConceptCore reads this same concept-node-synset shape back.
	private void creaMap(Model SKOSMM,int mappingRelation, String URIsource, String URItarget, String prefLabel, String definition, String probability, String language){
		//Crea el concepto del tesauro, el concepto del synset y un nodo en blanco con la similitud que los relaciona
		Resource concept = SKOSMM.createResource(URIsource,6);
		Resource disConcept = SKOSMM.createResource(URItarget,6);
		Resource relation = SKOSMM.createBlankNodeResource();
		
		disConcept.addProperty(4, SKOSMM.createLiteral(prefLabel,language));
		disConcept.addProperty(11, SKOSMM.createLiteral(definition,language));
		relation.addProperty(400, SKOSMM.createLiteral(probability));
		if(mappingRelation==300)
		{
			concept.addProperty(300, relation);
			relation.addProperty(300, disConcept);
			disConcept.addProperty(302, relation);
			relation.addProperty(302, concept);
		}else if(mappingRelation==301){
			concept.addProperty(301, relation);
			relation.addProperty(301, disConcept);
			disConcept.addProperty(303, relation);
			relation.addProperty(303, concept);
		}
		
	}

	// saveDisambiguation calls this when the lexical ID is already known, so saving it again
	// starts from empty tables.
	protected void deleteDisambiguation(String lexicalID) {
		//Se borran todas las desambiguaciones, no solo las de lexicalID
		_thesaurusDisambiguator._lexicalDatabases.clear();
		_thesaurusDisambiguator._synsets.clear();
		_thesaurusDisambiguator._termsWithSynsets.clear();	
	}
	
	// Reads SKOS mapping text for one lexical database into the disambiguator and writes it to the
	// .dis file. The languages are registered under lexicalID before the mapping is read, since
	// createSynsetsFromConceptCore takes each new synset's labels in exactly those languages. Only
	// subjects of listStatements(300) whose URI is not null are processed.
	public void saveDisambiguation(String skosMapping, String lexicalID, String[] languages) {
		
		List langs = new ArrayList();
		for(int i=0;i<languages.length;i++)
			langs.add(languages[i]);
		
		if(_thesaurusDisambiguator == null)
			_thesaurusDisambiguator = new PersistentDisambiguator();
		else if(_thesaurusDisambiguator._lexicalDatabases.containsKey(lexicalID))  
			deleteDisambiguation(lexicalID); //Llama al actual deleteDisambiguation --> sobreescribir
			
		_thesaurusDisambiguator._lexicalDatabases.put(lexicalID, langs);

		
		StringReader input = new StringReader(skosMapping);
		SKOSManager.Model SKOSMM = SKOSManager.ModelFactory.createDefaultModel();
		SKOSMM.setSKOSMappingTrue();
		SKOSMM.read(input,null);

		StmtIterator sit = SKOSMM.listStatements(300);
		while(sit!=null && sit.hasNext())
		{
			Statement st = sit.nextStatement();
			if(st.getSubject().getURI() !=null){
				createSynsetsFromConcept(lexicalID,st.getSubject());
			}
		}
		// Builds the .dis path: data/geo.dat gives data/geo.dis, and a path whose last dot is
		// missing or at position 0 gets .dis appended. _thesaurusPath must be set.
		String filePath;
		int index = _thesaurusPath.lastIndexOf(".");
		if(index>0)
			filePath =  _thesaurusPath.substring(0,index) + ".dis";
		else 
			filePath = _thesaurusPath + ".dis";
		saveDATThesaurusDisambiguation(filePath, _thesaurusDisambiguator);
		
	}
	
	// Builds a concept's entry in _termsWithSynsets: a table with a MAJOR list from code 300 links
	// and a MINOR list from code 301 links, either possibly empty. It replaces any earlier entry
	// for the URI.
	private void createSynsetsFromConcept(String lexicalID, Resource concept){
		Hashtable relationsTWS = new Hashtable();
		//Relaciones MAJOR
		createSynsetsFromConceptCore(lexicalID, concept, relationsTWS, 300);
		//Relaciones MINOR
		createSynsetsFromConceptCore(lexicalID, concept, relationsTWS, 301);

		if(relationsTWS.size()>0)
			_thesaurusDisambiguator._termsWithSynsets.put(concept.getURI(), relationsTWS);
	}
	
	// Follows each relationMatch link from the concept to a blank node, reads the node's first 400
	// value as the probability and its first relationMatch link as the synset, and records a
	// PersistentDisTerm; each node must have both. A new synset gets a table with the first TRA_
	// and DEF value per language of the lexical database, a back-link list under HMAJOR or HMINOR
	// holding this concept, and IDLEX. A known synset only gains the concept URI in its back-link
	// list.
	private void createSynsetsFromConceptCore(String lexicalID, Resource concept, Hashtable relationsTWS, int relationMatch){
		//Idiomas de la base léxica lexicalID
		List langLex = (List)_thesaurusDisambiguator._lexicalDatabases.get(lexicalID);
		
		StmtIterator sit = concept.listProperties(relationMatch);
		
		String relationKey="";
		String relationHasKey="";
		if(300 == relationMatch)
		{
			relationKey="MAJOR";
			relationHasKey="HMAJOR";
		}
		else{
			relationKey="MINOR";
			relationHasKey="HMINOR";
		}
		List Match = new ArrayList();
		while(sit!=null && sit.hasNext())
		{
			Statement st = sit.nextStatement();
			Resource relation = st.getResource();
			String probability=relation.listProperties(400).nextStatement().getString();
				
			Resource synset = relation.listProperties(relationMatch).nextStatement().getResource();
			String uriSynset=synset.getURI();

			PersistentDisTerm pdt = new PersistentDisTerm();
			pdt._probability=probability;
			pdt._uriSynset=uriSynset;
			Match.add(pdt);
		
			
			if(!_thesaurusDisambiguator._synsets.containsKey(uriSynset))
			{
				Hashtable relationsS = new Hashtable();
				for(int i=0;i<langLex.size();i++)
				{
					List prefLabels = synset.getProperty(4,(String)langLex.get(i));
					List definitions = synset.getProperty(11,(String)langLex.get(i));
					if(prefLabels!=null) relationsS.put("TRA_"+langLex.get(i),prefLabels.get(0));
					if(definitions!=null)relationsS.put("DEF"+langLex.get(i),definitions.get(0));
				}
				
				List lis = new ArrayList();
				lis.add(concept.getURI());
				relationsS.put(relationHasKey, lis);
				_thesaurusDisambiguator._synsets.put(uriSynset,relationsS);
				((Hashtable)_thesaurusDisambiguator._synsets.get(uriSynset)).put("IDLEX",lexicalID);
			}
			else {
				if(((Hashtable)_thesaurusDisambiguator._synsets.get(uriSynset)).containsKey(relationHasKey))
					((List)((Hashtable)_thesaurusDisambiguator._synsets.get(uriSynset)).get(relationHasKey)).add(concept.getURI());
				else{
					List lis = new ArrayList();
					lis.add(concept.getURI());
					((Hashtable)_thesaurusDisambiguator._synsets.get(uriSynset)).put(relationHasKey,lis);
				}
			}
		}
		relationsTWS.put(relationKey,Match);
	}

	// Produces one Dublin Core XML string per language from the concept scheme that getEsquema
	// finds.
	private Vector extractMetadata(Model m, List langs) {
		Vector resul = new Vector();
		Resource esquema= getEsquema(m);
		for(int i=0; i<langs.size();i++){
			String lang = (String)langs.get(i);
			Document doc = createDocumentFromScheme(esquema,lang);
			String metadata = writeDomToString(doc);
			resul.add(metadata);
		}
		return resul;
	}
	
	// Serialises a DOM document to indented text using FileManager's UTF-8 encoding name;
	// transform failures are ignored, and the method returns whatever text was written.
	private static String writeDomToString(Document doc){
		
		//Serializar el DOM a texto
		StringWriter strWtr = new StringWriter();
		StreamResult strResult = new StreamResult(strWtr);
		
		TransformerFactory tFactory = TransformerFactory.newInstance();
		Transformer transformer = null;
		try {
			transformer = tFactory.newTransformer();
		} catch (TransformerConfigurationException e) {
		
		}
		
		transformer.setOutputProperty(OutputKeys.ENCODING,FileManager.encodingUTF8);
		transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
		transformer.setOutputProperty(OutputKeys.INDENT,"yes");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount","2");
		
		try {
			transformer.transform(new DOMSource(doc),strResult);
		} catch (TransformerException e) {

		}	
		
		return strResult.getWriter().toString();

	}

	// Returns the subject of the last statement matched by listStatements(200, 7), or null when
	// there is none.
	private Resource getEsquema(Model m) {

		StmtIterator it = m.listStatements(200, 7);
		Resource esquema = null;
		while (it.hasNext()){
			Statement st = it.nextStatement();
			esquema =st.getSubject();
		}
		return esquema;
	}

	// Builds a qualifieddc document for one language; the root carries xml:lang and the namespace
	// declarations as plain attributes. For each position i, the scheme's property with the code
	// at i in initDCProperties is read, and each literal in that language becomes an element named
	// by position i of initDCList, e.g. code 100 gives dc:title. ParserConfigurationException is
	// swallowed.
	private static Document createDocumentFromScheme(Resource esquema, String language){

		DocumentBuilderFactory factory =
			DocumentBuilderFactory.newInstance();
		
		Document documento = null;
		DocumentBuilder constructor = null;
		try {
			constructor = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {}
		
		documento = constructor.newDocument();
		
		//Crear elemento raiz
		Element raiz = documento.createElement("qualifieddc");
		raiz.setAttribute("xml:lang", language);
		raiz.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		raiz.setAttribute("xmlns:dcterms", "http://purl.org/dc/terms/");
		raiz.setAttribute("xmlns:dc", "http://purl.org/dc/elements/1.1/");
		
		//Insertaremos todas las demás
		List camposMetadata = initDCProperties();
		List dcList = initDCList();
		for(int i=0; i<camposMetadata.size();i++){
			int dcP = ((Integer)camposMetadata.get(i)).intValue();
			StmtIterator it = esquema.listProperties(dcP);
			while(it.hasNext()){
				Statement st = it.nextStatement();
				if(st.getLanguage().equals(language)){
					Element el = documento.createElement((String)dcList.get(i));
					el.setAttribute("xml:lang", language);
					Text valor = documento.createTextNode(st.getString());
					el.appendChild(valor);
					raiz.appendChild(el);
				}
			}
		}
		
		documento.appendChild(raiz);
		return documento;
	}

	// Element names indexed in step with initDCProperties; both lists hold 14 entries and must
	// stay aligned.
	private static List initDCList(){
		Vector resul = new Vector();
		resul.add(0,"dc:title");
		resul.add(1,"dcterms:alternative");
		resul.add(2,"dc:creator");
		resul.add(3,"dc:subject");
		resul.add(4,"dc:description");
		resul.add(5,"dc:publisher");
		resul.add(6,"dc:contributor");
		resul.add(7,"dc:date");
		resul.add(8,"dc:type");
		resul.add(9,"dc:format");
		resul.add(10,"dc:identifier");
		resul.add(11,"dc:source");
		resul.add(12,"dc:language");
		resul.add(13,"dc:relation");
		return resul;
	}
	// Property codes in the same order as the element names of initDCList.
	private static List initDCProperties(){
		Vector resul = new Vector();
		resul.add(0,new Integer(100));
		resul.add(1,new Integer(111));
		resul.add(2,new Integer(112));
		resul.add(3,new Integer(101));
		resul.add(4,new Integer(102));
		resul.add(5,new Integer(113));
		resul.add(6,new Integer(103));
		resul.add(7,new Integer(104));
		resul.add(8,new Integer(105));
		resul.add(9,new Integer(106));
		resul.add(10,new Integer(107));
		resul.add(11,new Integer(108));
		resul.add(12,new Integer(109));
		resul.add(13,new Integer(110));
		return resul;
	}
	// True only when the term table exists and has the name as a key.
	public boolean hasTerm(ThesaurusTerm term) {
		if(_thesaurus._terms!=null && _thesaurus._terms.containsKey(term.getName()))
			return true;
		else return false;
		
	}
}
