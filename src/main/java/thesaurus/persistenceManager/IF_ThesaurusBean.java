/*
 * Declares a Swing thesaurus viewer with a display language, term selection, enabling, and
 * property change listeners registered either without a name or for one named event.
 */
package thesaurus.persistenceManager;

import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;

public interface IF_ThesaurusBean {

	public void setLanguage (String lang);
	
	public String getLanguage ();
	
	public List getSelectedTerms ();
	
	public void setSelectedTerm (String term);
	
	public void setSelectedAnyTerm ();
	
	public JPanel getPanel ();
	
	/**
	 * ThesaurusBeanImpl binds this form to the "conceptSelected" event only.
	 */
	public void addListener (PropertyChangeListener PCL);
	
	public void removeListener (PropertyChangeListener PCL);
	
	public void addListener (String propertyName,
											   PropertyChangeListener PCL);
	
	public void removeListener (String propertyName,
			   PropertyChangeListener PCL);
	
	public void setEnabled (boolean b); 
	
}
