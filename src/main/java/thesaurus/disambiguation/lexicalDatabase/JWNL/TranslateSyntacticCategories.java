/*
 * Maps category numbers 0 to 3 to JWNL POS values by array index.
 */
package thesaurus.disambiguation.lexicalDatabase.JWNL;

import net.didion.jwnl.data.POS;

/**
 * Translates the syntactic category to POS
 */
public class TranslateSyntacticCategories {

	public TranslateSyntacticCategories() {
	}
	 public static POS[] TranslatedSyntacticCategories = {POS.NOUN,POS.ADJECTIVE,POS.VERB,POS.ADVERB};

}
