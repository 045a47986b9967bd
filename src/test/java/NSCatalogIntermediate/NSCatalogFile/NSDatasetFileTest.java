/*
 * Tests the file metadata catalog directly over a temporary folder: saving, listing with
 * subfolders, loading, deleting and how file names are formed. Each saved record gives back an
 * array whose index 3 is the written path. The listing returns both metadata records and folders,
 * told apart by record type, and a folder's path lists its own children.
 */
package NSCatalogIntermediate.NSCatalogFile;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;

/** The file metadata catalog over a temporary folder. */
public class NSDatasetFileTest {

	/**
	 * From fileID "f1" and language "en" the catalog names the file md_f1_en.xml.
	 */
	static final String XML = "<qualifieddc fileID=\"f1\" xml:lang=\"en\"><title>t</title></qualifieddc>";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private NSDatasetFile catalog;
	private String dir;

	@Before
	public void setUp() {
		dir = tmp.getRoot().getPath();
		// The folder given first is where the catalog reads and writes.
		catalog = new NSDatasetFile(new String[] {dir, ""});
	}

	/**
	 * Passing null for the file name lets the catalog form the name from the record.
	 */
	private String[] save(String file) throws Exception {
		TAD_DatasetTitle t = new TAD_DatasetTitle();
		t.setXML(XML);
		t.setPath(dir);
		t.setFile(file);
		return catalog.saveDatasetToCatalog(t);
	}

	@Test
	public void listsBrowsesLoadsAndDeletes() throws Exception {
		save(null);
		new File(dir, "sub").mkdir();
		Files.writeString(new File(dir, "sub/md_f2_es.xml").toPath(), XML);
		// A plain text file is not listed: the listing holds only the saved record and the "sub"
		// folder.
		Files.writeString(new File(dir, "notes.txt").toPath(), "x");

		Vector all = catalog.getAllDatasets();
		assertEquals(2, all.size());
		TAD_DatasetTitle record = null, folder = null;
		for (Object o : all) {
			TAD_DatasetTitle t = (TAD_DatasetTitle) o;
			if (t.getRecordType().equals("metadata")) record = t; else folder = t;
		}
		assertEquals("directory", folder.getRecordType());
		assertEquals(XML, record.getXML());
		assertEquals("f1", record.getFileIdentifier());

		// The folder's children are listed from its path; only the file inside "sub" comes back.
		Vector child = catalog.loadDatasetChildFromCatalog(folder.getPath());
		assertEquals("md_f2_es.xml", ((TAD_DatasetTitle) child.get(0)).getFile());

		assertEquals(XML, catalog.loadDatasetFromCatalog("f1", "en", record.getFileName()));
		assertEquals(XML, catalog.loadDatasetFromCatalog("f1", "en", 2, record.getFileName()));
		// Another standard needs an encoded stylesheet, which is not available.
		assertNull(catalog.loadDatasetFromCatalog("f1", "en", 0, record.getFileName()));

		catalog.deleteDataset(record);
		assertFalse(new File(dir, "md_f1_en.xml").exists());
		// Deleting a folder record removes the folder together with the file inside it.
		catalog.deleteDataset(folder);
		assertFalse(new File(dir, "sub").exists());
	}

	@Test
	public void completesTheFileName() throws Exception {
		// Naming examples: null gives md_f1_en.xml; "roads" gives md_roads_en.xml; "md_roads_es"
		// only gains ".xml" and keeps its own language; "own.XML" is kept as given.
		assertEquals(dir + File.separator + "md_f1_en.xml", save(null)[3]);
		assertTrue(save("roads")[3].endsWith(File.separator + "md_roads_en.xml"));
		assertTrue(save("md_roads_es")[3].endsWith(File.separator + "md_roads_es.xml"));
		assertTrue(save("own.XML")[3].endsWith(File.separator + "own.XML"));
		assertTrue(new File(dir, "md_roads_en.xml").exists());
	}

	@Test
	public void aFailedWriteGivesNull() throws Exception {
		// The record points at a folder that does not exist, so the write fails and save returns
		// null; it does not throw.
		dir = new File(dir, "missing").getPath();
		assertNull(save(null));
	}
}
