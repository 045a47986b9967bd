/*
 * Round-trips thesaurus response objects (hierarchies, term lists, errors, messages and
 * properties) through XMLTranslator. In each round trip, a helper around a filled object writes
 * XML text, and a second helper around an empty object loads that text. The assertions then check
 * what the empty object received. One test uses Java serialization instead, to check that a term
 * list and its terms still work after readObject. Most tests build their terms with the shared
 * term helper, which gives each term Spanish and English labels.
 */
package thesaurus.wos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;
import thesaurus.wos.response.Label;
import thesaurus.wos.response.LabelList;
import thesaurus.wos.response.Operators;
import thesaurus.wos.response.TermDescription;
import thesaurus.wos.response.TermSimple;
import thesaurus.wos.response.ThError;
import thesaurus.wos.response.ThHierarchy;
import thesaurus.wos.response.ThMessage;
import thesaurus.wos.response.ThNode;
import thesaurus.wos.response.ThNote;
import thesaurus.wos.response.ThProperties;
import thesaurus.wos.response.ThResponse;
import thesaurus.wos.response.ThTermList;
import thesaurus.wos.response.xml.ThErrorXML;
import thesaurus.wos.response.xml.ThHierarchyXML;
import thesaurus.wos.response.xml.ThMessageXML;
import thesaurus.wos.response.xml.ThPropertiesXML;
import thesaurus.wos.response.xml.ThTermListXML;

/** Each response with a load, written as XML and read back through the response XML layer. */
public class ResponseXMLTest {

	/** Writes with the first helper, reads the text back with the second. */
	private static String roundTrip(XMLTranslationHelper save, XMLTranslationHelper load) throws Exception {
		// The XML is written into one translator and then parsed from its text by a new one, so
		// load sees only what the text holds. The returned string is the written XML.
		XMLTranslator out = new XMLTranslator();
		out.save(save, null);
		String xml = out.toString();
		load.load(new XMLTranslator(xml));
		return xml;
	}

	/**
	 * Each term gets an "es" and an "en" label in a list named "translation", plus an empty list
	 * named "synonym". Tests later look labels up by language code, as in get("es").
	 */
	private static TermSimple term(String id, String es, String en) {
		LabelList labels = new LabelList("translation");
		labels.add(new Label("es", es));
		labels.add(new Label("en", en));
		return new TermSimple(id, labels, new LabelList("synonym"));
	}

	@Test
	public void hierarchyKeepsNodesAndTranslations() throws Exception {
		TermDescription root = new TermDescription();
		root.setTerm(term("t1", "Agua", "Water"));
		TermDescription child = new TermDescription();
		child.setTerm(term("t2", "Río", "River"));
		ThNode node = new ThNode(root, "t1");
		node.getNodeNodeRefList().add(new ThNode(child, "t2"));

		ThHierarchy back = new ThHierarchy();
		// Direction NARROWER and a level count of 1 are written, and both are checked on the
		// loaded copy. The loaded child is found at index 0 of the root node's node list.
		roundTrip(new ThHierarchyXML(new ThHierarchy(ThResponse.NARROWER, 1, node)), new ThHierarchyXML(back));

		assertTrue(back.hallado());
		assertEquals(ThResponse.NARROWER, back.getDirection());
		assertEquals(1, back.getMaxLevels());
		assertEquals("t1", back.getNode().getId());
		ThNode c = (ThNode) back.getNode().getNodeNodeRefList().get(0);
		// The child's term comes back as a TermDescription wrapping the TermSimple, the same shape
		// it was built with.
		TermSimple t = ((TermDescription) c.getTerm()).getTerm();
		assertEquals("t2", t.getTerm());
		assertEquals(2, t.getTranslation().size());
		assertEquals("Río", t.getTranslation().get("es").getLabel());
		assertEquals("River", t.getTranslation().get("en").getLabel());
	}

	@Test
	public void nodeGivenADescriptionAfterASimpleTermIsWrittenAsADescription() throws Exception {
		ThNode node = new ThNode(term("t1", "Agua", "Water"), "t1");
		TermDescription description = new TermDescription();
		description.setTerm(term("t1", "Agua", "Water"));
		// The node first holds a TermSimple, and setTerm replaces it with a TermDescription. After
		// extraeRepetidos runs and the hierarchy is saved, the assertion checks that the loaded
		// term has the type from the last setTerm.
		node.setTerm(description);

		ThHierarchy hierarchy = new ThHierarchy(ThResponse.NARROWER, 0, node);
		hierarchy.extraeRepetidos(node);
		ThHierarchy back = new ThHierarchy();
		roundTrip(new ThHierarchyXML(hierarchy), new ThHierarchyXML(back));
		assertTrue(back.getNode().getTerm() instanceof TermDescription);
	}

