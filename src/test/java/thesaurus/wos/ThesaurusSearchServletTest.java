/*
 * Runs the search servlet in an embedded Jetty server on a free port. The servlet is loaded by its
 * own class loader, whose classpath root holds a copy of the shipped servlet properties pointed at
 * a temporary repository. Before the server starts, the same SKOS text is imported twice through
 * the catalog under two names. A list file then names both resulting fileIDs under two group keys,
 * each with a number. Tests send GET requests and check the returned XML text, read the servlet's
 * static cache by reflection, or call service directly with proxy request and response objects.
 * All tests share one server, which start launches once and stop shuts down.
 */
package thesaurus.wos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;
import thesaurus.model.persistence.AB_ThesaurusCatalog;
import thesaurus.model.persistence.ThesaurusCatalogFactory;
import thesaurus.wos.http.ThesaurusSearchServlet;

/**
 * The servlet in Jetty over HTTP on localhost, with two thesauri imported through the file catalog
 * into a temporary folder and both named in the thesaurus list file.
 */
public class ThesaurusSearchServletTest {

	/**
	 * The folder exists from before start until after stop, so the repository, the copied
	 * properties and the list file all stay in place for every test.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static final String T = "http://example.org/t/";
	/**
	 * One scheme with two top concepts, water and land. Narrower links chain water to river to
	 * stream, and land to coast. The coast Spanish label holds an escaped ampersand, which the
	 * escaping test depends on.
	 */
	private static final String SKOS = "<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#' xmlns:skos='http://www.w3.org/2004/02/skos/core#'>"
			+ "<skos:ConceptScheme rdf:about='http://example.org/t'><skos:hasTopConcept rdf:resource='" + T + "water'/><skos:hasTopConcept rdf:resource='" + T + "land'/></skos:ConceptScheme>"
			+ concept("water", "agua", "water", "<skos:narrower rdf:resource='" + T + "river'/>")
			+ concept("river", "río", "river", "<skos:narrower rdf:resource='" + T + "stream'/>")
			+ concept("stream", "arroyo", "stream", "")
			+ concept("land", "tierra", "land", "<skos:narrower rdf:resource='" + T + "coast'/>")
			+ concept("coast", "costa &amp; playa", "coast", "") + "</rdf:RDF>";

	private static Server server;
	private static Class<?> servletClass;
	private static Servlet servlet;
	/**
	 * first and second hold the fileIDs that the catalog gave the two imports.
	 */
	private static String first, second;

	/**
	 * Both labels and "more" are pasted in as they are, so callers must pass text that is already
	 * escaped XML.
	 */
	private static String concept(String id, String es, String en, String more) {
		return "<skos:Concept rdf:about='" + T + id + "'><skos:prefLabel xml:lang='es'>" + es + "</skos:prefLabel><skos:prefLabel xml:lang='en'>"
				+ en + "</skos:prefLabel>" + more + "</skos:Concept>";
	}

	@BeforeClass
	public static void start() throws Exception {
		// the shipped servlet settings, over the temporary repository
		File shipped = null;
		// The source resources are scanned for a properties file containing "Capabilities="; if
		// several match, the last one listed wins.
		for (File f : new File("src/main/resources").listFiles())
			if (f.getName().endsWith(".properties") && new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).contains("Capabilities="))
				shipped = f;
		Properties p = new Properties();
		p.load(new FileInputStream(shipped));
		// Only the repository path is overridden. The result is stored under the shipped file's
		// name in the classes folder, so it shadows the shipped file for the child-first loader.
		p.setProperty("metadataRepositorySourcePath", tmp.newFolder("thesaurus").getPath());
		File classes = tmp.newFolder("classes");
		try (OutputStream out = new FileOutputStream(new File(classes, shipped.getName()))) {
			p.store(out, null);
		}
		// The catalog is built from the same properties, so imports land in the repository the
		// servlet reads.
		AB_ThesaurusCatalog catalog = ThesaurusCatalogFactory.getThesaurusCatalog(p);
		first = importThesaurus(catalog, "aguas");
		second = importThesaurus(catalog, "tierras");
		// Each group key pairs a fileID (.0) with a number (.1). The getThesaurus test expects
		// adminUnits to appear as a subelement.
		Files.write(new File(tmp.getRoot(), "list.properties").toPath(),
				("adminUnits.0=" + first + "\nadminUnits.1=2\nprueba.0=" + second + "\nprueba.1=1\n").getBytes(StandardCharsets.UTF_8));

