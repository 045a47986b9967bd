// Stand-in for the outside metadata catalog library's enumeration of metadata standards.
package externalDependency.NSCatalogIntermediate;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The metadata standards, told apart by the root element of a record: 0 ISO 19115
 * (<code>MD_Metadata</code>), 1 FGDC (<code>metadata</code>), 2 Dublin Core (<code>qualifieddc</code>),
 * 3 Dublin Core with the spatial extension (<code>spatialdc</code>).
 */
public class StandardEnumeration {

	private static final String[] CATALOG_CODES = {"MD_Metadata", "metadata", "qualifieddc", "spatialdc"};

	/** The catalog's code (root element name) of a standard, or null for an unknown one. */
	public static String getCatalogStandardCode(int standard) {
		return standard >= 0 && standard < CATALOG_CODES.length ? CATALOG_CODES[standard] : null;
	}

	/** 0, 1 or 2 (both Dublin Core forms give 2) after the root element of the XML; -1 when unknown. */
	public static int getEditorStandardCodeFromXML(String xml) {
		String root = getDCStandardCodeFromXML(xml);
		if (root == null) return -1;
		for (int i = 0; i < CATALOG_CODES.length; i++)
			if (localName(root).equals(CATALOG_CODES[i])) return Math.min(i, 2);
		return -1;
	}

	/** The Dublin Core refinement of a record: its root element name. */
	public static String getDCStandardCodeFromXML(String xml) {
		Element root = parseRoot(xml);
		return root == null ? null : localName(root.getTagName());
	}

	static String getRootAttribute(String xml, String name) {
		Element root = parseRoot(xml);
		if (root == null || !root.hasAttribute(name)) return null;
		return root.getAttribute(name);
	}

	private static String localName(String tag) {
		return tag.substring(tag.indexOf(':') + 1);
	}

	private static Element parseRoot(String xml) {
		if (xml == null) return null;
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}
}
