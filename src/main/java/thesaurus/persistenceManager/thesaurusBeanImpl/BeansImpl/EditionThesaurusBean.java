package thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl;

import iaaa.gui.basic.ESplitPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusBeanImpl;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TermEditionThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.ThesEditionThesaurusWidget;

/**
 * Combination of ThesEditionThesaurusWidget and TermEditionThesaurusWidget  
 * 
 * @see ThesaurusBeanImpl
 */
public class EditionThesaurusBean extends ThesaurusBeanImpl {

	private static final long serialVersionUID = 8600403930762934417L;

	ThesEditionThesaurusWidget TETW=null;

	TermEditionThesaurusWidget TEDTW=null;
	
	JScrollPane Spanel=new JScrollPane();

	List _uriSelectedTerms; 
	
	String []_languagesLoaded=null;
	
	
	/**
	 * Constructor. 
	 * Initializes the language, the thesaurus of the bean , the list of terms and languages to load. 
	 * Calls the method which creates de widgets.
	 * 
	 * @param thesaurus 
	 * @param language of one of the list of languages (2 letters), otherwise an empty string
	 * @param languagesToLoad List of languages (generally 2 letters) in which the terms will be shown
	 */
	public EditionThesaurusBean(Thesaurus thesaurus, String language, List languagesToLoad) {
		super();
		// Unlike the other beans, a null or empty language becomes "" here instead of keeping the
		// previous value.
		if (language!=null && !language.equalsIgnoreCase("")) 
			_language = language;
		else
			_language = "";
		_thesaurus = thesaurus;
		if (languagesToLoad!=null && languagesToLoad.size()>0) {
			_languagesLoaded = new String[languagesToLoad.size()];
			for (int i = 0 ; i < languagesToLoad.size() ; i++)
				_languagesLoaded[i]=(String)languagesToLoad.get(i);
		}
		else {
			// A null or empty list gives an empty array, not a one-element array holding the
			// language.
			_languagesLoaded = new String[0];
		}
		createDirector();
	}
	
	/**
	 * Creates the thesaurus edition and term edition widgets and adds them to the LayoutManager with 
	 * the correct parameters
	 * 
	 * @param director 
	 *  
	 */
	protected void createWidgets(Director director) { 
		
		// Only the thesaurus edition widget gets the loaded languages. The term edition widget is
		// built with _language alone.
		TETW = new ThesEditionThesaurusWidget(_thesaurus, director,_language, _languagesLoaded); 
		_widgets.add(TETW);
		TEDTW = new TermEditionThesaurusWidget(_thesaurus, director, _language);
		_widgets.add(TEDTW);

		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(250, 500));
		
		JPanel p_west = new JPanel();
		BorderLayout layoutWest = new BorderLayout();
		layoutWest.setHgap(5);
		layoutWest.setVgap(5);
		
		p_west.setLayout(layoutWest);
		p_west.add(TETW, BorderLayout.CENTER);
		
		JPanel p_east = new JPanel();
		BorderLayout layoutEast = new BorderLayout();
		layoutEast.setHgap(5);
		layoutEast.setVgap(5);
		p_east.setLayout(layoutEast);
		// Only the term edition widget is scrollable, through the scroll pane's viewport.
		Spanel.getViewport().add(TEDTW);
		p_east.add(Spanel, BorderLayout.CENTER);
		
		ESplitPane JSP = new ESplitPane();
		JSP.setDividerLocation(200);
		JSP.add(p_west, JSplitPane.LEFT);
		JSP.add(p_east, JSplitPane.RIGHT);	

        this.add(JSP,BorderLayout.CENTER);
  		this.setVisible(true);
        
	}

	/**
	 * Not supported by this bean; does nothing.
	 * @param termUri URI of the term
	 */
	public void setSelectedTerm(String termUri) { 
	}

	/**
	 * The requested language is ignored. Language changes between the two edition widgets travel
	 * through the director as type 2 events.
	 */
	public void setLanguage(String lang) { 
	}
	
	/**
	 * Both edition widgets are switched together.
	 */
	public void setEnabled(boolean flag) {
		TETW.setEnabled(flag);
		TEDTW.setEnabled(flag);
	}


	/**
	 * This bean has no GUI selection; the call does nothing.
	 */
	public void setSelectedAnyTerm() { 
	}

}
