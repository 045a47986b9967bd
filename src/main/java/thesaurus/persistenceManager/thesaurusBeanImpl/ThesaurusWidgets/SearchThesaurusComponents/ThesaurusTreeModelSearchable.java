package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.SearchThesaurusComponents;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTreeModelAlphabetic;

/**
 * An extension of ThesaurusTreeModelAlphabetic, so that it can be used with a
 * search results. Thus, the model content can be changed. 
 *
 */
public class ThesaurusTreeModelSearchable extends ThesaurusTreeModelAlphabetic {
	private static final long serialVersionUID = 928114942264757207L;
	List ThesTermLoaded = new ArrayList();

	/**
	 * Creates a model.
	 * 
	 * @param thes       - The thesaurus.
	 * @param idiomas_disp    - The display languages.
	 * @param idioma          - The initial language.
	 */
	public ThesaurusTreeModelSearchable(Thesaurus thes, String[] idiomas_disp, String idioma) {
		super(thes, idiomas_disp);
		this.thesaurus = thes;
		_idioma = idioma;
	}

	@Override
	public void resetLanguage(String idioma) {
		// The comparison ignores case. A real change drops the loaded terms, so the tree stays
		// empty until setList is called again.
		if (!_idioma.equalsIgnoreCase(idioma)) {
			_idioma = idioma;
			ThesTermLoaded = new ArrayList();
			setAlphabeticTreeModel();
		}
	}

	/**
	 * Sets a new list of terms to be considered for this model.
	 * 
	 * @param thesTerms - The list of terms to be considered for the model.
	 */
	public void setList(List thesTerms) {
		// The list is kept as given, so it must be non-null and hold only ThesaurusTerm objects.
		ThesTermLoaded = thesTerms;
		// urisLoaded holds the term names in the same order as the terms.
		urisLoaded = new ArrayList();
		for (int i = 0; i < thesTerms.size(); i++) {
			urisLoaded.add(((ThesaurusTerm) thesTerms.get(i)).getName());
		}
		setAlphabeticTreeModel();
		reload();
	}

	protected void setAlphabeticTreeModel() {
		// Cleared first so that repeated calls replace the nodes rather than add to them.
		root.removeAllChildren();
		for (int i = 0; i < ThesTermLoaded.size(); i++) {
			ThesaurusTerm TT = (ThesaurusTerm) ThesTermLoaded.get(i);
			completa_ishoja_info(TT);
			root.add(new DefaultMutableTreeNode(TT));
		}
	}
}
