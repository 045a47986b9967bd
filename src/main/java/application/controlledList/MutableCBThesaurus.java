package application.controlledList;

import iaaa.gui.basic.comboBox.EComboBox;
import iaaa.gui.basic.comboBox.MarginableComboBoxCellRenderer;
import iaaa.gui.basic.comboBox.MarginableComboBoxEditor;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;

/**
 * <p>This class is a ComboBox sinchronized with a Thesaurus, loading the terms whose codes are
 * in the given list of codes (or, when dropping, those whose codes are not in it).</p>
 *
 * <p><b>Description:</b><br>
 * Implantation of a ComboBox sinchronized with the Thesaurus, in the selection box is appeared the 
 * allied term for the language selected in the GUI and to the abandoning of selection the code of 
 * the term is taken
 *
 */
public class MutableCBThesaurus extends EComboBox {

    private static final long serialVersionUID = -8740865835661513732L;

    /**
     * Codes of the terms used to filter the exhibited list.
     */
    List _languages = new ArrayList();

    /**
     * Code of the language with which we want to show the Thesaurus in the GUI.
     */
    String _langGUI = "";

    /**
     * Thesaurus on which the exhibited list is built.
     */
    Thesaurus _thes = null;

    /**
     * Action listeners registered on this ComboBox.
     */
    private List _listeners = new ArrayList();

    /**
     * Whether _languages holds the codes to exclude instead of the codes to include.
     */
    boolean _drop = false;

    /**
     * Indicates whether the first element of the list will be empty (Null or empty character).
     */
    boolean _hasNullValue = false;

    /**
     * <p><b>Description:</b>
     * Constructor of the class.
     *
     * @param thes Thesaurus that contains the codes and terms to be used.
     * @param langGUI Language selected in the GUI.
     * @param hasNull Whether the first element of the list is empty.
     * @param languagesLoad Codes of the terms used to filter the list.
     * @param drop Whether the given codes are excluded instead of included.
     */
    public MutableCBThesaurus(Thesaurus thes, String langGUI, boolean hasNull, List languagesLoad, boolean drop) {
        // The combo starts with an empty Vector. initComboBox runs last, once every field is set,
        // and replaces it with the filtered thesaurus model.
        super(new Vector());
        _thes = thes;

        // The codes are copied because addItem and removeItem edit _languages, so the caller's
        // list is left as given. languagesLoad must not be null.
        for (int i = 0; i < languagesLoad.size(); i++) {
            _languages.add(languagesLoad.get(i));
        }

        _langGUI = langGUI;
        _hasNullValue = hasNull;
        _drop = drop;

        // Editor and renderer both get empty borders of 5 pixels left and right, so edited text
        // and listed items have the same margin.
        setEditor(new MarginableComboBoxEditor(BorderFactory.createEmptyBorder(0, 5, 0, 5)));
        setRenderer(new MarginableComboBoxCellRenderer(BorderFactory.createEmptyBorder(0, 5, 0, 5)));

        setMinimumSize(new Dimension(23, 23));
    setPreferredSize(new Dimension(23, 23));

        initComboBox();
    }

    /**
     * <p><b>Description:</b>
     * Constructor of the class.
     *
     * @param thesaurus Thesaurus that contains the codes and terms to be used.
     * @param langGUI Language selected in the GUI.
     * @param languagesLoad Codes of the terms to be loaded.
     */
    public MutableCBThesaurus(Thesaurus thesaurus, String langGUI, List languagesLoad) {
        this(thesaurus, langGUI, false, languagesLoad, false);
    }

    /**
     * <p><b>Description:</b>
     * Constructor of the class.
     *
     * @param thesaurus Thesaurus that contains the codes and terms to be used.
     * @param langGUI Language selected in the GUI.
     * @param hasNull Whether the first element of the list is empty.
     * @param languagesLoad Codes of the terms to be loaded.
     */
    public MutableCBThesaurus(Thesaurus thesaurus, String langGUI, boolean hasNull, List languagesLoad) {
        this(thesaurus, langGUI, hasNull, languagesLoad, false);
    }

