package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import iaaa.application.AppProperties;
import iaaa.gui.basic.EButton;
import iaaa.gui.basic.ETextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import thesaurus.model.persistence.ThesaurusTerm;

public class ThesaurusEditionAddTermPopup extends JPanel {
    private static final long serialVersionUID = -2503695509709538786L;
    
    private ResourceBundle res=AppProperties.getResourceBundle(ThesaurusEditionAddTermPopup.class);
    
    EButton buttonOk = null;
    ETextField textUri=null;
    
    ThesaurusEdition _broader = null;
    
        
    /** Class Constructor
     *
     * @param broader The layer above this class.
     */
    public ThesaurusEditionAddTermPopup(ThesaurusEdition broader) {
        _broader=broader;
        this.configureGUI();
    }
    
    protected void configureGUI() {
        textUri = new ETextField();
       
        String lang = _broader._thes.getVisLanguage();
        
        // Suggest the namespace of the first existing concept as the URI prefix
        if (_broader._thes.getAllConcepts(lang)!=null && _broader._thes.getAllConcepts(lang).size()!=0){
	        String name = ((ThesaurusTerm)_broader._thes.getAllConcepts(lang).get(0)).getName();
	        textUri.setText(name.substring(0, name.lastIndexOf('/') + 1));
        }else
        	textUri.setText("http://");
                
        buttonOk=new EButton();
        buttonOk.setText(this.res.getString("Create"));
        buttonOk.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e) {
                b_Ok();
            }
        });
        this.setLayout( new GridBagLayout() );
        this.add( textUri  ,new GridBagConstraints(0 ,0,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,  new Insets(3,10,3,10),0,0));
        this.add( buttonOk     ,new GridBagConstraints(1 ,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,  new Insets(3,10,3,10),0,0));
                
        this.setMinimumSize( new Dimension(600,50));
        this.setPreferredSize( new Dimension(600,50));
        this.setMaximumSize( new Dimension(600,50));
        this.setVisible(true);
    }
    
    
    protected void b_Ok() {
    	// The text goes to addTerm exactly as typed; this panel does no checking and does not
    	// clear the field afterwards.
    	_broader.addTerm( textUri.getText());        
    }
    
}
