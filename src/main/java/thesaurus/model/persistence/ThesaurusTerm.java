package thesaurus.model.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main element of a Thesaurus. In an alphabetical order based Thesaurus, terms should not have unmbers in them,
 * other than those used in the disambiguation section.
 * <p>
 * {@link Thesaurus The thesaurus class} can add/delete {@link ThesaurusTerm thesaurus terms}, and make searches for
 * specific terms. Also can create relationships between two thesaurus terms.
 * </p>
 * <p>
 * All types of terms are accepted, being just an String representing a Literal, so a word of a dictionary is valid,
 * but to. It is the user/administrator who has to make sure and have an order/logic making it easier for the rest of
 * users.
 * </p>
 * @see Thesaurus#addTerm addTerm
 * @see Thesaurus#setTopTerm setTopTerm
 * @see Thesaurus#removeTerm removeTerm
 */
public class ThesaurusTerm implements IF_ThesaurusProperties, Comparable, Serializable {
	private static final long serialVersionUID = 1L;

	/** List of the path, as a vector of Strings (the whole ThesaurusTerm linked list */
	private List termPathAsList;

	/**
	 * A map with multiple path of termPathsAsList, one for each language
	 */
	private Map multilinguaPaths = new HashMap();

	/**
	 * Map of the related terms of this ThesaurusTerm. As it should be a map, each relation type or name is the key.
	 * */
	private Map relatedTerms = new HashMap();

	/** Term Name (visible value of this ThesaurusTerm and not including its path) */
	private String termName;

	/** Path of the ThesaurusTerm delimeted by ".". Does not include relationship */
	private String termPathAsString;

	/**
	 * Meaningful only for tree or plain PENDING thesauri (see setLeaf).
	 */
	private boolean _isleaf = false;

	/**
	 * Set once all values are loaded, so they need not be fetched again.
	 */
	private boolean loadCompleted = false;

	/** Number used for designs of some kind. It not directly used by any class */
	private String _weight;

	/** String representing the Uri type of the Thesaurus Term (like http://www.w3.org/2001/XMLSchema#string) */
	private String _dataTypeUri;

	/** Creates a new thesaurus term with the given name as its only path element */
	public ThesaurusTerm(String name) {
		// estamos en el top term y queremos crearlo
		List incompPath = new ArrayList();
		// A single-element path makes name both the whole path and the term name.
		incompPath.add(name);
		setPathAsList(incompPath);
	}

	/**
	 * Creates a new thesaurus term where the PathAsList is gonna be setted.
	 */
	public ThesaurusTerm(List pathAsList) {
		setPathAsList(pathAsList);
	}

	/**
	 * Sets that this term has all its values, and no need for the system to retrieve them again if needed.
	 * Its determined by the system itself;
	 */
	public void setComplete() {
		this.loadCompleted = true;
	}

	public boolean isComplete() {
		return this.loadCompleted;
	}

	/** Applicable only to tree/plain PENDING thesaurus, meaning it has no longer any relation with more terms */
	public void setLeaf(boolean isleaf) {
		this._isleaf = isleaf;
	}

	public boolean isLeaf() {
		return this._isleaf;
	}

	/** Gets the term name, the real string (not encoded values) */
	public String getName() {
		// Pasamos a unicode
		// con en caracter \\x xxxx
		return hexToUTF(termName);
	}

	/** return the real value really stored in db */
	public String getNamePure() {
		return termName;
	}

	/** Sets a string representing an important value to graphic representations */
	public void setWeight(String weight) {
		this._weight = weight;
	}

	/** @return a string representing an important value to graphic representations */
	public String getWeight() {
		return this._weight;
	}

	/**
	 * Sets the URI that this ThesaurusTerm is supposed to have. This value is used when generating the SKOS xml.
	 * @param dataTypeUri String
	 */
	public void setDataTypeUri(String dataTypeUri) {
		this._dataTypeUri = dataTypeUri;
	}

	/**
	 * gets the URI that this ThesaurusTerm is supposed to have. This value is used when generating the SKOS xml.
	 * @return the String representing the uri type
	 */
	public String getDataTypeUri() {
		return this._dataTypeUri;
	}

	/** Sets the path as a list of Strings */
	public void setPathAsList(List pathAsList) {
		// The caller's list is kept, not copied, so later changes to it show in getPathAsList but
		// not in the path string or termName. The list must not be empty, since its last element
		// becomes termName. Example: ["A","B","C"] gives path "A.B.C" and name "C".
		termPathAsList = pathAsList;
		termPathAsString = "";
		if (termPathAsList.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			buffer.append((String) termPathAsList.get(0));
			for (int i = 1; i < termPathAsList.size(); i++) {
				buffer.append("." + (String) termPathAsList.get(i));
			}
			termPathAsString = buffer.toString();
		}
		termName = (String) termPathAsList.get(termPathAsList.size() - 1);
	}

