/*
 * Checks the functional component's import panel, export panel and metadata listing against the
 * geo thesaurus that DesktopFixture.start imports once; fc, fileID and messages come from that
 * fixture through the static import. Tests that press panel buttons or read dialog messages are
 * skipped when headless, because the fixture starts its dialog-closing thread only under a
 * display. The SKOS export test then imports the exported folder again, so it also checks that a
 * reimport replaces the record instead of adding one.
 */
package thesaurus.persistenceManager;

import static org.junit.Assert.*;
import static thesaurus.persistenceManager.DesktopFixture.*;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import iaaa.gui.basic.ETextField;
import iaaa.gui.basic.comboBox.EComboBox;
import thesaurus.model.persistence.Thesaurus;

/** The import and export panels and the metadata listing of the functional component. */
public class FC_ThesaurusPersistenceManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		// The fixture returns at once when fc is already set, so the import runs only once however
		// many classes call it.
		DesktopFixture.start();
	}

	@Test
	public void importPanelLoadsSkosFileWithGeneratedMetadata() {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		assertTrue(messages.contains("The thesaurus has been loaded."));
		Thesaurus t = fc.getThesaurus(fileID);
		assertEquals("geo", t.getName());
		assertEquals(2, t.getTopTerms().size());
	}

	@Test
	public void metadataListingGivesTheImportedRecord() {
		// The metadata test needs no display; an unknown identifier must give an empty list.
		List xmls = fc.getThesaurusMDXML(fileID);
		assertEquals(1, xmls.size());
		assertTrue(((String) xmls.get(0)).contains("geo"));
		assertTrue(fc.getThesaurusMDXML("unknown").isEmpty());
	}

	/** SKOS export, then the exported folder (SKOS and sibling metadata) imported again. */
	@Test
	public void exportPanelWritesSkosAndMetadataThatImportAgain() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// The folder is created under the working directory, so the exported files stay in the
		// scratch folder.
		File out = Files.createTempDirectory(new File(".").toPath(), "exp").toFile();
		JPanel p = fc.getExpGUI(fileID);
		// The second text field takes a base path without extension; the panel is expected to
		// write geo.skos.xml and the sibling geo.MD.DC.xml from it.
		find(p, ETextField.class).get(1).setText(new File(out, "geo").getPath());
		find(p, EComboBox.class).get(0).setSelectedIndex(0);
		button(p, "Export thesaurus").doClick();
		assertTrue(new File(out, "geo.skos.xml").exists());
		assertTrue(new File(out, "geo.MD.DC.xml").exists());
		assertTrue(messages.contains("The thesaurus has been exported to: " + new File(out, "geo.skos.xml").getPath()));

		// Reimporting the exported folder must leave the number of metadata records unchanged and
		// give the same four concepts.
		int before = fc.getAllThesaurusMetadata().size();
		importFile(out.getPath());
		assertEquals(before, fc.getAllThesaurusMetadata().size());
		assertEquals(4, fc.getNewThesaurus(fileID).getAllConcepts("en").size());
	}

	@Test
	public void exportPanelWritesTabularFormat() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		File out = Files.createTempFile(new File(".").toPath(), "geo", ".txt").toFile();
		JPanel p = fc.getExpGUI(fileID);
		find(p, ETextField.class).get(1).setText(out.getPath());
		// Index 1 of the format combo is the tab-separated text format; index 0, used in the SKOS
		// test, writes SKOS.
		find(p, EComboBox.class).get(0).setSelectedIndex(1);
		button(p, "Export thesaurus").doClick();
		List<String> lines = Files.readAllLines(out.toPath());
		// Each expected line holds URI, name, thesaurus name, language, label and definition
		// separated by tabs; the Spanish river line has an empty definition.
		assertTrue(lines.contains("http://example.org/geo/water\twater\tgeo\ten\twater bodies\tNatural bodies of water."));
		assertTrue(lines.contains("http://example.org/geo/river\triver\tgeo\tes\tmasas de agua.río\t"));
	}
}