    /**
     * <p><b>Description:</b>
     * Constructor of the class.
     *
     * @param thesaurus Thesaurus que contiene los códigos y términos a emplear.
     * @param langGUI Lenguaje seleccionado en la interface gráfica.
     * @param languagesLoad Códigos de los términos usados para filtrar la lista.
     * @param drop Si los códigos indicados se excluyen en lugar de incluirse.
     */
    public MutableCBThesaurus(Thesaurus thesaurus, String langGUI, List languagesLoad, boolean drop) {
        this(thesaurus, langGUI, false, languagesLoad, drop);
    }

    protected TAD_ThesComboBoxItem getTAD(ThesaurusTerm TT) {
        String code = "";
        String label = "";

        TAD_ThesComboBoxItem item = null;

        // The "NOT" relations hold the term's notations. Only one whose data type is
        // Thesaurus.NOTATION_URI supplies the code. If several do, the last one wins; if none
        // does, null is returned.
        List codes = _thes.getRelatedTerms(TT, "NOT");

        for (int indexCode = 0; indexCode < codes.size(); indexCode++) {
            ThesaurusTerm TTCode = (ThesaurusTerm) codes.get(indexCode);

            if (TTCode.getDataTypeUri().equalsIgnoreCase(Thesaurus.NOTATION_URI)) {
                code = TTCode.getName();
                // Para que coja la que se ha elegido en la interface
                List labels = TT.getRelatedTerms("TRA_" + _langGUI);
                if (labels != null && labels.size() > 0) {
                    label = ((ThesaurusTerm) labels.get(0)).getName();
                }

                item = new TAD_ThesComboBoxItem(code, label);
            }
        }

        return item;
    }

    protected TAD_ThesComboBoxItem getTAD(String code) {
        TAD_ThesComboBoxItem item = null;
        // This is a linear search over every concept in the GUI language, rebuilding each through
        // getTAD; codes are compared ignoring case.
        List AllConcepts = _thes.getAllConcepts(_langGUI);

        for (int i = 0; (AllConcepts != null) && (i < AllConcepts.size()); i++) {
            ThesaurusTerm TT = (ThesaurusTerm) AllConcepts.get(i);

            item = getTAD(TT);

            if ((item != null) && (code != null) && code.equalsIgnoreCase(item.getCodigo())) {
                return item;
            }
        }

        return null;
    }

    /**
     * <p><b>Description:</b>
     * Initializes the ComboBox with the data of the terms of the Thesaurus.
     */
    protected void initComboBox() {
        // Establecimiento del modelo de los datos
        ThesComboBoxDataModel TCBDM = new ThesComboBoxDataModel(_hasNullValue);

        List AllConcepts = _thes.getAllConcepts(_langGUI);

        for (int i = 0; (AllConcepts != null) && (i < AllConcepts.size()); i++) {
            ThesaurusTerm TT = (ThesaurusTerm) AllConcepts.get(i);

            TAD_ThesComboBoxItem item = getTAD(TT);

            boolean intro;

            // With _drop set, the list is an exclusion list and a concept is shown when its code
            // is absent. Otherwise only listed codes are shown. A concept without a code is not
            // shown.
            if (item == null) {
                intro = false;
            } else if (_drop) {
                intro = !_languages.contains(item.getCodigo());
            } else {
                intro = _languages.contains(item.getCodigo());
            }

            if (intro) { //En virtud del criterio que le digamos
                TCBDM.addElement(item);
            }
        }

        // The new model has no selected item, so any previous selection is dropped.
        setModel(TCBDM);
    }

    /**
     * <P>Opción para poder añadir elementos a los que aparecen dentro del ComboBoxEditor.</P>
     *
     * @param code Código del término a insertar.
     */
    public void addItem(String code) {
        boolean intro;

        // In drop mode, showing a code means taking it out of the exclusion list; otherwise it is
        // added to the inclusion list. A code already shown changes nothing.
        if (_drop) {
            intro = _languages.contains(code);

            if (intro) {
                _languages.remove(code);
            }
        } else {
            intro = !_languages.contains(code);

            if (intro) {
                _languages.add(code);
            }
        }

        if (intro) { //En virtud del criterio que le digamos
            ThesComboBoxDataModel TCBDM = (ThesComboBoxDataModel) getModel();

            // The concept is looked up again across the whole thesaurus before being appended; an
            // unknown code appends nothing.
            TAD_ThesComboBoxItem item = getTAD(code);
            if (item != null) {
                TCBDM.addElement(item);
            }

            // The model's own Vector is sorted in place by displayed value, using a collator for
            // the GUI language.
            SortTAD_ThesComboBoxItem sorter = new SortTAD_ThesComboBoxItem();
            sorter.sort(TCBDM.getModel(), Collator.getInstance(new Locale(_langGUI)));

            setModel(TCBDM);

            this.repaint();
        }
    }

