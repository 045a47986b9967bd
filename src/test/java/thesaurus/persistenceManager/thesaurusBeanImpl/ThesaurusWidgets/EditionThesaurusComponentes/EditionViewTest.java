/*
 * Imports a new copy of geo.skos.xml under a unique name for each test and opens it in an EDITION
 * view inside a visible frame. The tests drive the view's attribute, relation, term and language
 * panels through their fields and package-visible members, always on the event thread through edt.
 * A daemon thread acts as the user for dialogs: every 100 ms it records each showing dialog's
 * message, runs the one-shot user action if one is set, then disposes the dialog. This class keeps
 * its own fc, catalog and messages, separate from DesktopFixture's. ControlledListAdaptersTest
 * reuses start, edt, pick, fc and catalog from it.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import static org.junit.Assert.*;
import static thesaurus.persistenceManager.DesktopFixture.find;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import iaaa.application.Application;
import iaaa.gui.basic.EButton;
import thesaurus.model.persistence.AB_ThesaurusCatalog;
import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusCatalogFactory;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.FC_ThesaurusPersistenceManager;
import thesaurus.persistenceManager.IF_ThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.CBThesaurusComponents.CBThesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.utils.ItemEComboBox;

/**
 * The EDITION view as a host opens it (under a display), on a thesaurus imported into the
 * scratch working directory that the pom gives the desktop tests, with the controlled lists
 * shipped in repository/thesaurus.
 */
public class EditionViewTest {

	static final String G = "http://example.org/geo/";
	static FC_ThesaurusPersistenceManager fc;
	static AB_ThesaurusCatalog catalog;
	/**
	 * Counter behind the names edit1, edit2 and so on, so each test imports its own thesaurus and
	 * edits by one test don't show in the next.
	 */
	static int count = 0;
	/** What the user does in the next dialog before it is closed. */
	static volatile Consumer<JDialog> user = null;
	/**
	 * Messages of every dialog the closing thread has seen, in order; a dialog without an option
	 * pane adds an empty string.
	 */
	static final List<String> messages = new ArrayList<String>();

	/**
	 * Set by open() before each test: the identifier of the new import, its EDITION bean and the
	 * panels found inside that bean.
	 */
	String fileID;
	IF_ThesaurusBean bean;
	ThesaurusEdition TE;
	ThesaurusTreeEdition tree;
	P_Attributes PA;
	P_Relations PR;

	/** The shipped settings, template and controlled lists, copied again for each class (other desktop tests reset repository/). */
	@BeforeClass
	public static void start() throws Exception {
		// Every test opens a frame in open(), so the whole class is skipped without a display.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		File base = new File(System.getProperty("basedir"));
		Assume.assumeFalse(base.getCanonicalFile().equals(new File(".").getCanonicalFile()));
		// The files are copied on every class start, before the early return below, because other
		// desktop tests may have deleted repository/ in the meantime.
		copy(new File(base, "thesaurusPersistence.properties"), new File("thesaurusPersistence.properties"));
		copy(new File(base, "repository/Plantilla.MD.DC.xml"), new File("repository/Plantilla.MD.DC.xml"));
		for (File f : new File(base, "repository/thesaurus").listFiles())
			copy(f, new File("repository/thesaurus", f.getName()));
		// The component, the catalog and the closing thread are created once per JVM, then shared
		// by later classes.
		if (fc != null)
			return;
		fc = new FC_ThesaurusPersistenceManager();
		Application.addFunctionalComponent(fc);
		Properties p = new Properties();
		p.load(new FileInputStream("thesaurusPersistence.properties"));
		// The catalog is built from the same settings as the component, so the tests can import
		// without the import panel.
		catalog = ThesaurusCatalogFactory.getThesaurusCatalog(p);
		closeDialogs();
	}

	/** A new copy of geo.skos.xml, imported as the import panel does, opened in an EDITION view. */
	@Before
	public void open() throws Exception {
		List md = new ArrayList();
		String name = "edit" + (++count);
		// The metadata is generated from the shipped template under the unique name, followed by
		// Boolean.TRUE, and passed with the SKOS stream to importThesaurus.
		md.add(catalog.generateMetadata(name, new String(Files.readAllBytes(new File("repository/Plantilla.MD.DC.xml").toPath()), "UTF-8")));
		md.add(Boolean.TRUE);
		catalog.importThesaurus(new FileInputStream(new File(System.getProperty("basedir"), "src/test/resources/geo.skos.xml")), md);
		// The file identifier comes from the first metadata record stored under the name.
		fileID = ((externalDependency.NSCatalogIntermediate.TAD_DatasetTitle) catalog.getThesaurusMetadata(name).get(0)).getFileIdentifier();
		// The frame is made visible at 900×700 so that tree rows have bounds, which the real mouse
		// press on the tree needs.
		edt(() -> {
			bean = fc.getThesaurusBean(fileID, "en", "EDITION", null);
			JFrame f = new JFrame();
			f.getContentPane().add(bean.getPanel());
			f.setSize(900, 700);
			f.setVisible(true);
			TE = find(bean.getPanel(), ThesaurusEdition.class).get(0);
			tree = find(bean.getPanel(), ThesaurusTreeEdition.class).get(0);
			PA = find(bean.getPanel(), P_Attributes.class).get(0);
			PR = find(bean.getPanel(), P_Relations.class).get(0);
		});
	}

