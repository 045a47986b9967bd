package thesaurus.model.persistence;

import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import thesaurus.sharedComponents.IF_ThesaurusDisambiguator;
import thesaurus.sharedComponents.ThesaurusDisambiguatorFactory;

/**
 * A disambiguator is taken from the factory on construction. When it is null,
 * getAllLexicalDatabase returns null and disambiguate does nothing.
 */
abstract public class AB_ThesaurusCatalog {

	IF_ThesaurusDisambiguator ThesDis = null;
	
	public AB_ThesaurusCatalog() {
		ThesDis = ThesaurusDisambiguatorFactory.getThesaurusDisambiguator();
	}

	/************************************/
	/* IMPORT								*/
	/************************************/
	/**
	 * Importa un thesaurus desde el xml proporcionado.
	 */
	abstract public Thesaurus importThesaurus(InputStream xml);
	abstract public Thesaurus importThesaurus(InputStream xml, List metadata);


	abstract public void appendThesaurus (Thesaurus thes,int mode, InputStream xml, Vector metadata);

	abstract public String generateMetadata(String title, String templateXml);
	
	/************************************/
	/* EXPORT								*/
	/************************************/
	/** 
	 * Exporta a xml un thesaurus.
	 */
	abstract public String exportThesaurus(Thesaurus thes);
	

	/************************************/
	/* Gestion del thesauro				*/
	/************************************/
 
	/**
	 * Crea un Thesaurus e incluye los metadatos proporcionados.
	 */
	abstract public Thesaurus createThesaurus(Vector meta);

	/**
	 * Borra un thesaurus. 
	 */
	abstract public void deleteThesaurus(Thesaurus thes);
	/**
	 * Carga en memoria un thesaurus.
	 */
	abstract public Thesaurus getThesaurus(String name);
	abstract public Thesaurus getThesaurusByMetadata(String fileID);
	/**
	 * Devuelve un vector con los metadatos asociados a un thesaurus.
	 */
	abstract public Vector getThesaurusMetadata(String name);
	/**
	 * Modifica los metadatos asociados a un thesaurus.
	 */
	abstract public void setThesaurusMetadata(Thesaurus thes, Vector meta);
	/**
	 * Devuelve todos los metadatos asociados a los distintos documentos Thesaurus.
	 */
	abstract public Vector getAllThesaurusMetadata();
	
	/**
	 * In each row, element 0 is a lexical database ID and the remaining elements are its
	 * languages.
	 */
	public String[][] getAllLexicalDatabase() {
		
		if (ThesDis!=null)
			return ThesDis.getAllLexicalDatabase();

		else return null;
	}
	
	/**
	 * Sends the exported XML to the disambiguator, then saves the mapping with the languages of
	 * the row whose ID matches, ignoring case. If no row matches, the mapping is computed but
	 * never saved.
	 */
	public void disambiguate (Thesaurus thes, String LexicalDatabase) {
		if (ThesDis != null) {
			// Listing the databases first fills the table the disambiguator looks the ID up in.
			String[][] IDS = getAllLexicalDatabase();
			String skosMapping = ThesDis.disambiguate(exportThesaurus(thes), LexicalDatabase);
			
			boolean fin = false;
			// The fin flag stops the loop at the first matching row.
			for (int i=0; !fin && i<IDS.length; i++){
				if(IDS[i][0].equalsIgnoreCase(LexicalDatabase)) {
					fin = true;
					// Drops the ID column. For example, {"DB","en","es"} gives {"en","es"}.
					String[] langs = new String[IDS[i].length - 1]; 
					for (int j=1; j<IDS[i].length; j++)
						langs[j-1] = IDS[i][j];
					thes.saveDisambiguation(skosMapping, LexicalDatabase, langs);
				}
			}
		}
	}
	
}
