/*
 * Turns a SKOS document given as a string into a SKOS mapping document. disambiguate reads the
 * input into _model, builds one branch per top term by walking the model depth first, lets a fresh
 * Disambiguator score each branch's concepts, and writes a mapping for each non-zero-scored
 * concept into _modelSKOSM before serializing it. The helper methods read _model and _modelSKOSM,
 * so they only work after disambiguate has set those fields. getAllLexicalDatabase should be
 * called first so that the database name passed to disambiguate can be resolved.
 */
package thesaurus.disambiguation;

import SKOSManager.Model;
import SKOSManager.ModelFactory;
import SKOSManager.Resource;
import SKOSManager.Statement;
import SKOSManager.StmtIterator;

import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import thesaurus.disambiguation.util.listElement;
import thesaurus.sharedComponents.IF_ThesaurusDisambiguator;

public class ThesaurusDisambiguator implements IF_ThesaurusDisambiguator 
{
	Disambiguator _disambiguator = null;
	
	Model _model;
	Model _modelSKOSM;
	
	boolean _setDebugStream = false;
	PrintStream	_debugStream;
	boolean _setTokenize = false;
	
	public ThesaurusDisambiguator()
	{
		_setTokenize = true;
	}
	
	public ThesaurusDisambiguator(boolean tokenize)
	{
		_setTokenize = tokenize;
	}
	
	public ThesaurusDisambiguator(PrintStream debugStream)
	{
		_setDebugStream = true;
		_debugStream = debugStream;
		_setTokenize = true;
	}

	public ThesaurusDisambiguator(PrintStream debugStream, boolean tokenize)
	{
		_setDebugStream = true;
		_debugStream = debugStream;
		_setTokenize = tokenize;
	}

	public String[][] getAllLexicalDatabase()
	{
		return Disambiguator.getAllLexicalDatabase();	
	}
	
	/**
	 * Returns null when the resource is absent or has no English value for property 4. An empty
	 * list from property 10 is turned into null, which completeBranch checks before appending
	 * alternatives.
	 */
	private listElement createListElementFromStatement(Statement st)
	{
		listElement lE = null;
		String uri = st.getResource().getURI();
		Resource term = _model.getResource(uri);
		if (term != null)
		{
			/* Search for prefLabel */
			List prefs = term.getProperty(4,"en");
			if (prefs != null && prefs.size() > 0)
			{
				String prefLabel = (String) prefs.get(0);
				/* Search for altLabels */
				List altLabel = term.getProperty(10,"en");
				if (altLabel == null || altLabel.size() == 0)
					altLabel = null;
				/* Create new object */
				lE = new listElement(uri,prefLabel,altLabel);
			}
		}
		return lE;
	}
	
	/** Searches in the SKOS terminology all top terms and gives them
	 * to construct all branches.
	 * @return
	 */
	private List getTopTerms()
	{ 
		List tops = new ArrayList();
		// Top terms come from the statements of kind 1, and statements whose resource yields no
		// label are dropped.
		StmtIterator sti = _model.listStatements(1);
		while (sti != null && sti.hasNext())
		{
			Statement st = sti.nextStatement();
			listElement lE = createListElementFromStatement(st);
			if (lE != null)
				tops.add(lE);
		}
		return tops;
	}
	
	/**
	 * Adds the term and then, recursively, each child reached through property 2, so the branch
	 * list is in preorder. Example: "Science" with the alternative "Sciences" and the child
	 * "Computing" gives "Science+Sciences" and then "Science.Computing".
	 */
	private void completeBranch(listElement top, List branch, String TermPath)
	{
		String path;
		if (TermPath.equalsIgnoreCase(""))
			path = top.getPrefLabel();
		else
			path = TermPath+"."+top.getPrefLabel();
		
		String finalPath = path;
		for (int i = 0; top.getAltLabel() != null && i < top.getAltLabel().size(); i++)
			finalPath += "+"+top.getAltLabel().get(i);
		
		Term term = new Term(top.getUri(), finalPath);
		branch.add(term);
		Resource resource = _model.getResource(top.getUri());
		StmtIterator sti = resource.listProperties(2);
		while (sti.hasNext()) 
		{
			Statement st = sti.nextStatement();
			listElement lE = createListElementFromStatement(st);
			if (lE != null)
				completeBranch(lE, branch, path);			
		}
	}

