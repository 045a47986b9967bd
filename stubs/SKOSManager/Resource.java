// Stands in for the outside SKOSManager library, over Apache Jena.
package SKOSManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.jena.rdf.model.RDFNode;

/** A resource of a model (a URI or a blank node); properties are given by integer codes. */
public class Resource {

	final org.apache.jena.rdf.model.Resource _jena;

	Resource(org.apache.jena.rdf.model.Resource jena) {
		_jena = jena;
	}

	/** The URI, or null for a blank node. */
	public String getURI() {
		return _jena.getURI();
	}

	public Resource addProperty(int prop, Resource obj) {
		_jena.addProperty(Model.property(prop), obj._jena);
		return this;
	}

	/** Adds nothing when lit is null (a literal made from null text). */
	public Resource addProperty(int prop, Literal lit) {
		if (lit != null) {
			_jena.addProperty(Model.property(prop), lit._jena);
		}
		return this;
	}

	public StmtIterator listProperties(int prop) {
		return new StmtIterator(_jena.listProperties(Model.property(prop)));
	}

	/** The lexical values of the literals of prop in language lang, or null when there are none. */
	public List<String> getProperty(int prop, String lang) {
		List<String> values = new ArrayList<String>();
		org.apache.jena.rdf.model.StmtIterator it = _jena.listProperties(Model.property(prop));
		while (it.hasNext()) {
			RDFNode o = it.nextStatement().getObject();
			if (o.isLiteral() && o.asLiteral().getLanguage().equalsIgnoreCase(lang)) {
				values.add(o.asLiteral().getLexicalForm());
			}
		}
		return values.isEmpty() ? null : values;
	}
}
