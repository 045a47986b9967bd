// Stands in for the outside SKOSManager library, over Apache Jena.
package SKOSManager;

/** Iterates over statements of a model. */
public class StmtIterator {

	private final org.apache.jena.rdf.model.StmtIterator _jena;

	StmtIterator(org.apache.jena.rdf.model.StmtIterator jena) {
		_jena = jena;
	}

	public boolean hasNext() {
		return _jena.hasNext();
	}

	public Statement nextStatement() {
		return new Statement(_jena.nextStatement());
	}
}
