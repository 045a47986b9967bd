package thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusBeanImpl;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.ListThesaurusWidget;

/**
 * Bean made of a single ListThesaurusWidget  
 * 
 * @see ThesaurusBeanImpl
 * @see ThesaurusWidgets.ListThesaurusWidget
 */
public class ListThesaurusBean extends ThesaurusBeanImpl {

	private static final long serialVersionUID = -8076824805103082014L;
	
	ListThesaurusWidget LTW=null;
	
	List _uriSelectedTerms; 
	
	String []_languagesLoaded=null;

	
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
	public ListThesaurusBean(Thesaurus thesaurus, String language, List languagesToLoad) {
		// Fields are assigned before createDirector so that createWidgets sees the final language,
		// thesaurus and language list.
		super();
		if (language!=null && !language.equalsIgnoreCase("")) 
			_language = language;
		_thesaurus = thesaurus;
		// A null or empty list falls back to a one-element array holding the language argument as
		// given, even when it is null.
		if (languagesToLoad!=null && languagesToLoad.size()>0) {
			_languagesLoaded = new String[languagesToLoad.size()];
			for (int i = 0 ; i < languagesToLoad.size() ; i++)
				_languagesLoaded[i]=(String)languagesToLoad.get(i);
		}
		else {
			_languagesLoaded = new String[1];
			_languagesLoaded[0] = language;
		}
		createDirector();
	}
	
	/**
	 * Creates the ListThesaurusWidget widget and adds it to the LayoutManager with 
	 * the correct parameters
	 * 
	 * @param director 
	 * 
	 */
	protected void createWidgets(Director director) { 
		LTW = new ListThesaurusWidget(_thesaurus, director,_language, _languagesLoaded); 
		_widgets.add (LTW);

		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(250, 500));

		// The list widget fills the whole panel at the 250 by 500 preferred size.
		this.add(LTW, BorderLayout.CENTER);
		
	  	this.setVisible(true);
	}
	
	/**
	 * Not supported by this bean; does nothing.
	 * @param termUri URI of the term
	 */
	public void setSelectedTerm(String termUri) { 
	}
	
	/**
	 * Only the widget is switched. The panel's own enabled state is unchanged.
	 */
	public void setEnabled(boolean flag) {
		LTW.setEnabled(flag);
	}

	public void setSelectedAnyTerm() {
	}
}
