/*
 * Tests that removing a term from a file thesaurus also removes the links that other terms and the
 * disambiguation hold to it. Each test imports geo.skos.xml into a new file catalog over a
 * temporary folder, removes the river term and checks its neighbours and both exports.
 */
package thesaurus.model.persistence.ThesaurusFile;

import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import thesaurus.model.persistence.AB_ThesaurusCatalog;
import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusCatalogFactory;
import thesaurus.model.persistence.ThesaurusTerm;

/** A term removed from a file thesaurus (the edition's Delete) leaves no link behind. */
public class ThesaurusDataRemoveTermTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** geo.skos.xml imported into a file catalog in a temporary folder. */
	private Thesaurus importGeo() throws Exception {
		Properties p = new Properties();
		p.load(new FileInputStream("thesaurusPersistence.properties"));
		p.setProperty("metadataRepositorySourcePath", tmp.getRoot().getPath());
		AB_ThesaurusCatalog catalog = ThesaurusCatalogFactory.getThesaurusCatalog(p);
		List md = new ArrayList();
		md.add(catalog.generateMetadata("geo", new String(Files.readAllBytes(Paths.get("repository/Plantilla.MD.DC.xml")), "UTF-8")));
		md.add(Boolean.TRUE);
		// The thesaurus returned by the import is used directly, with no reload from the catalog.
		return catalog.importThesaurus(getClass().getResourceAsStream("/geo.skos.xml"), md);
	}

	@Test
	public void removedTermLeavesItsParentAndTheExport() throws Exception {
		Thesaurus t = importGeo();
		String river = "http://example.org/geo/river";

		// In geo.skos.xml river is narrower than water and related to lake, so both the narrower
		// list and lake's RT list must lose it.
		assertTrue(t.removeTerm(new ThesaurusTerm(river)));
		for (Object n : t.getNarrowRelations(new ThesaurusTerm("http://example.org/geo/water")))
			assertNotEquals(river, ((ThesaurusTerm) n).getName());
		assertTrue(t.getRelatedTerms(new ThesaurusTerm("http://example.org/geo/lake"), "RT").isEmpty());
		assertFalse(t.exportThesaurus().contains(river));
	}

	@Test
	public void removedTermLeavesTheDisambiguation() throws Exception {
		Thesaurus t = importGeo();
		String river = "http://example.org/geo/river";
		// A one-term mapping: river links by majorMatch, with probability 0.9, to a synset whose
		// English label is "river".
		t.saveDisambiguation("<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
				+ " xmlns:map=\"http://www.w3.org/2004/02/skos/mapping#\" xmlns:skos=\"http://www.w3.org/2004/02/skos/core#\""
				+ " xmlns:t=\"http://thesaurus.example/skos#\"><rdf:Description rdf:about=\"" + river + "\">"
				+ "<map:majorMatch rdf:parseType=\"Resource\"><t:probability>0.9</t:probability><map:majorMatch>"
				+ "<rdf:Description rdf:about=\"http://example.org/wn/river\"><skos:prefLabel xml:lang=\"en\">river</skos:prefLabel>"
				+ "</rdf:Description></map:majorMatch></map:majorMatch></rdf:Description></rdf:RDF>", "Wordnet_2.0", new String[] {"en"});
		// MAJOR holds the link from the term to its synset; HMAJOR, checked below, holds the link
		// from the synset back to the term.
		assertEquals(1, t.getRelatedTerms(new ThesaurusTerm(river), "MAJOR").size());

		assertTrue(t.removeTerm(new ThesaurusTerm(river)));
		assertTrue(t.getRelatedTerms(new ThesaurusTerm(river), "MAJOR").isEmpty());
		// The synset's link back must go too, not only the term's own link.
		assertTrue(t.getRelatedTerms(new ThesaurusTerm("http://example.org/wn/river"), "HMAJOR").isEmpty());
		assertFalse(t.exportDisambiguation().contains(river));
	}
}
