/*
 * Builds each view type of the thesaurus bean for the geo thesaurus imported by DesktopFixture:
 * TREE, LIST, TREE_LIST_SEARCH, COMPLETE, TEXT and COMBO_BOX. Each view is driven as a user would
 * drive it, with the steps run on the event thread through invokeAndWait. Every bean made through
 * bean() records its selection events in the selected list of the current test instance. JUnit
 * creates a new instance for each test method, so each test sees only its own selections. Views
 * that fill in later are polled with waitFor. Tests that need a shown frame or a popup menu are
 * skipped when headless.
 */
package thesaurus.persistenceManager;

import static org.junit.Assert.*;
import static thesaurus.persistenceManager.DesktopFixture.*;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import iaaa.configuration.UserConfigurationManager;
import iaaa.gui.basic.EButton;
import iaaa.gui.basic.ETextField;
import iaaa.gui.basic.comboBox.EComboBox;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.CBThesaurusComponents.CBThesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.SearchThesaurusComponents.ThesaurusSearch;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.SearchThesaurusComponents.ThesaurusTreeSearchable;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTreeAlphabetic;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTreeHierarchy;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.utils.ItemEComboBox;

/** Each view of the imported thesaurus, as the host gets it from getThesaurusBean. */
public class ThesaurusViewsTest {

	/**
	 * Namespace of the concept URIs in geo.skos.xml; ThesaurusTerm.getName returns the full URI.
	 */
	private static final String GEO = "http://example.org/geo/";

	/** "conceptSelected" events as the host receives them: name of the first selected term. */
	private final List<String> selected = new ArrayList<String>();

	@BeforeClass
	public static void start() throws Exception {
		DesktopFixture.start();
	}

	/**
	 * The listener reads the first element of the event's new value as an IF_SelectedTerm and
	 * stores "name|code". A concept without a code gives "null" as its code, as in "lake|null",
	 * while water gives "water bodies|W".
	 */
	private IF_ThesaurusBean bean(String type, HashMap params) {
		IF_ThesaurusBean bean = fc.getThesaurusBean(fileID, "en", type, params);
		bean.addListener(e -> {
			IF_SelectedTerm t = (IF_SelectedTerm) ((List) e.getNewValue()).get(0);
			selected.add(t.getTermName() + "|" + t.getTermCode());
		});
		return bean;
	}