	/**
	 * Crea un mapping entre recursos en _modelSKOSM.
	 * @param mappingRelation Tipo de mapping que se va a realizar (300 ó 301)
	 * @param URIsource Termino inicial.
	 * @param URItarget Termino al que se va a mapear el inicial.
	 */
	private void creaMap (int mappingRelation, String URIsource, String URItarget, String prefLabel, String definition, String probability, String language) 
	{
		Resource concept = _modelSKOSM.createResource(URIsource,6);
		Resource disConcept = _modelSKOSM.createResource(URItarget,6);
		Resource relation = _modelSKOSM.createBlankNodeResource();
		
		disConcept.addProperty(4,_modelSKOSM.createLiteral(prefLabel,language));
		disConcept.addProperty(11,_modelSKOSM.createLiteral(definition,language));
		relation.addProperty(400,_modelSKOSM.createLiteral(probability));
		
		// 300 and 301 each link the source to the target through the blank node in both
		// directions. Any other value still creates the resources and literals but adds no links.
		if (mappingRelation == 300)
		{
			concept.addProperty(300,relation);
			relation.addProperty(300,disConcept);
			disConcept.addProperty(302,relation);
			relation.addProperty(302,concept);
		}
		else if (mappingRelation == 301)
		{
			concept.addProperty(301,relation);
			relation.addProperty(301,disConcept);
			disConcept.addProperty(303,relation);
			relation.addProperty(303,concept);
		}
	}

	/**
	 * Walks the entries in list order while tracking a reference subterm and score. An entry gets
	 * 300 if it starts a new subterm or ties the reference score; otherwise it gets 301. Example:
	 * a:40, a:40, a:20, b:70 yields 300, 300, 301, 300.
	 */
	private void manageSynsets(String uriTerm, List synsets)
	{
		String lastOriginalWord = "";
		float lastScore = -1f;
		for (int k=0; synsets != null && k < synsets.size(); k++)
		{
			Concept synset = (Concept) synsets.get(k);
			String originalWord = synset.getThesSubTerm();
			if (lastOriginalWord.equalsIgnoreCase(""))
				lastOriginalWord = originalWord;
			float score = synset.getScore();
			if (lastScore == -1)
				lastScore = score;
			
			// Zero-scored entries make no mapping and never change the reference subterm or score.
			if (score != 0)
			{
				int mapRelation;
				if (lastOriginalWord.equalsIgnoreCase(originalWord) && lastScore == score)
					mapRelation = 300;
				else 
				{
					if (!lastOriginalWord.equalsIgnoreCase(originalWord))
					{
						mapRelation = 300;
						lastOriginalWord = originalWord;
						lastScore = score;
					}
					else
						mapRelation = 301;
				}
				List words = synset.getWords();
				String prefLabel = "";
				// Joins the concept's words with ", ", for example "car, auto".
				for (int w=0; words != null && w < words.size() - 1; w++)
					prefLabel += words.get(w) + ", ";
				if (words != null && words.size() > 0)
					prefLabel += words.get(words.size()-1);
				creaMap (
						mapRelation,
						uriTerm, 
						synset.getUri(), 
						prefLabel,
						synset.getDefinition(),
						Float.toString(score),
						"en");
			}
		}
	}
	
	private void manageBranch(List branch)
	{
		for (int j=0; j < branch.size(); j++)
		{
			Term termino = (Term) branch.get(j);
				if (termino.getSynset() != null && termino.getSynset().size() > 0)
					manageSynsets (termino.getUriTerm(),termino.getSynset());
		}
	}
	
	/**
	 * A new Disambiguator is built on every call, while the models are replaced on the shared
	 * fields.
	 */
	public String disambiguate(String skos, String lexicalDatabase) 
	{
		if (this._setDebugStream)
			_disambiguator = new Disambiguator(_debugStream, this._setTokenize, lexicalDatabase);
		else 
			_disambiguator = new Disambiguator(this._setTokenize, lexicalDatabase);
		
		/* Reads the original input SKOS file */
		StringReader input = new StringReader(skos);
		_model = ModelFactory.createDefaultModel();
		_model.setSKOSMappingTrue();
		_model.read(input, null);

		/* Initializes SKOS mapping output */
		_modelSKOSM = ModelFactory.createDefaultModel();
		_modelSKOSM.setSKOSMappingTrue();
		
		/* Obtains the TOP-Terms for constructing all branches */
		List tops = getTopTerms();

		for (int i=0; i < tops.size(); i++)
		{
			/* Selects each branch */
			listElement topTerm = (listElement) tops.get(i);
			List branch = new ArrayList();
			// Each branch is scored and mapped fully before the next one is built, and it is then
			// cleared to release its terms.
			completeBranch(topTerm,branch,"");			
			/* Disambiguate branch. */
			_disambiguator.disambiguate(branch);
			/* Analyzes synsets and generates SKOSM models */
			manageBranch(branch);
			/* Liberates branch object */
			branch.clear();
		}
		_disambiguator.printStatistics();
		// liberar is called after the last branch, since the searcher is still needed up to the
		// statistics.
		_disambiguator.liberar();		
		
		/* Creates output in SKOS mapping format */
		StringWriter skosMapping = new StringWriter(); 
		_modelSKOSM.write(skosMapping, "UTF-8");
		return skosMapping.getBuffer().toString();
	}
	

}
