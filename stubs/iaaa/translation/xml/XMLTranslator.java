// Stands in for the translation framework of the original authors (not available): XML reading and writing, done with javax.xml DOM.
package iaaa.translation.xml;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import iaaa.translation.exceptions.XMLTranslationException;

/**
 * A DOM document that helpers write into, at a current element, or read from. Names of
 * namespaces are not used (the callers pass null).
 */
public class XMLTranslator {

	private Document _documento;
	/** The element that insertar and insertarAtributos write into; null before the root exists. */
	private Element _actual;

	/** An empty document, to save into. */
	public XMLTranslator() throws XMLTranslationException {
		try {
			_documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new XMLTranslationException(e.toString());
		}
	}

	/** The document read from the given XML text, to load from. */
	public XMLTranslator(String xml) throws XMLTranslationException {
		try {
			_documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new XMLTranslationException(e.toString());
		}
		_actual = _documento.getDocumentElement();
	}

	public Element getRoot() {
		return _documento.getDocumentElement();
	}

	/** What Translatable.save writes into: this translator. */
	public XMLTranslator getTranslationInfo() {
		return this;
	}

	/** The first direct child element of padre with that tag, or null. */
	public static Element recuperarHijo(Element padre, String tag, String ns) {
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(tag))
				return (Element) n;
		return null;
	}

	/** The text of the first direct child of padre with that tag, or null. */
	public String recuperarHoja(Element padre, String tag) {
		Element hoja = recuperarHijo(padre, tag, null);
		return hoja == null ? null : hoja.getTextContent();
	}

	/**
	 * Writes the helper's object: inside a new element named by its tag (the root, when the document
	 * is empty), or in place when the tag is null.
	 */
	public void save(XMLTranslationHelper helper, String ns) throws XMLTranslationException {
		if (helper.getTag() == null) {
			helper.save(this);
			return;
		}
		insertar_tag_begin(helper.getTag());
		helper.save(this);
		insertar_tag_end(helper.getTag());
	}

	/**
	 * Appends the leaf &lt;tag names="values"&gt;value&lt;/tag&gt; to the current element. A prefix
	 * other than null or UNKNOWN goes before every attribute name ("xml" and "lang" give xml:lang).
	 */
	public void insertar(String ns, String tag, String value, String prefijo, String tipo, String[] names, String[] values)
			throws XMLTranslationException {
		insertar_tag_begin(tag);
		if (value != null)
			_actual.setTextContent(value);
		if (names != null && prefijo != null && !prefijo.equals(XMLTranslationHelper.UNKNOWN)) {
			String[] prefijados = new String[names.length];
			for (int i = 0; i < names.length; i++)
				prefijados[i] = names[i] == null ? null : prefijo + ":" + names[i];
			names = prefijados;
		}
		insertarAtributos(ns, names, values);
		insertar_tag_end(tag);
	}

	/** Sets the attributes on the current element, skipping null names and null values. */
	public void insertarAtributos(String ns, String[] names, String[] values) throws XMLTranslationException {
		if (names == null)
			return;
		if (_actual == null)
			throw new XMLTranslationException("No element to set attributes on");
		for (int i = 0; i < names.length; i++)
			if (names[i] != null && values[i] != null)
				_actual.setAttribute(names[i], values[i]);
	}

	/** Opens a child element of the current one (or the root) and makes it current. */
	public void insertar_tag_begin(String tag) throws XMLTranslationException {
		Element nuevo = _documento.createElement(tag);
		if (_actual != null)
			_actual.appendChild(nuevo);
		else if (_documento.getDocumentElement() == null)
			_documento.appendChild(nuevo);
		else
			throw new XMLTranslationException("The document already has a root: " + tag);
		_actual = nuevo;
	}

	/** Closes the current element, which must be named tag; its parent becomes current. */
	public void insertar_tag_end(String tag) throws XMLTranslationException {
		if (_actual == null || !_actual.getTagName().equals(tag))
			throw new XMLTranslationException("Closing " + tag + " while the current element is " + (_actual == null ? null : _actual.getTagName()));
		Node padre = _actual.getParentNode();
		_actual = padre instanceof Element ? (Element) padre : null;
	}

	/** The document as XML text. */
	public String toString() {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter salida = new StringWriter();
			t.transform(new DOMSource(_documento), new StreamResult(salida));
			return salida.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
