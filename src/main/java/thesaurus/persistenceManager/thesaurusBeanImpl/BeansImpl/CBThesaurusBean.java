package thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusBeanImpl;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.CBThesaurusWidget;

/**
 * Bean made of a single CBThesaurusWidget  
 * 
 * @see ThesaurusBeanImpl
 * @see ThesaurusWidgets.CBThesaurusWidget
 */
public class CBThesaurusBean extends ThesaurusBeanImpl {

	private static final long serialVersionUID = -8076824805103082014L;
	
	CBThesaurusWidget CBTW=null;
	
	List _uriSelectedTerms; 
	
	String []_languagesLoaded=null;

	/**
	 * Indicates if the CBThesaurusWidget is editable or not.
	 * @see ThesaurusWidgets.CBThesaurusWidget
	 */
	boolean _isEditable=false;

	/**
	 * Indicates if the GUI methods are disabled.
	 */
	boolean _GUIMethodsDisabled=false;

	
	/**
	 * Constructor. 
	 * Initializes the language, the thesaurus of the bean , the list of terms and languages to load and whether 
	 * it is modifiable. Calls the method which creates de widgets.
	 * 
	 * @param thesaurus 
	 * @param language of one of the list of languages (2 letters), otherwise the default language is kept
	 * @param languagesToLoad List of languages (generally 2 letters) in which the terms will be shown
	 * @param isEditable establishes if the thesaurus related to the bean is editable
	 * @param GUIMethodsDisabled Indicates if the GUI methods are disabled.
	 * @see ThesaurusWidgets.CBThesaurusWidget
	 */
	public CBThesaurusBean(Thesaurus thesaurus, String language, List languagesToLoad, boolean isEditable, boolean GUIMethodsDisabled) {
		// Fields are assigned before createDirector, which must stay last because createWidgets
		// reads _thesaurus, _language, _languagesLoaded, _isEditable and _GUIMethodsDisabled.
		super();
		if (language!=null && !language.equalsIgnoreCase("")) 
			_language = language;
		_thesaurus = thesaurus;
		// A null or empty list falls back to a one-element array holding the language argument as
		// given. For a null language that gives {null}, while _language keeps its previous value.
		if (languagesToLoad!=null && languagesToLoad.size()>0) {
			_languagesLoaded = new String[languagesToLoad.size()];
			for (int i = 0 ; i < languagesToLoad.size() ; i++)
				_languagesLoaded[i]=(String)languagesToLoad.get(i);
		}
		else {
			_languagesLoaded = new String[1];
			_languagesLoaded[0] = language;
		}
		_isEditable=isEditable;
		_GUIMethodsDisabled=GUIMethodsDisabled;
		createDirector();
	}
	/**
	 * Creates the CBThesaurusWidget widget and adds it to the LayoutManager with 
	 * the correct parameters
	 * 
	 * @param director 
	 * @see ThesaurusWidgets.CBThesaurusWidget
	 */
	protected void createWidgets(Director director) { 
		// The widget receives the editable and GUI-methods flags exactly as passed to the
		// constructor.
		CBTW = new CBThesaurusWidget(_thesaurus, director,_language, _languagesLoaded, _isEditable, _GUIMethodsDisabled); 
		
		_widgets.add (CBTW);
		setLayout(new GridBagLayout());
        // This is cell 0,0 with weightx 1.0 and weighty 0.0 and horizontal fill. The widget
        // stretches in width, keeps its preferred height and sits at the top left.
        add(CBTW,new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
    			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
    			new Insets(0, 0, 0, 0), 0, 0));
		setVisible(true);
	}
	/**
	 * Called from outside it sets the selected term. It is not double-way 
	 * it is called from outside once and it is propagated to the widget, 
	 * but it is not relayed to the exterior through "selectionChanged". 
	 * @param termUri URI of the term that must be selected
	 */
	public void setSelectedTerm(String termUri) { 
		CBTW.setSelectedUnknownTerm(termUri);
	}

	/**
	 * This forwards only to the widget. The bean panel's own enabled state is not changed.
	 */
	public void setEnabled(boolean flag) {
		CBTW.setEnabled(flag);
	}

	public void setSelectedAnyTerm() {
		CBTW.setSelectedAnyTerm();
	}

}