    /**
     * <P>Eliminación de todos los elementos que aparecen en el ComboBox.</P>
     */
    public void removeAllItems() {
        ThesComboBoxDataModel TCBDM = (ThesComboBoxDataModel) getModel();

        TAD_ThesComboBoxItem item;

        // The size is read once because every removal shrinks the model. Each pass reads the
        // first element not yet passed over, since the earlier ones have gone; the blank item
        // (null code) stays and is passed over.
        int tam = TCBDM.getSize();
        int index = 0;

        for (int i = 0; i < tam; i++) {
            item = (TAD_ThesComboBoxItem) TCBDM.getElementAt(index);

            if (item.getCodigo() != null) {
                removeItem(item.getCodigo());
            } else {
                index++;
            }
        }
    }

    /**
     * <P>Elimina el elemento especificado de los que aparecen en el ComboBox.</P>
     *
     * @param code Código del término a eliminar.
     */
    public void removeItem(String code) {
        boolean delete;

        // This mirrors addItem. In drop mode, hiding a code means adding it to the exclusion list;
        // otherwise it is taken out of the inclusion list. A code not shown changes nothing.
        if (_drop) {
            delete = !_languages.contains(code);

            if (delete) {
                _languages.add(code);
            }
        } else {
            delete = _languages.contains(code);

            if (delete) {
                _languages.remove(code);
            }
        }

        if (delete) { //En virtud del criterio que le digamos

            ThesComboBoxDataModel TCBDM = (ThesComboBoxDataModel) getModel();

            TAD_ThesComboBoxItem item = getTAD(code);
            // The model removes by equals, which compares only the displayed value, so the first
            // element with the same label is removed.
            TCBDM.removeElement(item);

            setModel(TCBDM);

            this.repaint();
        }
    }

