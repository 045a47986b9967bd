package thesaurus.persistenceManager;

import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusBeanImplFactory;

/**
 * Delegates to the viewer component created by ThesaurusBeanImplFactory.
 */
public class ThesaurusBean implements IF_DataViewer, IF_ThesaurusBean {

	/**
	 * Every method delegates here. It is null when the factory matched no GraphicView, and then
	 * each call throws NullPointerException.
	 */
	private IF_ThesaurusBean _thesBean = null;
	
	public ThesaurusBean (Thesaurus thesaurus, 
			              String language, 
			              String GraphicView, 
			              HashMap params) {
		// The factory matches GraphicView against IF_ThesaurusBeanTypes names, ignoring case.
		_thesBean = ThesaurusBeanImplFactory.createThesaurusBean(thesaurus, language, GraphicView, params);
	}
	
	/**
	 * Not implemented.
	 * @return Always an empty string.
	 */
	public String getSelectedItems () {
		return "";
	}

	/**
	 * Add a <code>PropertyChangeListener</code> to the listener list
	 * of the underlying viewer, for the "conceptSelected" event.
	 * @param PCL The PropertyChangeListener to be added
	 *
	 * @see #removeListener
	 */
	public void addListener (PropertyChangeListener PCL) {
		_thesBean.addListener(PCL);
	}

	/**
	 * Removes a PropertyChangeListener that was registered 
	 * for the "conceptSelected" event in the underlying viewer.
	 * @param PCL The PropertyChangeListener to be removed
	 * @see #addListener
	 */
	public void removeListener (PropertyChangeListener PCL) {
		_thesBean.removeListener(PCL);
	}

	/**
	 * Needed for events other than "conceptSelected", such as
	 * IF_ThesaurusBeanEvents.THESAURUS_SAVED_EVENT.
	 */
	public void addListener(String PropertyName, PropertyChangeListener PCL) {
		_thesBean.addListener(PropertyName, PCL);
	}

	public void removeListener(String PropertyName, PropertyChangeListener PCL) {
		_thesBean.removeListener(PropertyName, PCL);
	}

	/**
	 * Return the code associated to the language selected
	 * @return A String with the code idetifices the language
	 */
	public String getLanguage() {
		return _thesBean.getLanguage();
	}

	/**
	 * Set the code associated to the language to set
	 */
	public void setLanguage(String lang) {
		_thesBean.setLanguage(lang);
	}

	/**
	 * Return a list with all SelectedTerm selected in the GUI.
	 * @return A list of SelectedTerm objects (SelectedTermImpl)
	 */
	public List getSelectedTerms() {
		// No copy is made here; callers get whatever list the viewer returns.
		return _thesBean.getSelectedTerms();
	}

	public JPanel getPanel() {
		return _thesBean.getPanel();
	}
	
	/**
	 * Set the "preferred terms" selected
	 */
	public void setSelectedTerm(String s) {
		_thesBean.setSelectedTerm(s);
	}
	
	/**
	 * Set the component enable/disable
	 */
	public void setEnabled (boolean b) {
		_thesBean.setEnabled(b);
	}

	public void setSelectedAnyTerm() {
		_thesBean.setSelectedAnyTerm();
	}
}
