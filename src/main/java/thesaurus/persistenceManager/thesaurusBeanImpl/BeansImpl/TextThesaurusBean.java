package thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusBeanImpl;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TextThesaurusWidget;

/**
 * Bean made of a single TextThesaurusWidget  
 * 
 * @see ThesaurusBeanImpl
 * @see ThesaurusWidgets.TextThesaurusWidget
 */
public class TextThesaurusBean extends ThesaurusBeanImpl {

	private static final long serialVersionUID = 1L;

	TextThesaurusWidget TXTW = null;

	String[] _languagesLoaded = null;

	/**
	 * Constructor. 
	 * Initializes the language, the thesaurus of the bean and the languages to load. 
	 * Calls the method which creates de widgets.
	 * 
	 * @param thesaurus 
	 * @param language of one of the list of languages (2 letters), otherwise the default language is kept
	 * @param languagesToLoad List of languages (generally 2 letters) in which the terms will be shown
	 */
	public TextThesaurusBean(Thesaurus thesaurus, String language, List languagesToLoad) {
		super();
		if (language != null && !language.equalsIgnoreCase(""))
			_language = language;
		_thesaurus = thesaurus;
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
	 * Creates the TextThesaurusWidget widget and adds it to the LayoutManager
	 * 
	 * @param director 
	 */
	protected void createWidgets(Director director) {
		TXTW = new TextThesaurusWidget(_thesaurus, director, _language, _languagesLoaded);
		_widgets.add(TXTW);

		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(250, 500));

		this.add(TXTW, BorderLayout.CENTER);

		this.setVisible(true);
	}

	/**
	 * Shows the term's sheet, as CompleteThesaurusBean does with its text widget.
	 * @param termUri URI of the term
	 */
	public void setSelectedTerm(String termUri) {
		TXTW.setSelectedTerm(termUri);
	}

	public void setEnabled(boolean flag) {
		TXTW.setEnabled(flag);
	}

	public void setSelectedAnyTerm() {
	}
}
