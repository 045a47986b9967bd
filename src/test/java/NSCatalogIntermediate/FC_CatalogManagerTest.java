/*
 * Tests the catalog manager over a temporary folder and, when a local PostgreSQL answers, over the
 * database catalog. Each test sets the source type and path in the shared application properties
 * before it builds an FC_CatalogManager, and tearDown puts the properties back afterwards. Records
 * go in through saveDatasetToCatalog. The tests then find them by file identifier in the title
 * listing, load them by identifier and language, and delete them. The helper save returns the
 * manager's result array, which the tests read as identifier, language, stored XML and file path.
 */
package NSCatalogIntermediate;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;
import externalDependency.sourceManager.SourceObject;
import iaaa.application.Application;
import iaaa.application.WinApplication;
import iaaa.users.UserControlFacade;

/** The catalog component as the desktop host creates it, over a file and a database metadata catalog. */
public class FC_CatalogManagerTest {

	/**
	 * A new folder for each test, removed by JUnit afterwards, so saved records never outlive the
	 * test that wrote them.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A copy of the shared properties taken in setUp, so tearDown can undo every change a test
	 * makes.
	 */
	private Properties saved = new Properties();
	/**
	 * The application-wide properties object, not a copy, so a setting left here would reach later
	 * tests.
	 */
	private Properties prop = WinApplication.getProperties();

	@BeforeClass
	public static void signIn() {
		// Runs once before any test, registering a user control component with the application.
		Application.addFunctionalComponent(new UserControlFacade());
	}

	@Before
	public void setUp() {
		// The copy is taken before the path is changed, so the restored properties hold the path
		// as it was before this test.
		saved.putAll(prop);
		prop.setProperty("metadataRepositorySourcePath", tmp.getRoot().getPath());
	}

	@After
	public void tearDown() {
		// Clearing first matters: putAll only overwrites keys, so without it the database settings
		// loaded by some tests would remain.
		prop.clear();
		prop.putAll(saved);
	}

	/**
	 * The record has no fileID, so the manager generates one; index 3 of the result is the written
	 * file's path, or null for the database.
	 */
	private static String[] save(FC_CatalogManager fc, String path) {
		TAD_DatasetTitle t = new TAD_DatasetTitle();
		t.setXML("<qualifieddc><title>roads</title></qualifieddc>");
		t.setPath(path);
		return fc.saveDatasetToCatalog(t);
	}

	/**
	 * Linear search by file identifier that returns null when nothing matches; every element must
	 * be a TAD_DatasetTitle or the cast fails.
	 */
	private static TAD_DatasetTitle find(Vector titles, String fid) {
		for (Object o : titles)
			if (fid.equals(((TAD_DatasetTitle) o).getFileIdentifier())) return (TAD_DatasetTitle) o;
		return null;
	}

	@Test
	public void savesListsLoadsAndDeletesFiles() throws Exception {
		prop.setProperty("metadataRepositorySourceType", "file");
		FC_CatalogManager fc = new FC_CatalogManager();
		String dir = tmp.getRoot().getPath();
		// The empty subfolder is listed too, which is why the listing below holds two entries for
		// one saved record.
		new File(dir, "sub").mkdir();
		String[] res = save(fc, dir);
		// The saved file carries the generated identifier as its fileID attribute.
		assertTrue(Files.readString(Paths.get(res[3])).contains("fileID=\"" + res[0] + "\""));

		Vector titles = fc.generaDatasetTitleVector(dir);
		assertEquals(2, titles.size());
		TAD_DatasetTitle title = find(titles, res[0]);
		assertEquals(res[1], title.getLanguage());
		assertEquals(res[2], fc.loadDatasetFromCatalog(res[0], res[1], res[3]));

		fc.deleteDataset(title);
		assertFalse(new File(res[3]).exists());
	}

