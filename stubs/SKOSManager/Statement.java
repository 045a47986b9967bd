// Stands in for the outside SKOSManager library, over Apache Jena.
package SKOSManager;

/** One triple of a model. */
public class Statement {

	private final org.apache.jena.rdf.model.Statement _jena;

	Statement(org.apache.jena.rdf.model.Statement jena) {
		_jena = jena;
	}

	public Resource getSubject() {
		return new Resource(_jena.getSubject());
	}

	/** The object, which must be a resource. */
	public Resource getResource() {
		return new Resource(_jena.getResource());
	}

	/** The lexical form of the object, which must be a literal. */
	public String getString() {
		return _jena.getString();
	}

	/** The language of the literal object; "" when it has none. */
	public String getLanguage() {
		return _jena.getLanguage();
	}

	public Literal getLiteral() {
		return new Literal(_jena.getLiteral());
	}
}
