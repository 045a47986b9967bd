/*
 * Edits a thesaurus using a ThesaurusTreeEdition tree in a scroll pane (centre) and a
 * ThesaurusEdition panel (north), with the panel's language button placed at the south. A tree
 * selection arrives through termSelectionAction, is stored in _uriTerm, is passed to the edit
 * panel, and is reported to the director as a concept change. Adding or removing terms, saving,
 * and changing languages each update the tree, then set _typeOfLastEvent before calling changed(),
 * so the type is already in place when the director is notified. _languagesLoaded is the list of
 * usable languages: setLanguage accepts only loaded ones, and addLanguage accepts only new ones.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.Director;
import thesaurus.persistenceManager.thesaurusBeanImpl.EventTypes;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes.ThesaurusEdition;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes.ThesaurusTreeEdition;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTermSelectionEvent;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTermSelectionListener;

public class ThesEditionThesaurusWidget extends ThesaurusWidget implements ThesaurusTermSelectionListener {
    private static final long      serialVersionUID = -3421847336290987616L;
    /**
     * URI of the current concept; it is "" after save, after removeTerm, and after the last
     * language is removed.
     */
    String                         _uriTerm         = "";

    ThesaurusTreeEdition           TTE              = null;
    ThesaurusEdition               TE               = null;

    BorderLayout                   layoutPrincipal  = new BorderLayout();

    /**
     * A separate list copied from the constructor array, so that addLanguage and removeLanguage
     * can change it.
     */
    List                           _languagesLoaded = null;

    JScrollPane                    scrollPane       = new JScrollPane();

    public ThesEditionThesaurusWidget(Thesaurus thesaurus, Director director, String language,
            String[] languagesToLoad) {
        super(thesaurus, director, language);
        _languagesLoaded = new ArrayList();
        for (int i = 0; i < languagesToLoad.length; i++) {
            _languagesLoaded.add(languagesToLoad[i]);
        }
        // The tree language is "en" if no languages are given, the requested language if it is
        // loaded, and otherwise the first loaded one. For example, {"es","fr"} with "de" gives
        // "es".
        String selectedLang = "en";
        if (_languagesLoaded.size() > 0) {
            if (!_languagesLoaded.contains(language)) {
                selectedLang = (String) _languagesLoaded.get(0);
            } else {
                selectedLang = language;
            }
        }
        // Both children must exist before configureGUI, which wires them together and lays them
        // out.
        TTE = new ThesaurusTreeEdition(_thesaurus, languagesToLoad, selectedLang);
        TE = new ThesaurusEdition(this, _thesaurus, languagesToLoad, selectedLang, language);
        configureGUI();
    }

    private void configureGUI() {
        this.setLayout(layoutPrincipal);

        // Registers this widget so that tree selections reach termSelectionAction.
        TTE.addThesaurusTermSelectionListener(this);
        TTE.setAutoscrolls(true);
        TTE.setBorder(BorderFactory.createLineBorder(Color.black));
        TTE.setToolTipText("");
        TTE.setVisible(true);

        scrollPane.getViewport().add(TTE);
        scrollPane.setVisible(true);
        add(TE, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        add(TE.getEditLangsButton(), BorderLayout.SOUTH);

        this.setVisible(true);
    }

    public void changed() {
        _director.widgetChanged(this);
    }

    // Event types: 0 concept changed, 2 language changed, 3 save, 4 concept removed
    private void conceptChanged() {
        setTypeOfLastEvent(EventTypes.SIMPLE_SELECTED_TERM);
        changed();
    }

    private void conceptRemoved() {
        setTypeOfLastEvent(EventTypes.CONCEPT_REMOVED);
        changed();
    }

    public void spreadSave() {
        setTypeOfLastEvent(EventTypes.THESAURUS_SAVED);
        changed();
    }

    private void languageChanged() {
        setTypeOfLastEvent(EventTypes.LANGUAGE_CHANGED);
        changed();
    }

    public boolean isMultiple() {
        return false;
    }

    /**
     * Does nothing with outside selection requests; the selection changes only through the tree or
     * through addTerm.
     */
    public synchronized void setSelectedTerm(String uriTerm) {
    }

    /**
     * The added term becomes the current one before the concept change is reported.
     */
    public void addTerm(String uriTerm) {
        _uriTerm = uriTerm;
        TTE.addTerm(new ThesaurusTerm(uriTerm));
        conceptChanged();
    }

    /**
     * The current term is cleared before the tree drops the term, and a CONCEPT_REMOVED event
     * follows.
     */
    public void removeTerm(String uriTerm) {
        _uriTerm = "";
        TTE.removeTerm(new ThesaurusTerm(uriTerm));
        conceptRemoved();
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

    /**
     * Selecting a term with an empty name clears the tree selection; this sends a concept-changed
     * event, while spreadSave is the method that sends THESAURUS_SAVED.
     */
    public void save() {
        _uriTerm = "";
        TTE.setSelectionPath(new ThesaurusTerm(""));
        conceptChanged();
    }

    /**
     * Languages that are not loaded are ignored and send no event.
     */
    public void setLanguage(String language) {
        if (_languagesLoaded.contains(language)) {
            _language = language;
            TTE.setLanguage(language);
            TTE.changeLanguage(language);
            languageChanged();
        }
    }

    /**
     * A new language is both added and made current; a language already loaded is ignored, even
     * when it is not the current one.
     */
    public void addLanguage(String language) {
        if (!_languagesLoaded.contains(language)) {
            _language = language;
            _languagesLoaded.add(language);
            TTE.setLanguage(language);
            TTE.changeLanguage(language);
            languageChanged();
        }
    }

    /**
     * Removing the last language sets _language to "", refreshes the tree and clears the current
     * term; otherwise the first remaining language becomes current and _uriTerm is kept. Both
     * paths notify the director twice, first with LANGUAGE_CHANGED and then with
     * SIMPLE_SELECTED_TERM.
     */
    public void removeLanguage(String language) {
        if (_languagesLoaded.contains(language)) {
            _languagesLoaded.remove(language);
            if (_languagesLoaded.size() == 0) {
                _language = "";
                TTE.refresh();
                _uriTerm = "";
                languageChanged();
                conceptChanged();
            } else {
                _language = (String) _languagesLoaded.get(0);
                TTE.setLanguage(_language);
                TTE.changeLanguage(_language);
                languageChanged();
                conceptChanged();
            }
        }
    }

    public void termSelectionAction(ThesaurusTermSelectionEvent object) {
        ThesaurusTerm TT = object.getSelectedThesaurusTerm();
        _uriTerm = TT.getName();
        TE.setSelectedTerm(_uriTerm);
        conceptChanged();
    }

    /**
     * Passes the enabled state to both children and does not call the superclass.
     */
    public void setEnabled(boolean enabled) {
        TTE.setEnabled(enabled);
        TE.setEnabled(enabled);
    }

    public void setSelectedAnyTerm() {

    }
}
