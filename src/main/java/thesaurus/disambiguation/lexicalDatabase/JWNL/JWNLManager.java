/*
 * Looks up English WordNet senses of a lemma through the JWNL library and turns each into a
 * Concept holding its gloss, synonyms, hypernym path and a URI built from the synset offset.
 * init() has to succeed first, because lookups go through the JWNL Dictionary it sets up; close()
 * shuts JWNL down. search(String) runs search(int, String) over the four categories and joins the
 * results. Adjectives are reported through the noun synsets derived from them, and a JWNLException
 * anywhere yields null.
 */
package thesaurus.disambiguation.lexicalDatabase.JWNL;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.didion.jwnl.JWNL;
import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.IndexWord;
import net.didion.jwnl.data.POS;
import net.didion.jwnl.data.PointerUtils;
import net.didion.jwnl.data.Synset;
import net.didion.jwnl.data.list.PointerTargetNode;
import net.didion.jwnl.data.list.PointerTargetNodeList;
import net.didion.jwnl.data.list.PointerTargetTree;
import net.didion.jwnl.dictionary.Dictionary;

import thesaurus.disambiguation.Concept;
import thesaurus.disambiguation.lexicalDatabase.IF_LexicalDatabase;

/**
 * This class interacts weith the database JWNL
 */