	/**
	 * A file written without a fileID gets one when it is listed, and the identifier is written
	 * into the file, so the second listing returns the same identifier and does not generate a new
	 * one.
	 */
	@Test
	public void listingKeepsTheIdentifierItGivesARecord() throws Exception {
		prop.setProperty("metadataRepositorySourceType", "file");
		FC_CatalogManager fc = new FC_CatalogManager();
		String dir = tmp.getRoot().getPath();
		File file = new File(dir, "roads.xml");
		Files.writeString(file.toPath(), "<qualifieddc xml:lang=\"en\"><title>roads</title></qualifieddc>");
		String fid = ((TAD_DatasetTitle) fc.generaDatasetTitleVector(dir).get(0)).getFileIdentifier();
		assertTrue(Files.readString(file.toPath()).contains("fileID=\"" + fid + "\""));
		assertEquals(fid, ((TAD_DatasetTitle) fc.generaDatasetTitleVector(dir).get(0)).getFileIdentifier());
	}

	@Test
	public void setSourceSelectsTheNewSource() throws Exception {
		prop.setProperty("metadataRepositorySourceType", "file");
		FC_CatalogManager fc = new FC_CatalogManager();
		SourceObject other = new SourceObject();
		other.setSourceIsFile(true);
		other.setSourcePath(tmp.newFolder("other").getPath());
		// With base "ABC" the first generated identifier starts "ABC_1_" and the second "ABC_2_",
		// so the counter advances with each save from this source.
		other.setSourceFidBase("ABC");
		fc.setSource(other, null, prop);
		assertSame(other, fc.getSourceSelected());
		assertTrue(save(fc, other.getSourcePath())[0].startsWith("ABC_1_"));
		assertTrue(save(fc, other.getSourcePath())[0].startsWith("ABC_2_"));
	}

	@Test
	public void savesListsLoadsAndDeletesInTheDatabaseCatalog() throws Exception {
		// The probe uses the same URL and account as the shipped database settings, and
		// assumeNoException marks the test as skipped, not failed, when no server is running.
		try {
			DriverManager.getConnection("jdbc:postgresql://localhost:5432/thesaurus", "thesaurus", "thesaurus").close();
		} catch (SQLException e) {
			Assume.assumeNoException("No PostgreSQL on localhost", e);
		}
		// Read from the working directory, so the tests must run from the project root.
		prop.load(new FileInputStream("thesaurusPersistenceDB.properties"));
		prop.setProperty("metadataRepositorySourceType", "db");
		FC_CatalogManager fc = new FC_CatalogManager();
		String[] res = save(fc, null);
		// A database save writes no file, so it has no path.
		assertNull(res[3]);

		TAD_DatasetTitle title = find(fc.generaDatasetTitleVector(null), res[0]);
		assertEquals(res[2], title.getXML());
		assertEquals(res[2], fc.loadDatasetFromCatalog(res[0], res[1], null));
		// Asking for standard 2 returns the XML as stored, the same as the plain load.
		assertEquals(res[2], fc.loadDatasetFromCatalog(res[0], res[1], 2, null));

		fc.deleteDataset(title);
		// After deletion the load gives null, not an exception.
		assertNull(fc.loadDatasetFromCatalog(res[0], res[1], null));
	}

	@Test
	public void opensTheDatabaseCatalogWithoutOptionalSettings() throws Exception {
		try {
			DriverManager.getConnection("jdbc:postgresql://localhost:5432/thesaurus", "thesaurus", "thesaurus").close();
		} catch (SQLException e) {
			Assume.assumeNoException("No PostgreSQL on localhost", e);
		}
		prop.load(new FileInputStream("thesaurusPersistenceDB.properties"));
		// The three optional keys are removed so that the factory is shown to build a catalog
		// without them.
		prop.remove("debug");
		prop.remove("Timeout");
		prop.remove("logFile");
		// The source is described by hand with the same host, port, database and account as the
		// connection probe above.
		SourceObject db = new SourceObject();
		db.setSourceIsDatabase(true);
		db.setSourceIsJDBC(true);
		db.setSourceHost("localhost");
		db.setSourcePort("5432");
		db.setSourceSid("thesaurus");
		db.setSourceUser("thesaurus");
		db.setSourcePassword("thesaurus");
		assertNotNull(MetadataCatalogFactory.getMetadataCatalog(db, prop));
	}
}