	@Test
	public void emptyNoteIsLeftOutAndTheHierarchyWrittenAgain() throws Exception {
		TermDescription root = new TermDescription();
		root.setTerm(term("t1", "Agua", "Water"));
		// This note has empty text. After two round trips only the second note is left (size 1),
		// and the second pass shows that the loaded hierarchy can itself be written again.
		root.getNote().add(new ThNote("", "scope note"));
		root.getNote().add(new ThNote("Masas de agua", "scope note"));
		ThHierarchy back = new ThHierarchy();
		roundTrip(new ThHierarchyXML(new ThHierarchy(ThResponse.NARROWER, 0, new ThNode(root, "t1"))), new ThHierarchyXML(back));

		ThHierarchy again = new ThHierarchy();
		roundTrip(new ThHierarchyXML(back), new ThHierarchyXML(again));
		TermDescription t = (TermDescription) again.getNode().getTerm();
		assertEquals(1, t.getNote().size());
		assertEquals("Masas de agua", t.getNote().get(0).getNote());
	}

	@Test
	public void listsComeBackFromSerialization() throws Exception {
		ThTermList list = new ThTermList();
		list.add(term("t1", "Agua", "Water"));
		list.add(term("t2", "Río", "River"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Try-with-resources closes the stream, and so flushes it, before toByteArray reads the
		// bytes.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(list);
		}
		ThTermList back = (ThTermList) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals(2, back.size());
		TermSimple t2 = (TermSimple) back.get(1);
		assertEquals("t2", t2.getTerm());
		assertEquals(2, t2.getTranslation().size());
		assertEquals("Río", t2.getTranslation().get("es").getLabel());
		// Adding to the list and to a term's synonym list after readObject must work: the list
		// size becomes 3, and getFirst returns the new "Stream" label.
		back.add(term("t3", "Lago", "Lake"));
		t2.getSynonym().add(new Label("en", "Stream"));
		assertEquals(3, back.size());
		assertEquals("Stream", t2.getSynonym().getFirst().getLabel());
	}

	@Test
	public void termListKeepsEachTermsOwnTranslations() throws Exception {
		ThTermList list = new ThTermList();
		list.add(term("t1", "Agua", "Water"));
		list.add(term("t2", "Río", "River"));

		ThTermList back = new ThTermList();
		roundTrip(new ThTermListXML(list), new ThTermListXML(back));

		assertEquals(2, back.size());
		TermSimple t2 = (TermSimple) back.get(1);
		assertEquals("t2", t2.getTerm());
		assertEquals(2, t2.getTranslation().size());
		assertEquals("River", t2.getTranslation().get("en").getLabel());
		// The empty synonym list from term still counts as a synonym list after loading.
		assertTrue(t2.getSynonym().isListOfSynonym());
	}

	@Test
	public void errorMessageAndPropertiesComeBack() throws Exception {
		ThError error = new ThError();
		// Each target starts empty (ThError(), ThMessage(null, null), ThProperties()) and is
		// filled only by load.
		roundTrip(new ThErrorXML(new ThError(404, "No existe")), new ThErrorXML(error));
		assertEquals(404, error.getCode());
		assertEquals("No existe", error.getDescription());

		ThMessage message = new ThMessage(null, null);
		roundTrip(new ThMessageXML(new ThMessage("import", "Hecho")), new ThMessageXML(message));
		assertEquals("import", message.getName());
		assertEquals("Hecho", message.getDescription());

		ThProperties props = new ThProperties();
		// Of the four Operators flags, only getContainsAnyWords is checked; it must come back
		// true.
		roundTrip(new ThPropertiesXML(new ThProperties("aguas", "2.0", "Medio ambiente", "skos", new Operators(true, false, true, false))),
				new ThPropertiesXML(props));
		assertEquals("aguas", props.getThesaurusName());
		assertEquals("2.0", props.getVersionProp());
		assertEquals("skos", props.getExtendedSchema());
		assertTrue(props.getQueryOperators().getContainsAnyWords());
	}
}
