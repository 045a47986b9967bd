package thesaurus.disambiguation;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * A candidate sense of a thesaurus subterm, taken from a lexical database: its URI, gloss,
 * words and hypernym path, and the score the Disambiguator gives it.
 * The natural order is by descending score, so the best concept comes first.
 */
public class Concept implements Comparable
{
	/** Lema buscado en la base de datos léxica. */
	private String _lemma;
	/** Glosa del concepto. */
	private String _definition;
	/** Camino de hiperónimos como "entity->...->car". */
	private String _wordPath;
	private int _syntacticCategory;
	/** Identificadores del camino de hiperónimos, de la raíz al propio concepto. */
	private List _idPath;
	private String _uri;
	/** Palabras del concepto. */
	private List _words;
	private float _score = 0f;
	/** Subtérmino del tesauro al que se asigna el concepto. */
	private String _thesSubTerm;

	public Concept(String lemma, String definition, String wordPath, int syntacticCategory, List idPath, String uri, List words)
	{
		_lemma = lemma;
		_definition = definition;
		_wordPath = wordPath;
		_syntacticCategory = syntacticCategory;
		_idPath = idPath;
		_uri = uri;
		_words = words;
	}

	/**
	 * Copies every field, with lists of its own, so clearing the original leaves the copy whole.
	 */
	public Concept(Concept other)
	{
		this(other._lemma, other._definition, other._wordPath, other._syntacticCategory,
				new LinkedList(other._idPath), other._uri, new LinkedList(other._words));
		_score = other._score;
		_thesSubTerm = other._thesSubTerm;
	}

	public float getScore()
	{
		return _score;
	}

	public void setScore(float score)
	{
		_score = score;
	}

	public void addScore(float score)
	{
		_score += score;
	}

	/**
	 * Gets the number of leading elements shared by the two hypernym paths.
	 */
	public int getSubsumptions(Concept b)
	{
		ListIterator li1 = _idPath.listIterator();
		ListIterator li2 = b._idPath.listIterator();
		int count = 0;
		while (li1.hasNext() && li2.hasNext() && li1.next().equals(li2.next()))
			count++;
		return count;
	}

	public int getDepth()
	{
		return _idPath.size();
	}

	public String getWordPath()
	{
		return _wordPath;
	}

	public String getThesSubTerm()
	{
		return _thesSubTerm;
	}

	public void setThesSubTerm(String thesSubTerm)
	{
		_thesSubTerm = thesSubTerm;
	}

	public List getWords()
	{
		return _words;
	}

	public String getUri()
	{
		return _uri;
	}

	public String getDefinition()
	{
		return _definition;
	}

	public void clear()
	{
		_idPath.clear();
		_words.clear();
	}

	/** Descending by score; ties keep the database's order. */
	public int compareTo(Object o)
	{
		return Float.compare(((Concept) o)._score, _score);
	}

	public String toString()
	{
		return _lemma+" "+_uri+" "+_words+" "+_score+" ("+_definition+")";
	}
}
