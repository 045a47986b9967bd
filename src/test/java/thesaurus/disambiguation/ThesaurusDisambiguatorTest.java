package thesaurus.disambiguation;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import SKOSManager.Model;
import SKOSManager.ModelFactory;
import SKOSManager.Resource;
import SKOSManager.StmtIterator;

/**
 * ThesaurusDisambiguator against WordNet 3.0 (Debian wordnet-base, see wordnet_properties.xml),
 * on things.skos.xml: vehicles, water bodies, computing.
 */
public class ThesaurusDisambiguatorTest {

	static final String BASE = "http://thesaurus.example/thesaurus/Things/";
	static final String WN = "http://wordnet.princeton.edu/Wordnet_2.0/";
	static Model mapping;

	static String things() throws Exception {
		InputStream in = ThesaurusDisambiguatorTest.class.getResourceAsStream("things.skos.xml");
		return new String(in.readAllBytes(), "UTF-8");
	}

	@BeforeClass
	public static void disambiguate() throws Exception {
		ThesaurusDisambiguator td = new ThesaurusDisambiguator();
		td.getAllLexicalDatabase();
		mapping = ModelFactory.createDefaultModel();
		mapping.setSKOSMappingTrue();
		mapping.read(new StringReader(td.disambiguate(things(), "Wordnet_2.0")), null);
	}

	/** "synsetURI probability words" for each match of the concept by relation 300 or 301. */
	static List matches(String concept, int relation) {
		List res = new ArrayList();
		Resource term = mapping.getResource(BASE + concept);
		StmtIterator it = term == null ? null : term.listProperties(relation);
		while (it != null && it.hasNext()) {
			Resource node = it.nextStatement().getResource();
			Resource synset = node.listProperties(relation).nextStatement().getResource();
			res.add(synset.getURI() + " " + node.listProperties(400).nextStatement().getString() + " "
					+ synset.getProperty(4, "en").get(0));
		}
		return res;
	}

	@Test
	public void mapsTermsToTheirSenses() {
		// the altLabel "automobile" leaves only the sense car shares with it
		assertEquals("[" + WN + "2958343 100.0 car, auto, automobile, machine, motorcar]", matches("car", 300).toString());
		assertTrue(matches("car", 301).isEmpty());
		assertTrue(matches("river", 300).get(0).toString().startsWith(WN + "9411430 "));
		assertTrue(matches("mouse", 300).get(0).toString().endsWith(" mouse, computer_mouse"));
		assertFalse(matches("mouse", 301).isEmpty());
	}

	@Test
	public void aTermWithNoSenseIsLeftUnmapped() {
		assertNull(mapping.getResource(BASE + "blorf"));
		assertEquals(1, matches("computer", 300).size());
	}

	@Test
	public void aLabelWithNoSenseIsSearchedWordByWord() {
		List major = matches("db", 300);
		assertEquals(2, major.size());
		// "database systems" has no sense of its own: "Database" and "systems" are searched apart
		assertTrue(major.toString(), major.toString().contains(" 100.0 database"));
		assertTrue(major.toString(), major.toString().contains(" system"));
	}

	@Test
	public void aTermAloneInItsBranchGetsNoNaNProbability() throws Exception {
		// no other term votes for the senses of "bank": all its scores stay 0
		String skos = things().replaceFirst("(?s)<skos:Concept .*</rdf:RDF>", "<skos:Concept rdf:about=\"" + BASE
				+ "vehicles\"><skos:prefLabel xml:lang=\"en\">bank</skos:prefLabel></skos:Concept></rdf:RDF>");
		String xml = new ThesaurusDisambiguator().disambiguate(skos, "Wordnet_2.0");
		assertFalse(xml.contains("NaN"));
	}

	@Test
	public void aConceptWithNoEnglishLabelIsDroppedWithItsSubtree() {
		assertNull(mapping.getResource(BASE + "embalse"));
		assertNull(mapping.getResource(BASE + "presa"));
		assertFalse(matches("sea", 300).isEmpty());
	}

	@Test
	public void aDatabaseNameNotListedBuildsNoSearcher() {
		// the table holds only Wordnet_2.0 once disambiguate() has listed the databases
		new Disambiguator(false, "nope");
	}

	@Test
	public void aNullDebugStreamDisambiguatesWithoutDebugging() throws Exception {
		String xml = new ThesaurusDisambiguator((PrintStream) null).disambiguate(things(), "Wordnet_2.0");
		assertTrue(xml.contains(WN + "2958343"));
	}
}
