package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.SearchThesaurusComponents;

import iaaa.application.AppProperties;
import iaaa.gui.basic.EButton;
import iaaa.gui.basic.ETextField;
import iaaa.gui.basic.comboBox.EComboBox;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.utils.ItemEComboBox;

/**
 * A component to search over a Thesaurus.
 *
 */
public class ThesaurusSearch extends JPanel {
	private static final long serialVersionUID = 784287881525541651L;
	/**
	 * The bundle must provide BUTTON_TEXT, RESULT_FOUND, NO_RESULT and every
	 * Thesaurus.SEARCH_TYPES entry, because getString throws MissingResourceException for an
	 * absent key.
	 */
	private ResourceBundle res = AppProperties.getResourceBundle(ThesaurusSearch.class);
	JPanel panelTexto = new JPanel();
	JPanel panelOptions = new JPanel();
	JPanel panelButton = new JPanel();
	EComboBox comboSearch = null;
	EComboBox comboOrder = null;
	EButton buttonSearch = null;
	ETextField textField = null;
	Thesaurus _thes = null;
	String _language = "en";
	JLabel _results = new JLabel(" ");
	final static String _propertyName = "Search";

	/**
	 * Creates a component to search over a Thesaurus.
	 * 
	 * @param thes     - The thesaurus where searching.
	 * @param language - The initial language.
	 */
	public ThesaurusSearch(Thesaurus thes, String language) {
		_thes = thes;
		_language = language;
		configureGUI();
	}

	/**
	 * Sets the language.
	 * 
	 * @param language - The new language.
	 */
	public void setLanguage(String language) {
		_language = language;
	}

	/**
	 * Returns the info details relatives to the last search.
	 * 
	 * @return Label indicating the number of terms found in the last search.
	 */
	public JLabel getStrResults() {
		return _results;
	}

	/**
	 * The action done when the button is pressed or the 'enter' key is released
	 * on the button.
	 */
	protected void b_search() {
		String cadena = textField.getText();
		// Starts empty so that blank input still fires an event with an empty list, while the
		// results label is left unchanged.
		List result = new ArrayList();
		if (cadena != null && !cadena.equalsIgnoreCase("")) {
			// Every combo item is an ItemEComboBox built in configureGUI, and its code is the
			// matching SEARCH_TYPES entry.
			String code = ((ItemEComboBox) comboSearch.getSelectedItem())._code;
			List cads = new ArrayList();
			cads.add(cadena);
			result = _thes.searchTerm(cads, _language, code);
			if (result.size() != 0)
				_results.setText(result.size() + " " + res.getString("RESULT_FOUND"));
			else {
				_results.setText(res.getString("NO_RESULT"));
			}
		}
		// A null old value makes the event fire every time, even when the new list equals the
		// previous one.
		if (result != null)
			firePropertyChange(_propertyName, null, result);
	}

	/**
	 * Configures and initializes the component.
	 */
	protected void configureGUI() {
		// cadena
		panelTexto.setLayout(new BorderLayout());
		textField = new ETextField();
		panelTexto.add(textField, BorderLayout.CENTER);

		// search button
		panelButton.setLayout(new BorderLayout());
		buttonSearch = new EButton();
		buttonSearch.setText(res.getString("BUTTON_TEXT"));
		// Searches on press rather than click, so it runs even if the mouse is released outside
		// the button.
		buttonSearch.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				b_search();
			}
		});
		// Enter triggers a search only while the button has keyboard focus, not from the text
		// field.
		buttonSearch.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.VK_ENTER)
					b_search();
			}
		});
		panelButton.add(buttonSearch, BorderLayout.CENTER);

		// search type
		panelOptions.setLayout(new BorderLayout());
		Vector items = new Vector();
		// Each entry serves both as the resource key for the shown label and as the code passed to
		// searchTerm.
		for (int i = 0; i < Thesaurus.SEARCH_TYPES.length; i++)
			items.add(new ItemEComboBox(res.getString(Thesaurus.SEARCH_TYPES[i]), Thesaurus.SEARCH_TYPES[i]));
		comboSearch = new EComboBox(items);
		panelOptions.add(comboSearch, BorderLayout.CENTER);

		setLayout(new GridBagLayout());
		// Row 0 holds the text field, which stretches across all but the last column; the button
		// takes that column at its natural size.
		add(panelTexto,
				new GridBagConstraints(0, 0, GridBagConstraints.RELATIVE, 1, 100, 100, GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
		add(buttonSearch,
				new GridBagConstraints(GridBagConstraints.RELATIVE, 0, GridBagConstraints.REMAINDER, 1, 0, 100,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 3, 5), 0, 0));

		add(panelOptions,
				new GridBagConstraints(0, 1, 1, 1, 100, 100, GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
		setVisible(true);
	}

	/**
	 * Adds a property listener.
	 * 
	 * @param PCL - The property listener.
	 */
	public void addListener(PropertyChangeListener PCL) {
		// Listeners are notified only for the Search property, with the result list as the new
		// value.
		addPropertyChangeListener(_propertyName, PCL);
	}

	  /**
	 * Removes a property listener.
	 * 
	 * @param PCL - The property listener.
	 */
	public void removeListener(PropertyChangeListener PCL) {
		removePropertyChangeListener(_propertyName, PCL);
	}
}
