package thesaurus.persistenceManager.thesaurusBeanImpl;

import java.util.List;

import javax.swing.JPanel;

import thesaurus.model.persistence.Thesaurus;

/**
 * This abstract class represents the widgets which make part of the beans.
 */
public  abstract class ThesaurusWidget extends JPanel implements Widget {

	/**
	 * Director which manages and synchronizes the widgets
	 */
	protected Director _director=null;
	/**
	 * Thesaurus associated to the widget
	 */
	protected Thesaurus _thesaurus;
	/**
	 * Language in which the term is shown of the widget
	 */
	protected String _language= "en"; //Basic, en
	/**
	 * Constructor of the class which gets the thesaurus associated and the director who synchronizes the widgets
	 * @param thesaurus
	 * @param director
	 */
	public ThesaurusWidget (Thesaurus thesaurus, Director director, String language) { 
		// The argument replaces the "en" initializer unconditionally, so a null language passed
		// here leaves the widget with a null language.
		_thesaurus = thesaurus;
		_director = director;
		_language = language;
	}
	/**
	 * Method that sets the language in which the widget will show the thesaurus terms.
	 * It takes as a parameter 
	 * @param language
	 */
	public abstract void setLanguage(String language);
	
	/**
	 * Method which return a boolean indicating if the widget manages multiple terms selection 
	 */
	public abstract boolean isMultiple(); 
	
	/**
	 * This method select the term, from the loaded thesaurus, indicated in the parameter
	 * @param termUri URI of the term which will be selected
	 */
	public abstract void setSelectedTerm (String termUri);

	/**
	 * Method that returns the selected term by the user in the widget
	 * @return Returns the selected term by the user in the widget
	 */
	public abstract String getSelectedTerm(); 

	/**
	 * Clicks in a given term of the widget 
	 * @param termUri URI of the term which will be clicked
	 */
	public abstract void setClickedTerm (String termUri);
	/**
	 * Returns the clicked terms in the widget by the user
	 * @return Returns the list terms clicked by the user
	 */
	public abstract List getClickedTerms();

	/**
	 * Sets the type of the last event made by the widget.
	 * @param type
	 */
	protected abstract void setTypeOfLastEvent(int type);
	/**
	 * This variable indicates the last action made by the widget
	 */
	protected int _typeOfLastEvent=EventTypes.SIMPLE_SELECTED_TERM; 
	/**
	 * Gets the type of the last event made by the Widget
	 * @return Returns an integer indicating the type of widget action
	 */
	public int getTypeOfLastEvent () {
		// ThesaurusDirector routes on this value, one of EventTypes. The initial
		// SIMPLE_SELECTED_TERM, like any value it does not route, is handled as a plain selection.
		return _typeOfLastEvent;
	}
	
	/**
	 * This method enable/disable the wigdget depending on the flag.
	 * @param flag indicates if the wigdget is enable or not.
	 */
	public abstract void setEnabled(boolean flag);
	
	/**
	 * This method will allow to set the selection throug a GUI method.
	 */
	public abstract void setSelectedAnyTerm();

}