public class JWNLManager extends TranslateSyntacticCategories implements IF_LexicalDatabase
{
	 /** Id del thesaurus */
    private static final String ID = "Wordnet_2.0";	 
    /** URI prefix of the concepts */
    private static final String _uri = "http://wordnet.princeton.edu/Wordnet_2.0/";
    /** English */
    private static final String lang = "en";
    /** Id's identifiers*/
    private static final String[] IDS = new String[] {ID, lang}; 
    /** {@inheritDoc} */
    public String[] getDatabaseIdentifier()
    {
    	// The same array comes back on every call: element 0 is the database id, element 1 the
    	// language code.
    	return IDS;
    }
    /** {@inheritDoc} */
    public boolean init()
    {
        // get wordnet properties file

        String propsFile = "wordnet_properties.xml";
        // The file is opened relative to the working directory; if it is missing or JWNL rejects
        // it, false is returned.
        try (FileInputStream input = new FileInputStream( propsFile )) {
        	    
            JWNL.initialize(input);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    /** {@inheritDoc} */
    public List search (String lemma)
    {	
    	List concepts = new ArrayList();
    	// Results come in category order 0, 1, 2, 3, and a null from any category ends the whole
    	// search.
    	for(int i=0;i<syntacticCategories.length;i++)
		{	
			int syntacticCategory = syntacticCategories[i];
			List found = this.search(syntacticCategory,lemma);
			// A dictionary error in any category gives null, as search(int, String) does.
			if (found == null)
				return null;
			concepts.addAll(found);
		}
		return concepts;
    	
    }
    /** {@inheritDoc} */
  
    public List search (int syntacticCategory, String lemma)
    {	
    	List concepts = new ArrayList();
    	List sentidos = new ArrayList();
    	List subterminos = new ArrayList();
        try
        {
            // A one-word lemma gives a single subterm, which skips the compound check below; "a b"
            // gives ["a","b"].
            String[] subtermimosCadena = lemma.split(" ");
            for (int i=0;i<subtermimosCadena.length;i++)
            {
            	subterminos.add(subtermimosCadena[i]);
            }
            // syntacticCategories[i] equals i, so the category indexes the POS table directly; a
            // value outside 0 to 3 throws ArrayIndexOutOfBoundsException. An unknown lemma gives
            // an empty list, not null.
            IndexWord indexW = Dictionary.getInstance().lookupIndexWord(TranslatedSyntacticCategories[syntacticCategories[syntacticCategory]], lemma);
            boolean incorrecto;
            if (indexW == null)
            {
            	return concepts;
            }
            else
            {
            	if (syntacticCategory == ADJ)
            	{
            		for (int i=1;i<=indexW.getSenseCount();i++)
						{
							// Only derived pointers that reach noun synsets add concepts (sense
							// numbers start at 1), so an adjective without them returns an empty
							// list.
							PointerTargetNodeList  nodeListDerived = PointerUtils.getInstance().getDerived(indexW.getSense(i));
							if (nodeListDerived.size()>0)
							{
								
								for (int j=0;j<nodeListDerived.size();j++)
								{
									PointerTargetNode  nodeDerived = (PointerTargetNode) nodeListDerived.get(j);
									if (nodeDerived.getSynset().getPOS()==POS.NOUN)
									{
										List nouns = searchAdjectiveAsNoun(nodeDerived.getSynset());
										if (nouns == null)
											return null;
										concepts.addAll(nouns);
									}
								}

							}
						}
            		return concepts;	
            	}
            	else
            	{
	            	for (int i=1;i<=indexW.getSenseCount();i++)
					{
						 sentidos.add(new Long(indexW.getSense(i).getOffset()));
											
					}
					List sentidosSubLemma = new ArrayList();
					incorrecto=false;
					// Runs only for compounds and stops at the first subterm whose senses all
					// appear among the whole lemma's senses. Example: lemma senses {10, 20, 30},
					// subterm senses {10, 20}, containsAll is true and the result stays empty.
					for (int i=0;!incorrecto && subterminos.size()>1 && i<subterminos.size();i++)
					{
						IndexWord indexSubLemma = Dictionary.getInstance().lookupIndexWord(TranslatedSyntacticCategories[syntacticCategories[syntacticCategory]], (String)subterminos.get(i));
						if (indexSubLemma != null)
						{
							for (int j=1;j<=indexSubLemma.getSenseCount();j++)
							{
								sentidosSubLemma.add(new Long(indexSubLemma.getSense(j).getOffset()));
							}
							if (sentidos.containsAll(sentidosSubLemma))
							incorrecto=true;
							
							sentidosSubLemma.clear();
							
						}
					}
					if (!incorrecto)
					{
						for (int i=1;i<=indexW.getSenseCount();i++)
						{
							Synset syn = indexW.getSense(i);
							List words = new ArrayList();
							for (int j=0;j<syn.getWordsSize(); j++)
							{
								words.add(syn.getWord(j).getLemma());
							}
							PointerTargetTree hyp = PointerUtils.getInstance().getHypernymTree(syn);
							// reverse() turns each tree path around so it runs from the topmost
							// hypernym down to this sense; only the first path is kept.
							PointerTargetNodeList[] hypnode = hyp.reverse();
							PointerTargetNodeList hypList =  hypnode[0];
							String wordPath;
							LinkedList idPath = new LinkedList();
							// wordPath joins each synset's first word with "->"; idPath keeps
							// their offsets in the same order.
							wordPath = ((PointerTargetNode)hypList.get(0)).getSynset().getWord(0).getLemma();
							idPath.addFirst(new Long(((PointerTargetNode)hypList.get(0)).getSynset().getOffset()));
							for (int j=1;j<hypList.size();j++)
							{
								PointerTargetNode pt = (PointerTargetNode)hypList.get(j);
								wordPath += "->" + pt.getSynset().getWord(0).getLemma();
								idPath.add(new Long(pt.getSynset().getOffset()));
							}
							
							Concept sense = new Concept(lemma, syn.getGloss(),wordPath,syntacticCategory, idPath, _uri+syn.getOffset(), words);
							concepts.add(sense);
						}
						return concepts;
					}
					// Reached only when a subterm matched above, so the list is empty.
					return concepts;
            	}
            }
        }
        catch (JWNLException ex)
        {
            ex.printStackTrace();
            // null rather than an empty list, so callers can tell a dictionary failure from no
            // senses.
            return null;
        }
    }
    /**
	 * Builds a Concept from a noun synset derived from an adjective.
	 * @param 
	 * synset: Synset of the noun.
	 */
    private List  searchAdjectiveAsNoun(Synset synset)
    {
    	List concepts = new ArrayList();
    	try 
    	{
			List words = new ArrayList();
			for (int j=0;j<synset.getWordsSize(); j++)
			{
				words.add(synset.getWord(j).getLemma());
			}
			PointerTargetTree hyp = PointerUtils.getInstance().getHypernymTree(synset);
			PointerTargetNodeList[] hypnode = hyp.reverse();
			PointerTargetNodeList hypList =  hypnode[0];
			String wordPath;
			LinkedList idPath = new LinkedList();
			wordPath = ((PointerTargetNode)hypList.get(0)).getSynset().getWord(0).getLemma();
			idPath.addFirst(new Long(((PointerTargetNode)hypList.get(0)).getSynset().getOffset()));
			for (int j=1;j<hypList.size();j++)
			{
				PointerTargetNode pt = (PointerTargetNode)hypList.get(j);
				wordPath += "->" + pt.getSynset().getWord(0).getLemma();
				idPath.add(new Long(pt.getSynset().getOffset()));
			}
			
			// The concept takes the noun's first word as its lemma, not the adjective searched
			// for.
			Concept sense = new Concept(synset.getWord(0).getLemma(), synset.getGloss(),wordPath,NOUN, idPath, _uri+synset.getOffset(), words);
			concepts.add(sense);
			return concepts;

    	} 
    	catch (JWNLException ex) 
    	{
			ex.printStackTrace();
			return null;
    	}
    }
    /** {@inheritDoc} */
    public void close ()
    {
    	JWNL.shutdown();
    }
}
