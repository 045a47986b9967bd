package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.SearchThesaurusComponents;

import java.util.List;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTreeAlphabetic;

/**
 * Extends {@link ThesaurusTreeAlphabetic} to show the results of a search.
 *
 */
public class ThesaurusTreeSearchable extends ThesaurusTreeAlphabetic {
	private static final long serialVersionUID = 7291292849906789222L;

	/**
	 * @param thes         - The Thesaurus.
	 * @param idiomas_disp - The display languages.
	 * @param idioma       - The initial language.
	 */
	public ThesaurusTreeSearchable(Thesaurus thes, String[] idiomas_disp, String idioma) {
		// setList casts treeModel to ThesaurusTreeModelSearchable, so this model type must remain
		// the one passed up.
		super(thes, idiomas_disp, idioma, new ThesaurusTreeModelSearchable(thes, idiomas_disp, idioma));
	}

	 @Override
	public void setSelectionPath(ThesaurusTerm term) {
		// The one-argument form never selects the given term; it always selects the empty-name
		// placeholder instead.
		setSelectionPath(term, false);
	}

	/**
	 * Selects/unselect the node associated to a specific term. If toSelect is
	 * false, the path of an empty term is selected instead.
	 * 
	 * @param term     - The term.
	 * @param toSelect - Indicates if the node associated to a specific term must be
	 *                 selected.
	 */
	public void setSelectionPath(ThesaurusTerm term, boolean toSelect) {
		if (!toSelect) {
			super.setSelectionPath(new ThesaurusTerm(""));
		} else {
			super.setSelectionPath(term);
		}
	}

	/**
	 * Updates the list of terms managed by the tree.
	 * 
	 * @param loadedTerms - The list of loaded terms to be considered for this tree
	 *                    model.
	 */
	public void setList(List loadedTerms) {
		((ThesaurusTreeModelSearchable) treeModel).setList(loadedTerms);
	}

	 @Override
	public void changeLanguage(String idioma) {
		// The comparison ignores case. The model also compares its own language, and a change
		// empties the result list.
		if (!_idioma.equalsIgnoreCase(idioma)) {
			_idioma = idioma;
			this.treeModel.resetLanguage(idioma);
			// resetLanguage rebuilds the nodes without notifying the view, so reload is needed
			// here.
			this.treeModel.reload();
		}
	}
}
