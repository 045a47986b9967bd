/*
 * Tests the file thesaurus catalog with the shipped settings over a temporary repository. Thesauri
 * are imported from SKOS together with metadata generated from the repository template, then read
 * back by the fileID of their metadata record. The tests cover labels, relations, searches, an
 * export that imports again with the same result, metadata changes and refusals, entity expansion,
 * term comparison, and broken input. Helpers turn term lists into sets of names, so the checks do
 * not depend on order.
 */
package thesaurus.model.persistence;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import NSCatalogIntermediate.NSCatalogFile.NSDatasetFile;
import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;
import recordManager.MetadataFactory;
import thesaurus.model.persistence.ThesaurusFile.ThesaurusData;

/** The file catalog as the shipped settings select it, over a temporary repository. */
public class ThesaurusCatalogFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Built again for each test, so the catalog always starts on an empty temporary repository.
	 */
	private AB_ThesaurusCatalog catalog;

	@Before
	public void setUp() throws Exception {
		Properties p = new Properties();
		// Read from the working directory; only the repository path is overridden, so every write
		// goes to the temporary folder.
		p.load(new FileInputStream("thesaurusPersistence.properties"));
		p.setProperty("metadataRepositorySourcePath", tmp.getRoot().getPath());
		catalog = ThesaurusCatalogFactory.getThesaurusCatalog(p);
	}

	private Thesaurus importGenerated(String name, InputStream skos) throws Exception {
		List md = new ArrayList();
		// The template is read from the project's repository folder, and the generated record
		// carries the given name and a new fileID.
		md.add(catalog.generateMetadata(name, new String(Files.readAllBytes(Paths.get("repository/Plantilla.MD.DC.xml")), StandardCharsets.UTF_8)));
		md.add(Boolean.TRUE);
		// Returns null when the SKOS cannot be read, as brokenOrEmptySkosAndUnknownFileID shows.
		return catalog.importThesaurus(skos, md);
	}

	private Thesaurus importGeo() throws Exception {
		importGenerated("geo", getClass().getResourceAsStream("/geo.skos.xml"));
		// The object returned by the import is not used; the thesaurus is loaded again by fileID,
		// so what is checked is what the catalog stored.
		return catalog.getThesaurusByMetadata(fileID("geo"));
	}

	private String fileID(String name) {
		// Takes the first metadata record listed for the name; it fails if nothing was imported
		// under that name.
		TAD_DatasetTitle record = (TAD_DatasetTitle) catalog.getThesaurusMetadata(name).get(0);
		return record.getFileIdentifier();
	}

	private static Set<String> names(List terms) {
		Set<String> res = new HashSet<String>();
		for (Object t : terms) res.add(((ThesaurusTerm) t).getName());
		return res;
	}

	private static Set<String> set(String... values) {
		return new HashSet<String>(Arrays.asList(values));
	}

	/**
	 * Returns the name of the first term linked under the key, or null when there is none, so a
	 * missing label can be compared like any other.
	 */
	private static String label(Thesaurus t, String uri, String key) {
		List l = t.getRelatedTerms(new ThesaurusTerm(uri), key);
		return l.isEmpty() ? null : ((ThesaurusTerm) l.get(0)).getName();
	}

	@Test
	public void importedThesaurusReadsBackByFileID() throws Exception {
		Thesaurus t = importGeo();
		assertEquals("geo", t.getName());
		// languages of the template missing from the SKOS are dropped, whichever branch uses them
		assertEquals(Arrays.asList("es", "en", "fr", "de"), Arrays.asList(t.getMetadataLanguages()));
		assertEquals(set("http://example.org/geo/water", "http://example.org/geo/land"), names(t.getTopTerms()));
		assertEquals(set("http://example.org/geo/river", "http://example.org/geo/lake"),
				names(t.getNarrowRelations(new ThesaurusTerm("http://example.org/geo/water"))));
		// Keys used here: TRA_ plus a language for labels, SYN plus a language for synonyms, SN
		// plus a language for scope notes, NOT, and RT for related terms.
		assertEquals("río", label(t, "http://example.org/geo/river", "TRA_es"));
		assertEquals("river", label(t, "http://example.org/geo/river", "TRA_en"));
		assertEquals("stream", label(t, "http://example.org/geo/river", "SYNen"));
		assertEquals("Natural bodies of water.", label(t, "http://example.org/geo/water", "SNen"));
		assertEquals("W", label(t, "http://example.org/geo/water", "NOT"));
		assertEquals(set("http://example.org/geo/lake"), names(t.getRelatedTerms(new ThesaurusTerm("http://example.org/geo/river"), "RT")));

		assertEquals(set("http://example.org/geo/lake"), names(t.searchTerm(Arrays.asList("lake"), "en", "EXACT_MATCH_SEARCH")));
		// START_WITH_SEARCH with "la" matches both "lake" and "land"; CONTAINS_SEARCH with "agua"
		// finds water through its Spanish label.
		assertEquals(set("http://example.org/geo/lake", "http://example.org/geo/land"), names(t.searchTerm(Arrays.asList("la"), "en", "START_WITH_SEARCH")));
		assertEquals(set("http://example.org/geo/water"), names(t.searchTerm(Arrays.asList("agua"), "es", "CONTAINS_SEARCH")));
		assertTrue(t.searchTerm(Arrays.asList("mountain"), "en", "CONTAINS_SEARCH").isEmpty());
	}

	@Test
	public void exportImportsAgainWithTheSameResult() throws Exception {
		Thesaurus t = importGeo();
		String skos = catalog.exportThesaurus(t);
		// Imported under a second name, which gives it its own fileID, so both thesauri stay in
		// the catalog side by side.
		Thesaurus again = importGenerated("geo2", new ByteArrayInputStream(skos.getBytes(StandardCharsets.UTF_8)));
		again = catalog.getThesaurusByMetadata(fileID("geo2"));
		assertEquals(names(t.getTopTerms()), names(again.getTopTerms()));
		// For every English concept, each label key and the set of narrower terms must match
		// between the original and the copy.
		for (Object term : t.getAllConcepts("en")) {
			String uri = ((ThesaurusTerm) term).getName();
			for (String key : new String[] {"TRA_en", "TRA_es", "SYNen", "SNen", "NOT"})
				assertEquals(uri + " " + key, label(t, uri, key), label(again, uri, key));
			assertEquals(names(t.getNarrowRelations(new ThesaurusTerm(uri))), names(again.getNarrowRelations(new ThesaurusTerm(uri))));
		}
	}

	@Test
	public void generatedMetadataFillsTheTemplate() throws Exception {
		String md = catalog.generateMetadata("rivers", new String(Files.readAllBytes(Paths.get("repository/Plantilla.MD.DC.xml")), StandardCharsets.UTF_8));
		TAD_DatasetTitle record = MetadataFactory.createDatasetTitle(md);
		// The generated record parses into a dataset title with a non-empty fileID, and the name
		// fills both the alternative title and the end of the identifier.
		assertFalse(record.getFileIdentifier().isEmpty());
		assertTrue(md.contains("<dcterms:alternative>rivers</dcterms:alternative>"));
		assertTrue(md.contains("/rivers</dc:identifier>"));
	}

	@Test
	public void metadataIsListedAndChangedThroughTheCatalog() throws Exception {
		Thesaurus t = importGeo();
		String id = fileID("geo");
		Vector all = catalog.getAllThesaurusMetadata();
		assertEquals(1, all.size());
		assertEquals(id, ((TAD_DatasetTitle) all.get(0)).getFileIdentifier());

		String md = (String) t.getThesaurusMetadata().get(0);
		// Only the description is changed; the record keeps its fileID, so the catalog still lists
		// one record afterwards.
		catalog.setThesaurusMetadata(t, new Vector(Arrays.asList(md.replaceAll("<dc:description>[^<]*", "<dc:description>Rivers and lakes"))));
		assertEquals("Rivers and lakes", catalog.getThesaurusByMetadata(id).getDescription());
		assertEquals(1, catalog.getAllThesaurusMetadata().size());

		catalog.deleteThesaurus(t);
		// Once deleted, loading by the old fileID gives null.
		assertNull(catalog.getThesaurusByMetadata(id));
	}

	@Test
	public void metadataWithoutNameOrAFailingCatalogIsRefused() throws Exception {
		Thesaurus t = importGeo();
		String id = fileID("geo");
		String md = (String) t.getThesaurusMetadata().get(0);
		try {
			// A record without dcterms:alternative is refused with IllegalArgumentException, and
			// the stored name stays "geo".
			catalog.setThesaurusMetadata(t, new Vector(Arrays.asList(md.replaceAll("<dcterms:alternative>[^<]*</dcterms:alternative>", ""))));
			fail("a record without dcterms:alternative is saved");
		} catch (IllegalArgumentException e) {
		}
		assertEquals("geo", catalog.getThesaurusByMetadata(id).getName());

		// This catalog's deleteDataset always throws; the test expects ThesaurusData's constructor
		// to turn that failure into IllegalStateException.
		NSDatasetFile failing = new NSDatasetFile(new String[] {tmp.getRoot().getPath(), ""}) {
			@Override
			public void deleteDataset(TAD_DatasetTitle dataset) throws RemoteException {
				throw new RemoteException("catalog down");
			}
		};
		try {
			new ThesaurusData(tmp.getRoot(), failing, new ArrayList(Arrays.asList(md)), getClass().getResourceAsStream("/geo.skos.xml"));
			fail("the catalog's failure is not told");
		} catch (IllegalStateException e) {
		}
	}

	@Test
	public void skosEntitiesExpandOnlyFromTheFileItself() throws Exception {
		File label = tmp.newFile("label.txt");
		Files.write(label.toPath(), "read from outside".getBytes(StandardCharsets.UTF_8));
		// The DOCTYPE declares an internal entity for the URI prefix and an external one that
		// points at the temporary file.
		String geo = new String(Files.readAllBytes(Paths.get("src/test/resources/geo.skos.xml")), StandardCharsets.UTF_8)
				.replace("<rdf:RDF", "<!DOCTYPE rdf:RDF [<!ENTITY geo \"http://example.org/geo/\"><!ENTITY outside SYSTEM \""
						+ label.toURI() + "\">]>\n<rdf:RDF")
				.replace("\"http://example.org/geo/river\"", "\"&geo;river\"")
				.replace(">river<", ">river&outside;<");
		Thesaurus t = importGenerated("geo", new ByteArrayInputStream(geo.getBytes(StandardCharsets.UTF_8)));
		// "&geo;river" still expands to the river's URI, but the label reads plain "river", so the
		// outside file's text was not pulled in.
		assertEquals("river", label(t, "http://example.org/geo/river", "TRA_en"));
	}

	@Test
	public void termsCompareByDecodedNameAndAreFoundInLists() {
		// The escaped name reads back in decoded form and compares equal to a term built from the
		// decoded text.
		ThesaurusTerm rio = new ThesaurusTerm("r\\xc3\\xado");
		assertEquals("río", rio.getName());
		assertEquals(0, rio.compareTo(rio));
		assertEquals(0, rio.compareTo(new ThesaurusTerm("río")));

		ThesaurusTerm river = new ThesaurusTerm("http://example.org/geo/river");
		river.addRelatedTerm("RT", new ThesaurusTerm("http://example.org/geo/lake"));
		// The term removed is a new object with the same name, so the removal works by name, not
		// by identity.
		river.removeRelatedTerm("RT", new ThesaurusTerm("http://example.org/geo/lake"));
		assertTrue(river.getRelatedTerms("RT").isEmpty());
	}

	@Test
	public void brokenOrEmptySkosAndUnknownFileID() throws Exception {
		// Both a truncated document and one with trailing content import as null, and neither
		// leaves a metadata record behind.
		assertNull(importGenerated("broken", new ByteArrayInputStream("<rdf:RDF".getBytes())));
		String geo = new String(Files.readAllBytes(Paths.get("src/test/resources/geo.skos.xml")), StandardCharsets.UTF_8);
		assertNull(importGenerated("trailing", new ByteArrayInputStream((geo + "<rdf:RDF").getBytes(StandardCharsets.UTF_8))));
		assertTrue(catalog.getAllThesaurusMetadata().isEmpty());

		Thesaurus empty = importGenerated("empty", new ByteArrayInputStream(
				"<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"/>".getBytes()));
		// An RDF document with no concepts still imports, as a thesaurus without top terms.
		assertTrue(empty.getTopTerms().isEmpty());

		assertNull(catalog.getThesaurusByMetadata("no-such-id"));
	}
}
