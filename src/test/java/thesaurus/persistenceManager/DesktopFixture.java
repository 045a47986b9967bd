package thesaurus.persistenceManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Assume;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;
import iaaa.application.Application;
import iaaa.gui.basic.EButton;
import iaaa.gui.basic.ETextField;

/**
 * The desktop tests' start, as the host does it, in the scratch working directory that the pom
 * gives them: the shipped settings and template, one registered FC_ThesaurusPersistenceManager,
 * and geo.skos.xml imported through the import panel as a new user would.
 */
public class DesktopFixture {

	static FC_ThesaurusPersistenceManager fc;
	static String fileID;
	/** Messages of the dialogs closed so far. */
	static final List<String> messages = new ArrayList<String>();

	static synchronized void start() throws Exception {
		if (fc != null)
			return;
		File base = new File(System.getProperty("basedir"));
		// Only in the pom's scratch folder (a run with -Dtest also passes through the project folder).
		Assume.assumeFalse(base.getCanonicalFile().equals(new File(".").getCanonicalFile()));
		File repo = new File("repository");
		delete(repo);
		new File(repo, "thesaurus").mkdirs();
		copy(new File(base, "thesaurusPersistence.properties"), new File("thesaurusPersistence.properties"));
		copy(new File(base, "repository/Plantilla.MD.DC.xml"), new File(repo, "Plantilla.MD.DC.xml"));
		copy(new File(base, "src/test/resources/geo.skos.xml"), new File("in/geo.skos.xml"));
		new File(System.getProperty("user.home"), ".thesaurusUser.properties").delete();
		closeDialogs();
		fc = new FC_ThesaurusPersistenceManager();
		Application.addFunctionalComponent(fc);
		importFile(new File("in/geo.skos.xml").getAbsolutePath());
		fileID = ((TAD_DatasetTitle) fc.getAllThesaurusMetadata().get(0)).getFileIdentifier();
	}

	/** Types the path into the import panel and presses its load button. */
	static void importFile(String path) {
		JPanel p = fc.getImpGUI(null);
		find(p, ETextField.class).get(0).setText(path);
		button(p, "Load thesaurus").doClick();
	}

	static EButton button(Container c, String text) {
		for (EButton b : find(c, EButton.class))
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	public static <T> List<T> find(Component c, Class<T> cls) {
		List<T> res = new ArrayList<T>();
		if (cls.isInstance(c))
			res.add(cls.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				res.addAll(find(child, cls));
		return res;
	}

	/** Waits up to 10 s for the condition (checked on the event thread). */
	static boolean waitFor(final Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 100; i++) {
			final boolean[] ok = new boolean[1];
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					try {
						ok[0] = cond.call();
					} catch (Exception e) {
						ok[0] = false;
					}
				}
			});
			if (ok[0])
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	/** A user who reads and closes every message dialog. */
	private static void closeDialogs() {
		if (GraphicsEnvironment.isHeadless())
			return;
		Thread t = new Thread() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(100);
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								for (Window w : Window.getWindows()) {
									if (w instanceof JDialog && w.isShowing()) {
										List<JOptionPane> op = find(w, JOptionPane.class);
										synchronized (messages) {
											messages.add(op.isEmpty() ? "" : String.valueOf(op.get(0).getMessage()));
										}
										w.dispose();
									}
								}
							}
						});
					} catch (Exception e) {
						return;
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	private static void copy(File from, File to) throws Exception {
		to.getAbsoluteFile().getParentFile().mkdirs();
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		f.delete();
	}
}
