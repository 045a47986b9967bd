package thesaurus.disambiguation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class TermWithConcepts
{
	/**
	 * Contiene el término al que se le buscan los conceptos.
	 */
	private Term _term;
		
	/**
	 * Contiene los conceptos candidatos a ser seleccionados.
	 * La clave es un subtérmino del termino principal y el valor la lista de
	 * conceptos por los que puede ser sustituido.
	 */
	private Map _possibleConcepts;
	
	public TermWithConcepts(Term term)
	{
		_term = term;
		_possibleConcepts = new HashMap();
	}

	public Term getTerm()
	{
		return _term;
	}
	
	public List getSubTerms()
	{
		// Returns a snapshot of the keys in HashMap order. Later changes to the map do not affect
		// it.
		return new LinkedList(_possibleConcepts.keySet());
	}
	
	public List getPossibleConcepts(Object subTerm)
	{
		// Returns null for a subterm that has no entry.
		return (List) _possibleConcepts.get(subTerm);
	}

	public void setPossibleConcepts(Object subTerm, List value)
	{
		_possibleConcepts.put(subTerm,value);
	}
	
	public void setPossibleConcepts(Map map)
	{
		// Stores the given map itself, so later puts also modify the caller's map.
		this._possibleConcepts = map;
	}

	public int getPossibleConceptsCount()
	{
		Iterator it = _possibleConcepts.keySet().iterator();
		int count = 0;
		while (it.hasNext())
		{
			// Every stored value must be a non-null List.
			count = count + ((List) _possibleConcepts.get(it.next())).size();
		}
		return count;
	}
	
	/**
	 * Calls clear on every candidate first, then empties the map; after this getSubTerms returns
	 * an empty list.
	 */
	public void clear()
	{
		ListIterator it = getSubTerms().listIterator();
		while (it.hasNext())
		{
			Object subterm = it.next();
			ListIterator synsets = getPossibleConcepts(subterm).listIterator();
			while (synsets.hasNext())
			{
				Concept syn = (Concept) synsets.next();
				syn.clear();
			}
		}
		_possibleConcepts.clear();
	}
}
