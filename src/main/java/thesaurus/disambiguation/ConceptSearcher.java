package thesaurus.disambiguation;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.StringTokenizer;

import thesaurus.disambiguation.lexicalDatabase.IF_LexicalDatabase;
import thesaurus.disambiguation.util.Statistics;

/**
 * Busca en una base de datos léxica los conceptos candidatos de cada término.
 * The whole label is searched first; when it has no concept and tokenize is set, each of its
 * words is searched as a subterm. The synonyms of the term narrow each subterm's candidates to
 * those they share with it.
 */
public class ConceptSearcher
{
	private boolean _tokenize;
	private IF_LexicalDatabase _lexicalDatabase;
	private Statistics _statistics = new Statistics();

	/**
	 * Opens the database, which is closed again by liberar.
	 */
	public ConceptSearcher(boolean tokenize, IF_LexicalDatabase lexicalDatabase)
	{
		_tokenize = tokenize;
		_lexicalDatabase = lexicalDatabase;
		_lexicalDatabase.init();
	}

	public TermWithConcepts searchConcepts(Term term)
	{
		TermWithConcepts twc = new TermWithConcepts(term);
		String label = (String) term.getOriginalTerm();
		List concepts = search(label);
		StringTokenizer st = new StringTokenizer(label," ");
		if (concepts.isEmpty() && _tokenize && st.countTokens() > 1)
		{
			while (st.hasMoreTokens())
			{
				String word = st.nextToken();
				twc.setPossibleConcepts(word,search(word));
			}
		}
		else
			twc.setPossibleConcepts(label,concepts);
		narrowWithSynonyms(twc);
		_statistics.updateStatistics(twc);
		return twc;
	}

	/**
	 * Keeps, for each subterm, only the concepts that some synonym of the term shares, if any.
	 */
	private void narrowWithSynonyms(TermWithConcepts twc)
	{
		List synonyms = twc.getTerm().getSynonyms();
		if (synonyms.isEmpty())
			return;
		Set uris = new HashSet();
		for (int i=0; i < synonyms.size(); i++)
		{
			List concepts = search((String) synonyms.get(i));
			for (int j=0; j < concepts.size(); j++)
				uris.add(((Concept) concepts.get(j)).getUri());
		}
		ListIterator it = twc.getSubTerms().listIterator();
		while (it.hasNext())
		{
			List concepts = twc.getPossibleConcepts(it.next());
			List shared = new ArrayList();
			for (int j=0; j < concepts.size(); j++)
				if (uris.contains(((Concept) concepts.get(j)).getUri()))
					shared.add(concepts.get(j));
			if (!shared.isEmpty() && shared.size() < concepts.size())
			{
				_statistics.sumToMinimizedConceptsCount(concepts.size()-shared.size());
				concepts.retainAll(shared);
			}
		}
	}

	/** A failed search gives an empty list. */
	private List search(String lemma)
	{
		List concepts = _lexicalDatabase.search(lemma);
		return concepts == null ? new ArrayList() : concepts;
	}

	public void printStatistics(PrintStream out)
	{
		_statistics.writeStatistics(out);
	}

	public void liberar()
	{
		_lexicalDatabase.close();
	}
}
