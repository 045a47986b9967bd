// Stand-in for the maker's XSLT runner (iaaa.translation.xml.XSLProcessor), over javax.xml.transform.
package iaaa.translation.xml;

import java.io.Reader;
import java.io.Writer;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/** Applies an XSL stylesheet to an XML document. */
public class XSLProcessor {

	public static void applyXSL(Reader xml, Reader xsl, Writer out) throws TransformerException {
		TransformerFactory.newInstance().newTransformer(new StreamSource(xsl))
				.transform(new StreamSource(xml), new StreamResult(out));
	}
}
