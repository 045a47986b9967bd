package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import static org.junit.Assert.*;
import static thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes.EditionViewTest.*;
import static thesaurus.persistenceManager.DesktopFixture.find;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;

import org.junit.BeforeClass;
import org.junit.Test;

import application.controlledList.MutableCBThesaurus;
import application.controlledList.TAD_ThesComboBoxItem;
import application.controlledList.ThesComboBoxDataModel;
import iaaa.pattern.gui.adapter.object.GenericObjectModel;
import thesaurus.gui.basic.table.CBTable;
import thesaurus.gui.basic.table.P_cbTableHeader;
import thesaurus.model.persistence.Thesaurus;
import thesaurus.pattern.gui.adapter.object.ThesBean2TextObjectAdapter;
import thesaurus.pattern.gui.adapter.table.ThesBean2TextTableAdapter;
import thesaurus.persistenceManager.IF_ThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.CBThesaurusComponents.CBThesaurus;

/**
 * The controlled-list widgets a host's forms use (with the desktop tests: they read the shipped
 * lists through the settings of the working directory).
 */
public class ControlledListAdaptersTest {

	@BeforeClass
	public static void setUp() throws Exception {
		EditionViewTest.start();
	}

	static MD_Relation relation(String type, String uri) {
		MD_Relation r = new MD_Relation();
		r.setType(type);
		r.setUri(uri);
		return r;
	}

	/** A filtrable CBTable: a click on the controlled column's header puts its combo live; a pick filters the rows, shown with labels for codes. */
	@Test
	public void headerComboFiltersRowsShownWithTheirLabels() throws Exception {
		edt(() -> {
			RelationsTableModel model = new RelationsTableModel("en");
			model.setRows(new Vector(List.of(relation("BT", "a"), relation("RT", "b"), relation("BT", "c"))));
			CBTable table = new CBTable(false, true);
			table.setModel(model);
			assertEquals("Broader term", table.getValueAt(0, 0));
			JTableHeader header = table.getTableHeader();
			header.setSize(header.getPreferredSize());
			Rectangle cell = header.getHeaderRect(0);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
				header.dispatchEvent(new MouseEvent(header, id, 0, MouseEvent.BUTTON1_DOWN_MASK, (int) cell.getCenterX(),
						(int) cell.getCenterY(), 1, false, MouseEvent.BUTTON1));
			CBThesaurus combo = find(header, CBThesaurus.class).get(0);
			assertFalse(combo.isEditable());
			for (int i = 0; i < combo.getItemCount(); i++)
				if ("Broader term".equals(combo.getItemAt(i).toString()))
					combo.setSelectedIndex(i);
			assertEquals(2, table.getRowCount());
			assertEquals("c", table.getValueAt(1, 1));
			assertEquals("BT", model.getValueCode(1, 0));
			assertTrue(find(new P_cbTableHeader("Type", "THES_REL_TYPE", true, null, model, 0), CBThesaurus.class).get(0).isEditable());
		});
	}

	/** A combo bean kept in step with an attribute of the object model, both ways, without piling up listeners. */
	@Test
	public void comboBeanFollowsObjectModelBothWays() throws Exception {
		edt(() -> {
			IF_ThesaurusBean bean = fc.getThesaurusBean("THES_REL_TYPE", "en", "COMBO_BOX", null);
			GenericObjectModel model = new GenericObjectModel();
			model.setModel(relation("", ""));
			new ThesBean2TextObjectAdapter(bean, model, "Type");
			int listeners = ((JComponent) bean.getPanel()).getPropertyChangeListeners("conceptSelected").length;
			pick(bean, "Related term");
			assertEquals("RT", model.getValue("Type"));
			model.setModel(relation("NT", "x"));
			model.setModel(relation("BT", "y"));
			assertEquals("Broader term", find(bean.getPanel(), CBThesaurus.class).get(0).getSelectedItem().toString());
			assertEquals(listeners, ((JComponent) bean.getPanel()).getPropertyChangeListeners("conceptSelected").length);
		});
	}

	/** A combo bean bound to a table column: extending the selection from the current row (shift-click) keeps that row. */
	@Test
	public void tableAdapterKeepsTheRowWhenTheSelectionIsExtended() throws Exception {
		edt(() -> {
			IF_ThesaurusBean bean = fc.getThesaurusBean("THES_REL_TYPE", "en", "COMBO_BOX", null);
			RelationsTableModel model = new RelationsTableModel("en");
			model.setRows(new Vector(List.of(relation("BT", "a"), relation("RT", "b"))));
			CBTable table = new CBTable();
			table.setModel(model);
			table.setEditMode(true);
			new ThesBean2TextTableAdapter(bean, table, 0);
			table.changeSelection(0, 0, false, false);
			table.changeSelection(1, 0, false, true);
			assertArrayEquals(new int[] { 0, 1 }, table.getSelectedRows());
			pick(bean, "Narrower term");
			assertEquals("NT", model.getValueCode(0, 0));
			assertEquals("RT", model.getValueCode(1, 0));
		});
	}

