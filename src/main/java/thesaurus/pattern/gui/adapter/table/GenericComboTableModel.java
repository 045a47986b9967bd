/*
 * Table model that shows thesaurus-controlled columns as readable labels while the rows keep
 * codes. Each constructor finds the thesaurus manager among the application's functional
 * components. initStructs then loads, for each controlled column, a map from metadata language to
 * a vector of code/label combo items. setLanguage copies one language's vectors into
 * controlledProperties, which getUnfilteredValueAt uses to turn a stored code into its label;
 * getValueCode skips that step and returns the raw value. The manager lookup must come before
 * initStructs. Until setLanguage runs, controlledProperties holds only nulls and no value is
 * translated.
 */
package thesaurus.pattern.gui.adapter.table;

import application.controlledList.MultilingueInterface;
import application.controlledList.TAD_ThesComboBoxItem;

import iaaa.application.Application;
import iaaa.pattern.gui.adapter.table.GenericTableModel;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.IF_ThesaurusManager;

public abstract class GenericComboTableModel extends GenericTableModel implements MultilingueInterface
{

    /**
     * Language code last applied by setLanguage; null until it is first called with a non-null
     * code.
     */
    String selectedLanguage;
    
    /**
     * Per column index, the combo items of the selected language; null for uncontrolled columns
     * and before any language is set.
     */
    Vector[] controlledProperties;
    /**
     * Per column index, a map from language code to a Vector of TAD_ThesComboBoxItem, as loaded
     * from the thesaurus.
     */
    Hashtable[] controlledPropertiesML;
    /**
     * Per column index, the thesaurus name of a controlled column; isControlledProperty tests for
     * a non-null entry here.
     */
    String[] controlledPropertiesNames;
    
    /**
     * Must be non-null before initStructs runs, because initStructs asks it for every listed
     * thesaurus.
     */
    private IF_ThesaurusManager _thesManager = null;
    
    public GenericComboTableModel (int[] comboComponents, String[] comboPropertyNames){
        this(null, comboComponents, comboPropertyNames);
    }
    public GenericComboTableModel (List rows, int[] comboComponents, String[] comboPropertyNames)
    {
        super(rows);
        
        // Scans every functional component; if several implement IF_ThesaurusManager, the last one
        // found is kept.
        Object[] FCS = Application.getAllFunctionalComponents();
        for(int i = 0; i < FCS.length; i++){
            if(FCS[i] instanceof IF_ThesaurusManager) 
                _thesManager = (IF_ThesaurusManager) FCS[i];
        }
        initStructs(comboComponents, comboPropertyNames);
        
    }
    
    public GenericComboTableModel (int[] comboComponents, String[] comboPropertyNames, String iso3Code){
        this(null, comboComponents, comboPropertyNames, iso3Code);
    }
    public GenericComboTableModel (List rows, int[] comboComponents, String[] comboPropertyNames, String iso3Code)
    {
        super(rows);
        
        Object[] FCS = Application.getAllFunctionalComponents();
        for(int i = 0; i < FCS.length; i++){
            if(FCS[i] instanceof IF_ThesaurusManager) 
                _thesManager = (IF_ThesaurusManager) FCS[i];
        }
        initStructs(comboComponents, comboPropertyNames);
        setLanguage(iso3Code);
    }
    
    
    private void initStructs(int[] comboComponents, String[] comboPropertyNames){
        // The arrays are sized from the last entry, so it must be the highest column index, and
        // comboPropertyNames must run parallel to comboComponents; e.g. {1, 4} gives arrays of
        // length 5 with only indices 1 and 4 filled.
        int ind = comboComponents[comboComponents.length-1] + 1;
        
        controlledPropertiesML = new Hashtable[ind];
        controlledProperties = new Vector[ind];
        controlledPropertiesNames = new String[ind];
        
        for(int i = 0; i< comboComponents.length; i++){ 
        	
        	Thesaurus thes = _thesManager.getThesaurus(comboPropertyNames[i]);
        	
        	if(thes == null) {
        		System.err.println("No existe la lista: " + comboPropertyNames[i]);
        		// A missing thesaurus leaves that column with null entries, uncontrolled; the
        		// later columns are still loaded.
        		continue;
        	}
        	
        	String [] langs = thes.getMetadataLanguages();
        	
        	Hashtable multilingualProperty = new Hashtable();
        	// One vector of combo items is built for each metadata language of the thesaurus.
        	for (int indexLang = 0; indexLang < langs.length; indexLang++) {
        		Vector listConcepts = new Vector();
        		
        		//obtenemos los conceptos del tesauro
        		List concepts = thes.getAllConcepts(langs[indexLang]);
        		if (concepts != null) {
        			Iterator itConcepts = concepts.iterator();
        			while (itConcepts.hasNext()) {
        				String label = null;
        				String code = null;
        				
        				//buscamos el label del concepto en el idioma actual
        				ThesaurusTerm TT = (ThesaurusTerm)  itConcepts.next();
        				// The label is the name of the first term related through "TRA_" plus the
        				// language code; e.g. language "eng" looks up relation "TRA_eng".
        				List traductions = TT.getRelatedTerms("TRA_"+langs[indexLang]);
    	        		if(traductions != null && traductions.size()>0)
    	        			label = ((ThesaurusTerm)traductions.get(0)).getName();
    	        			     	        		

    	        		//buscamos el code del concepto
    		        	List notations = thes.getRelatedTerms(TT, "NOT");
        				// Notations are scanned only once a label is found; if several carry
        				// NOTATION_URI as their datatype, the last one becomes the code.
        				if (label != null && notations != null) {
        				
        					for (Iterator itNotations = notations.iterator(); itNotations.hasNext(); ) {
        						ThesaurusTerm TTNotation = (ThesaurusTerm)itNotations.next();
        						if (ThesaurusTerm.NOTATION_URI.equalsIgnoreCase(TTNotation.getDataTypeUri())) {
        							code = TTNotation.getName();
        						}
        					}
        				}
        				
        				//creamos elemento del combo
        				if (code != null && label != null) {
        					TAD_ThesComboBoxItem tad = new TAD_ThesComboBoxItem(code, label);
        					listConcepts.add(tad);
        				} else {
        					// A concept with a label but no code is still offered, using its label
        					// as code, so a stored label maps to itself; a concept without a label
        					// is dropped.
        					System.err.println("Error cargando lista controlada " + comboPropertyNames[i] + " : " +
        							"label = " + label + ", code = " + code);
        					
        					//insertamos los labels sin code asociados
        					if (label != null) {
        						TAD_ThesComboBoxItem tad = new TAD_ThesComboBoxItem(label, label);
            					listConcepts.add(tad);
        					}
        				}
        					
        			}
        		}
        		
        		
        		
        		// A language with no concepts still gets an empty vector, so selecting it empties
        		// the column's combo list.
        		multilingualProperty.put(langs[indexLang],listConcepts);
        	}
        		
        		controlledPropertiesML[comboComponents[i]] = multilingualProperty;

                // ponemos en el array index-> nombre de propiedad
                controlledPropertiesNames[comboComponents[i]] = comboPropertyNames[i];
        }
    }
    
