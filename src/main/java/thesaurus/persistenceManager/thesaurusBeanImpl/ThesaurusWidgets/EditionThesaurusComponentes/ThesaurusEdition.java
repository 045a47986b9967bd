/*
 * Toolbar panel for editing a thesaurus, with a language combo and buttons to add or remove terms,
 * save, and preview the tree; the add/remove-language button is not placed here and is exposed
 * through getEditLangsButton. It keeps its own language list, the combo, selectedLang and the
 * driven widget (broader) in step with the thesaurus. Every add or remove asks the thesaurus first
 * and changes the list, combo and widget only when the thesaurus returns true. The popups are
 * given this panel, whose public addTerm, addLang and removeLang apply those changes. Saving runs
 * the widget's save, then the thesaurus's saveAllChanges, then the widget's spreadSave.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import application.controlledList.MutableCBThesaurus;

import iaaa.application.AppProperties;
import iaaa.application.Application;
import iaaa.application.WinApplication;
import iaaa.gui.basic.EButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.FC_ThesaurusPersistenceManager;
import thesaurus.persistenceManager.IF_ThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusBeanImplFactory;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.ThesEditionThesaurusWidget;

public class ThesaurusEdition
    extends JPanel {

    private static final long serialVersionUID = 7291292849906789222L;

    /**
     * The widget every successful term or language change is mirrored into, and the source of the
     * term to remove.
     */
    ThesEditionThesaurusWidget broader = null;

    /**
     * Copy of the available languages given to the constructor; it is kept equal to the combo's
     * items by addLang and removeLang.
     */
    List languages = new ArrayList();
    String selectedLang = "";
    /**
     * Language in which the combo shows language names.
     */
    String GUIComboLang = "";

    Thesaurus _thes = null;
    /**
     * DataLangCode thesaurus that supplies the combo's language names.
     */
    Thesaurus _thesLang = null;

    String selectedTerm = "";

    private ResourceBundle res = AppProperties.getResourceBundle(ThesaurusEdition.class);

    JPanel panelLanguages = new JPanel();
    JPanel panelTerminos = new JPanel();

    ThesaurusEditionAddTermPopup uriInsertion = null;
    ThesaurusEditionAddRemoveLangPopup langAddRemove = null;

    MutableCBThesaurus comboLangs = null;

    EButton buttonAddTerm = null;
    EButton buttonRemoveTerm = null;
    EButton buttonSave = null;
    EButton buttonAddRemoveLang = null;
    EButton buttonTree = null;

    private ActionListener _listenerLanguages;


    public ThesaurusEdition(
        ThesEditionThesaurusWidget TETW,
        Thesaurus thes,
        String[] idiomas_disp,
        String language,
        String GUIlanguage) {
        _thes = thes;
        broader = TETW;
        for (int i = 0; i < idiomas_disp.length; i++) {
            languages.add(idiomas_disp[i]);
        }
        this.GUIComboLang = GUIlanguage;
        this.selectedLang = language;
        configureGUI();
    }

    protected void configureGUI() {

        buttonAddRemoveLang = new EButton();
        buttonAddRemoveLang.setToolTipText(res.getString("addRemoveLang"));
        buttonAddRemoveLang.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                b_addRemoveLang();
            }
        });
        buttonAddRemoveLang.setText(res.getString("addRemoveLang"));

        panelLanguages.setLayout(new GridBagLayout());

        FC_ThesaurusPersistenceManager manager = new FC_ThesaurusPersistenceManager();
        _thesLang = manager.getThesaurus("DataLangCode");

        comboLangs = new MutableCBThesaurus(_thesLang, GUIComboLang, languages);

        // The listener is attached only after the initial selection is set, so that selection
        // cannot trigger comboLangs_actionPerformed and broader.setLanguage during construction.
        this._listenerLanguages = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                comboLangs_actionPerformed(e);
            }
        };
        setComboLangsSelectedLang(selectedLang);
        comboLangs.addActionListener(_listenerLanguages);

        buttonTree = new EButton();
        buttonTree.setToolTipText(res.getString("prevTree"));
        buttonTree.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                b_prevTree();
            }
        });
        buttonTree.setIcon(
            Application.getProperties().getPropertyAsImageIcon(
                "image_thesauro_preview"));

        panelLanguages.add(comboLangs,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, new Insets(3, 10, 3, 10), 0, 0));

        panelTerminos.setLayout(new GridBagLayout());

        buttonAddTerm = new EButton();
        buttonAddTerm.setToolTipText(res.getString("Insert"));
        buttonAddTerm.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                b_addTerm();
            }
        });
        buttonAddTerm.setIcon(
            Application.getProperties().getPropertyAsImageIcon("image_insert"));

        buttonRemoveTerm = new EButton();
        buttonRemoveTerm.setToolTipText(res.getString("Delete"));
        buttonRemoveTerm.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                b_removeTerm();
            }
        });
        buttonRemoveTerm.setIcon(
            Application.getProperties().getPropertyAsImageIcon("image_delete"));

        buttonSave = new EButton();
        buttonSave.setToolTipText(res.getString("Save"));
        buttonSave.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                b_saveTerm();
            }
        });
        buttonSave.setIcon(
            Application.getProperties().getPropertyAsImageIcon("image_save"));

        // All four buttons get equal weights of 100, so spare space is shared evenly between them.
        panelTerminos.add(buttonAddTerm,
            new GridBagConstraints(0, 0, 1, 1, 100, 100,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(3, 10, 3, 10), 0, 0));
        panelTerminos.add(buttonRemoveTerm,
            new GridBagConstraints(1, 0, 1, 1, 100, 100,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(3, 10, 3, 10), 0, 0));
        panelTerminos.add(buttonSave,
            new GridBagConstraints(2, 0, 1, 1, 100, 100,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(3, 10, 3, 10), 0, 0));
        panelTerminos.add(buttonTree,
            new GridBagConstraints(3, 0, 1, 1, 100, 100,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(3, 10, 3, 10), 0, 0));

        this.setLayout(new GridBagLayout());

        this.add(panelLanguages,
            new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
        this.add(panelTerminos,
            new GridBagConstraints(0, 1, 1, 1, 100.0, 100.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(3, 5, 3, 5), 0, 0));

        this.setVisible(true);

    }

    public EButton getEditLangsButton() {
        return buttonAddRemoveLang;
    }

    /**
     * With no data language the user is only warned; otherwise the modal add-term popup is shown
     * and dropped once the dialog closes.
     */
    protected void b_addTerm() {
        if (languages.size() == 0) {
            Object[] options = {res.getString("Ok")};

            JOptionPane.showOptionDialog(WinApplication.getTopLevelFrame(),
                res.getString("NeedLang"), res.getString("Warning"),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                null,
                options,
                res.getString("Ok"));

            return;
        }

        uriInsertion = new ThesaurusEditionAddTermPopup(this);

        Object[] options = {res.getString("Finish")};

        JOptionPane.showOptionDialog(WinApplication.getTopLevelFrame(),
            uriInsertion, res.getString("InsertUri"),
            JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
            null,
            options,
            res.getString("Finish"));

        uriInsertion = null;
    }

    /**
     * Removes the term the widget shows selected (a click, an added term, or none after a save or
     * a removal). An empty selection is a no-op. broader is updated only if the thesaurus reports
     * the removal succeeded.
     */
    protected void b_removeTerm() {
        // Always re-read from the widget, so a value stored earlier by setSelectedTerm is
        // overwritten here.
        selectedTerm = broader.getSelectedTerm();

        if (selectedTerm != null && !selectedTerm.equalsIgnoreCase("")) {
            if (_thes.removeTerm(new ThesaurusTerm(selectedTerm))) {
                broader.removeTerm(selectedTerm);
            }
        }
    }

    /**
     * The popup receives a copy, so edits to its list leave languages untouched.
     */
    protected void b_addRemoveLang() {
        List l = new ArrayList();
        l.addAll(languages);
        langAddRemove = new ThesaurusEditionAddRemoveLangPopup(this, l);

        Object[] options = {res.getString("Finish")};

        JOptionPane.showOptionDialog(WinApplication.getTopLevelFrame(),
            langAddRemove, res.getString("addRemoveLang"),
            JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
            null,
            options,
            res.getString("Finish"));

        langAddRemove = null;
    }

    /**
     * The widget saves first so its pending edits reach the thesaurus before saveAllChanges writes
     * them; spreadSave is only called afterwards.
     */
    protected void b_saveTerm() {
        broader.save();
        _thes.saveAllChanges();
        broader.spreadSave();
    }


    /**
     * Read-only preview in selectedLang over every thesaurus language. No listener is registered,
     * so picking a term there changes nothing here.
     */
    protected void b_prevTree() {
        HashMap params = new HashMap();
        String[] langs = _thes.getThesaurusLanguages();
        List l = new ArrayList();
        for (int i = 0; i < langs.length; i++) {
            l.add(langs[i]);
        }
        params.put("languagesToLoad", l);

        IF_ThesaurusBean TB = ThesaurusBeanImplFactory.createThesaurusBean(
            _thes, selectedLang, "TREE_LIST_SEARCH", params);

        Object[] options = {
            "Ok"};
        JOptionPane.showOptionDialog(WinApplication.getTopLevelFrame(), TB.
            getPanel(),
            res.getString("prev"),
            JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
            null,
            options,
            "Ok");
    }

    /**
     * A combo change becomes the selected language both here and in the widget.
     */
    private void comboLangs_actionPerformed(ActionEvent e) {
        String lang = comboLangs.getSelectedTerm();
        selectedLang = lang;
        broader.setLanguage(lang);
    }

    /**
     * Null or empty URIs are ignored. The widget gains the term only if the thesaurus accepts it,
     * so a term the thesaurus rejects never appears there.
     */
    public void addTerm(String uri) {
        
        if (uri != null && !uri.equalsIgnoreCase("")) {

            if (_thes.addTerm(new ThesaurusTerm(uri))) {
                broader.addTerm(uri);
            }
        }        
    }

    /**
     * Returns true only for a non-empty language that is not yet listed and that the thesaurus
     * accepts; the list, combo, selection and widget are then all updated. Example: with [es],
     * addLang("en") gives [es, en] with en selected, while addLang("es") returns false without
     * calling the thesaurus.
     */
    public boolean addLang(String lang) {
        if (lang != null && !lang.equalsIgnoreCase("")) {
            if (!languages.contains(lang)) {
                if (_thes.addLanguage(lang)) {
                    languages.add(lang);
                    comboLangs.addItem(lang);
                    this.setComboLangsSelectedLang(lang);
                    this.selectedLang = lang;
                    broader.addLanguage(lang);                
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the language is listed and the thesaurus removes it; the list, combo
     * and widget then drop it.
     */
    public boolean removeLang(String lang) {
        if (lang != null && !lang.equalsIgnoreCase("")) {
            if (languages.contains(lang)) {
                if (_thes.removeLanguage(lang)) {
                    languages.remove(lang);
                    comboLangs.removeItem(lang);
                    
                    // The first remaining language becomes selected, e.g. removing es from [es,
                    // en, fr] selects en. If none remain, the combo selection and selectedLang are
                    // left as they were, and b_addTerm will refuse from then on.
                    if (languages.size() > 0) {
                        comboLangs.setSelectedTerm((String)languages.get(0));
                        selectedLang = ((String)languages.get(0));
                    }
                    
                    broader.removeLanguage(lang);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only stores the value; b_removeTerm takes the term from the widget, not from this field.
     */
    public void setSelectedTerm(String uri) {
        this.selectedTerm = uri;
    }
    
    protected void setComboLangsSelectedLang(String lang) {
        comboLangs.setSelectedTerm(lang);
    }
}