	@Test
	public void selectingTermShowsItsAttributesNotationsTopFlagAndRelations() throws Exception {
		edt(() -> {
			// click selects the term's row in the edition tree, and the attribute and relation
			// panels refill from that term.
			click(G + "water");
			assertTrue(PA.checkTops.isSelected());
			// Rows read as their columns joined by "|", using the texts the tables show, so codes
			// appear as labels such as "Notation (code)".
			assertEquals("Notation (code)|W", row(PA.tablaNotations, 0));
			assertTrue(rows(PA.tabla).contains("Preferred label|English|water bodies"));
			assertTrue(rows(PA.tabla).contains("Scope note|English|Natural bodies of water."));
			assertTrue(rows(PR.tabla).contains("Narrower term|" + G + "river"));
			click(G + "river");
			assertFalse(PA.checkTops.isSelected());
			assertTrue(rows(PA.tabla).contains("Synonym|English|stream"));
			assertTrue(rows(PR.tabla).contains("Broader term|" + G + "water"));
			assertTrue(rows(PR.tabla).contains("Related term|" + G + "lake"));
		});
	}

	/** Rows added, changed and deleted through the combos and fields, committed on the next term, saved and reopened. */
	@Test
	public void editsCommitOnNextTermAndSaveReachesTheStore() throws Exception {
		final List saved = new ArrayList();
		edt(() -> {
			// The listener is added inside the task, and the list is read after edt returns, once
			// the save has fired its event.
			bean.addListener("thesSaved", e -> saved.add(e.getNewValue()));
			click(G + "river");
			// a new attribute in the empty last row: type, language, then the value typed
			PA.tabla.setRowSelectionInterval(3, 3);
			pick(PA.comboType, "Definition");
			PA.comboLangs.setSelectedTerm("en");
			type(PA.textPane, "A natural stream of water.");
			assertEquals("Definition|English|A natural stream of water.", row(PA.tabla, 3));
			// the synonym row deleted with the Delete key
			int syn = rows(PA.tabla).indexOf("Synonym|English|stream");
			PA.tabla.setRowSelectionInterval(syn, syn);
			// Runs the table's "removeRow" action directly, as the Delete key binding does, with
			// no event.
			PA.tabla.getActionMap().get("removeRow").actionPerformed(null);
			// a relation whose target is picked in the dialog's tree
			PR.tabla.setRowSelectionInterval(2, 2);
			pick(PR.comboType, "Related term");
			// The action is set before b_selectTerm opens its modal dialog. The closing thread
			// runs it while the dialog's event loop is still running, so it selects land and
			// presses Select before the dialog is disposed.
			user = d -> {
				select(find(d, JTree.class).get(0), G + "land");
				button(d, "Select").doClick();
			};
			PR.b_selectTerm();
			assertEquals("Related term|" + G + "land", row(PR.tabla, 2));
			// Edits to river are committed only when another term is selected, so lake is clicked
			// before saving.
			click(G + "lake");
			// The save button has no text and is found by its tooltip.
			button(TE, null, "Save the thesaurus").doClick();
		});
		assertEquals(1, saved.size());
		// The thesaurus is read back from the store, so the checks see what was saved. Attributes
		// are stored under keys such as "DEFen" and "SYNen", and relations under "RT" and "BT".
		Thesaurus t = fc.getNewThesaurus(fileID);
		ThesaurusTerm river = new ThesaurusTerm(G + "river");
		assertEquals("A natural stream of water.", names(t.getRelatedTerms(river, "DEFen")).get(0));
		assertTrue(t.getRelatedTerms(river, "SYNen").isEmpty());
		assertTrue(names(t.getRelatedTerms(river, "RT")).contains(G + "land"));
		assertTrue(names(t.getRelatedTerms(river, "BT")).contains(G + "water"));
	}

