package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTermSelectionEvent;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTermSelectionListener;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTreeAlphabetic;

/**
 * ListThesaurusWidget es un JPanel que contiene
 * el componente ThesaurusTreeAlphabetic de la biblioteca.
 * ListThesaurusWidget simplemente se usa como intermedio para
 * la construcion del componente de seleccion de termino.
 */
public class ListThesaurusWidget extends ThesaurusWidget implements ThesaurusTermSelectionListener{

    private static final long serialVersionUID = -8740865835661513732L;
    /**
	 * Termino seleccionado del tesauro (su URI). Por defecto
	 * "" (nulo) 
	 */
	String _uriTerm = "";
    
    /**
     * La lista alfabetica con el contenido del tesauro.
     * Para mayor informacion sobre la clase "ThesaurusTreeAlphabetic", referirse al javadoc
     * de la biblioteca.
     */
    ThesaurusTreeAlphabetic TTL = null;
    
    /**
     * El layout principal del panel.
     */
    BorderLayout layoutPrincipal = new BorderLayout();
    
	/**
	 * Idiomas a cargar en memoria 
	 */
    String[] _languagesLoaded = null;
	    
    /**
     * Esta variable sirve para tener memorizado si se ha perdido el foco.
     */
    boolean focusLost=false;
    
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
    public ListThesaurusWidget(Thesaurus thesaurus, Director director, String language, String[] languagesToLoad){
    	super(thesaurus, director, language);
    	_languagesLoaded = languagesToLoad;
    	TTL=new ThesaurusTreeAlphabetic(_thesaurus, _languagesLoaded, language);
        configureGUI();
    }
    
    
    /**
     * Metodo llamado para indicar que la ventana ha ganado foco
     */
    private void onFocus(){
    	// Only after a real focus loss, the stored _uriTerm is pushed back into TTL to restore its
    	// selection. The director is not notified.
    	if (focusLost)setSelectedTerm(_uriTerm);
    	focusLost=false;		
    }
    
    /**
     * configureGUI
     * <p/>
     * Rutina que configura la apariencia de la ventana:
     * entre otras cosas, posiciona los campos uno a uno en el panel
     * principal, agregando asi mismo los listener encargados de la funcionalidad.
     */
    private void configureGUI(){

    	// focusLost is set when focus is lost and cleared in onFocus, so the reselection happens
    	// once per loss.
    	addFocusListener( new FocusListener(){
       		public void focusGained ( FocusEvent e )
    		{
    			onFocus();
    		}
    		public void focusLost    ( FocusEvent e )
    		{
    			focusLost=true;
    		}
    	});
        setLayout(layoutPrincipal);
        // This is the only path from the list to the director: termSelectionAction calls
        // changed().
        TTL.addThesaurusTermSelectionListener(this);
		TTL.setAutoscrolls(true);
		TTL.setBorder(BorderFactory.createLineBorder(Color.black));
		TTL.setToolTipText("");
		TTL.setVisible(true);
		// TTL goes into the viewport, not directly into the panel, so a long list scrolls.
		scrollPane.getViewport().add(TTL);
		scrollPane.setVisible(true);
		add(scrollPane,BorderLayout.CENTER);
        setVisible(true);
      
    }
    
    /**
     * Avisa de que ha habido un cambio en el termino seleccionado del widget.
     */
    public void changed(){
		_director.widgetChanged(this);
	}
	    
       
     /**
	 * @return si *TTL* permite la seleccion de varios nodos
	 */
	public boolean isMultiple(){
		// Always false. The list selects a single term.
		return false;
	}
	
	/**
	 * Actualiza *_uriTerm* y la seleccion en *TTL*.
	 * @param uriTerm
	 */
	synchronized public void setSelectedTerm(String uriTerm){
		_uriTerm=uriTerm;
		// Only the selection is set here. The director is notified only through
		// termSelectionAction.
		TTL.setSelectionPath(new ThesaurusTerm(uriTerm));
	}
	
	/**
	 * @return el termino seleccionado de *TTL*.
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
        // The loop stops at the first case-insensitive match. With loaded {"es","en"}, "EN" calls
        // TTL.changeLanguage("EN"). A language that is not loaded still updates _language but
        // leaves TTL as it was.
        for(int i=0;!encontrado&& i<_languagesLoaded.length;i++){
        	if(_languagesLoaded[i].equalsIgnoreCase(language)){
        		TTL.changeLanguage(language);
        		encontrado=true;
        	}
        }
	}

	/**
	 * Implementa el metodo de manejo de acciones del listener de seleccion de terminos
	 */
	public void termSelectionAction(ThesaurusTermSelectionEvent event){
	    ThesaurusTerm TT=event.getSelectedThesaurusTerm();
	    // There is no duplicate check here. Every selection event notifies the director, even one
	    // for the term already held.
	    _uriTerm=TT.getName();
        changed();
	}

	public void setEnabled(boolean isIt){
		// Only TTL is enabled or disabled, not the panel or the scroll pane.
		TTL.setEnabled(isIt);
	}


	@Override
	public void setSelectedAnyTerm() {
		
	}
	
	
}