	/**
	 * Sets the path as a list of Strings as a list in a determined language
	 * @param language
	 *            String
	 */
	public void setPathAsList(List pathAsList, String language) {
		// Per-language paths do not change termName or the default path string.
		this.multilinguaPaths.put(language, pathAsList);
	}

	/** Gets the path as a list of Strings (the whole ThesaurusTerm linked list */
	public List getPathAsList() {
		return termPathAsList;
	}

	/**
	 * Gets the path as a list of Strings in a designated language. If the term has not path for the language selected,
	 * will return the default path.
	 * @param language
	 *            String
	 * @return List
	 */
	public List getPathAsList(String language) {
		List ltmp = (List) this.multilinguaPaths.get(language);
		if (ltmp == null) return this.getPathAsList(); // Dá el valor del path por defecto si no tiene otro
		else return ltmp;

	}

	/** Gets the path as a list of Strings in a designated language as a string, delimeted by "." */
	public String getPathAsString(String language) {
		// Unlike getPathAsList(String), this does not fall back to the default path: a language
		// with no path gives "".
		List ltmp = (List) this.multilinguaPaths.get(language);
		StringBuffer termPathMultiAsString = new StringBuffer();
		if (ltmp != null && ltmp.size() > 0) {
			termPathMultiAsString.append((String) ltmp.get(0));
			for (int i = 1; i < ltmp.size(); i++) {
				termPathMultiAsString = termPathMultiAsString.append(".").append((String) ltmp.get(i));
			}

		}
		return termPathMultiAsString.toString();
	}

	/** gets the path as a string, delimeted by "." */
	public String getPathAsString() {
		return this.termPathAsString;
	}

	/**
	 * Add a list of related ThesaurusTerms to a relationship. It would be recommended to avoid using this method, and
	 * use the Thesaurus.add...() methods.
	 *
	 * @param relation
	 *            String
	 * @param terms
	 *            List of the related terms
	 */
	public void setRelatedTerms(String relation, List terms) {
		this.relatedTerms.put(relation, terms);
	}

	/** @return the list of related terms for the relation, or null if there is none */
	public List getRelatedTerms(String relation) {
		return (List) this.relatedTerms.get(relation);
	}

	/**
	 * Add an ThesaurusTerm as a related term which appears in a relationship
	 */
	public void addRelatedTerm(String relation, ThesaurusTerm term) {

		// vamos a relatedterm
		List relv = (List) this.relatedTerms.get(relation);
		if (relv == null) {
			relv = new ArrayList();
		}
		relv.add(term); // Insertamos la relacion

		// Regrabamos la relacion
		this.relatedTerms.put(relation, new ArrayList(relv));

	}

	/** Compare the ThesaurusTerm in hand with another given ThesaurusTerm */
	public int compareTo(Object term) {
		return getName().compareTo(((ThesaurusTerm) term).getName());
	}

	/** Returns true if this ThesaurusTerm and the ThesaurusTerm given has the same name/value */
	public boolean equals(Object term) {
		// Compares decoded names ignoring case, so "Agua" and "agua" count as equal here.
		return term instanceof ThesaurusTerm && (getName().equalsIgnoreCase(((ThesaurusTerm) term).getName()));
	}

	/** Terms that are equal (same name ignoring case) have the same hash code */
	public int hashCode() {
		return getName() == null ? 0 : getName().toLowerCase().hashCode();
	}

	/** Remove a related terms with the relation type, for a ThesaurusTerm */
	public void removeRelatedTerm(String relation, ThesaurusTerm term) {
		List relv = (List) this.relatedTerms.get(relation);
		if (relv != null)
			relv.remove(term);
	}

	private String getStringFromHexa(String hex) throws Exception {

		// Two hex digits per byte; an odd trailing digit is ignored. The bytes are decoded as
		// UTF-8.
		byte[] bts = new byte[hex.length() / 2];
		for (int i = 0; i < bts.length; i++) {
			bts[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);

		}
		return new String(bts, "UTF-8");

	}

	/**
	 * Each escape is eight characters holding two hex byte pairs with two separator characters
	 * between them, decoded together as UTF-8: "\xc3\xa9" becomes "é". A malformed escape stops
	 * decoding and leaves that escape and any later ones as they are.
	 */
	private String hexToUTF(String str) {
		if (str != null) {
			int index = str.indexOf("\\x");
			while (index != -1) {
				try {
					str = str.substring(0, index)
							+ getStringFromHexa(str.substring(index + 2, index + 4) + str.substring(index + 6, index + 8))
							+ str.substring(index + 8);
					index = str.indexOf("\\x");
				}
				catch (Exception e) {
					e.printStackTrace();
					index = -1;
				}
			}
		}

		return str;
	}
}
