package thesaurus.disambiguation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.StringTokenizer;

import thesaurus.disambiguation.util.PointTokenizer;

/**
 * Clase que contiene la descripción de un término, incluido su ascendencia.
 * 
 * A term may hold the relations SYNONYM (alternative labels) and SYNSET
 * (candidate concepts assigned by the disambiguator).
 */
public class Term
{
	/**
	 * These are the relation keys used in _relations.
	 */
	public static final String SYNONYM = "SYNONYM";
	public static final String SYNSET = "SYNSET";
	
	private String 	_uriTerm;

	/** Related values, keyed by relation type.
	 */
	private Map 	_relations;

	/** Lista de términos que conforman este termino, por ejemplo ['Ciencia', 'Informatica', 'Bases de Datos'].
	 */
	private List _termPath = new LinkedList();
	/** Concepto original del término. **/
	private Object _originalTerm;
	
	
	
	public Term()
	{
		_relations = new HashMap();
	}
	
	public Term(String uriTerm, String termPath)
	{
		this();
		this.setTermPath(termPath);
		this.setUriTerm(uriTerm);
	}
	
	public String getUriTerm()
	{
		return _uriTerm;
	}

	public void setUriTerm(String uriTerm)
	{
		this._uriTerm = uriTerm;
	}


	/** 
	 * Gets the values that have some relation with this term.
	 * @param relType is the relation that searched values must fullfill.
	 * @return the related values, or an empty list if there are none.
	 */
	private List getRelatedTerms(String relType)
	{
		// A missing relation returns a new empty list that is not stored. Adding to that list does
		// not change the term, so use setRelatedTerm instead.
		List value = (List) _relations.get(relType);
		if (value == null)
			value = new LinkedList();
		return value;
	}

	/**
	 * Always appends and never replaces, so duplicate values are kept.
	 */
	public void setRelatedTerm(String relType, Object value)
	{
		List values = (List) _relations.get(relType);
		if (values == null)
			values = new LinkedList();
		values.add(value);
		_relations.put(relType,values);
	}

	/** Lista de términos que conforman este termino, por ejemplo ['Ciencia', 'Informatica', 'Bases de Datos'].
	 */
	public List getTermPath()
	{
		return _termPath;
	}

	/**
	 * Expects the form path+alt1+alt2. The text before the first '+' is the path, and every later
	 * token becomes a SYNONYM. An empty string throws NoSuchElementException.
	 */
	public void setTermPath(String value)
	{
		StringTokenizer st = new StringTokenizer(value,"+");
		String path = st.nextToken();
		while (st.hasMoreTokens())
		{
			String sinonimo = st.nextToken();
			setRelatedTerm(SYNONYM,sinonimo);
			System.out.println(path+" "+sinonimo);
		}

		PointTokenizer tok = new PointTokenizer(path);
		String token = null;
		while (tok.hasMoreTokens())
		{
			token = tok.nextToken();
			_termPath.add(token);
		}
		/* The last token is the original term */
		this.setOriginalTerm(token);
	}

	public void setTermPath(List value)
	{
		_termPath = value;
		// The caller's list is stored directly, not copied. It must be a non-empty LinkedList; an
		// empty one makes getLast throw NoSuchElementException.
		this.setOriginalTerm(((LinkedList)value).getLast());
	}

	
	public String getTermPathAsString()
	{
		// Every element is prefixed with "->", so [A, B] gives "->A->B".
		String termino = "";
		ListIterator li = _termPath.listIterator();
		while (li.hasNext())
		{
			termino += "->"+li.next();
		}
		return termino;
	}

	
	/**
	 * Concepto original del término.
	 * @return
	 */
	public Object getOriginalTerm()
	{
		return _originalTerm;
	}

	public void setOriginalTerm(Object value)
	{
		this._originalTerm = value;
	}

	/** 
	 * Gets the terms that are synonyms of this term. 
	 * @return
	 */
	public List getSynonyms()
	{
		return getRelatedTerms(SYNONYM);
	}

	public void setSynonym(Object value)
	{
		setRelatedTerm(SYNONYM,value);
	}

	/** 
	 * Gets the concepts taken from a Lexical Database that were assigned to this term.
	 * @return
	 */
	public List getSynset()
	{
		return getRelatedTerms(SYNSET);
	}

	public void setSynset(Object value)
	{
		setRelatedTerm(SYNSET,value);
	}

	/**
	 * Gets the number of leading elements shared by two paths.
	 * @param b is the term to compare.
	 * @return the number of common leading elements in the two paths.
	 */
	public int getSubsumptions(Term b)
	{
		ListIterator li1 = getTermPath().listIterator();
		ListIterator li2 = b.getTermPath().listIterator();
		int count = 0;
		// Stops at the first mismatch. For example, [A, B, C] and [A, B, D, E] share 2 leading
		// elements.
		while (li1.hasNext() && li2.hasNext() && li1.next().equals(li2.next()))
			count++;
		return count;
	}

	/**
	 * Gets the distance between one conept and another.
	 * @param b
	 * @return
	 */
	public int getDistance(Term b)
	{
		int tam1 = this.getTermPath().size();
		int tam2 = b.getTermPath().size();
		int count = getSubsumptions(b);
		// This is the number of steps up to the common prefix and back down. Paths of sizes 3 and
		// 4 sharing 2 give 1 + 2 = 3; identical paths give 0.
		return (tam1-count)+(tam2-count);
	}

	/**
	 * Gets depth of the leaf description in the whole descriptions tree.
	 * @return depth of the leaf description.
	 */
	public int getDepth()
	{
		return _termPath.size();
	}


	public String toString()
	{
		return getTermPathAsString();
	}


	/**
	 * Empties the path list in place. Anyone holding that list, such as a caller of
	 * setTermPath(List), sees it emptied too.
	 */
	public void clear()
	{
		_relations.clear();
		_termPath.clear();
		_originalTerm = null;
	}
}
