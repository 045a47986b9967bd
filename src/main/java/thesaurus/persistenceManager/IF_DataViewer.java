/*
 * Declares a Swing panel viewer that reports selected items and notifies property change
 * listeners.
 */
package thesaurus.persistenceManager;

import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public interface IF_DataViewer {
	
	public String getSelectedItems ();
	
	public void addListener (PropertyChangeListener PCL);
	
	public void removeListener (PropertyChangeListener PCL);

	public JPanel getPanel ();
}
