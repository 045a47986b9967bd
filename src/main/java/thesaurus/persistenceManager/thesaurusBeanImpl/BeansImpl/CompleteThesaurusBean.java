package thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl;

import iaaa.application.AppProperties;
import iaaa.gui.basic.ESplitPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusBeanImpl;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.ListThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.SearchThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TextThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeThesaurusWidget;

/**
 * Combination of TreeThesaurusWidget, ListThesaurusWidget, TextThesaurusWidget and SearchThesaurusWidget  
 * 
 * @see ThesaurusBeanImpl
 * @see ThesaurusWidgets.TreeThesaurusWidget
 * @see ThesaurusWidgets.ListThesaurusWidget
 * @see ThesaurusWidgets.TextThesaurusWidget
 * @see ThesaurusWidgets.SearchThesaurusWidget
 */
public class CompleteThesaurusBean extends ThesaurusBeanImpl {

	private static final long serialVersionUID = 1994386114521422022L;
	
	TreeThesaurusWidget TTW=null;
	
	ListThesaurusWidget LTW=null;

	TextThesaurusWidget TXTW=null;
	
	SearchThesaurusWidget STW=null;

	
	List _uriSelectedTerms; 
	
	String []_languagesLoaded=null;
	/**
	 * i18n
	 */
	private ResourceBundle res = AppProperties.getResourceBundle(CompleteThesaurusBean.class);

	
	/**
	 * Constructor. 
	 * Initializes the language, the thesaurus of the bean , the list of terms and languages to load. 
	 * Calls the method which creates de widgets.
	 * 
	 * @param thesaurus 
	 * @param language of one of the list of languages (2 letters), otherwise the default language is kept
	 * @param languagesToLoad List of languages (generally 2 letters) in which the terms will be shown
	 */
	public CompleteThesaurusBean(Thesaurus thesaurus, String language, List languagesToLoad) {
		// Fields are assigned before createDirector so that createWidgets sees the final language,
		// thesaurus and language list.
		super();
		if (language!=null && !language.equalsIgnoreCase("")) 
			_language = language;
		_thesaurus = thesaurus;
		// A null or empty list falls back to a one-element array holding the language argument as
		// given, even when that argument is null or empty.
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
	 * Creates the tree, list, text and search widgets and adds them to the LayoutManager with 
	 * the correct parameters
	 * 
	 * @param director 
	 * 
	 */
	protected void createWidgets(Director director) { 
		// All four widgets share the same thesaurus, director, language and loaded languages.
		TTW = new TreeThesaurusWidget(_thesaurus, director,_language, _languagesLoaded);
		_widgets.add (TTW);
		LTW = new ListThesaurusWidget(_thesaurus, director,_language, _languagesLoaded);
		_widgets.add (LTW);
		TXTW = new TextThesaurusWidget(_thesaurus, director,_language, _languagesLoaded);
		_widgets.add (TXTW);
		STW = new SearchThesaurusWidget(_thesaurus, director,_language, _languagesLoaded);
		_widgets.add (STW);
		
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(250, 500));
		
		JPanel p_west = new JPanel();
		BorderLayout layoutWest = new BorderLayout();
		layoutWest.setHgap(5);
		layoutWest.setVgap(5);
		p_west.setLayout(layoutWest);
		JTabbedPane tabPane=new JTabbedPane();
		// The tab titles come from the bundle under Tree, List and Search. A missing key makes
		// ResourceBundle.getString throw MissingResourceException. The text widget is not a tab;
		// it fills the right pane.
		tabPane.addTab(res.getString("Tree"), TTW);
		tabPane.addTab(res.getString("List"), LTW);
		tabPane.addTab(res.getString("Search"), STW);
		p_west.add(tabPane, BorderLayout.CENTER);
		
		JPanel p_east = new JPanel();
		BorderLayout layoutEast = new BorderLayout();
		layoutEast.setHgap(5);
		layoutEast.setVgap(5);
		p_east.setLayout(layoutEast);
		p_east.add(TXTW, BorderLayout.CENTER);
		
		ESplitPane JSP = new ESplitPane();
		// Against the 250-pixel preferred width set above, a divider at 200 leaves the text pane
		// the narrower side.
		JSP.setDividerLocation(200);
		JSP.add(p_west, JSplitPane.LEFT);
		JSP.add(p_east, JSplitPane.RIGHT);	

        this.add(JSP,BorderLayout.CENTER);
  		this.setVisible(true);

	}
	

	/**
	 * Called from outside it sets the selected term. It is not double-way 
	 * it is called from outside once and it is propagated to the widgets, 
	 * but it is not relayed to the exterior through "selectionChanged". 
	 * @param termUri URI of the term that must be selected
	 */
	public void setSelectedTerm(String termUri) { 
		// These calls go straight to the widgets, not through the director. The search widget is
		// not given the term.
		TTW.setSelectedTerm(termUri);
		LTW.setSelectedTerm(termUri);
		TXTW.setSelectedTerm(termUri);
	}

	/**
	 * All four widgets are switched, including the search widget that setSelectedTerm leaves out.
	 */
	public void setEnabled(boolean flag) {
		TTW.setEnabled(flag);
		LTW.setEnabled(flag);
		TXTW.setEnabled(flag);
		STW.setEnabled(flag);
	}
	/**
	 * Not supported by this bean; does nothing.
	 */
	public void setSelectedAnyTerm() { 
	}
}
