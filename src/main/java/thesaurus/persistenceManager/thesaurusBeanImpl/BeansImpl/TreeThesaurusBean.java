package thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusBeanImpl;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeThesaurusWidget;

/**
 * Bean made of a single TreeThesaurusWidget  
 * 
 * @see ThesaurusBeanImpl
 * @see ThesaurusWidgets.TreeThesaurusWidget
 */
public class TreeThesaurusBean extends ThesaurusBeanImpl {

	private static final long serialVersionUID = 4427655927309406959L;

	TreeThesaurusWidget TTW = null;

	List _uriSelectedTerms;

	String[] _languagesLoaded = null;

	/**
	 * Constructor. 
	 * Initializes the language, the thesaurus of the bean , the list of terms and languages to load. 
	 * Calls the method which creates de widgets.
	 * 
	 * @param thesaurus 
	 * @param language of one of the list of languages (2 letters), otherwise the default language is kept
	 * @param languagesToLoad List of languages (generally 2 letters) in which the terms will be shown
	 * 
	 */
	public TreeThesaurusBean(Thesaurus thesaurus, String language, List languagesToLoad) {
		// Fields are assigned before createDirector so that createWidgets sees the final language,
		// thesaurus and language list.
		super();
		if (language != null && !language.equalsIgnoreCase(""))
			_language = language;
		_thesaurus = thesaurus;
		// A null or empty list falls back to a one-element array holding the language argument as
		// given, even when it is null.
		if (languagesToLoad != null && languagesToLoad.size() > 0) {
			_languagesLoaded = new String[languagesToLoad.size()];
			for (int i = 0; i < languagesToLoad.size(); i++)
				_languagesLoaded[i] = (String) languagesToLoad.get(i);
		} else {
			_languagesLoaded = new String[1];
			_languagesLoaded[0] = language;
		}
		createDirector();
	}
	
	/**
	 * Creates the TreeThesaurusWidget widget and adds it to the LayoutManager with 
	 * the correct parameters
	 * 
	 * @param director 
	 * @see ThesaurusWidgets.TreeThesaurusWidget
	 */
	protected void createWidgets(Director director) {
		// This is the only widget of this bean and is also added to _widgets.
		TTW = new TreeThesaurusWidget(_thesaurus, director,_language, _languagesLoaded);
		_widgets.add(TTW);

		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(250, 500));

		this.add(TTW, BorderLayout.CENTER);

		this.setVisible(true);
	}

	/**
	 * Not supported by this bean; does nothing.
	 * @param termUri URI of the term
	 */
	public void setSelectedTerm(String termUri) {
	}

	/**
	 * Only the tree widget is switched. The panel's own enabled state is unchanged.
	 */
	public void setEnabled(boolean flag) {
		TTW.setEnabled(flag);
	}

	public void setSelectedAnyTerm() { 
	}

}