	/** A value typed and left by a click on another term in the list (the click selects before the field loses the focus). */
	@Test
	public void valueTypedIsKeptWhenTheNextTermIsClicked() throws Exception {
		edt(() -> {
			click(G + "river");
			int syn = rows(PA.tabla).indexOf("Synonym|English|stream");
			PA.tabla.setRowSelectionInterval(syn, syn);
			// Only focusGained is fired; the field never loses focus. This mirrors a click on
			// another term, which selects before the focus moves.
			for (FocusListener l : PA.textPane.getFocusListeners())
				l.focusGained(new FocusEvent(PA.textPane, FocusEvent.FOCUS_GAINED));
			PA.textPane.setText("brook");
			java.awt.Rectangle r = null;
			// Finds the shown row of lake to get its bounds for the mouse press.
			for (int i = 0; r == null; i++)
				if (((ThesaurusTerm) ((DefaultMutableTreeNode) tree.getPathForRow(i).getLastPathComponent()).getUserObject()).getName().equals(G + "lake"))
					r = tree.getRowBounds(i);
			// A real press on lake's row lets the tree's own mouse handling make the selection, as
			// in the case this test covers.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
			assertTrue(rows(PA.tabla).contains("Preferred label|English|lake"));
			// The typed "brook" must have replaced "stream" in the working thesaurus TE._thes even
			// without a focus-lost event.
			assertEquals(List.of("brook"), names(TE._thes.getRelatedTerms(new ThesaurusTerm(G + "river"), "SYNen")));
		});
	}

	/** Add (URI prefilled), then Delete removes the added term; after a language change Delete takes the right row. */
	@Test
	public void addedTermIsTheOneDeletedAndLanguageChangeKeepsRows() throws Exception {
		edt(() -> {
			click(G + "land");
			// With land selected, the add-term popup prefills its URI field with the namespace G.
			ThesaurusEditionAddTermPopup popup = new ThesaurusEditionAddTermPopup(TE);
			assertEquals(G, popup.textUri.getText());
			popup.textUri.setText(G + "sea");
			popup.b_Ok();
			assertTrue(TE._thes.hasTerm(new ThesaurusTerm(G + "sea")));
			// The four geo concepts plus the new sea make five rows.
			assertEquals(5, tree.getRowCount());
			// Delete must remove the term just added, not land, which was selected before the add.
			button(TE, null, "Delete the selected term").doClick();
			assertFalse(TE._thes.hasTerm(new ThesaurusTerm(G + "sea")));
			assertTrue(TE._thes.hasTerm(new ThesaurusTerm(G + "land")));

			// label() reads the "TRA_es" term of each row, so the rows are checked by their
			// Spanish labels; lake comes first.
			TE.comboLangs.setSelectedTerm("es");
			assertEquals("lago", label(0));
			click(G + "water");
			// Deleting water after the language change must remove water itself. The three other
			// terms stay, including river, which was under water.
			button(TE, null, "Delete the selected term").doClick();
			List<String> shown = new ArrayList<String>();
			for (int i = 0; i < tree.getRowCount(); i++)
				shown.add(label(i));
			assertEquals(List.of("lago", "río", "tierra"), shown);
		});
	}

	@Test
	public void languagesAreAddedAndRemovedAndInsertWithoutLanguageWarns() throws Exception {
		edt(() -> {
			// The popup gets a copy of the view's language list.
			ThesaurusEditionAddRemoveLangPopup popup = new ThesaurusEditionAddRemoveLangPopup(TE, new ArrayList(TE.languages));
			popup.comboDispLangs.setSelectedTerm("it");
			popup.b_Add();
			assertTrue(List.of(TE._thes.getThesaurusLanguages()).contains("it"));
			assertEquals("it", TE.comboLangs.getSelectedTerm());
			// The loop walks a copy because b_Remove changes popup._languages. Each removal asks
			// for confirmation, which the user action answers with Yes.
			for (Object l : new ArrayList(popup._languages)) {
				popup.comboThesLangs.setSelectedTerm((String) l);
				user = d -> button(d, "Yes").doClick();
				popup.b_Remove();
			}
			assertEquals(0, TE._thes.getThesaurusLanguages().length);
			// With no action set, the warning dialog is only read and closed.
			user = null;
			TE.b_addTerm();
		});
		// Checked after edt returns; the closing thread records a dialog's message before it
		// closes the dialog.
		assertTrue(messages.contains("The thesaurus needs a language before terms can be inserted."));
	}

	@Test
	public void previewShowsTheThesaurusInATreeListSearchView() throws Exception {
		final List<Integer> tabs = new ArrayList<Integer>();
		edt(() -> {
			// The action counts the tabs of the preview dialog's tabbed pane; three are expected.
			user = d -> tabs.add(find(d, javax.swing.JTabbedPane.class).get(0).getTabCount());
			TE.b_prevTree();
		});
		assertEquals(List.of(3), tabs);
	}

	// ---- the user's hands ----

	interface Job {
		/**
		 * Like Runnable, but it may throw checked exceptions, so test code can call methods that
		 * throw without wrapping them.
		 */
		void run() throws Exception;
	}

