package thesaurus.disambiguation.util;

import java.io.PrintStream;
import java.util.ListIterator;

import thesaurus.disambiguation.TermWithConcepts;

/**
 * This class is used to keep statistics of the analysis. 
 */
public class Statistics {

	public Statistics() {
		_termCount = 0;
		_wordCount = 0;
		_minimizedConceptsCount = 0;
		_compoundTerms = 0;
		for (int i=0;i<_conceptCount.length;i++)
		{
			_conceptCount[i] = 0;
			_conceptCountPerSubTerm[i] = 0;
		}
	}
	/**
	 * Increases the number of concepts by which the polysemy was reduced.
	 * @param value An integer to increment the number of the concept.
	 */
	public void sumToMinimizedConceptsCount(int value)
	{
		_minimizedConceptsCount += value;
	}
	/**
	 * Update static information depending of the term candidate.
	 * @param twc The candidate term which updates the values.
	 */
	public void updateStatistics(TermWithConcepts twc)
	{
		_termCount++;
		int count = twc.getPossibleConceptsCount();
		// Counts of MAXCONCEPTS or more, and negative counts, all go into the last bucket.
		if ( count >=0 && count < MAXCONCEPTS )
			_conceptCount[count]++;
		else
			_conceptCount[MAXCONCEPTS]++;
			
		count = twc.getSubTerms().size();
		// A term with more than one sub-term counts as compound.
		if (count>1)
		{
			_compoundTerms++;
		}
		ListIterator it = twc.getSubTerms().listIterator();
		int subtermCount = 0;
		while (it.hasNext())
		{
			Object subterm = it.next();
			subtermCount = twc.getPossibleConcepts(subterm).size();
			if (subtermCount >=0 && subtermCount < MAXCONCEPTS )
				_conceptCountPerSubTerm[subtermCount]++;
			else
				_conceptCountPerSubTerm[MAXCONCEPTS]++;
			
			// Every sub-term is counted, so the word total is the sum of sub-terms over all terms.
			_wordCount++;
		}
		
	}
	/**
	 * Writes the collected statistics to the given stream and closes it.
	 * @param out The output of statistics.
	 */
	public void writeStatistics(PrintStream out)
	{
		if (out!=null)
		{
			out.println("Terminos analizados = " + _termCount);
			out.println("Terminos descompuestos = "+_compoundTerms);
			out.println("Palabras totales = "+_wordCount);
			out.println("Se ha reducido la polisemia en " + _minimizedConceptsCount);
			out.println();
			
			// This stops before the ratios to avoid dividing by zero, closing the stream as well.
			if (_termCount==0)
			{
				out.close();
				return;
			}
			
			out.println("Polisemia por termino");
			out.println("polisemia\tcontador\t%");
			float probability = 0;
			for (int i=0;i<=MAXCONCEPTS;i++)
			{
				out.println((i) + "\t" + _conceptCount[i] + "\t" + (float)_conceptCount[i]/_termCount);
				if (i>0)
				{
					// A term with i concepts is guessed right with chance 1/i. For example, 2
					// terms with 1 concept and 2 with 4 give (2 + 0.5) / 4 = 0.625.
					probability += (float)_conceptCount[i]/(i);					
				}
			}
			out.println("Probabilidad de escoger concept correcto: " + probability/_termCount);
			out.println();
			out.println("Polisemia por subtermino");
			out.println("polisemia\tcontador\t%");
			probability = 0;
			for (int i=0;i<=MAXCONCEPTS;i++)
			{
				out.println((i) + "\t" + _conceptCountPerSubTerm[i] + "\t" + (float)_conceptCountPerSubTerm[i]/_wordCount);
				if (i>0)
				{
					probability += (float)_conceptCountPerSubTerm[i]/(i);
				}
			}
			out.println("Probabilidad de escoger synset correcto: " + probability/_wordCount );
			
			out.flush();
			
			// The caller's stream is closed, so a stream such as System.out cannot be written to
			// after this call.
			out.close();
		}
	}

	private int _termCount;
	private int _wordCount;
	private int _minimizedConceptsCount;
	private int _compoundTerms;
	static private int MAXCONCEPTS = 20;
	/**
	 * This has MAXCONCEPTS+1 entries: indexes 0 to 19 are exact counts and index 20 collects the
	 * rest.
	 */
	private int [] _conceptCount = new int[MAXCONCEPTS+1];
	private int[] _conceptCountPerSubTerm = new int[MAXCONCEPTS+1];
	
}
