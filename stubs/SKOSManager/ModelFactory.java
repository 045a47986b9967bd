// Stands in for the outside SKOSManager library, over Apache Jena.
package SKOSManager;

/** Creates empty models. */
public class ModelFactory {

	public static Model createDefaultModel() {
		return new Model(org.apache.jena.rdf.model.ModelFactory.createDefaultModel());
	}
}
