// Stands in for the outside SKOSManager library (an RDF model of SKOS terms addressed by integer codes), over Apache Jena.
package SKOSManager;

import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.apache.jena.datatypes.TypeMapper;
import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.rdf.model.ResourceFactory;

/**
 * An RDF model read and written as RDF/XML. Types and properties are given by integer codes
 * (see the table below); one table serves both, since 6 and 7 are classes and the rest properties.
 */
public class Model {

	static final String SKOS = "http://www.w3.org/2004/02/skos/core#";
	static final String MAP = "http://www.w3.org/2004/02/skos/mapping#";
	static final String DC = "http://purl.org/dc/elements/1.1/";
	static final String DCTERMS = "http://purl.org/dc/terms/";
	static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	/** Project namespace for the terms that have no standard one (302, 303, 400) and the datatypes of IAAAGenerico. */
	static final String PROJECT = "http://thesaurus.example/skos#";

	private static final Map<Integer, String> CODES = new HashMap<Integer, String>();
	static {
		CODES.put(0, SKOS + "inScheme");
		CODES.put(1, SKOS + "hasTopConcept");
		CODES.put(2, SKOS + "narrower");
		CODES.put(3, SKOS + "broader");
		CODES.put(4, SKOS + "prefLabel");
		CODES.put(5, SKOS + "prefSymbol");
		CODES.put(6, SKOS + "Concept");
		CODES.put(7, SKOS + "ConceptScheme");
		CODES.put(8, SKOS + "related");
		CODES.put(9, SKOS + "scopeNote");
		CODES.put(10, SKOS + "altLabel");
		CODES.put(11, SKOS + "definition");
		CODES.put(12, SKOS + "altSymbol");
		CODES.put(13, SKOS + "notation");
		CODES.put(100, DC + "title");
		CODES.put(101, DC + "subject");
		CODES.put(102, DC + "description");
		CODES.put(103, DC + "contributor");
		CODES.put(104, DC + "date");
		CODES.put(105, DC + "type");
		CODES.put(106, DC + "format");
		CODES.put(107, DC + "identifier");
		CODES.put(108, DC + "source");
		CODES.put(109, DC + "language");
		CODES.put(110, DC + "relation");
		CODES.put(111, DCTERMS + "alternative");
		CODES.put(112, DC + "creator");
		CODES.put(113, DC + "publisher");
		CODES.put(200, RDF + "type");
		CODES.put(300, MAP + "majorMatch");
		CODES.put(301, MAP + "minorMatch");
		CODES.put(302, PROJECT + "hasMajorMatch");
		CODES.put(303, PROJECT + "hasMinorMatch");
		CODES.put(400, PROJECT + "probability");
	}

	/** The URI of a code; an unknown code is an error of the caller. */
	static String uri(int code) {
		String uri = CODES.get(code);
		if (uri == null) {
			throw new IllegalArgumentException("Unknown SKOSManager code: " + code);
		}
		return uri;
	}

	static Property property(int code) {
		return ResourceFactory.createProperty(uri(code));
	}

	private final org.apache.jena.rdf.model.Model _jena;

	Model(org.apache.jena.rdf.model.Model jena) {
		_jena = jena;
		_jena.setNsPrefix("skos", SKOS);
		_jena.setNsPrefix("dc", DC);
		_jena.setNsPrefix("dcterms", DCTERMS);
	}

	/** Declares the mapping vocabulary (300-400) so that written mappings use its prefixes. */
	public void setSKOSMappingTrue() {
		_jena.setNsPrefix("map", MAP);
		_jena.setNsPrefix("thes", PROJECT);
	}

	/** A resource with the given URI, typed with the class of typeCode. */
	public Resource createResource(String uri, int typeCode) {
		return new Resource(_jena.createResource(uri, _jena.createResource(uri(typeCode))));
	}

	public Resource createResource(String uri) {
		return new Resource(_jena.createResource(uri));
	}

	public Resource createBlankNodeResource() {
		return new Resource(_jena.createResource());
	}

	/** The resource, or null when no statement of the model mentions it. */
	public Resource getResource(String uri) {
		org.apache.jena.rdf.model.Resource r = _jena.createResource(uri);
		return _jena.containsResource(r) ? new Resource(r) : null;
	}

	/** A language-tagged literal (plain when lang is null or empty); null when text is null. */
	public Literal createLiteral(String text, String lang) {
		if (text == null) {
			return null;
		}
		return new Literal(lang == null ? _jena.createLiteral(text) : _jena.createLiteral(text, lang));
	}

	public Literal createLiteral(String text) {
		return createLiteral(text, null);
	}

	public Literal createTypedLiteral(String text, String datatypeUri) {
		if (text == null) {
			return null;
		}
		return new Literal(_jena.createTypedLiteral(text, TypeMapper.getInstance().getSafeTypeByName(datatypeUri)));
	}

	/** All statements with the property of code prop. */
	public StmtIterator listStatements(int prop) {
		return new StmtIterator(_jena.listStatements(null, property(prop), (RDFNode) null));
	}

	/** All statements with the property of code prop and the term of objectCode as object. */
	public StmtIterator listStatements(int prop, int objectCode) {
		return new StmtIterator(_jena.listStatements(null, property(prop), _jena.createResource(uri(objectCode))));
	}

	/** Adds the RDF/XML read from r; base may be null. A malformed document throws an unchecked exception. */
	public void read(Reader r, String base) {
		_jena.read(r, base, "RDF/XML");
	}

	/** Writes the model as RDF/XML; the characters go to w, so the encoding is left to it. */
	public void write(Writer w, String encoding) {
		_jena.write(w, "RDF/XML-ABBREV");
	}
}
