/*
 * Chooses, for each subterm of every term in a branch, a score for each candidate concept through
 * pairwise voting among all candidates of the branch, then stores the scored candidates on the
 * term. The static getAllLexicalDatabase fills the shared database arrays, and it has to run
 * before a constructor can match the lexicalDatabase name; otherwise _conceptSearcher stays null.
 * The score weighting comes from the three factor fields, which are all set to 1.
 */
package thesaurus.disambiguation;

import java.io.PrintStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import thesaurus.disambiguation.lexicalDatabase.IF_LexicalDatabase;
import thesaurus.disambiguation.lexicalDatabase.LexicalDatabaseFactory;

public class Disambiguator
{
	private float _depthFactor    = 1.0f;
	private float _distanceFactor = 1.0f;
	private float _polisemyFactor = 1.0f;
	
	/**
	 * Branches with more than this many terms are skipped by mostFrequentHeuristic.
	 */
	private static int MAX = 1000;

	private PrintStream _debugStream;
	private boolean debug = false;
	private boolean debugPool = false;
	private ConceptSearcher _conceptSearcher = null;
	private int _branchCount = 0;
	
	private static IF_LexicalDatabase[] dataBases = null;
	private static String[][] databaseIdentifiers = null;
	
	public Disambiguator(boolean tokenize, String lexicalDatabase)
	{
		boolean fin = false;
		int i=0;
		// The name is matched case-insensitively against column 0 of the identifiers, and only the
		// first match counts; the matching index selects the database.
		while (databaseIdentifiers != null && !fin && i < databaseIdentifiers.length)
		{
			if (databaseIdentifiers[i][0].equalsIgnoreCase(lexicalDatabase))
			{
				fin = true;
				if (i >= dataBases.length)
					return;
				_conceptSearcher = new ConceptSearcher(tokenize,dataBases[i]);
			}
			i++;
		}
	}

	public Disambiguator(PrintStream debugStream, boolean tokenize, String lexicalDatabase)
	{
		this (tokenize, lexicalDatabase);
		if (debugStream != null)
		{
			_debugStream  = debugStream;		
			debug = true;
		}
	}
	
	public static String[][] getAllLexicalDatabase()
	{
		dataBases = LexicalDatabaseFactory.getAllLexicalDatabase();
		if (dataBases != null)
		{
			databaseIdentifiers = new String[dataBases.length][2];
			for (int i=0; i < dataBases.length; i++)
			{
				String[] ident = dataBases[i].getDatabaseIdentifier();
				databaseIdentifiers[i][0] = ident[0];
				databaseIdentifiers[i][1] = ident[1];
			}
		}
		return databaseIdentifiers;
	}
	
	public void showDebugInformation(String cadena)
	{
		if (_debugStream != null && debug)
			_debugStream.println(cadena);
	}
	
	/**
	 * Selecciona para cada subterminos su concepto más relacionado.
	 * @param branch
	 */
	public void disambiguate(List branch)
	{
		_branchCount++;
		int tam = branch.size();
		/** 1. Convertir branch en listado de TermWithConcepts**/
		List branchWithConcepts = new LinkedList();
		for (int i=0; i < tam; i++)
		{
			Term term = (Term) branch.get(i);
			TermWithConcepts twc = _conceptSearcher.searchConcepts(term);
			branchWithConcepts.add(twc);
		}
		/** 2. Medir e inicializar la distancias de todos respecto a los demas**/
		for (int i=0; i < tam; i++)
		{
			TermWithConcepts term1 = (TermWithConcepts) branchWithConcepts.get(i);

			List subterms1 = term1.getSubTerms();
			/** Take each pivot concept of this instance and match it
			 * to all other pivot concept concepts in the set of words
			 */
			for (int m1=0; m1 < subterms1.size(); m1++)
			{
				/** Lista de conceptos **/
				List concepts1 = term1.getPossibleConcepts(subterms1.get(m1));
				for (int s1=0; s1 < concepts1.size(); s1++)
				{
					Concept syn1 = (Concept) concepts1.get(s1);
					// debugPool starts false, so this keeps it false.
					debugPool = debugPool && i==0 && m1==0;
					if (debugPool)
						_debugStream.println("Votando a "+syn1.getWordPath());

					/** Repeat for all other pivot concepts **/
					/** comprueba la relacion entre pivot1 y (pivot2 synx) **/
					for (int j=i; j < tam; j++)
					{
						TermWithConcepts term2 = (TermWithConcepts) branchWithConcepts.get(j);
						if (debugPool)
							_debugStream.println("Termino "+term2.getTerm());
						// Term.getDistance counts the path steps each term has below their common
						// prefix. Example: A.B.C against A.D gives 2+1=3, and a term against
						// itself gives 0.
						int distance = term1.getTerm().getDistance(term2.getTerm());
						List subterms2 = term2.getSubTerms();

						for (int m2=0; m2 < subterms2.size(); m2++)
						{
							// Skips scoring a subterm's concepts against themselves, while other
							// subterms of the same term are still compared.
							if (i!=j || m1 != m2)
							{
								if (debugPool)
									_debugStream.println("Pal "+subterms2.get(m2));
							
								List concepts2 = term2.getPossibleConcepts(subterms2.get(m2));
								for (int s2=0; s2 < concepts2.size(); s2++)
								{
									Concept syn2 = (Concept) concepts2.get(s2);

									boolean aux = debugPool; 
									debugPool = false;
									// The voter's ambiguity, meaning its candidate count times its
									// term's subterm count, damps its vote, so a term with many
									// readings votes more weakly.
									float score2 = getScore(syn1,syn2,distance,concepts1.size()*subterms1.size());
									if (score2 > 0f) syn2.addScore(score2);
									debugPool = aux;
									float score1 = getScore(syn2,syn1,distance,concepts2.size()*subterms2.size());
									if (score1 > 0f) syn1.addScore(score1);
								}
							}
						}
					}
				}
			}
			/** Asignar mejor concepto de cada subtermino del TermWithConcepts **/
			assignBestConcept(term1);
					
		}
		
		ListIterator it = branchWithConcepts.listIterator();
		while (it.hasNext())
		{
			TermWithConcepts tws = (TermWithConcepts) it.next();
			tws.clear();
		}
		
		if (debug)
			_debugStream.flush();
		
		branchWithConcepts.clear();
		branchWithConcepts = null;
		System.gc();
	}
	
	
	
