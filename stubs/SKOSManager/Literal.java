// Stands in for the outside SKOSManager library, over Apache Jena.
package SKOSManager;

/** A literal value, plain, language-tagged or typed. */
public class Literal {

	final org.apache.jena.rdf.model.Literal _jena;

	Literal(org.apache.jena.rdf.model.Literal jena) {
		_jena = jena;
	}

	public String getDatatypeURI() {
		return _jena.getDatatypeURI();
	}
}
