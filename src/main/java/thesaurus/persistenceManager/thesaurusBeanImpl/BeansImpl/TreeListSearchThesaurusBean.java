package thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl;

import iaaa.application.AppProperties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JTabbedPane;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusBeanImpl;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.ListThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.SearchThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeThesaurusWidget;

/**
 * Combination of TreeThesaurusWidget and ListThesaurusWidget and SearchThesaurusWidget  
 * 
 * @see ThesaurusBeanImpl
 * @see ThesaurusWidgets.TreeThesaurusWidget
 * @see ThesaurusWidgets.ListThesaurusWidget
 * @see ThesaurusWidgets.SearchThesaurusWidget
 */
public class TreeListSearchThesaurusBean extends ThesaurusBeanImpl {

	private static final long serialVersionUID = 1994386114521422022L;
	
	TreeThesaurusWidget TTW=null;
	
	ListThesaurusWidget LTW=null;

	SearchThesaurusWidget STW=null;

	
	List _uriSelectedTerms; 
	
	String []_languagesLoaded=null;

	/**
	 * i18n
	 */
	private ResourceBundle res = AppProperties.getResourceBundle(TreeListSearchThesaurusBean.class);

	
	/**
	 * Constructor. 
	 * Initializes the language, the thesaurus of the bean , the list of terms and languages to load. 
	 * Calls the method which creates de widgets.
	 * 
	 * @param thesaurus 
	 * @param language of one of the list of languages (2 letters), otherwise the default language is kept
	 * @param languagesToLoad List of languages (generally 2 letters) in which the terms will be shown
	 */
	public TreeListSearchThesaurusBean(Thesaurus thesaurus, String language, List languagesToLoad) {
		// Fields are assigned before createDirector so that createWidgets sees the final language,
		// thesaurus and language list.
		super();
		if (language!=null && !language.equalsIgnoreCase("")) 
			_language = language;
		_thesaurus = thesaurus;
		// A null or empty list falls back to a one-element array holding the language argument as
		// given. A null language gives {null}.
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
	 * Creates the tree, list and search widgets and adds them to the LayoutManager with 
	 * the correct parameters
	 * 
	 * @param director 
	 * 
	 */
	protected void createWidgets(Director director) { 
		// Tree, list and search share one thesaurus, director and language set. Each is also added
		// to _widgets.
		TTW = new TreeThesaurusWidget(_thesaurus, director,_language, _languagesLoaded);
		_widgets.add (TTW);
		LTW = new ListThesaurusWidget(_thesaurus, director,_language, _languagesLoaded);
		_widgets.add (LTW);
		STW = new SearchThesaurusWidget(_thesaurus, director,_language, _languagesLoaded);
		_widgets.add (STW);
		
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(250, 500));
		
		JTabbedPane tabPane=new JTabbedPane();
		// The tab titles come from the bundle under Tree, List and Search. A missing key makes
		// ResourceBundle.getString throw MissingResourceException.
		tabPane.addTab(res.getString("Tree"), TTW);
		tabPane.addTab(res.getString("List"), LTW);
		tabPane.addTab(res.getString("Search"), STW);
		this.add(tabPane,BorderLayout.CENTER);
  		this.setVisible(true);

	}

	/**
	 * Called from outside it sets the selected term. It is not double-way 
	 * it is called from outside once and it is propagated to the widgets, 
	 * but it is not relayed to the exterior through "selectionChanged". 
	 * @param termUri URI of the term that must be selected
	 */
	public void setSelectedTerm(String termUri) { 
		// Only the tree and list are set, directly and not through the director. The search widget
		// keeps its own state.
		TTW.setSelectedTerm(termUri);
		LTW.setSelectedTerm(termUri);
	}

	
	/**
	 * All three widgets are switched, including search.
	 */
	public void setEnabled(boolean flag) {
		TTW.setEnabled(flag);
		LTW.setEnabled(flag);
		STW.setEnabled(flag);
	}

	public void setSelectedAnyTerm() {
	}
}
