package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.SearchThesaurusComponents.ThesaurusSearch;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.SearchThesaurusComponents.ThesaurusTreeSearchable;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTermSelectionEvent;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTermSelectionListener;

/**
 * SearchThesaurusWidget es un JPanel que contiene
 * el componente ThesaurusTreeSearchable de la biblioteca, asi como el componente
 * ThesaurusSearch de la misma biblioteca.
 * SearchThesaurusWidget simplemente se usa como intermedio para
 * la construcion y unificacion del componente de seleccion de termino.
 */
@SuppressWarnings("unchecked")
public class SearchThesaurusWidget extends ThesaurusWidget implements ThesaurusTermSelectionListener, PropertyChangeListener{

    private static final long serialVersionUID = -3421847336290987616L;
    /**
	 * Termino seleccionado del tesauro (su URI). Por defecto
	 * "" (nulo) 
	 */
	String _uriTerm = "";
    
    /**
     * El arbol con el contenido del tesauro.
     * Para mayor informacion sobre la clase "ThesaurusTreeSearchable", referirse al javadoc.
     * incluido en la biblioteca
     */
    ThesaurusTreeSearchable TTS = null;
    
    /**
     * El componente de busqueda sobre el tesauro.
     * Para mayor informacion sobre la clase "ThesaurusSearch", referirse al javadoc.
     * incluido en la biblioteca
     */
    ThesaurusSearch TS = null;    
    
    /**
     * El layout principal del panel.
     */
    BorderLayout layoutPrincipal = new BorderLayout();
    
	/**
	 * Idiomas a cargar en memoria 
	 */
    String[] _languagesLoaded = null;
	    
    
	/**
	 * scrollPane es el panel que hara posible el scroll al arbol de terminos
	 */
	JScrollPane scrollPane = new JScrollPane();

    /**
     * Constructor al uso.
     * <p/>
     * El constructor por defecto de los componentes de la biblioteca.
     * <p/>
     * Hay que especificarle el thesaurus a manejar,
     * el idioma por defecto y los idiomas a cargar en memoria (note que
     * @param thesaurus
     * debe contener el idioma por defecto para poder visualizar los terminos en
     * el idioma por defecto) y el director encargado del control de las restricciones
     * para el widget recien creado.
     * @param thesaurus: thesaurus a manejar
     * @param director: lista de restricciones para el widget que se crea
     * @param language: idioma por defecto
     * @param languagesToLoad: vector con los codigos de los idiomas a cargar en memoria
     */
    public SearchThesaurusWidget(Thesaurus thesaurus, Director director, String language, String[] languagesToLoad){
    	super(thesaurus, director, language);
    	_languagesLoaded = languagesToLoad;
    	TTS=new ThesaurusTreeSearchable(_thesaurus, _languagesLoaded, language);
    	// TS needs this widget registered so that search results arrive in propertyChange.
    	TS = new ThesaurusSearch(thesaurus, language);
    	TS.addListener(this);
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
        setLayout(layoutPrincipal);
        // Tree selections reach the director through termSelectionAction, which calls changed().
        TTS.addThesaurusTermSelectionListener(this);
		TTS.setAutoscrolls(true);
		TTS.setBorder(BorderFactory.createLineBorder(Color.black));
		TTS.setToolTipText("");
		TTS.setVisible(true);
		scrollPane.getViewport().add(TTS);
		scrollPane.setVisible(true);
		// The search component goes on top, the tree in the centre, and the component from
		// TS.getStrResults() at the bottom.
		add(TS,BorderLayout.NORTH);
		add(scrollPane,BorderLayout.CENTER);
		add(TS.getStrResults(),BorderLayout.SOUTH);
        setVisible(true);
      
    }
    
    /**
     * Avisa de que ha habido un cambio en el termino seleccionado del widget.
     */
    public void changed(){
		_director.widgetChanged(this);
	}
	    
       
     /**
	 * @return si *TTS* permite la seleccion de varios nodos
	 */
	public boolean isMultiple(){
		// Always false. The tree selects a single term.
		return false;
	}
	
	/**
	 * Actualiza *_uriTerm* y la seleccion en el ThesaurusTreeSearchable.
	 * @param uriTerm
	 */
	synchronized public void setSelectedTerm(String uriTerm){
			_uriTerm=uriTerm;
			// This only moves the tree selection. The director is notified only through
			// termSelectionAction.
			TTS.setSelectionPath(new ThesaurusTerm(uriTerm));
	}
	
	/**
	 * @return el termino seleccionado de *TTS*.
	 */
	public String getSelectedTerm(){
		return _uriTerm;
	}

	
	public void setClickedTerm(String term) {
		
	}

	
	public List getClickedTerms() {
		return null;
	}

	
	protected void setTypeOfLastEvent(int eventType) {
		_typeOfLastEvent=eventType;
		
	}

		
	/**
	 * Pone a que el idioma por defecto sea *language*.
	 * @param language
	 */
	public void setLanguage(String language){
		_language=language;
        boolean encontrado=false;
        // On the first case-insensitive match in _languagesLoaded, the tree and the search
        // component are switched together. An unloaded language changes only _language.
        for(int i=0;!encontrado&& i<_languagesLoaded.length;i++){
        	if(_languagesLoaded[i].equalsIgnoreCase(language)){
                // The tree receives the language through both setLanguage and changeLanguage.
                TTS.setLanguage(language);
        		TTS.changeLanguage(language);
        		TS.setLanguage(language);
        		encontrado=true;
        	}
        }
	}

	/**
	 * Implementa el metodo de manejo de acciones del listener de seleccion de terminos
	 */
	public void termSelectionAction(ThesaurusTermSelectionEvent event){
	    ThesaurusTerm TT=event.getSelectedThesaurusTerm();
	    // There is no duplicate check, so reselecting the same term still notifies the director.
	    _uriTerm=TT.getName();
        changed();
	}


	
	/**
	 * Implementa el metodo de manejo de eventos de PropertyChangeListener
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Any property event from TS is taken as a result list. A new value that is not a List
		// throws ClassCastException here.
		List resSearch=(List)evt.getNewValue();
		TTS.setList(resSearch);
	}
	
	public void setEnabled(boolean isIt){
		// The tree and the search component are always enabled or disabled together.
		TTS.setEnabled(isIt);
		TS.setEnabled(isIt);
	}


	@Override
	public void setSelectedAnyTerm() {
		
	}

}
