/*
 * Gives callers a thesaurus disambiguator typed as IF_ThesaurusDisambiguator; each call builds a
 * new one.
 */
package thesaurus.sharedComponents;

import thesaurus.disambiguation.ThesaurusDisambiguator;

/**
 * Proporciona el desambiguador de tesauros.
 */
public class ThesaurusDisambiguatorFactory {

	public static IF_ThesaurusDisambiguator getThesaurusDisambiguator() {
		return new ThesaurusDisambiguator();
	}
}
