package thesaurus.persistenceManager.thesaurusBeanImpl;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.IF_ThesaurusBean;
import thesaurus.persistenceManager.SelectedTermImpl;

/**
 * A generic component class to implement diferents thesaurus viewers.
 */
public abstract class ThesaurusBeanImpl extends JPanel implements IF_ThesaurusBean {

	/**
	 * Changed only through setLanguage, which also pushes the new value to every widget.
	 */
	protected String _language = "en";
	
	protected Thesaurus _thesaurus = null;
	
	/**
	 * Holds SelectedTermImpl objects, not URI strings. setSelectedTerms refills it in place, so
	 * the list returned by getSelectedTerms stays the same object.
	 */
	protected List _uriSelectedTerms = new ArrayList ();
	
	/**
	 * Filled by createWidgets. Every element must be a ThesaurusWidget, because setLanguage casts
	 * it.
	 */
	protected List _widgets = new ArrayList ();
	
	/*
	 * Identificadores del tesauro
	 */
	private List _identifiers = null;
	
	/**
	 * Create a "Director" to coordinate all of the graphic widgets 
	 * associated in one viewer.
	 */
	protected void createDirector () {
		// Order matters: the director must exist before the widgets that receive it, and
		// registration needs _widgets already filled.
		ThesaurusDirector director = new ThesaurusDirector (this);
		createWidgets (director);
		director.registerWidgets(_widgets);
	}
	
	/** 
	 * Returns the viewer component (itself in this case)
	 * @return See return
	 */
	public JPanel getPanel () {
		return this;
	}
	
	/**
	 * Set the selected terms in the viewer.
	 * @param UriTerms A list with the URIs terms
	 */
	public void setSelectedTerms (List UriTerms) {
		
		/**
		 * Se crea una lista nueva donde se crean los objetos SelectedTerm (incluyen la uri)
		 * a partir de una list de uris
		 */
		List newUriTerms = new ArrayList ();
		
		
		// Thesaurus URIs are read once, on first use, and reused afterwards; _thesaurus must be
		// set by then.
		if (_identifiers == null){
			_identifiers = _thesaurus.getUris();
		}
		
		// UriTerms must not be null, because size() is called here.
		for (int i=0; i<UriTerms.size(); i++){
			
			/*
			 * Se crea el objeto SelectedTerm a partir de la uri
			 */
			SelectedTermImpl STerm = new SelectedTermImpl ();
			String uri = (String)UriTerms.get(i);
			STerm.setTermUri(uri);
			
			/*
			 * Se recuperan todos los codigos que hacen referencia a la uri de tipo "NOTATION"
			 */
			ThesaurusTerm TT = new ThesaurusTerm (uri);
			// "NOT" relations give the codes. One whose data type is NOTATION_URI becomes the
			// default code; the others are stored under their own data type URI.
			List notations = _thesaurus.getRelatedTerms(TT, "NOT");
			for (int notIndex = 0; 
				 (notations != null)&&(notIndex < notations.size());
				 notIndex++)
			{
				ThesaurusTerm tmp = (ThesaurusTerm)notations.get(notIndex);
				if (ThesaurusTerm.NOTATION_URI.equalsIgnoreCase(tmp.getDataTypeUri()))
					STerm.setDefaultTermCode(tmp.getName(), tmp.getDataTypeUri());
				else
					STerm.setTermCode(tmp.getName(), tmp.getDataTypeUri());
			}
			
			/*
			 * Ademas se toma como codigo del termino la parte de la uri que sigue
			 * al ultimo '#', '/' o '\'
			 */
			if (!uri.equalsIgnoreCase("")){
				int index = uri.lastIndexOf("#");
				if (index >= 0)
					STerm.setTermCode(uri.substring(index+1), ThesaurusTerm.CODE_URI);
				else {
					index = uri.lastIndexOf("/");
					if (index >= 0)
						STerm.setTermCode(uri.substring(index+1), ThesaurusTerm.CODE_URI);
					else {
						index = uri.lastIndexOf("\\");
						if (index >= 0)
							STerm.setTermCode(uri.substring(index+1), ThesaurusTerm.CODE_URI);
					}
				}
			}
			
			/*
			 * el nombre de cada término seleccionado listado (STerm) es en el idioma establecido
			 */
			if (uri.equalsIgnoreCase(""))
				STerm.setTermName("");
			else {
				TT = new ThesaurusTerm (uri);
				// The name is the first "TRA_" relation for the current language, e.g. "TRA_en".
				// Without one, the URI itself is used.
				List labels = _thesaurus.getRelatedTerms(TT, "TRA_"+_language);
				if ((labels != null)&&(labels.size()>0)){
					String label = ((ThesaurusTerm)labels.get(0)).getName();
					STerm.setTermName(label);
				}
				else
					STerm.setTermName(uri);
			}
			
			/*
			 * Se calcula el path de cada término seleccionado (STerm)
			 */
			if (uri.equalsIgnoreCase(""))
				STerm.setTermPath("");
			else {
				
				// Each level's label is put in front, following only the first broader relation at
				// each level. E.g. "Dogs" under "Mammals" under "Animals" gives
				// "Animals.Mammals.Dogs".
				String path = STerm.getTermName();
				TT = new ThesaurusTerm (uri);
				List broaders = _thesaurus.getBroaderRelations(TT);
				while ((broaders != null)&&(broaders.size()>0)){
					ThesaurusTerm broader = (ThesaurusTerm)broaders.get(0);
					List labels = _thesaurus.getRelatedTerms(broader, "TRA_"+_language);
					if ((labels != null)&&(labels.size()>0)){
						String label = ((ThesaurusTerm)labels.get(0)).getName();
						path = label +"."+ path;
					}
					else
						path = broader.getName()+"."+path;
					broaders = _thesaurus.getBroaderRelations(broader);
				}
				STerm.setTermPath(path);
				
				/*
				 * se inserta en cada SelectedTermImpl los identificadores del tesauro a partir del
				 * modelo
				 */
				STerm.setThesIdentifiers(_identifiers);
			}
			
			// An empty URI still adds an entry, with empty name and path, no codes and no
			// identifiers.
			newUriTerms.add(STerm);
		}
		
		// The old contents are copied before the clear so the event can carry the previous
		// selection as its old value.
		List oldUriTerms = new ArrayList ();
		for (int i=0; i<_uriSelectedTerms.size(); i++){
			oldUriTerms.add(_uriSelectedTerms.get(i));
		}
		
		_uriSelectedTerms.clear();
		for (int i=0; i<newUriTerms.size(); i++){
			_uriSelectedTerms.add(newUriTerms.get(i));
		}
		
		// An empty selection fires no event, although the list has already been cleared. The new
		// value passed is the live list.
		if ((UriTerms != null)&&(UriTerms.size()>0))
			firePropertyChange(IF_ThesaurusBeanEvents.CONCEPT_SELECTED_EVENT, oldUriTerms, _uriSelectedTerms);

	}

