package host;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import NSCatalogIntermediate.FC_CatalogManager;
import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;
import iaaa.application.Application;
import iaaa.application.WinApplication;
import iaaa.users.UserControlFacade;
import thesaurus.persistenceManager.FC_ThesaurusPersistenceManager;
import thesaurus.persistenceManager.IF_SelectedTerm;
import thesaurus.persistenceManager.IF_ThesaurusBean;

/**
 * Stands in for the maker's desktop host application (a metadata editor) that loads
 * FC_ThesaurusPersistenceManager: it registers the component, opens the top-level frame and
 * shows what the command line asks for, printing the events a host would receive.
 * <pre>
 * view fileID language graphicType [key=value ...]   a view (params; languagesToLoad=en,es; select=code)
 * import                                             the import panel
 * export fileID                                      the export panel
 * list                                               the file identifiers of the catalog
 * metadata fileID                                    the metadata XML of one thesaurus
 * catalog list | save file.xml | load fileID language | delete fileID language
 *                                                    FC_CatalogManager over its metadata catalog
 * </pre>
 */
public class DesktopHost {

	public static void main(final String[] args) throws Exception {
		if (args.length > 1 && args[0].equals("catalog")) {
			catalog(args);
			return;
		}
		final FC_ThesaurusPersistenceManager fc = new FC_ThesaurusPersistenceManager();
		Application.addFunctionalComponent(fc);
		String cmd = (args.length > 0) ? args[0] : "";
		if (cmd.equals("list")) {
			List mds = fc.getAllThesaurusMetadata();
			for (int i = 0; mds != null && i < mds.size(); i++) {
				System.out.println(((TAD_DatasetTitle) mds.get(i)).getFileIdentifier());
			}
		} else if (cmd.equals("metadata") && args.length > 1) {
			List xmls = fc.getThesaurusMDXML(args[1]);
			for (int i = 0; i < xmls.size(); i++) {
				System.out.println(xmls.get(i));
			}
		} else if (cmd.equals("view") && args.length > 3 || cmd.equals("import") || cmd.equals("export") && args.length > 1) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					show(fc, args);
				}
			});
		} else {
			System.err.println("usage: view fileID language graphicType [key=value ...] | import | export fileID | list | metadata fileID");
		}
	}

	/** Runs a command of FC_CatalogManager, signed in as the settings' user. */
	static void catalog(String[] args) throws Exception {
		Application.addFunctionalComponent(new UserControlFacade());
		FC_CatalogManager cm = new FC_CatalogManager();
		Application.addFunctionalComponent(cm);
		String path = cm.getSourceSelected().getSourcePath();
		// Listing first creates a missing catalog folder.
		Vector titles = cm.generaDatasetTitleVector(path);
		if (args[1].equals("save")) {
			TAD_DatasetTitle t = new TAD_DatasetTitle();
			t.setXML(new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8));
			t.setPath(path);
			String[] res = cm.saveDatasetToCatalog(t);
			System.out.println(res == null ? "not saved" : res[0] + " " + res[1] + " " + res[3]);
			return;
		}
		for (int i = 0; i < titles.size(); i++) {
			TAD_DatasetTitle t = (TAD_DatasetTitle) titles.get(i);
			if (args[1].equals("list")) {
				System.out.println(t.getRecordType() + " " + t.getFileIdentifier() + " " + t.getLanguage() + " " + t.getPath());
			} else if (args.length > 3 && args[2].equals(t.getFileIdentifier()) && args[3].equals(t.getLanguage())) {
				if (args[1].equals("load")) {
					System.out.println(cm.loadDatasetFromCatalog(args[2], args[3], t.getFileName()));
				} else if (args[1].equals("delete")) {
					cm.deleteDataset(t);
				}
			}
		}
	}

	/** Builds the view or panel of args into the top-level frame and shows it. */
	public static JFrame show(FC_ThesaurusPersistenceManager fc, String[] args) {
		JFrame frame = WinApplication.getTopLevelFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		if (args[0].equals("view")) {
			HashMap params = new HashMap();
			String select = null;
			for (int i = 4; i < args.length; i++) {
				String key = args[i].substring(0, args[i].indexOf('='));
				String value = args[i].substring(args[i].indexOf('=') + 1);
				if (key.equals("select")) {
					select = value;
				} else if (key.equals("languagesToLoad")) {
					params.put(key, Arrays.asList(value.split(",")));
				} else {
					params.put(key, value);
				}
			}
			IF_ThesaurusBean bean = fc.getThesaurusBean(args[1], args[2], args[3], params);
			bean.addListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					List terms = (List) evt.getNewValue();
					for (int i = 0; i < terms.size(); i++) {
						IF_SelectedTerm t = (IF_SelectedTerm) terms.get(i);
						System.out.println("conceptSelected code=" + t.getTermCode() + " name=" + t.getTermName()
								+ " path=" + t.getTermPath());
					}
				}
			});
			bean.addListener("thesSaved", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					List terms = (List) evt.getNewValue();
					System.out.println("thesSaved " + ((IF_SelectedTerm) terms.get(0)).getThesIdentifiers());
				}
			});
			if (select != null) {
				bean.setSelectedTerm(select);
			}
			frame.setTitle(args[1] + " - " + args[3]);
			frame.getContentPane().add(bean.getPanel());
			frame.pack();
			frame.setSize(Math.max(frame.getWidth(), 700), frame.getHeight());
		} else if (args[0].equals("import")) {
			frame.getContentPane().add(fc.getImpGUI(null));
			frame.pack();
		} else {
			frame.getContentPane().add(fc.getExpGUI(args[1]));
			frame.pack();
		}
		frame.setVisible(true);
		return frame;
	}
}