	/**
	 * Runs the job on the event thread and waits for it. Whatever it throws is caught there and
	 * rethrown on the calling thread with its own type, so assertion errors fail the test directly
	 * instead of arriving wrapped by invokeAndWait.
	 */
	static void edt(final Job job) throws Exception {
		final Throwable[] err = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				job.run();
			} catch (Throwable t) {
				err[0] = t;
			}
		});
		if (err[0] instanceof Exception)
			throw (Exception) err[0];
		if (err[0] != null)
			throw (Error) err[0];
	}

	/** Clicks the term's row in the edition list. */
	void click(String uri) {
		// Sets the tree's selection row directly, with no mouse event.
		select(tree, uri);
	}

	/**
	 * Only rows that are shown count, so a term under a collapsed node fails the test as not
	 * listed.
	 */
	static void select(JTree tree, String uri) {
		for (int i = 0; i < tree.getRowCount(); i++) {
			Object node = ((DefaultMutableTreeNode) tree.getPathForRow(i).getLastPathComponent()).getUserObject();
			if (((ThesaurusTerm) node).getName().equals(uri)) {
				tree.setSelectionRow(i);
				return;
			}
		}
		fail("not listed: " + uri);
	}

	/**
	 * Returns the name of the first "TRA_es" term of the row's term, read from the working
	 * thesaurus.
	 */
	String label(int row) {
		ThesaurusTerm t = (ThesaurusTerm) ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
		return names(TE._thes.getRelatedTerms(t, "TRA_es")).get(0);
	}

	/** Chooses the item of that label in the combo of a COMBO_BOX bean. */
	static void pick(IF_ThesaurusBean combo, String label) {
		// Compares the given label with each item's _label and fails the test when no item
		// matches.
		CBThesaurus cb = find(combo.getPanel(), CBThesaurus.class).get(0);
		for (int i = 0; i < cb.getItemCount(); i++)
			if (label.equals(((ItemEComboBox) cb.getItemAt(i))._label)) {
				cb.setSelectedIndex(i);
				return;
			}
		fail("no item " + label);
	}

	/** Focuses the field, types the text and leaves it. */
	static void type(JTextComponent text, String value) {
		// The listeners are called directly because no real focus change happens in the test.
		// Setting the text between the two calls lets the focus-lost handlers commit the new
		// value.
		for (FocusListener l : text.getFocusListeners())
			l.focusGained(new FocusEvent(text, FocusEvent.FOCUS_GAINED));
		text.setText(value);
		for (FocusListener l : text.getFocusListeners())
			l.focusLost(new FocusEvent(text, FocusEvent.FOCUS_LOST));
	}

	static String row(JTable t, int r) {
		String s = String.valueOf(t.getValueAt(r, 0));
		for (int c = 1; c < t.getColumnCount(); c++)
			s += "|" + t.getValueAt(r, c);
		return s;
	}

	static List<String> rows(JTable t) {
		List<String> res = new ArrayList<String>();
		// Counts rows from the model but reads values from the view, so this holds only while the
		// table shows every model row in model order.
		for (int r = 0; r < t.getModel().getRowCount(); r++)
			res.add(row(t, r));
		return res;
	}

	static List<String> names(List terms) {
		List<String> res = new ArrayList<String>();
		for (Object t : terms)
			res.add(((ThesaurusTerm) t).getName());
		return res;
	}

	static JButton button(Container c, String text) {
		return button(c, text, null);
	}

	/**
	 * With text null the button is matched by its tooltip instead. fail throws AssertionError, so
	 * the final return is never reached.
	 */
	static JButton button(Container c, String text, String tip) {
		for (JButton b : find(c, JButton.class))
			if (text != null ? text.equals(b.getText()) : tip.equals(b.getToolTipText()))
				return b;
		fail("no button " + text + " " + tip);
		return null;
	}

	/** A user who does what the test asks in each dialog (or reads it) and closes it. */
	static void closeDialogs() {
		// Unlike DesktopFixture's closer, this one does not check for a headless display; start()
		// has already skipped the class in that case. The thread ends on any exception, including
		// an interrupt.
		Thread t = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(100);
					SwingUtilities.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (w instanceof JDialog && w.isShowing()) {
								List<JOptionPane> op = find(w, JOptionPane.class);
								messages.add(op.isEmpty() ? "" : String.valueOf(op.get(0).getMessage()));
								// The action is read and cleared before it runs, so each action
								// applies to one dialog only.
								Consumer<JDialog> u = user;
								user = null;
								if (u != null)
									u.accept((JDialog) w);
								// The action may already have closed the dialog by pressing Select
								// or Yes; otherwise the dialog is disposed here.
								if (w.isShowing())
									w.dispose();
							}
						}
					});
				} catch (Exception e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	static void copy(File from, File to) throws Exception {
		// Parent folders are created first, and an existing file is replaced.
		to.getAbsoluteFile().getParentFile().mkdirs();
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
