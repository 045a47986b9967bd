// Stands in for the outside SKOSManager library, over Apache Jena: the datatype URIs it names.
package SKOSManager;

/** Datatype URIs of the notations of a concept (in the project namespace). */
public class IAAAGenerico {

	/** Datatype of a notation that supplies a term's code. */
	public static String notationType = Model.PROJECT + "notation";

	/** Datatype of a code taken from the tail of a concept URI. */
	public static String codeType = Model.PROJECT + "code";
}
