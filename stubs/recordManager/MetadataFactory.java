// Stand-in for the outside record manager library that builds catalog records from metadata XML.
package recordManager;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** Builds catalog records from metadata XML. */
public class MetadataFactory {

	/** A "metadata" record over the XML, with the identifier and language of its root attributes. */
	public static TAD_DatasetTitle createDatasetTitle(String xml) {
		TAD_DatasetTitle title = new TAD_DatasetTitle();
		title.setXML(xml);
		title.setRecordType("metadata");
		title.setFileIdentifier(title.getFileIdentifier());
		title.setLanguage(title.getLanguage());
		return title;
	}

	/** The XML with the identifier and language written into the root attributes createDatasetTitle reads. */
	public static String setFidAndLangToXML(String fid, String lang, String xml) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
		doc.getDocumentElement().setAttribute("fileID", fid);
		doc.getDocumentElement().setAttribute("xml:lang", lang);
		StringWriter out = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		return out.toString();
	}
}
