/*
 * Tests disambiguation through the file thesaurus catalog. The catalog is built from properties
 * before each test, and the Disambiguator's static lists are reset, so every test starts with no
 * lexical database loaded. importAndDisambiguate imports the SKOS resource under a fixed metadata
 * record and then disambiguates it. The tests then check the saved .dis file, the mapping read
 * back through the catalog, and the exported mapping.
 */
package thesaurus.disambiguation;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import thesaurus.model.persistence.AB_ThesaurusCatalog;
import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusCatalogFactory;
import thesaurus.model.persistence.ThesaurusTerm;

/**
 * Disambiguation through the file catalog: mapped, saved in the .dis file, read back and exported.
 */
public class CatalogDisambiguationTest {

	/**
	 * Its dcterms:alternative "Things" is the name the .dis file takes, and its fileID "things-1"
	 * is how the thesaurus is read back.
	 */
	static final String MD = "<qualifieddc fileID=\"things-1\" xml:lang=\"en\""
			+ " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:dcterms=\"http://purl.org/dc/terms/\">"
			+ "<dcterms:alternative>Things</dcterms:alternative>"
			+ "<dc:identifier>http://thesaurus.example/thesaurus/Things</dc:identifier>"
			+ "<dc:language>en</dc:language></qualifieddc>";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	AB_ThesaurusCatalog catalog;

	@Before
	public void catalog() throws Exception {
		Properties p = new Properties();
		p.setProperty("thesaurusCatalogType", "file");
		p.setProperty("file", "thesaurus.model.persistence.ThesaurusFile.ThesaurusCatalogFile");
		// The path ends with a separator, and the catalog writes the thesaurus files directly into
		// this folder.
		p.setProperty("metadataRepositorySourcePath", tmp.newFolder("thesaurus").getPath() + File.separator);
		p.setProperty("metadataRepositoryFidBase", "");
		catalog = ThesaurusCatalogFactory.getThesaurusCatalog(p);
		// no database listed yet, as for a caller that goes straight to disambiguate
		for (String name : new String[] { "dataBases", "databaseIdentifiers" }) {
			Field f = Disambiguator.class.getDeclaredField(name);
			f.setAccessible(true);
			// The first argument is null because these fields are static.
			f.set(null, null);
		}
	}

	Thesaurus importAndDisambiguate() throws Exception {
		// The list holds the metadata XML first and a Boolean flag second; this test passes FALSE
		// where the generated-metadata tests pass TRUE.
		List md = new ArrayList();
		md.add(MD);
		md.add(Boolean.FALSE);
		Thesaurus thes = catalog.importThesaurus(new ByteArrayInputStream(ThesaurusDisambiguatorTest.things().getBytes("UTF-8")), md);
		catalog.disambiguate(thes, "Wordnet_2.0");
		return thes;
	}

	@Test
	public void listsTheLexicalDatabases() {
		// One row for each lexical database, holding its name and language.
		String[][] ids = catalog.getAllLexicalDatabase();
		assertEquals(1, ids.length);
		assertArrayEquals(new String[] { "Wordnet_2.0", "en" }, ids[0]);
	}

	@Test
	public void disambiguateMapsAndSaves() throws Exception {
		importAndDisambiguate();
		assertTrue(new File(tmp.getRoot(), "thesaurus/Things.dis").exists());
		// Read again by fileID, so the check covers the mapping the catalog loads for that record.
		Thesaurus thes = catalog.getThesaurusByMetadata("things-1");
		// MAJOR links a term to its matching synset, whose weight here is "100.0", and TRA_en on
		// the synset gives its word list.
		List major = thes.getRelatedTerms(new ThesaurusTerm(ThesaurusDisambiguatorTest.BASE + "car"), "MAJOR");
		assertEquals(1, major.size());
		ThesaurusTerm synset = (ThesaurusTerm) major.get(0);
		assertEquals(ThesaurusDisambiguatorTest.WN + "2958343", synset.getName());
		assertEquals("100.0", synset.getWeight());
		assertEquals("car, auto, automobile, machine, motorcar",
				((ThesaurusTerm) thes.getRelatedTerms(synset, "TRA_en").get(0)).getName());
	}

	@Test
	public void exportWritesTheMapping() throws Exception {
		File out = new File(tmp.getRoot(), "Things.skosMapping.xml");
		// The export goes to the given path, and the file holds the synset URI and its gloss text.
		importAndDisambiguate().exportDisambiguation(out.getPath());
		String xml = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		assertTrue(xml.contains(ThesaurusDisambiguatorTest.WN + "2958343"));
		assertTrue(xml.contains("a motor vehicle with four wheels"));
	}
}