	/**
	 * Each child of the root is passed through the tree's own cell renderer, so the result is the
	 * text the user sees, not the URI in the user object. Only the root's direct children are
	 * read, and the renderer must return a JLabel.
	 */
	private static List<String> labels(JTree tree) {
		List<String> res = new ArrayList<String>();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++)
			res.add(((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, root.getChildAt(i), false, false, true, i, false)).getText());
		return res;
	}

	/**
	 * Matches a direct child by the URI in its ThesaurusTerm; returns null when no child has that
	 * URI.
	 */
	private static DefaultMutableTreeNode child(DefaultMutableTreeNode node, String uri) {
		for (int i = 0; i < node.getChildCount(); i++) {
			DefaultMutableTreeNode c = (DefaultMutableTreeNode) node.getChildAt(i);
			if (((ThesaurusTerm) c.getUserObject()).getName().equals(uri))
				return c;
		}
		return null;
	}

	/**
	 * Returns null when nothing is selected, so waitFor conditions can compare it before any
	 * selection happens.
	 */
	private static String selectedUri(JTree tree) {
		TreePath p = tree.getSelectionPath();
		return p == null ? null : ((ThesaurusTerm) ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject()).getName();
	}

	@Test
	public void treeShowsTopTermsAndLoadsChildrenOfTheSelectedTerm() throws Exception {
		IF_ThesaurusBean bean = bean("TREE", null);
		JTree tree = find(bean.getPanel(), ThesaurusTreeHierarchy.class).get(0);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		assertTrue(labels(tree).containsAll(Arrays.asList("water bodies", "land")));
		DefaultMutableTreeNode water = child(root, GEO + "water");
		// Children are loaded only when a term is selected: water has none until the selection
		// below, then it has two, river and lake.
		assertEquals(0, water.getChildCount());
		SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(water.getPath())));
		assertEquals(2, water.getChildCount());
		// Exactly one selection event must reach the host, carrying water's label and its code W.
		assertEquals(Arrays.asList("water bodies|W"), selected);
	}

	@Test
	public void listIsAlphabeticAndReordersOnLanguageChange() throws Exception {
		IF_ThesaurusBean bean = bean("LIST", null);
		JTree list = find(bean.getPanel(), ThesaurusTreeAlphabetic.class).get(0);
		// The same four concepts appear sorted by their English labels; after the language change
		// they appear sorted by their Spanish labels.
		assertEquals(Arrays.asList("lake", "land", "river", "water bodies"), labels(list));
		SwingUtilities.invokeAndWait(() -> bean.setLanguage("es"));
		assertEquals(Arrays.asList("lago", "masas de agua", "río", "tierra"), labels(list));
	}

	@Test
	public void searchListsResultsAndSelectionReachesTheOtherTabs() throws Exception {
		IF_ThesaurusBean bean = bean("TREE_LIST_SEARCH", null);
		ThesaurusSearch search = find(bean.getPanel(), ThesaurusSearch.class).get(0);
		ThesaurusTreeSearchable results = find(bean.getPanel(), ThesaurusTreeSearchable.class).get(0);
		EButton b = find(search, EButton.class).get(0);
		// Each case gives the search text, the index of the match mode in the search combo, and
		// the result line expected for that pair; "zzz" matches nothing.
		String[][] cases = { { "lake", "0", "1 term(s) found" }, { "la", "1", "2 term(s) found" },
				{ "ive", "2", "1 term(s) found" }, { "zzz", "2", "No term found" } };
		for (String[] c : cases) {
			// Text, mode and the mouse press run in one event-thread task, so the result line is
			// read only after the search for that case has run.
			SwingUtilities.invokeAndWait(() -> {
				find(search, ETextField.class).get(0).setText(c[0]);
				find(search, EComboBox.class).get(0).setSelectedIndex(Integer.parseInt(c[1]));
				b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
			});
			// The search text is the assertion message, so a failure names the case.
			assertEquals(c[0], c[2], search.getStrResults().getText());
		}
		// The last case found nothing, so the "la" search is run again to fill the results list
		// with lake and land.
		SwingUtilities.invokeAndWait(() -> {
			find(search, ETextField.class).get(0).setText("la");
			find(search, EComboBox.class).get(0).setSelectedIndex(1);
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		});
		assertEquals(Arrays.asList("lake", "land"), labels(results));
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) results.getModel().getRoot();
		SwingUtilities.invokeAndWait(() -> results.setSelectionPath(new TreePath(child(root, GEO + "lake").getPath())));
		// Selecting lake among the results sends one event; lake has no code, so the code reads
		// null.
		assertEquals(Arrays.asList("lake|null"), selected);
		JTree tree = find(bean.getPanel(), ThesaurusTreeHierarchy.class).get(0);
		JTree list = find(bean.getPanel(), ThesaurusTreeAlphabetic.class).get(0);
		// The hierarchy and alphabetic tabs follow the selection later, so both are polled until
		// they show lake.
		assertTrue(waitFor(() -> (GEO + "lake").equals(selectedUri(tree)) && (GEO + "lake").equals(selectedUri(list))));
	}

	/** The sheet, its links, and the right-click menu (remembered per user): needs a window. */
	@Test
	public void completeShowsTheTermSheetWhoseLinksAndMenuWork() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		IF_ThesaurusBean bean = bean("COMPLETE", null);
		JEditorPane html = find(bean.getPanel(), JEditorPane.class).get(0);
		// The COMPLETE view goes into a visible frame because its right-click menu must be shown
		// on screen to be found.
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(bean.getPanel());
			frame.pack();
			frame.setVisible(true);
			bean.setSelectedTerm(GEO + "water");
		});
		// The sheet fills in after the selection, so each expected text is polled: the label, the
		// definition, the code, two narrower terms and the section heading.
		for (String s : new String[] { "water bodies", "Natural bodies of water.", "W", "river", "lake", "Narrower terms" })
			assertTrue(s, waitFor(() -> text(html).contains(s)));

		// Activating a link in the sheet selects the linked term. The host gets one river event,
		// the hierarchy tab follows, and the sheet then shows river's synonym "stream".
		SwingUtilities.invokeAndWait(() -> html.fireHyperlinkUpdate(new HyperlinkEvent(html, HyperlinkEvent.EventType.ACTIVATED, newURL(GEO + "river"))));
		assertEquals(Arrays.asList("river|null"), selected);
		JTree tree = find(bean.getPanel(), ThesaurusTreeHierarchy.class).get(0);
		assertTrue(waitFor(() -> (GEO + "river").equals(selectedUri(tree)) && text(html).contains("stream")));

		// A right-button press with popupTrigger set to true opens the sheet's menu; menuCheckBox
		// then looks for its check box in every window.
		SwingUtilities.invokeAndWait(() -> html.dispatchEvent(new MouseEvent(html, MouseEvent.MOUSE_PRESSED, 0,
				InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, true, MouseEvent.BUTTON3)));
		JCheckBox synonyms = menuCheckBox("Synonyms");
		assertNotNull("menu open", synonyms);
		JCheckBox cb = synonyms;
		// Unticking Synonyms hides the synonym section and stores "false" in the user's locale
		// properties; the second click below stores "true" again.
		SwingUtilities.invokeAndWait(() -> cb.doClick());
		assertTrue(waitFor(() -> !text(html).contains("stream")));
		assertEquals("false", UserConfigurationManager.getLocaleProperty("Synonyms"));
		SwingUtilities.invokeAndWait(() -> { cb.doClick(); frame.dispose(); });
		assertEquals("true", UserConfigurationManager.getLocaleProperty("Synonyms"));
	}

	/** A section toggled in the menu before any term is chosen: the top terms stay on the sheet. */
	@Test
	public void textKeepsTopTermsWhenASectionIsToggledAtStart() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		IF_ThesaurusBean bean = bean("TEXT", null);
		JEditorPane html = find(bean.getPanel(), JEditorPane.class).get(0);
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(bean.getPanel());
			frame.pack();
			frame.setVisible(true);
			// The menu is opened before any term is chosen, while the sheet still lists the top
			// terms.
			html.dispatchEvent(new MouseEvent(html, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, true, MouseEvent.BUTTON3));
		});
		assertTrue(waitFor(() -> text(html).contains("water bodies")));
		JCheckBox cb = menuCheckBox("Definition");
		SwingUtilities.invokeAndWait(() -> cb.doClick());
		// After the section is toggled, the sheet must still show the top terms and not an empty
		// sheet.
		assertTrue(waitFor(() -> text(html).contains("Top terms") && text(html).contains("water bodies")));
		SwingUtilities.invokeAndWait(() -> { cb.doClick(); frame.dispose(); });
	}

	/** The check box of the sheet's open right-click menu with that text, or null. */
	private static JCheckBox menuCheckBox(String text) {
		// Only check boxes that are showing count, so menus left hidden by earlier tests are
		// ignored; if several match, the last one found wins.
		JCheckBox found = null;
		for (Window w : Window.getWindows())
			for (JCheckBox cb : find(w, JCheckBox.class))
				if (cb.isShowing() && text.equals(cb.getText()))
					found = cb;
		return found;
	}

	/** The sheet as the user reads it. */
	private static String text(JEditorPane html) throws Exception {
		// Runs of whitespace are folded into single spaces, so phrases the HTML breaks across
		// lines still match contains.
		return html.getDocument().getText(0, html.getDocument().getLength()).replaceAll("\\s+", " ");
	}

	/**
	 * Wraps the checked exception of the URL constructor so the call can be made inside a lambda.
	 */
	private static URL newURL(String s) {
		try {
			return new URL(s);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void comboPicksTermsAndSelectsByCode() throws Exception {
		// A COMBO_BOX bean built without parameters is not editable; the string "true" under
		// "isEditable" makes it editable.
		assertFalse(find(bean("COMBO_BOX", null).getPanel(), CBThesaurus.class).get(0).isEditable());
		HashMap params = new HashMap();
		params.put("isEditable", "true");
		IF_ThesaurusBean bean = bean("COMBO_BOX", params);
		CBThesaurus cb = find(bean.getPanel(), CBThesaurus.class).get(0);
		assertTrue(cb.isEditable());
		// The term is selected by its code W. The combo item stores the full URI in _code, and the
		// bean reports the label as the term name.
		SwingUtilities.invokeAndWait(() -> bean.setSelectedTerm("W"));
		assertEquals(GEO + "water", ((ItemEComboBox) cb.getSelectedItem())._code);
		assertEquals("water bodies", ((IF_SelectedTerm) bean.getSelectedTerms().get(0)).getTermName());
	}

	@Test
	public void textShowsTopTermsThenTheSheetAndFollowsLinks() throws Exception {
		// The TEXT view first shows the top terms, polled for here. After a term is selected it
		// shows that term's sheet, and its links send selection events like COMPLETE's.
		IF_ThesaurusBean bean = bean("TEXT", null);
		JEditorPane html = find(bean.getPanel(), JEditorPane.class).get(0);
		assertTrue(waitFor(() -> text(html).contains("Top terms") && text(html).contains("land")));
		SwingUtilities.invokeAndWait(() -> bean.setSelectedTerm(GEO + "water"));
		assertTrue(waitFor(() -> text(html).contains("Narrower terms")));
		SwingUtilities.invokeAndWait(() -> html.fireHyperlinkUpdate(new HyperlinkEvent(html, HyperlinkEvent.EventType.ACTIVATED, newURL(GEO + "lake"))));
		assertEquals(Arrays.asList("lake|null"), selected);
	}
}
