package thesaurus.disambiguation.lexicalDatabase;

import java.util.List;

import thesaurus.disambiguation.util.IF_SyntacticCategories;

/**
 * Implementations are created by LexicalDatabaseFactory through a public no-argument constructor;
 * the category arguments use the constants of IF_SyntacticCategories.
 */
public interface IF_LexicalDatabase extends IF_SyntacticCategories
{
	/**
	 * Returns the unique identifier of the database
	 * @return String : identifier of the database
	 */
	public String[] getDatabaseIdentifier();
	
	/**
	 * Sets up up the database. To do this, it will set up any files or connections needed
	 * to perform queries.
	 *
	 */
	public boolean init ();
	/**
	 * Search a word
	 * @param lemma 
	 * @return List of sense
	 */
	public List search (String lemma);
	/**
	 * Search a word
	 * @param syntacticCategory
	 * @param lemma
	 * @return  List of sense
	 */
	public List search (int syntacticCategory, String lemma);
	/**
	 * Close the database
	 */
	public void close ();
}
