package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JScrollPane;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TextThesaurusComponents.ThesaurusHTMLArea;

/**
 * TextThesaurusWidget es un JPanel que contiene el componente
 * ThesaurusHTMLArea de la biblioteca.
 * TextThesaurusWidget simplemente se usa como intermedio para
 * la visualizacion del texto asociado a terminos del tesauro.
 */
@SuppressWarnings("unchecked")
public class TextThesaurusWidget extends ThesaurusWidget implements PropertyChangeListener{

    private static final long serialVersionUID = -9131743003271638953L;
    /**
	 * Termino seleccionado del tesauro (su URI). Por defecto
	 * "" (nulo) 
	 */
	String _uriTerm = "";
    
    /**
     * El textArea de terminos con el contenido del tesauro.
     * Para mayor informacion sobre la clase "ThesaurusHTMLArea", referirse al javadoc.
     * de la biblioteca
     */
    ThesaurusHTMLArea TTA = null;
    
    /**
     * El layout principal del panel.
     */
    BorderLayout layoutPrincipal = new BorderLayout();
    
	/**
	 * Idiomas a cargar en memoria 
	 */
    String[] _languagesLoaded = null;
	    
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
     public TextThesaurusWidget(Thesaurus thesaurus, Director director, String language, String[] languagesToLoad){
    	super(thesaurus, director, language);
    	_languagesLoaded = languagesToLoad;
    	TTA= new ThesaurusHTMLArea(thesaurus, _languagesLoaded, language);
    	// Only "TERMSELECTED" events reach propertyChange.
    	TTA.addPropertyChangeListener("TERMSELECTED", this);    	
        configureGUI();
    }
    
    
    /**
     * configureGUI
     * <p/>
     * Rutina que configura la apariencia de la ventana:
     * entre otras cosas, posiciona los campos uno a uno en el panel
     * principal.
     */
    private void configureGUI(){
        // This leaves 5-pixel gaps between layout regions.
        layoutPrincipal.setVgap(5);
        layoutPrincipal.setHgap(5);
        setLayout(layoutPrincipal);
        add(TTA,    java.awt.BorderLayout.CENTER);
        setVisible(true);
      
    }
    
    
    /**
     * Avisa de que ha habido un cambio en el termino seleccionado del widget.
     */
    public void changed(){
		_director.widgetChanged(this);
	}
	    
     /**
	 * @return si *TTA* permite la seleccion de varios nodos
	 */
	public boolean isMultiple(){
		// Always false. The area shows a single term.
		return false;
	}
	
	/**
	 * Actualiza *_uriTerm* y muestra el nuevo termino en *TTA*.
	 * @param uriTerm
	 */
	synchronized public void setSelectedTerm(String uriTerm){
			_uriTerm=uriTerm;
			// The term is rendered in the current _language, not in the language it was selected
			// in.
			TTA.setThesaurusTerm(new ThesaurusTerm(uriTerm), _language);
	}
	
	/**
	 * @return el termino seleccionado de *TTA*.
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
	public void setLanguage(String language) {
		_language=language;
        boolean encontrado=false;
        // On the first case-insensitive match, the current term is re-rendered in the new
        // language. An unloaded language updates only _language.
        for(int i=0;!encontrado&& i<_languagesLoaded.length;i++){
        	if(_languagesLoaded[i].equalsIgnoreCase(language)){
        		TTA.setThesaurusTerm(new ThesaurusTerm(_uriTerm), language);
        		encontrado=true;
        	}
        }
	}


	/**
	 * Implementa el metodo de manejo de eventos de PropertyChangeListener
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// The comparison ignores case and the new value is cast to String. The director is
		// notified only when the term really changes, so re-renders of the same term do not loop
		// back.
		if(!_uriTerm.equalsIgnoreCase((String)evt.getNewValue())){
			_uriTerm=(String)evt.getNewValue();
			changed();
		}
		
	}


	
	public void setEnabled(boolean isIt){
		// Only the HTML area is enabled or disabled, not the panel.
		TTA.setEnabled(isIt);
	}


	@Override
	public void setSelectedAnyTerm() {
		
	}
}