		// The servlet class comes from the child-first loader, so its static state and its
		// resource lookups use the temporary properties. The instance is made reflectively from
		// that class.
		servletClass = childFirst(classes).loadClass(ThesaurusSearchServlet.class.getName());
		ServletContextHandler ctx = new ServletContextHandler();
		// The context parameter is the temporary root with a trailing separator, and thesaurusFile
		// names the list file written there.
		ctx.setInitParameter("propertiesPath", tmp.getRoot().getPath() + File.separator);
		servlet = (Servlet) servletClass.getDeclaredConstructor().newInstance();
		ServletHolder h = new ServletHolder(servlet);
		h.setInitParameter("thesaurusFile", "list.properties");
		// A positive init order makes Jetty initialize the servlet at startup, so listBuffer is
		// filled before any test reads it.
		h.setInitOrder(1);
		ctx.addServlet(h, "/thesaurus");
		// Port 0 lets the system pick a free port; get reads the actual one from the first
		// connector.
		server = new Server(0);
		server.setHandler(ctx);
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/** Imports the SKOS text with metadata made from the template, as a new user would; returns its fileID. */
	private static String importThesaurus(AB_ThesaurusCatalog catalog, String name) throws Exception {
		// The metadata list carries the record generated from the template, then Boolean.TRUE, and
		// is passed with the SKOS stream to importThesaurus. The fileID is then read from the
		// first metadata entry found under the name.
		File skos = tmp.newFile(name + ".skos.xml");
		Files.write(skos.toPath(), SKOS.getBytes(StandardCharsets.UTF_8));
		List md = new ArrayList();
		md.add(catalog.generateMetadata(name, new String(Files.readAllBytes(Paths.get("repository/Plantilla.MD.DC.xml")), StandardCharsets.UTF_8)));
		md.add(Boolean.TRUE);
		try (InputStream in = new FileInputStream(skos)) {
			catalog.importThesaurus(in, md);
		}
		return ((TAD_DatasetTitle) catalog.getThesaurusMetadata(name).get(0)).getFileIdentifier();
	}

