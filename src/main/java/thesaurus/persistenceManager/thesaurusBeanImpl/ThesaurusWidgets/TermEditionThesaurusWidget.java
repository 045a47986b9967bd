package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets;

import iaaa.application.AppProperties;
import iaaa.gui.basic.ETextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes.P_Attributes;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes.P_Relations;

/**
 * TermEditionThesaurusWidget es un JPanel que contiene un campo de texto no editable
 * con la URI del termino seleccionado, un panel con los atributos del termino
 * y un panel con sus relaciones.
 * Para usarlo simplemente habrá que añadirlo al panel.
 * 
 */
@SuppressWarnings("unchecked")
public class TermEditionThesaurusWidget extends ThesaurusWidget {

	private static final long serialVersionUID = -3421847336290987616L;
	/**
	 * Termino seleccionado del tesauro (su URI). Por defecto "" (nulo)
	 */
	String _uriTerm = "";

	/**
	 * P_A and P_R stay null until configureGUI runs in the constructor.
	 */
	P_Attributes P_A=null;

	P_Relations P_R=null;

	/** TextField con la URI del termino de los atributos/relaciones mostrados */
	ETextField textField = new ETextField();

	/* Contiene las internazionalizaciones del tesauro. */
	private ResourceBundle res = AppProperties
			.getResourceBundle(P_Relations.class);

	/**
	 * Constructor al uso.
	 * <P>
	 * El constructor por defecto para poder utilizar un TermEditionThesaurusWidget.
	 * Tiene como entrada con que tesauro va a trabajar (tesauro), el director
	 * Di, que le controlara sus restricciones y el idioma Id por defecto que se
	 * mostrará.
	 * 
	 */
	public TermEditionThesaurusWidget(Thesaurus tesauro, Director director, String language) {
		super(tesauro, director, language);
		configureGUI();
	}

	/**
	 * configureGUI
	 * <p>
	 * Rutina que configura la apariencia de la ventana: entre otras cosas,
	 * posiciona los campos uno a uno en el panel principal.
	 */
	private void configureGUI() {
		// _uriTerm is still "" at construction, so the field starts empty.
		textField.setText(_uriTerm);
		textField.setEditable(false);

		// The panels are built after super(...), so _thesaurus is already set.
		P_A=new P_Attributes(_thesaurus);
		P_R=new P_Relations(_thesaurus);

		this.setLayout(new GridBagLayout());
		this.add(new JLabel(res.getString("Uri")),
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 10, 5, 5), 0, 0));
		this.add(textField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0));
		JPanel panel=new JPanel();
		panel.setLayout(new GridBagLayout());
		// Each panel spans the rest of its row. With weighty 1.0 on both, P_A and P_R split the
		// extra height equally, while the URI row keeps its own height.
		this.add(P_A, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1, 1.0,GridBagConstraints.WEST, 
				GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0));
		
		this.add(P_R, new GridBagConstraints(0, 2, GridBagConstraints.REMAINDER, 1, 1, 1.0,GridBagConstraints.WEST, 
				GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0));

		setVisible(true);
	}


	/**
	 * Avisa de que ha habido un cambio en el termino seleccionado del widget.
	 */
	public void changed() {
		_director.widgetChanged(this);
	}

	/**
	 * @return si el widget permite la seleccion de varios terminos
	 */
	public boolean isMultiple() {
		return false;
	}

	/**
	 * Actualiza *_uriTerm*, el campo de texto, *P_A* y *P_R*.
	 * Antes de actualizar deselecciona las relaciones de *P_A* y guarda
	 * *P_A* y *P_R*.
	 */
	synchronized public void setSelectedTerm(String uriTerm) {
		// No change is reported to the director here.
		_uriTerm = uriTerm;
		textField.setText(_uriTerm);
		// Order matters here. The relations are dropped and both panels saved while they still
		// hold the previous term. Only then are they switched to uriTerm.
		P_A.dropRelations();
		P_A.save();
		P_R.save();
		P_A.setSelectedTerm(uriTerm);
		P_R.setSelectedTerm(uriTerm);
	}

	/**
	 * Actualiza *_uriTerm*, el campo de texto, *P_A* y *P_R*.
	 * No guarda nada de lo seleccionado anteriormente
	 */
	synchronized public void setSelectedTermWithoutSave(String uriTerm) {
		// This is the same switch as setSelectedTerm, but the panels' state for the previous term
		// is not saved.
		_uriTerm = uriTerm;
		textField.setText(_uriTerm);
		P_A.dropRelations();
		P_A.setSelectedTerm(uriTerm);
		P_R.setSelectedTerm(uriTerm);
	}


	/**
	 * @return el termino seleccionado del widget.
	 */
	public String getSelectedTerm() {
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
	 * Pone como idioma de *P_R* el *language*.
	 */
	public void setLanguage(String language) {
		// Only P_R receives the language. _language and P_A are left unchanged.
		P_R.setLanguage(language);

	}

	public void setEnabled(boolean enabled){
		// Only the two panels are toggled. The URI field is never editable.
		P_A.setEnabled(enabled);
		P_R.setEnabled(enabled);
	}


	@Override
	public void setSelectedAnyTerm() {
		
	}
}
