/*
 * Displays a thesaurus as a ThesaurusTreeHierarchy inside a scroll pane. A tree selection goes to
 * termSelectionAction, which stores the term's URI in _uriTerm and notifies the director.
 * setSelectedTerm sets _uriTerm and moves the tree selection, and does not call changed() itself.
 * _language is updated on every setLanguage call, but the tree switches language only when the
 * requested language is one of the loaded ones.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTermSelectionEvent;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTermSelectionListener;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTreeHierarchy;

public class TreeThesaurusWidget extends ThesaurusWidget implements ThesaurusTermSelectionListener {
	private static final long serialVersionUID = -3421847336290987616L;
	String _uriTerm = "";
	ThesaurusTreeHierarchy TTH = null;
	BorderLayout layoutPrincipal = new BorderLayout();
	/**
	 * The caller's array is stored as is, not copied.
	 */
	String[] _languagesLoaded = null;

	JScrollPane scrollPane = new JScrollPane();

	public TreeThesaurusWidget(Thesaurus thesaurus, Director director, String language, String[] languagesToLoad) {
		super(thesaurus, director, language);
		_languagesLoaded = languagesToLoad;
		TTH = new ThesaurusTreeHierarchy(_thesaurus, _languagesLoaded, language);
		configureGUI();
	}

	private void configureGUI() {
		this.setLayout(layoutPrincipal);

		TTH.addThesaurusTermSelectionListener(this);
		TTH.setAutoscrolls(true);
		TTH.setBorder(BorderFactory.createLineBorder(Color.black));
		TTH.setToolTipText("");
		TTH.setVisible(true);

		scrollPane.getViewport().add(TTH);
		scrollPane.setVisible(true);
		add(scrollPane, BorderLayout.CENTER);

		this.setVisible(true);
	}

	public void changed() {
		_director.widgetChanged(this);
	}


	public boolean isMultiple() {
		return false;
	}

	public synchronized void setSelectedTerm(String uriTerm) {
		_uriTerm = uriTerm;
		TTH.setSelectionPath(new ThesaurusTerm(uriTerm));
	}

	public String getSelectedTerm() {
		return _uriTerm;
	}

	public void setClickedTerm(String uriTerm) {

	}

	public List getClickedTerms() {
		return null;
	}

	protected void setTypeOfLastEvent(int eventType) {
		_typeOfLastEvent = eventType;
	}

	public void setLanguage(String language) {
		_language = language;
		boolean encontrado = false;
		// The match is case-insensitive, and the loop stops after the first match.
		for (int i = 0; !encontrado && i < _languagesLoaded.length; i++) {
			if (_languagesLoaded[i].equalsIgnoreCase(language)) {
				TTH.changeLanguage(language);
				encontrado = true;
			}
		}
	}

	/**
	 * Unlike the editing widget, no event type is set here, so the director sees whatever
	 * _typeOfLastEvent already held.
	 */
	public void termSelectionAction(ThesaurusTermSelectionEvent object) {
		ThesaurusTerm TT = object.getSelectedThesaurusTerm();
		_uriTerm = TT.getName();
		changed();
	}

	/**
	 * Only the tree is enabled or disabled; the superclass is not called.
	 */
	public void setEnabled(boolean enabled) {
		TTH.setEnabled(enabled);
	}

	public void setSelectedAnyTerm() {

	}
}