	/**
	 * Starts from a.getSubsumptions(b) and divides it by each factor times its measure only when
	 * that measure exceeds 1. Example with factors 1: 3 subsumptions, depth 3, distance 2 and 4
	 * candidates give 3/3=1, then 0.5, then 0.125.
	 */
	private float getScore(Concept a, Concept b, int distance, int conceptCount)
	{
		float res = a.getSubsumptions(b);
		if (debugPool)
			_debugStream.print(a.getWordPath()+" "+res+" ");
		int depth = a.getDepth();

		if (_depthFactor > 0f && depth > 1)
			res /= _depthFactor*depth;

		if (_distanceFactor > 0f && distance > 1)
			res /= _distanceFactor*distance;

		if (_polisemyFactor > 0f && conceptCount > 1)
			res /= _polisemyFactor*conceptCount;

		if (debugPool)
			_debugStream.println(""+depth+" "+distance+" "+conceptCount+" "+res);
		return res;
	}
	
	
	public void assignBestConcept(TermWithConcepts twc)
	{
		Term term = twc.getTerm();
		this.showDebugInformation("** "+term+" **");
		List subterms = twc.getSubTerms();
		for (int m=0; m < subterms.size(); m++)
		{
			this.showDebugInformation("@"+subterms.get(m));
			List concepts = twc.getPossibleConcepts(subterms.get(m));
			// Each subterm's candidates are added to the term's SYNSET list one after another, so
			// the entries of a subterm stay contiguous. manageSynsets in ThesaurusDisambiguator
			// relies on that grouping and on this sorted order.
			Collections.sort(concepts);
			float totalPeso = 0f;
			for (int s=0; s < concepts.size(); s++)
			{
				Concept syn = (Concept) concepts.get(s);
				totalPeso += syn.getScore();
			}
			for (int s=0; s < concepts.size(); s++)
			{
				Concept syn = (Concept) concepts.get(s);
				// Converts the scores to percentages of the subterm's total. For example, 3 and 1
				// become 75 and 25. If every score is 0 they stay 0, which manageSynsets skips.
				if (totalPeso > 0f)
					syn.setScore(syn.getScore()/totalPeso*100f);
				// Every candidate, not only the best one, is stored with its percentage and the
				// name of its subterm.
				syn.setThesSubTerm(subterms.get(m).toString());
				term.setRelatedTerm(Term.SYNSET,new Concept(syn));
				this.showDebugInformation(syn.toString());
			}
		}
	}
	
	public void mostFrequentHeuristic(List branch)
	{
		int tam = branch.size();
		// Returns silently without printing anything for oversized branches.
		if (tam > MAX)
			return;
		for (int i=0; i < tam; i++)
		{
			Term term = (Term) branch.get(i);
			mostFrequentHeuristic(term);
		}
	}

	/**
	 * Writes term#subterm#first candidate lines straight to _debugStream, so the instance must be
	 * built with a non-null debug stream.
	 */
	public void mostFrequentHeuristic(Term term)
	{
		TermWithConcepts tws = _conceptSearcher.searchConcepts(term);
		List subterms = tws.getSubTerms();
		ListIterator it = subterms.listIterator();
		while (it.hasNext())
		{
			Object subterm = it.next();
			
			_debugStream.print(tws.getTerm()+"#");
			_debugStream.print(subterm+"#");
			ListIterator concepts = tws.getPossibleConcepts(subterm).listIterator();
			if (concepts.hasNext())
				_debugStream.print(concepts.next());
			_debugStream.println();
		}
		
		tws.clear();
	}


	public void printStatistics()
	{
		if (this.debug)
			_debugStream.println("Numero ramas\t"+_branchCount);
		_conceptSearcher.printStatistics(_debugStream);
	}

	public void liberar()
	{
		_conceptSearcher.liberar();
	}
	
}
