package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.CBThesaurusComponents.CBThesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.CBThesaurusComponents.CBThesaurusFactory;

/**
 * CBThesaurusWidget es un JPanel que contiene
 * el componente CBThesaurus de la biblioteca
 * -CBThesaurusWidget simplemente se usa como intermedio para
 * la construccion del componente de seleccion de termino.
 */
@SuppressWarnings("unchecked")
public class CBThesaurusWidget extends ThesaurusWidget{

    private static final long serialVersionUID = -8740865835661513732L;
    /**
	 * Termino seleccionado del tesauro (su URI). Por defecto
	 * "" (nulo) 
	 */
	String _uriTerm = "";
    
	/**
	 * Idiomas a cargar en memoria 
	 */
    String[] _languagesLoaded = null;
	    
    /**
	 * ComboBox con el contenido del tesauro.
	 * Para mayor informacion sobre la clase "CBThesaurus", referirse al javadoc.
	 * incluido en la biblioteca
	 */	
	CBThesaurus _CBThes = null;
	
	/**
	 * Listener usado para escuchar los eventos sobre el combo.
	 */
	ActionListener _listenerCB = null;
	

    
    /**
     * Constructor al uso.
     * <p/>
     * El constructor por defecto de los componentes de la biblioteca.
     * <p/>
     * Hay que especificarle el thesaurus a manejar,
     * el idioma por defecto y los idiomas a cargar en memoria (note que
     * @param thesaurus
     * debe contener el idioma por defecto para poder visualizar los terminos en
     * el idioma por defecto), el director encargado del control de las restricciones
     * para el widget recien creado y los parametros iniciales del componente
     * de seleccion (si se permiten o no modificaciones desde la GUI y si se
     * permite o no el uso de metodos de modificacion).
     * @param thesaurus : thesaurus a manejar
     * @param director : lista de restricciones para el widget que se crea
     * @param language : idioma por defecto
     * @param languagesToLoad : vector con los codigos de los idiomas a cargar en memoria
     * @param isEditable : parametro inicial señalando si se permiten modificaciones desde la GUI
     * @param GUIMethodsDisabled : parametro inicial señalando si se permiten usar metodos de modificacion
     */
	 public CBThesaurusWidget(Thesaurus thesaurus, Director director, String language, String[] languagesToLoad, boolean isEditable, boolean GUIMethodsDisabled){
    	super(thesaurus, director, language);
        _languagesLoaded = languagesToLoad;
    	// The combo must exist before configureGUI runs, because configureGUI registers
    	// _listenerCB on it.
    	_CBThes=CBThesaurusFactory.getCBThesaurus(thesaurus,language,languagesToLoad, isEditable, GUIMethodsDisabled);
    	_CBThes.setAncestor(this);
        configureGUI();
    }
	    
   
	    
    /**
     * configureGUI
     * <p/>
     * Rutina que configura la apariencia de la ventana:
     * entre otras cosas, posiciona los campos uno a uno en el panel
     * principal, agregando asi mismo los listener encargados de la funcionalidad.
     */
    private void configureGUI(){
    	// The listener is kept in a field so that removeListeners and addListeners can detach and
    	// re-attach this same instance. A fresh anonymous listener could never be removed.
    	_listenerCB=new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                	CBThes_actionPerformed();
                }
            };
		
    	_CBThes.addActionListener(_listenerCB);
        setLayout(new GridBagLayout());
        add(_CBThes,    new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        setVisible(true);
      
    }
    
    
    /**
     * Avisa de que ha habido un cambio en el termino seleccionado del widget.
     */
    public void changed(){
		_director.widgetChanged(this);
	}
	    
	    
	/**
	 * CBThesaurus actionPerformed event handler  
	 */
	protected void CBThes_actionPerformed() {
			setSelectedTermToUpperLevels(_CBThes.getSelectedTerm());
	}
   

    /**
	 * Actualiza *_uriTerm* en caso de que sea necesario.
	 * Para que este metodo tenga efecto, el parametro debe de ser distinto
	 * del contenido actualmente.
	 * Tambien avisa a *_director* de que ha habido un cambio en el termino seleccionado.
	 * Evitando fallos de exploracion recursiva.
	 * @param uriTerm
	 */
	public void setSelectedTermToUpperLevels(String uriTerm){
			// Null never notifies. The comparison ignores case, so "abc" after "ABC" leaves
			// _uriTerm unchanged and the director is not called.
			if(uriTerm!=null && !uriTerm.equalsIgnoreCase(_uriTerm) ){
				_uriTerm=uriTerm;
				
				changed();
			}
	}
    
    
     /**
	 * @return si *_CBThes* permite la seleccion de varios nodos
	 */
	public boolean isMultiple(){
		// Always false. This widget selects a single term.
		return false;
	}
	
	 /**
	 * Actualiza *_uriTerm* y selecciona el termino en el componente CBThesaurus
	 * sin que se disparen los listener del combo, por lo que no avisa a *_director*.
	 * @param uriTerm
	 */
	synchronized public void setSelectedTerm(String uriTerm){
			// _uriTerm is assigned before the combo is touched, so getSelectedTerm already returns
			// the new value while the listener is detached.
			_uriTerm=uriTerm;
			// The listener is detached so that the combo's own action event cannot reach
			// setSelectedTermToUpperLevels and notify the director. If _CBThes.setSelectedTerm
			// throws, addListeners is never reached and the combo stays detached.
			removeListeners();
			_CBThes.setSelectedTerm(uriTerm);
			addListeners();
	        
	}
	
    /**
     * Actualiza *_uriTerm* con el valor devuelto por el componente CBThesaurus
     * al seleccionar un termino desconocido.
     */
    public void setSelectedUnknownTerm(String uriTerm){
    	// What gets stored is the URI returned by the combo, not the argument. The director is not
    	// notified.
    	_uriTerm=_CBThes.setSelectedUnknownTerm(uriTerm);
    }
	
	public void setSelectedAnyTerm(){
		// The director is not notified here either. _uriTerm takes whatever the combo returns.
		_uriTerm=_CBThes.setSelectedAnyTerm();
	}
       
    /**
	 * @return el termino seleccionado de *_CBThes*.
	 */
	public String getSelectedTerm(){
		return _uriTerm;
	}

	
	@Override
	public void setClickedTerm(String term) {
		
	}

	@Override
	public List getClickedTerms() {
		// Callers get null, not an empty list.
		return null;
	}

	@Override
	protected void setTypeOfLastEvent(int eventType) {
		_typeOfLastEvent=eventType;
		
	}

	@Override
	public void setLanguage(String language) {
		_language=language;
		// _language is updated before the combo, so it changes even if the combo call throws.
		_CBThes.setLanguage(language);
	}

	
	public void setEnabled(boolean isIt){
		// Changing the enabled state runs with the listener detached, so any action event it fires
		// does not notify the director.
		removeListeners();
		_CBThes.setEnabledAndGUI(isIt);
		addListeners();
	}
	
	/**
	 * Calls to addListeners and removeListeners must stay paired so the listener is registered
	 * exactly once.
	 */
	private void addListeners(){
		_CBThes.addActionListener(_listenerCB);
	}

	private void removeListeners(){
		_CBThes.removeActionListener(_listenerCB);
	}
	
}
