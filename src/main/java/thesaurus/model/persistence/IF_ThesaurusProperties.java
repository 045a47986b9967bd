/*
 * Holds the string keys shared across the thesaurus model. They include the relation codes between
 * terms, the codes for language-dependent labels and notes, and keys for disambiguation matches.
 * Dublin Core element names describe thesaurus metadata, and other names identify the text search
 * modes.
 */
package thesaurus.model.persistence;

import SKOSManager.IAAAGenerico;

/**
 * propiedades de control del thesaurus.
 */
public interface IF_ThesaurusProperties {
	
	public static final String BROADER_TERM = "BT"; 
	public static final String BROADER_TERM_G = "BTG"; 
	public static final String BROADER_TERM_I = "BTI";
	public static final String BROADER_TERM_P = "BTP";
	public static final String NARROW_TERM ="NT"; 
	public static final String NARROW_TERM_G = "NTG"; 
	public static final String NARROW_TERM_I ="NTI"; 
	public static final String NARROW_TERM_P ="NTP"; 
	public static final String NARROW_TERM_T ="NTT"; 
	public static final String RELATED_TERM ="RT"; 
	public static final String PREFERED_TERM = "PT";
	public static final String ALT_SYMBOL = "AS";
	public static final String NOTATION = "NOT";
	/**
	 * These two take their values from IAAAGenerico rather than literals, so they follow whatever
	 * that class defines.
	 */
	public static final String NOTATION_URI = IAAAGenerico.notationType;
	public static final String CODE_URI = IAAAGenerico.codeType;
	public static final String ALT_LABEL_="SYN"; 
	public static final String SCOPE_NOTE_="SN";
	public static final String EXAMPLE="EX"; 
	public static final String DEFINITION_="DEF"; 
	/**
	 * Unlike the other codes, this value ends in an underscore.
	 */
	public static final String PREF_LABEL_="TRA_"; 

	/**
	 * Holds only the generic BT, NT and RT codes; the G, I, P and T variants are not listed.
	 */
	public static final String[] RELATION_TYPES = {BROADER_TERM, NARROW_TERM, RELATED_TERM}; 
	/**
	 * Holds the five language-bound codes, with PREF_LABEL_ first.
	 */
	public static final String[] RELATION_LANG_TYPES = {PREF_LABEL_,ALT_LABEL_, DEFINITION_, SCOPE_NOTE_, EXAMPLE};
	public static final String DISAMBIGUATION_CONCEPT = "DISC";
	public static final String MAJOR_MATCH = "MAJOR";
	public static final String MINOR_MATCH = "MINOR";
	public static final String HAS_MAJOR_MATCH = "HMAJOR";
	public static final String HAS_MINOR_MATCH = "HMINOR";
	public static final String ID_LEXICA = "IDLEX";
	public static final String USEFOR = "UF"; 
	public static final String USE = "USE";
	/**
	 * The XML attribute name carrying a label's language.
	 */
	public static final String LANGUAGE = "xml:lang";
	
	/**
	 * Element names used for thesaurus metadata records, most from the dc and dcterms
	 * vocabularies.
	 */
	public static final String FILEID = "fileID";
	public static final String NOMBRECORTO = "dcterms:alternative";
	
	public static final String DESCRIPTION = "dc:description";
	public static final String IDENTIFIER = "dc:identifier";
	public static final String THESAURI = "Thesauri";
	public static final String THESAURUS = "Thesaurus";
	public static final String SOURCE = "dc:source";
	public static final String TYPE = "dc:type";
	public static final String DATE = "dc:date";
	public static final String LANGUAGES = "dc:language";
	public static final String CREATOR = "dc:creator";

	public static final String EXACT_MATCH_SEARCH = "EXACT_MATCH_SEARCH"; 
	public static final String START_WITH_SEARCH = "START_WITH_SEARCH";
	public static final String ENDS_WITH_SEARCH = "ENDS_WITH_SEARCH";
	public static final String REG_EXPR = "REG_EXPR"; 
	public static final String CONTAINS_SEARCH = "CONTAINS_SEARCH";
	
	/**
	 * Lists three of the five search mode names; ENDS_WITH_SEARCH and REG_EXPR are not included.
	 */
	public static final String[] SEARCH_TYPES = {
		EXACT_MATCH_SEARCH, 
		START_WITH_SEARCH, 
		CONTAINS_SEARCH
	};
	
	}