    /**
     * <p><b>Description:</b>
     * Selects the indicated value in the ComboBox.
     *
     * @param value Value to be selected in the ComboBox.
     */
    public void setSelectedTerm(String value) {
        // Nothing is done when this code is already selected, compared ignoring case.
        if ((getSelectedTerm() != null) && getSelectedTerm().equalsIgnoreCase(value)) {
            return;
        }

        TAD_ThesComboBoxItem item;

        // null or "" selects the first element and clears the editor text. On an empty combo
        // nothing happens.
        if ((value == null) || value.equalsIgnoreCase("")) {
            if (getItemCount() > 0) {
                setSelectedIndex(0);
                getEditor().setItem("");
            }

            return;
        }

        // Only TAD_ThesComboBoxItem elements are matched, by code ignoring case. An unknown code
        // leaves the selection unchanged.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemAt(i) instanceof TAD_ThesComboBoxItem) {
                item = (TAD_ThesComboBoxItem) getItemAt(i);

                if ((item.getCodigo() != null) && item.getCodigo().equalsIgnoreCase(value)) {
                    setSelectedIndex(i);

                    break;
                }
            }
        }
    }

    /**
     * <p><b>Description:</b>
     * Returns the currently selected value in the ComboBox.
     *
     * @return String Currently selected value in the ComboBox.
     */
    public String getSelectedTerm() {
        TAD_ThesComboBoxItem item;

        // Returns "" both when nothing is selected and when the selection is typed text rather
        // than a list item.
        if (getSelectedItem() instanceof TAD_ThesComboBoxItem) {
            item = (TAD_ThesComboBoxItem) getSelectedItem();

            if (item == null) {
                return "";
            }

            return item.getCodigo();
        }

        return "";
    }

    /**
     * <p><b>Description:</b>
     * Establish the language in which will be shown the ComboBox elements.
     *
     * @param language New language.
     */
    public void setLanguage(String language) {
        _langGUI = language;
        // A null list loads the concepts of the thesaurus in the new language; the codes in
        // _languages filter them as in initComboBox.
        loadItems(null);
    }

    /**
     * <p><b>Description:</b>
     * Load the ComboBox items whose corresponding codes are in uris list.
     *
     * @param uris List with all codes of terms to be loaded in the ComboBox.
     */
    protected void loadItems(List uris) {
        if(_thes==null)
            return;
        
        // Listeners are detached while the items are cleared and rebuilt, so the intermediate
        // selection changes reach none of them. They are attached again at the end.
        removeListeners();

        List terms = _thes.getAllConcepts(_langGUI);
        //se copia el item seleccionado para dejarlo
        TAD_ThesComboBoxItem itemSelected = null;
        String textWrited = null;
        // The current selection is kept: a list item by reference, anything else as the text typed
        // in the editor.
        if (getSelectedItem() instanceof TAD_ThesComboBoxItem)
            itemSelected = (TAD_ThesComboBoxItem) getSelectedItem();
        else
            textWrited = (String)getSelectedItem();
        
        //si hay que elemento en blanco este siempre debera estar el primero
        while (getItemCount() > 0) {
            removeItemAt(0);
        }

        TAD_ThesComboBoxItem item = new TAD_ThesComboBoxItem(null, "");
        // This resolves to the inherited addItem(Object), not this class's addItem(String), so
        // _languages is left unchanged. The empty item, if the combo has one, goes first.
        if (_hasNullValue) {
            addItem(item);
        }

        for (int i = 0; (terms != null) && (i < terms.size()); i++) {
            ThesaurusTerm TT = (ThesaurusTerm) terms.get(i);

            String uri = TT.getName();
            // The code is the concept's notation and is filtered as in initComboBox.
            TAD_ThesComboBoxItem tad = getTAD(TT);

            if ((tad != null) && (_drop != _languages.contains(tad.getCodigo()))
                && ((uris == null) || uris.contains(uri))) {
                List trads = TT.getRelatedTerms("TRA_" + _langGUI);

                String label = "";

                // With no translation in the GUI language, the concept name is shown.
                if ((trads != null) && (trads.size() > 0)) {
                    label = ((ThesaurusTerm) trads.get(0)).getName();
                } else {
                    label = uri;
                }

                item = new TAD_ThesComboBoxItem(tad.getCodigo(), label);
                //se ha seleccionado alguno concepto
                if ((itemSelected != null) && item.getCodigo().equalsIgnoreCase(itemSelected.getCodigo())) {
                    //solo se cambia el valor para que el concepto que mantenga el conceptName asociado correcto
                    itemSelected.setValor(item.getValor());
                }

                addItem(item);
            }
        }
        // The kept item, whose label was refreshed above, is selected again. Otherwise typed text
        // is put back in the editor.
        if (itemSelected!=null)
            setSelectedItem(itemSelected);

        else if (textWrited!=null)
            this.getEditor().setItem(textWrited);
        
        addListeners();
    }

    /**
     * <p><b>Description:</b><br>
     * Unregisters all the stored action listeners from the ComboBox, keeping them stored.
     */
    public void removeListeners() {
        // Uses super so the listeners stay in _listeners for addListeners. Calling addListeners
        // without a prior removeListeners registers each one twice.
        for (int i = 0; i < _listeners.size(); i++) {
            ActionListener listener = (ActionListener) _listeners.get(i);
            super.removeActionListener(listener);
        }
    }

    
    /**
     * <p><b>Description:</b><br>
     * Registers again all the stored action listeners on the ComboBox.
     */
    public void addListeners() {
        for (int i = 0; i < _listeners.size(); i++) {
            ActionListener listener = (ActionListener) _listeners.get(i);
            super.addActionListener(listener);
        }
    }

    /**
     * <p><b>Description:</b><br>
     * Stores and registers the given action listener.
     *
     * @param listener Action listener to be added.
     */
    @Override
    public void addActionListener(ActionListener listener) {
        // Listeners are tracked here so loadItems can detach and reattach them.
        _listeners.add(listener);
        super.addActionListener(listener);
    }

    /**
     * <p><b>Description:</b><br>
     * Forgets and unregisters the given action listener.
     *
     * @param listener Action listener to be removed.
     */
    @Override
    public void removeActionListener(ActionListener listener) {
        _listeners.remove(listener);
        super.removeActionListener(listener);
    }
}