    /**
     * The check compares references, so an equal but distinct string runs the loop again. A
     * controlled column switches to the new language's vector only if the thesaurus has one,
     * otherwise it keeps its previous vector; uncontrolled columns are set to null.
     */
    public void setLanguage(String iso3Language)
    {
        if(iso3Language == null || iso3Language == selectedLanguage) return;
            
        selectedLanguage = iso3Language;
            
        for (int i = 0;i<controlledPropertiesML.length;i++)
        {
                Hashtable langProp = controlledPropertiesML[i];
                if (langProp != null)
                {
                    Vector modeloprop = (Vector)langProp.get(iso3Language);
                    if (modeloprop != null) controlledProperties[i] = modeloprop;
                }
                else
                {
                    controlledProperties[i] = null;
                }
        }
    }
    
    public Object getValueAt(int row, int column)
    {
        return super.getValueAt(row, column);
    }
    
    /**
     * Does a linear search of the column's items for the stored code. Non-strings, uncontrolled
     * columns and unmatched codes come back as stored. E.g. stored "A1" with item (A1, Alpha)
     * returns "Alpha".
     */
    public Object getUnfilteredValueAt(int row, int column)
    {
        Object element = super.getUnfilteredValueAt(row,column);
        
        if(element instanceof String &&
           column < controlledProperties.length &&
           controlledProperties[column] != null)
        {
            Vector temporalprop = controlledProperties[column];
            
            for(int i = 0;i<temporalprop.size();i++)
            {
                TAD_ThesComboBoxItem ttcbi = (TAD_ThesComboBoxItem)temporalprop.elementAt(i);
                
                if(ttcbi.getCodigo() != null && ttcbi.getCodigo().equals(element))
                {
                    return ttcbi.getValor();
                }
            }
            return element;
        }
        return element;
    }
    
    /**
     * Returns the raw code, not the label: after checkModel it maps the view row through
     * getTrueSelectedRow and reads the parent's value directly, skipping this class's translation.
     */
    public Object getValueCode(int row, int column)
    {
        checkModel();
        return super.getUnfilteredValueAt(getTrueSelectedRow(row), column);
    }
    
    /**
     * True only for an in-range index whose thesaurus was found during loading.
     */
    public boolean isControlledProperty (int column) 
    {
        if (column < controlledPropertiesNames.length) {
            if (controlledPropertiesNames[column] != null)
                return true;
            else return false;
        } else 
            return false;
    }
    
    /**
     * Unlike isControlledProperty, there is no range check, so column must be below the array
     * length.
     */
    public String getPropertyName(int column)
    {
        return controlledPropertiesNames[column];
    }
 
}
