/*
 * Builds a panel for moving language codes between two combos: comboDispLangs on the right and
 * comboThesLangs on the left, with comboThesLangs kept in step with the shared _languages list.
 * The "<" button runs b_Add, which moves the selected right-hand code to the left once
 * ThesaurusEdition.addLang accepts it. The ">" button runs b_Remove, which moves the selected
 * left-hand code to the right once removeLang accepts it, and asks for confirmation first when
 * only one language is left. Each accepted move updates _languages and both combos together, so
 * all three stay consistent.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import application.controlledList.MutableCBThesaurus;
import application.controlledList.ThesComboBoxDataModel;

import iaaa.application.AppProperties;
import iaaa.application.WinApplication;
import iaaa.gui.basic.EButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ThesaurusEditionAddRemoveLangPopup extends JPanel {
    private static final long serialVersionUID = -2503695509709538786L;
    
    private ResourceBundle res=AppProperties.getResourceBundle(ThesaurusEditionAddRemoveLangPopup.class);
    
    //Buttons
    EButton buttonAdd = null;//add language
    EButton buttonRemove = null;//remove language
    MutableCBThesaurus comboThesLangs = null;
    MutableCBThesaurus comboDispLangs = null;
    //Models dels Combos
    ThesComboBoxDataModel modelThesLangs = null;
    ThesComboBoxDataModel modelDispLangs = null;
    ThesaurusEdition _broader = null;
    /**
     * Kept by reference from the constructor and changed in place by b_Add and b_Remove, so the
     * caller's list sees every change; it must accept add and remove.
     */
    List _languages = null;//llista de codis de llengues
    //panels
    JPanel panelThesLangs = null;
    JPanel panelButtons = null;
    JPanel panelDispLangs = null;
    JLabel labelThesLangs = null;
    JLabel labelDispLangs = null;
        
    
    
    /** Class Constructor
     *
     * @param broader The layer above this class.
     * @param languages la llista de llengues.
     */
    public ThesaurusEditionAddRemoveLangPopup(ThesaurusEdition broader,List languages) {
        _broader=broader;
        _languages=languages;
        this.configureGUI();
    }
    
    protected void configureGUI() {
        // Both combos are built from the broader edition's _thesLang, GUIComboLang and the same
        // _languages list; the right-hand one at comboDispLangs passes one extra true.
        comboThesLangs=new MutableCBThesaurus(_broader._thesLang,_broader.GUIComboLang,true,_languages);
        labelThesLangs=new JLabel(this.res.getString("thesLangs"));
        panelThesLangs = new JPanel();
        panelThesLangs.setLayout( new GridBagLayout() );
        panelThesLangs.add(labelThesLangs, new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
        panelThesLangs.add(comboThesLangs, new GridBagConstraints(0,1,1,1,100.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));
        panelThesLangs.setPreferredSize( new Dimension(150,100));
        panelThesLangs.setMaximumSize( new Dimension(150,100));
        panelThesLangs.setMinimumSize( new Dimension(150,100));
        buttonAdd=new EButton();
        // The arrows point the way a code moves: "<" towards the thesaurus list on the left, ">"
        // away from it.
        buttonAdd.setText("<");//add language
        buttonAdd.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e) {
                b_Add();
            }
        });
        buttonRemove=new EButton();
        buttonRemove.setText(">");//remove language
        buttonRemove.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e) {
            	b_Remove();
            }
        });
        panelButtons = new JPanel();
        panelButtons.setLayout( new GridBagLayout() );
        // Remove sits above add in one column, separated by top insets of 15 and 20.
        panelButtons.add( buttonRemove, new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(15,0,0,0),0,0));
        panelButtons.add( buttonAdd   , new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(20,0,0,0),0,0));
        panelButtons.setPreferredSize( new Dimension(50,100) );
        panelButtons.setMaximumSize( new Dimension(50,100) );
        panelButtons.setMinimumSize( new Dimension(50,100) );
        comboDispLangs=new MutableCBThesaurus(_broader._thesLang,_broader.GUIComboLang,true,_languages,true);
        labelDispLangs=new JLabel(this.res.getString("dispLangs"));
        panelDispLangs = new JPanel();
        panelDispLangs.setLayout( new GridBagLayout() );
        panelDispLangs.add(labelDispLangs, new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
        panelDispLangs.add(comboDispLangs, new GridBagConstraints(0,1,1,1,100.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));
        panelDispLangs.setPreferredSize( new Dimension(150,100));
        panelDispLangs.setMaximumSize( new Dimension(150,100));
        panelDispLangs.setMinimumSize( new Dimension(150,100));
        this.setLayout( new GridBagLayout() );
        this.add( panelThesLangs   ,new GridBagConstraints(0 ,0,3,1,3.0,1.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,  new Insets(0,0,0,0),0,0));
        // The buttons follow panelThesLangs and panelDispLangs follows the buttons. With weightx
        // 3:1:3, most extra width goes to the two lists.
        this.add( panelButtons     ,new GridBagConstraints(GridBagConstraints.RELATIVE,0,1,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,  new Insets(0,0,0,0),0,0));
        this.add( panelDispLangs   ,new GridBagConstraints(GridBagConstraints.RELATIVE,0  ,3,1,3.0,1.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,  new Insets(0,0,0,0),0,0));
        // The fixed 350 by 100 size equals the three sub-panels side by side: 150 + 50 + 150 wide,
        // all 100 high.
        this.setMinimumSize( new Dimension(350,100));
        this.setPreferredSize( new Dimension(350,100));
        this.setMaximumSize( new Dimension(350,100));
        this.setVisible(true);
    }
    
    
    /**
     * Takes the code selected in comboDispLangs. Because of the && short-circuit, addLang is never
     * called for a code already in _languages; e.g. with "es" already listed, nothing changes.
     */
    protected void b_Add() {
    	String code=comboDispLangs.getSelectedTerm();
        //we add a new lng code to _languages       
        if( !_languages.contains(code) && _broader.addLang(code)) {
            _languages.add(code);
            comboThesLangs.addItem(code);
            comboDispLangs.removeItem(code);
            // With no codes left, an empty term is selected instead of index 0, which an empty
            // list does not have.
            if(comboDispLangs.getItemCount()==0) comboDispLangs.setSelectedTerm("");
            else                                 comboDispLangs.setSelectedIndex(0);
            // Selecting the moved code on the left shows the user where it went.
            comboThesLangs.setSelectedTerm(code);
        }
    }
    
    
    
    /**
     * An empty _languages returns at once. With exactly one language, the user must confirm,
     * because removing it would leave none.
     */
    protected void b_Remove() {
        if( _languages.size()==0 ) return;
        else if( _languages.size()==1 ) {
            Object[] options = {this.res.getString("YES"),
                                this.res.getString("NO")};
            // The initial value is the NO label, which matches options[1], so NO is the
            // preselected button.
            int optionSelected=JOptionPane.showOptionDialog( WinApplication.getTopLevelFrame(), this.res.getString("Sure"), this.res.getString("Warning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options,this.res.getString("NO"));
            // NO, or closing the dialog without a choice, cancels; only YES continues.
            if( optionSelected==JOptionPane.NO_OPTION||optionSelected==JOptionPane.CLOSED_OPTION) return;
    	}
    	String code=comboThesLangs.getSelectedTerm();
        // Acts on the code selected in comboThesLangs; the combos and _languages change only when
        // removeLang returns true. Since code is a String, List.remove resolves to remove(Object),
        // not remove(int).
        if( _broader.removeLang(code) ) {
            _languages.remove(code);
            comboDispLangs.addItem(code);
            comboThesLangs.removeItem(code);
            // The empty case selects "" so index 0 is never requested on an empty combo.
            if(comboThesLangs.getItemCount()==0){
                comboThesLangs.setSelectedTerm("");
            } else {
                comboThesLangs.setSelectedIndex(0);
            }
            // The removed code is selected on the right so the user sees where it went.
            comboDispLangs.setSelectedTerm(code);
        }
    }
    
    
    
}
