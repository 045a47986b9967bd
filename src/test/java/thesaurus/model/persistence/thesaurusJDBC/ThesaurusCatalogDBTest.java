/*
 * Tests the database thesaurus catalog with the shipped settings against a local PostgreSQL, with
 * metadata records kept as files in a temporary folder. setUp opens a direct connection that the
 * tests use to insert and count rows, and each test is skipped when no server answers. Every run
 * uses its own thesaurus name, so rows left by other runs are not counted. The catalog's JDBC and
 * ODBC connection classes are both exercised, and metadata is looked up by the name in
 * dcterms:alternative.
 */
package thesaurus.model.persistence.thesaurusJDBC;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import NSCatalogIntermediate.NSCatalogFile.NSDatasetFile;
import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;
import recordManager.MetadataFactory;
import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusFile.ThesaurusData;

/**
 * The database catalog with the shipped settings, against PostgreSQL on this machine (started by
 * .ci/run) and a temporary metadata folder.
 */
public class ThesaurusCatalogDBTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A new instance per test, so settings changed by one test do not reach another.
	 */
	private Properties prop = new Properties();
	/**
	 * Stays null when the test is skipped, which is why tearDown checks it first.
	 */
	private Connection db;
	/** A thesaurus name of this run, with a quote for the TERM delete's literal. */
	private String name = "Th'" + System.nanoTime();

	@Before
	public void setUp() throws Exception {
		// Read from the working directory; only the metadata path is redirected to the temporary
		// folder.
		prop.load(new FileInputStream("thesaurusPersistenceDB.properties"));
		prop.setProperty("metadataRepositorySourcePath", tmp.getRoot().getPath());
		try {
			db = DriverManager.getConnection("jdbc:postgresql://localhost:5432/thesaurus", "thesaurus", "thesaurus");
		} catch (SQLException e) {
			// Marks the test as skipped, not failed, when no server is running.
			Assume.assumeNoException("No PostgreSQL on localhost", e);
		}
	}

	@After
	public void tearDown() throws Exception {
		if (db != null) db.close();
	}

	/**
	 * A minimal record: the fileID and language form the file name, and dcterms:alternative is the
	 * name the catalog matches on.
	 */
	static String record(String fid, String lang, String name) {
		return "<qualifieddc fileID=\"" + fid + "\" xml:lang=\"" + lang + "\"><dcterms:alternative>" + name
			+ "</dcterms:alternative></qualifieddc>";
	}

	private void write(String fid, String lang, String name) throws Exception {
		// The file name follows the md_<fid>_<lang>.xml pattern, the same one NSDatasetFile uses.
		Files.writeString(new File(tmp.getRoot(), "md_" + fid + "_" + lang + ".xml").toPath(), record(fid, lang, name));
	}

	private ThesaurusCatalogDB catalog(String connType) {
		// The second argument names the connection class the catalog uses.
		return new ThesaurusCatalogDB(prop, connType);
	}

	/**
	 * Binds this run's name to the query's only parameter and returns the first column of the
	 * first row.
	 */
	private int count(String sql) throws SQLException {
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			ps.setString(1, name);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}

	private Vector titles(String... xmls) {
		Vector v = new Vector();
		for (String x : xmls) v.add(MetadataFactory.createDatasetTitle(x));
		return v;
	}

	/** The thesaurus as the file model holds it: named, with its metadata in the same folder. */
	private Thesaurus thesaurus() {
		// The metadata list and SKOS stream are both null; only the name is set, which is what the
		// delete tests need.
		Thesaurus thes = new ThesaurusData(tmp.getRoot(), new NSDatasetFile(new String[] {tmp.getRoot().getPath(), ""}), null, null);
		thes.setName(name);
		return thes;
	}

	@Test
	public void connectsByJdbcAndOdbc() throws Exception {
		// isValid waits at most 2 seconds for each connection.
		assertTrue(catalog("ThesaurusDBJDBCConnection").getConnection().isValid(2));
		assertTrue(catalog("ThesaurusDBODBCConnection").getConnection().isValid(2));
	}

	@Test
	public void createThesaurusCreatesItOnceForOneIdentifier() throws Exception {
		ThesaurusCatalogDB cat = catalog("ThesaurusDBJDBCConnection");
		Vector two = titles(record("a", "en", name), record("b", "es", name));
		// Two records with different fileIDs give null and create no row; two languages with the
		// same fileID count as one thesaurus.
		assertNull(cat.createThesaurus(two));
		assertEquals(0, count("SELECT count(*) FROM ctx_thes.thesauri WHERE name = ?"));

		Vector one = titles(record("a", "en", name), record("a", "es", name));
		cat.createThesaurus(one);
		// A name already present is reported, not created again.
		cat.createThesaurus(one);
		assertEquals(1, count("SELECT count(*) FROM ctx_thes.thesauri WHERE name = ?"));

		write("a", "en", name);
		// The record file is written first, so the delete is shown to remove both the database row
		// and the file.
		cat.deleteThesaurus(thesaurus());
		assertEquals(0, count("SELECT count(*) FROM ctx_thes.thesauri WHERE name = ?"));
		assertEquals(0, tmp.getRoot().list().length);
	}

	@Test
	public void deleteThesaurusByOdbcDeletesItsTerms() throws Exception {
		// Both placeholders get this run's name, so the count below sees only these two rows.
		try (PreparedStatement ps = db.prepareStatement("INSERT INTO term (thesaurus, term) VALUES (?, 'river'), (?, 'lake')")) {
			ps.setString(1, name);
			ps.setString(2, name);
			ps.executeUpdate();
		}
		write("a", "en", name);
		write("a", "es", name);
		write("b", "en", "other");
		catalog("ThesaurusDBODBCConnection").deleteThesaurus(thesaurus());
		assertEquals(0, count("SELECT count(*) FROM term WHERE thesaurus = ?"));
		// Only the record named "other" is left, so the delete removes every language of its own
		// thesaurus and nothing more.
		assertArrayEquals(new String[] {"md_b_en.xml"}, tmp.getRoot().list());
	}

	@Test
	public void findsSetsAndExportsMetadata() throws Exception {
		write("a", "en", name);
		write("b", "en", "other");
		ThesaurusCatalogDB cat = catalog("ThesaurusDBJDBCConnection");
		assertEquals(2, cat.getAllThesaurusMetadata().size());
		// Looking up the upper-case name still finds the record, so the name match ignores case.
		Vector mine = cat.getThesaurusMetadata(name.toUpperCase());
		assertEquals(1, mine.size());
		assertEquals(record("a", "en", name), ((TAD_DatasetTitle) mine.get(0)).getXML());

		Thesaurus thes = thesaurus();
		Vector records = new Vector();
		records.add(record("a", "es", name));
		// Adding a Spanish record for the same fileID gives the name two records.
		cat.setThesaurusMetadata(thes, records);
		assertEquals(2, cat.getThesaurusMetadata(name).size());

		Vector md = new Vector();
		md.add(record("g", "en", "geo"));
		Thesaurus geo = new ThesaurusData(tmp.getRoot(), new NSDatasetFile(new String[] {tmp.getRoot().getPath(), ""}), md,
			getClass().getResourceAsStream("/geo.skos.xml"));
		// A thesaurus held in the file model is exported through the database catalog.
		assertTrue(cat.exportThesaurus(geo).contains("river"));
	}

	@Test
	public void findsMetadataBesideUnreadableOrUnnamedRecords() throws Exception {
		write("a", "en", name);
		// The first broken file is cut off inside its XML, and the third record has an empty name;
		// neither stops the readable record from being found.
		Files.writeString(new File(tmp.getRoot(), "md_b_en.xml").toPath(), "<qualifieddc fileID=\"b\"><dcterms:alternative>");
		write("c", "en", "");
		assertEquals(1, catalog("ThesaurusDBJDBCConnection").getThesaurusMetadata(name).size());
	}

	@Test
	public void readsMetadataFromTheDatabaseCatalog() throws Exception {
		// With the source type set to "db", metadata is read from the dc_metadata table and not
		// from the folder.
		prop.setProperty("metadataRepositorySourceType", "db");
		ThesaurusCatalogDB cat = catalog("ThesaurusDBJDBCConnection");
		try (PreparedStatement ps = db.prepareStatement("INSERT INTO dc_metadata (fid, lang, xml) VALUES (?, 'en', ?)")) {
			ps.setString(1, name);
			ps.setString(2, record(name, "en", name));
			ps.executeUpdate();
		}
		try {
			assertEquals(1, cat.getThesaurusMetadata(name).size());
		} finally {
			// Runs in finally, so the inserted row is removed even when the assertion fails.
			try (PreparedStatement ps = db.prepareStatement("DELETE FROM dc_metadata WHERE fid = ?")) {
				ps.setString(1, name);
				ps.executeUpdate();
			}
		}
	}
}
