package thesaurus.pattern.gui.adapter.object;

import iaaa.pattern.gui.adapter.object.GenericObjectModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import thesaurus.persistenceManager.IF_SelectedTerm;
import thesaurus.persistenceManager.IF_ThesaurusBean;

/**
 * Keeps a thesaurus bean and one attribute of a GenericObjectModel in step, in both directions,
 * through two property-change listeners.
 */
public class ThesBean2TextObjectAdapter
{
    private GenericObjectModel _model = null;
    private IF_ThesaurusBean _thesBean = null;
    private String _atributo = "";
    
    private modelHandler _modelHandler = null;
    private thesBeanHandler _thesBeanHandler = null;
    
    private boolean _useCode;
    
    public ThesBean2TextObjectAdapter(IF_ThesaurusBean thesBean, GenericObjectModel model, String atributo)
    {
        
        _thesBean = thesBean;
        _model = model;
        _atributo = atributo;
        
        _modelHandler = new modelHandler();
        _thesBeanHandler = new thesBeanHandler();
        
        _thesBean.addListener(_thesBeanHandler);
        _model.addPropertyChangeListener(_modelHandler);
    }

    
    
    /**
     * Clase interna para facilitar la sincronización entre propertyChange 
     * de un combo y callback de un GenericObjectModel.
     * Cuando la propiedad seleccionada del combo cambia actualiza el el 
     * modelo de datos subyacente con el valor de la propiedad codigo 
     * del concepto seleccionado.
     */
    public class thesBeanHandler implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent evt)
        {
            List l = _thesBean.getSelectedTerms();
            IF_SelectedTerm term = null;
                    
            if (l != null && l.size() > 0)
            {
                // Only the first selected term is used; any further selected terms are ignored.
                term = (IF_SelectedTerm)l.get(0);
                // A null or empty code falls back to the term name, so the attribute then holds
                // the name instead of a code.
                if ((term.getTermCode() != null) && (!term.getTermCode().equalsIgnoreCase("")))
                {
                    _model.setValueAt(term.getTermCode(), _atributo);
                }else{
                    _model.setValueAt(term.getTermName(), _atributo);
                }
            }           
        }
    }

    
    
    /**
     * Clase interna para facilitar la sincronización entre propertyChange de un
     * combo y callback de un GenericObjectModel
     * Cuando el objeto que representa el modelo de datos cambia establece
     * en el combo la propiedad código seleccionada del modelo de datos
     */
    public class modelHandler implements PropertyChangeListener
    {
        
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Only the ChangeInObjectModel event is handled, and only while the model holds an
            // object; other property names are ignored.
            if (evt.getPropertyName().equals("ChangeInObjectModel") && _model.getModel() != null)
            {
                _thesBean.removeListener(_thesBeanHandler);
                
                // The attribute value is cast to String, so a non-string value fails here with a
                // ClassCastException.
                _thesBean.setSelectedTerm((String)_model.getValue(_atributo));
                
                _thesBean.addListener(_thesBeanHandler);
            }
        }
    }
}