	/** The language combo over DataLangCode: an unknown code adds nothing, and clearing keeps only the blank item. */
	@Test
	public void languageComboAddsKnownCodesAndClears() throws Exception {
		edt(() -> {
			MutableCBThesaurus combo = new MutableCBThesaurus(fc.getThesaurus("DataLangCode"), "en", true, new ArrayList());
			combo.addItem("es");
			combo.addItem("xx");
			combo.addItem("en");
			assertEquals(3, combo.getItemCount());
			assertEquals("English", combo.getItemAt(1).toString());
			combo.setSelectedTerm("es");
			assertEquals("es", combo.getSelectedTerm());
			combo.removeAllItems();
			assertEquals(1, combo.getItemCount());
			assertNull(((TAD_ThesComboBoxItem) combo.getItemAt(0)).getCodigo());
		});
	}

	/** A combo over a list where only some concepts have a code (in geo only "water" has one): the others are left out. */
	@Test
	public void comboOverListLeavesOutConceptsWithoutCode() throws Exception {
		List md = new ArrayList();
		md.add(catalog.generateMetadata("uncoded", new String(Files.readAllBytes(new File("repository/Plantilla.MD.DC.xml").toPath()), "UTF-8")));
		md.add(Boolean.TRUE);
		catalog.importThesaurus(new FileInputStream(new File(System.getProperty("basedir"), "src/test/resources/geo.skos.xml")), md);
		Thesaurus geo = catalog.getThesaurus("uncoded");
		edt(() -> {
			MutableCBThesaurus combo = new MutableCBThesaurus(geo, "en", new ArrayList(List.of("W")));
			assertEquals(1, combo.getItemCount());
			assertEquals("water bodies", combo.getItemAt(0).toString());
			combo.addItem("Z");
			assertEquals(1, combo.getItemCount());
			assertEquals(1, new MutableCBThesaurus(geo, "en", new ArrayList(), true).getItemCount());
		});
	}

	/** The language combo shown in another language keeps its codes, its filter, its blank item (or none) and its selection. */
	@Test
	public void languageComboChangesLanguageKeepingItsItems() throws Exception {
		edt(() -> {
			MutableCBThesaurus combo = new MutableCBThesaurus(fc.getThesaurus("DataLangCode"), "en", new ArrayList(List.of("en", "es")));
			combo.setSelectedTerm("es");
			combo.setLanguage("es");
			assertEquals(2, combo.getItemCount());
			assertEquals("es", combo.getSelectedTerm());
			assertEquals("español", combo.getSelectedItem().toString());
			combo.setSelectedTerm("en");
			assertEquals("inglés", combo.getSelectedItem().toString());
			MutableCBThesaurus others = new MutableCBThesaurus(fc.getThesaurus("DataLangCode"), "en", true, new ArrayList(List.of("en")), true);
			others.setLanguage("es");
			assertEquals(10, others.getItemCount());
			assertNull(((TAD_ThesComboBoxItem) others.getItemAt(0)).getCodigo());
		});
	}

	/** The combo model finds codes and values from its first element on, with or without the blank item, and selects the stored element. */
	@Test
	public void comboModelLooksUpFromItsFirstElement() throws Exception {
		ThesComboBoxDataModel plain = new ThesComboBoxDataModel(false);
		plain.addElement(new TAD_ThesComboBoxItem("en", "English"));
		plain.addElement(new TAD_ThesComboBoxItem("es", "Spanish"));
		assertEquals("en", plain.getCodeFromValue("english"));
		assertEquals(0, plain.setSelectedCode("EN"));
		assertEquals("en", ((TAD_ThesComboBoxItem) plain.getSelectedItem()).getCodigo());
		ThesComboBoxDataModel blank = new ThesComboBoxDataModel(true);
		blank.addElement(new TAD_ThesComboBoxItem("en", "English"));
		assertEquals("English", blank.getSelectionFromCode("EN").getValor());
		assertNull(blank.getSelectionFromCode("xx"));
		assertEquals(1, blank.setSelectedCode("en"));
		assertEquals("en", blank.getCodeFromValue("English"));
		assertEquals("", blank.getCodeFromValue(""));
	}
}
