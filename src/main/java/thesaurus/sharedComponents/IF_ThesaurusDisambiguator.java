package thesaurus.sharedComponents;

/**
 * Desambiguador de tesauros: relaciona los conceptos de un tesauro SKOS con los sentidos de una
 * base de datos léxica.
 */
public interface IF_ThesaurusDisambiguator {

	/**
	 * @return una fila {identificador, idioma} por cada base de datos léxica disponible
	 */
	public String[][] getAllLexicalDatabase();

	/**
	 * @param skosXml el tesauro en SKOS (RDF/XML)
	 * @param lexicalDatabaseId identificador de la base de datos léxica
	 * @return el mapping SKOS (RDF/XML) de los conceptos a los sentidos
	 */
	public String disambiguate(String skosXml, String lexicalDatabaseId);
}
