package application.controlledList;

import java.util.Vector;

import javax.swing.MutableComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Combo model backed by a Vector of TAD_ThesComboBoxItem. Only setSelectedItem notifies listeners;
 * adding or removing elements fires no event, so MutableCBThesaurus sets the model again and
 * repaints after changing it.
 */
public class ThesComboBoxDataModel
    implements MutableComboBoxModel {
    /**
     * <p>Code of the selected language in the Combo.</p>
     */
    private String _languageSelected = null;

    /**
     * <p>Value of the selected element in the Combo.</p>
     */
    private TAD_ThesComboBoxItem _selectedItem = null;

    /**
     * <p>List of listeners registered to this model.</p>
     */
    private Vector _listeners = new Vector();

    /**
     * <p>Vector with data element of the Combo.
     */
    private Vector _modelo = new Vector();

    /**
     * <p>Initial size of the loaded model.</p>
     */
    private int _loadedModelSize = 0;

    /**
     * <p><b>Description:</b>
     * Constructor of the class.
     *
     * @param hasNullValue Field indicating whether in the first position would be an empty value.
     */
    public ThesComboBoxDataModel(boolean hasNullValue) {
        // The empty item has a null code and "" as value and sits at index 0. The lookups below
        // pass over it by its null code.
        if (hasNullValue) {
            _modelo.add(new TAD_ThesComboBoxItem(null, ""));
        }
    }

    /**
     * <p><b>Description:</b>
     * Constructor of the class.
     */
    public ThesComboBoxDataModel() {
        // The no-argument form always includes the empty first item.
        this(true);
    }

    /**
     * <p><b>Description:</b>
     * Get the code at the indicated index.
     *
     * @param indice Index of the element whose code we want to know.
     * @return String code type.
     */
    public String getCodeAt(int indice) {
        return ( (TAD_ThesComboBoxItem) _modelo.elementAt(indice)).getCodigo();
    }

    /**
     * <p><b>Description:</b>
     * Get the code of the element with the indicated value, or the value itself if none has it.
     *
     * @param value Value of the element whose code we want to know.
     * @return String code type.
     */
    public String getCodeFromValue(String value) {
        // The empty item (null code) is passed over. Values are compared ignoring case, and an
        // unmatched value is returned unchanged as its own code.
        for (int i = 0; i < _modelo.size(); i++) {
            TAD_ThesComboBoxItem tcbi = (TAD_ThesComboBoxItem) _modelo.elementAt(
                i);
            if ((tcbi.getCodigo() != null) && tcbi.getValor().equalsIgnoreCase(value)) {
                return tcbi.getCodigo();
            }
        }

        return value;
    }

    /**
     * <p><b>Description:</b>
     * Get the element at the indicated index.
     *
     * @param index Index of the element that one wants to get.
     * @return Object whose type is <code>TAD_ThesComboBoxItem</code>.
     */
    public Object getElementAt(int index) {
        return _modelo.elementAt(index);
    }

    /**
     * <p><b>Description:</b>
     * Remove the element of the indicated position.
     *
     * @param index Index of the element whose one wants to delete.
     */
    public void removeElementAt(int index) {
        _modelo.remove(index);
    }

    /**
     * <p><b>Description:</b>
     * Add the element at the end of the model. This element must of the TAD_ThesComboBoxItem class
     * to be inserted.
     *
     * @param obj Object that one wants to insert. It must be of the TAD_ThesComboBoxItem class to
     * be inserted.
     */
    public void addElement(Object obj) {
        // Elements of any other class are ignored silently, as in insertElementAt and
        // removeElement.
        if (obj instanceof TAD_ThesComboBoxItem) {
            addElement( (TAD_ThesComboBoxItem) obj);
        }
    }

    /**
     * <p><b>Description:</b>
     * Insert the element at the position indicated in the model.
     *
     * @param obj Object that one wants to insert. It must be of the TAD_ThesComboBoxItem class
     * to be inserted.
     * @param index Index in which one wants to insert the element in the model.
     */
    public void insertElementAt(Object obj, int index) {
        if (obj instanceof TAD_ThesComboBoxItem) {
            _modelo.add(index, obj);
        }
    }

    /**
     * <p><b>Description:</b>
     * Remove the element indicated of the model.
     *
     * @param obj Object that one wants to be eliminated in the model. It must be of the TAD_ThesComboBoxItem
     * class to be removed.
     */
    public void removeElement(Object obj) {
        if (obj instanceof TAD_ThesComboBoxItem) {
            removeElement( (TAD_ThesComboBoxItem) obj);
        }
    }

    /**
     * <p><b>Description:</b>
     * Automatically called by <code>removeElement(Object obj)</code>. Remove the element indicated
     * of the model.
     *
     * @param item Item that one wants to be eliminated in the model.
     */
    public void removeElement(TAD_ThesComboBoxItem item) {
        // Vector.remove uses TAD_ThesComboBoxItem.equals, so the first element with the same value
        // goes, not necessarily the same object.
        _modelo.remove(item);
    }

    /**
     * <p><b>Description:</b>
     * Automatically called by <code>addElement(Object obj)</code>.
     * Insert the element at the end of the model.
     *
     * @param item Object that one wants to insert. It must be of the TAD_ThesComboBoxItem class
     * to be inserted.
     */
    public void addElement(TAD_ThesComboBoxItem item) {
        _modelo.add(item);
    }

    /**
     * <p><b>Description:</b>
     * Get the Vector with the whole model.
     *
     * @return Vector that represents the model.
     */
    public Vector getModel() {
        // Returns the live Vector, not a copy. Sorting it, as MutableCBThesaurus.addItem does,
        // reorders the model directly.
        return _modelo;
    }

    /**
     * <p><b>Description:</b>
     * Insert the element at the position indicated in the model.
     *
     * @param index Index in which one wants to insert the element in the model.
     * @param item Object that one wants to insert. It must be of the TAD_ThesComboBoxItem class
     * to be inserted.
     */
    public void addElementAt(int index, TAD_ThesComboBoxItem item) {
        _modelo.add(index, item);
    }

    /**
     * <p><b>Description:</b>
     * Set the selected element in the Combo.
     *
     * @param anItem Object containing the new element to be selected in the Combo.
     */
    public void setSelectedItem(Object anItem) {
        // Se introduce en la var. Inst. el nuevo elemento que ha sido seleccionado en el Combo
        if (! (anItem instanceof TAD_ThesComboBoxItem)) {
            // Typed text becomes an item with the text as both code and value, and null becomes an
            // item with null code and value. An object of any other class fails on the cast.
            _selectedItem = new TAD_ThesComboBoxItem( (String) anItem,
                (String) anItem);
        }
        else {
            _selectedItem = (TAD_ThesComboBoxItem) anItem;
        }

        // Avisa a todos los Listeners de que el contenido ha cambiado.
        for (int i = 0; i < _listeners.size(); i++) {
            ( (ListDataListener) _listeners.elementAt(i)).contentsChanged(
                new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, 0));
        }
    }

    /**
     * <p><b>Description:</b>
     * Get the selected element.
     *
     * @return Object containing the new element selected in the Combo.
     */
    public Object getSelectedItem() {
        return _selectedItem;
    }

    /**
     * <p><b>Description:</b>
     * Set the element in the Combo whose code is indicated.
     *
     * @param code Code of the element to be selected in the Combo.
     * @return Int. index of the selected element.
     */
    public int setSelectedCode(String code) {
        // The stored element is selected. The empty item (null code) is passed over. Returns 0
        // when no code matches.
        for (int i = 0; i < _modelo.size(); i++) {
            TAD_ThesComboBoxItem tcbi = (TAD_ThesComboBoxItem) _modelo.elementAt(
                i);
            if ((tcbi.getCodigo() != null) && tcbi.getCodigo().equalsIgnoreCase(code)) {
                setSelectedItem(tcbi);
                return i;
            }
        }

        return 0;
    }

    /**
     * <p><b>Description:</b>
     * Get the element whose code is indicated.
     *
     * @param id code of the selected Item in the Combo.
     * @return Object containing the new element selected in the Combo.
     */
    public TAD_ThesComboBoxItem getSelectionFromCode(String id) {
        // null or "" gives a new item with "" as code and value, not the model's empty item. An
        // unknown code gives null.
        if ( (id == null) || id.equals("")) {
            return new TAD_ThesComboBoxItem("", "");
        }

        for (int i = 0; i < _modelo.size(); i++) {
            TAD_ThesComboBoxItem tcbi = (TAD_ThesComboBoxItem) _modelo.elementAt(
                i);
            if ( (tcbi != null) && id.equalsIgnoreCase(tcbi.getCodigo())) {
                return tcbi;
            }
        }

        return null;
    }

    /**
     * <p><b>Description:</b>
     * Get the number of elements in the model.
     *
     * @return <code>int</code> Number of elements in the model.
     */
    public int getSize() {
        if (_modelo == null) {
            return 0;
        }

        return _modelo.size();
    }

    /**
     * <p><b>Description:</b>
     * Adds a <code>ListDataListener</code> to the model.
     *
     * @param l <code>ListDataListener</code> to be added.
     */
    public void addListDataListener(ListDataListener l) {
        _listeners.add(l);
    }

    /**
     * <p><b>Description:</b>
     * Removes a <code>ListDataListener</code> from the model.
     *
     * @param l <code>ListDataListener</code> to be removed.
     */
    public void removeListDataListener(ListDataListener l) {
        _listeners.remove(l);
    }

}