	/**
	 * The project's classes loaded anew, with the folder's resources first: the servlet reads its
	 * settings from the classpath root.
	 */
	private static ClassLoader childFirst(File resources) throws Exception {
		URL classes = ThesaurusSearchServlet.class.getProtectionDomain().getCodeSource().getLocation();
		// The resources folder is listed first, so the copied properties are found before any file
		// in the compiled classes. The test's loader is the parent.
		return new URLClassLoader(new URL[] { resources.toURI().toURL(), classes }, ThesaurusSearchServletTest.class.getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					// Names starting with "java" (which includes javax) go to the parent, so the
					// servlet API and JDK types are shared. That sharing makes the Servlet cast
					// and the HttpServletRequest proxies compatible. Every other class is defined
					// anew here when this loader's URLs hold it, and falls back to the parent
					// otherwise.
					if (c == null && !name.startsWith("java"))
						try { c = findClass(name); } catch (ClassNotFoundException e) { }
					return c != null ? c : super.loadClass(name, resolve);
				}
			}
			public URL getResource(String name) {
				// Resources are also looked up here before the parent, so the servlet's
				// classpath-root lookup finds the temporary copy.
				URL u = findResource(name);
				return u != null ? u : super.getResource(name);
			}
		};
	}

	private static String get(String query) throws Exception {
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/thesaurus?" + query).openConnection();
		assertEquals(200, c.getResponseCode());
		// Spaces are removed and the text lowercased, so "text/xml; charset=UTF-8" also matches.
		assertEquals("text/xml;charset=utf-8", c.getContentType().replace(" ", "").toLowerCase());
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String sub(String id, String label) {
		// The subelement is left unclosed so that tests can append what must follow it, such as
		// the closing tag or alternatives.
		return "<subelement><id>" + T + id + "</id><nameLanguage>" + label + "</nameLanguage>";
	}

	@Test
	public void initCachesEveryThesaurusOfTheList() throws Exception {
		// The field is read from servletClass, the child-loaded copy, because the system loader's
		// copy has its own static state. Keys are a fileID, or a fileID, a dot and a concept URI.
		java.lang.reflect.Field f = servletClass.getDeclaredField("listBuffer");
		f.setAccessible(true);
		Map cache = (Map) f.get(null);
		assertTrue(cache.containsKey(first));
		assertTrue(cache.containsKey(first + "." + T + "water"));
		assertTrue(cache.containsKey(second));
	}

	@Test
	public void allThesaurusGivesChildrenAndGrandchildren() throws Exception {
		// The response opens with an element for the whole thesaurus, whose subelements are the
		// top concepts. Each concept with children gets its own element, with labels in Spanish.
		String xml = get("OPTION=allThesaurus&THESAURUSNAME=" + first);
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><thesaurusList><element><name><id>" + first + "</id>"));
		assertTrue(xml, xml.contains(sub("water", "agua") + "</subelement>") && xml.contains(sub("land", "tierra") + "</subelement>"));
		assertTrue(xml, xml.contains("<element><name><id>" + T + "water</id><nameLanguage>agua</nameLanguage></name>" + sub("river", "río")));
	}

	@Test
	public void selectionGivesOneLevelInTheLanguage() throws Exception {
		// Selecting river in English gives an id of fileID, a dot and the concept URI. The child
		// stream has its English name and the Spanish label as an alternative. An empty selection,
		// in the second query, gives the top concepts.
		String xml = get("OPTION=selection&THESAURUSNAME=" + second + "&THESAURUSSELECTION=" + URLEncoder.encode(T + "river", "UTF-8") + "&THESAURUSLANGUAGE=en");
		assertTrue(xml, xml.contains("<id>" + second + "." + T + "river</id><nameLanguage>river</nameLanguage>"));
		assertTrue(xml, xml.contains(sub("stream", "stream") + "<alternativesLanguage><nameAlternative>arroyo</nameAlternative></alternativesLanguage>"));

		xml = get("OPTION=selection&THESAURUSNAME=" + second + "&THESAURUSSELECTION=&THESAURUSLANGUAGE=es");
		assertTrue(xml, xml.contains(sub("water", "agua") + "<alternativesLanguage><nameAlternative>water</nameAlternative>"));
	}

	/**
	 * The servlet called as by a container that gives each value as a new String (Jetty gives the
	 * literal ""): an empty selection is still the root.
	 */
	@Test
	public void selectionWithAnEmptyValueIsTheRootInAnyContainer() throws Exception {
		Map<String, String> params = Map.of("OPTION", "selection", "THESAURUSNAME", second, "THESAURUSSELECTION", "", "THESAURUSLANGUAGE", "es");
		StringWriter out = new StringWriter();
		PrintWriter writer = new PrintWriter(out);
		// Each parameter is returned as a new String, so a test of identity against "" cannot
		// match. getMethod answers GET, and every other call returns null.
		Object request = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletRequest.class }, (p, m, a) ->
				m.getName().equals("getMethod") ? "GET" : m.getName().equals("getParameter") && params.containsKey(a[0]) ? new String(params.get(a[0])) : null);
		Object response = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletResponse.class }, (p, m, a) ->
				m.getName().equals("getWriter") ? writer : null);
		servlet.service((HttpServletRequest) request, (HttpServletResponse) response);
		String xml = out.toString();
		assertTrue(xml, xml.contains("<element><name><id>" + second + "</id>"));
		assertTrue(xml, xml.contains(sub("water", "agua") + "<alternativesLanguage><nameAlternative>water</nameAlternative>"));
	}

	@Test
	public void labelsWithAnAmpersandAreEscaped() throws Exception {
		String xml = get("OPTION=allThesaurus&THESAURUSNAME=" + first);
		// The parse throws if the body is not well-formed XML, so the parse is itself the check.
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		assertTrue(xml, xml.contains(sub("coast", "costa &amp; playa")));
		xml = get("OPTION=selection&THESAURUSNAME=" + first + "&THESAURUSSELECTION=" + URLEncoder.encode(T + "land", "UTF-8") + "&THESAURUSLANGUAGE=es");
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		assertTrue(xml, xml.contains(sub("coast", "costa &amp; playa")));
	}

	@Test
	public void getThesaurusEchoesTheName() throws Exception {
		// %26 decodes to "&", which must come back escaped in both id and nameLanguage. The group
		// key from the list file appears as a subelement.
		String xml = get("OPTION=getThesaurus&THESAURUSNAME=a%26b");
		assertTrue(xml, xml.contains("<name><id>a&amp;b</id><nameLanguage>a&amp;b</nameLanguage>"));
		assertTrue(xml, xml.contains("<subelement><id>adminUnits</id>"));
	}
}
