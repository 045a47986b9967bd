package thesaurus.model.persistence.ThesaurusFile;

import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import thesaurus.model.persistence.AB_ThesaurusCatalog;
import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusCatalogFactory;
import thesaurus.model.persistence.ThesaurusTerm;

/** A term removed from a file thesaurus (the edition's Delete) leaves no link behind. */
public class ThesaurusDataRemoveTermTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void removedTermLeavesItsParentAndTheExport() throws Exception {
		Properties p = new Properties();
		p.load(new FileInputStream("thesaurusPersistence.properties"));
		p.setProperty("metadataRepositorySourcePath", tmp.getRoot().getPath());
		AB_ThesaurusCatalog catalog = ThesaurusCatalogFactory.getThesaurusCatalog(p);
		List md = new ArrayList();
		md.add(catalog.generateMetadata("geo", new String(Files.readAllBytes(Paths.get("repository/Plantilla.MD.DC.xml")), "UTF-8")));
		md.add(Boolean.TRUE);
		Thesaurus t = catalog.importThesaurus(getClass().getResourceAsStream("/geo.skos.xml"), md);
		String river = "http://example.org/geo/river";

		assertTrue(t.removeTerm(new ThesaurusTerm(river)));
		for (Object n : t.getNarrowRelations(new ThesaurusTerm("http://example.org/geo/water")))
			assertNotEquals(river, ((ThesaurusTerm) n).getName());
		assertTrue(t.getRelatedTerms(new ThesaurusTerm("http://example.org/geo/lake"), "RT").isEmpty());
		assertFalse(t.exportThesaurus().contains(river));
	}
}