	/**
	 * Informa, propagando un evento a través del mecanismo implementado por los
	 * JavaBeans, de un evento del tipo THESAURUS_SAVED
	 */
	public void spreadSaveEvent () 
	{
		List newUriTerms = new ArrayList ();

		if (_identifiers == null)
		{
			_identifiers = _thesaurus.getUris();
		}
		
		/*
		 * se inserta en cada SelectedTermImpl los identificadores del tesauro a partir del
		 * modelo
		 */		
		SelectedTermImpl STerm = new SelectedTermImpl ();
		// The event carries one placeholder term whose only content is the thesaurus identifiers.
		STerm.setThesIdentifiers(_identifiers);

		newUriTerms.add(STerm);

		// The old value is null, so this event always fires.
		firePropertyChange(IF_ThesaurusBeanEvents.THESAURUS_SAVED_EVENT, null, newUriTerms);
	}

	/**
	 * Add a <code>PropertyChangeListener</code> to the listener list
	 * for the "conceptSelected" event.
	 * @param PCL The PropertyChangeListener to be added
	 *
	 * @see #removeListener
	 */
	public void addListener (PropertyChangeListener PCL) {
		addListener (IF_ThesaurusBeanEvents.CONCEPT_SELECTED_EVENT, PCL);
	}

	
	/**
	 * Removes a PropertyChangeListener that was registered 
	 * for the "conceptSelected" event.
	 * @param PCL The PropertyChangeListener to be removed
	 * @see #addListener
	 */
	public void removeListener (PropertyChangeListener PCL) {
		removeListener (IF_ThesaurusBeanEvents.CONCEPT_SELECTED_EVENT, PCL);
	}

	/**
	 * Permite añadir un listener a la instancia (delegando en el metodo de PropertyChangeSupport),
	 * para un evento particular definido por su nombre
	 * @param propertyName El identificador del evento
	 * @param PCL El listener
	 */
	public void addListener (String propertyName, 
							 PropertyChangeListener PCL) {
		// Uses the property-change support that JPanel inherits from Component.
		addPropertyChangeListener (propertyName, PCL);
	}
	
	/**
	 * Método que elimina un "property change listener" registrado para un evento particular,
	 * definido por su nombre
	 * @param propertyName EL evento identificado por su nombre
	 */
	public void removeListener (String propertyName, 
			 				    PropertyChangeListener PCL) {
		removePropertyChangeListener (propertyName, PCL);
	}

	/**
	 * Returns the live internal list; it changes on each later selection.
	 */
	public List getSelectedTerms () {
		return _uriSelectedTerms;
	}

	public void setLanguage(String language) {
		// The comparison ignores case, so "EN" after "en" changes nothing and the widgets are not
		// notified.
		if (!_language.equalsIgnoreCase(language)){
			_language = language;
			for (int i=0; i< _widgets.size(); i++){
				((ThesaurusWidget)_widgets.get(i)).setLanguage(_language);
			}
		}
	}

	public String getLanguage() {
		return _language;
	}
	
	/**
	 * Method to create the concrete widgets for the concrete implementations.
	 * @param dr The "Director"
	 */
	protected abstract void createWidgets (Director dr);
}
