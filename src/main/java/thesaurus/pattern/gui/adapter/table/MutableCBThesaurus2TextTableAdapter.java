/*
 * Two-way link between an editable thesaurus combo box and one column of a JTable. When the
 * combo's item changes, the selected term is written into that column of the selected row. When
 * the row selection or the table data changes, the combo is set to the code whose label matches
 * the cell, or cleared and disabled when no row is selected. Each handler unhooks all four
 * listeners before acting and rehooks them after, so its own writes do not fire the opposite
 * direction.
 */
package thesaurus.pattern.gui.adapter.table;

import application.controlledList.MutableCBThesaurus;
import application.controlledList.TAD_ThesComboBoxItem;
import application.controlledList.ThesComboBoxDataModel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class MutableCBThesaurus2TextTableAdapter
    implements ListSelectionListener, TableModelListener, ItemListener, FocusListener
{
    private JTable _table = null;
    private String _textEdited = null;
    private TableModel _model = null;
    private MutableCBThesaurus _combo = null;
    private boolean _edition = false;
    private boolean hasValueChanged = false;
    private int _column =0;
    private int _rowSelected = -1;
    
    public MutableCBThesaurus2TextTableAdapter(MutableCBThesaurus combo, JTable table,int column)
    {
        
        _combo = combo;
        _table = table;
        _column = column;
        
        _combo.addItemListener(this);
        _combo.getEditor().getEditorComponent().addFocusListener(this);
        _table.getSelectionModel().addListSelectionListener(this);
        _table.getModel().addTableModelListener(this);
       
    }
    
    public void focusGained(FocusEvent e) {
        _rowSelected = _table.getSelectedRow();
        _model = _table.getModel();
        _edition = true;
    }
    
    public void focusLost(FocusEvent e) {
    }
    
    /**
     * Does nothing when no row is selected. Listeners are off, so the resulting tableChanged does
     * not push the value back into the combo.
     */
    public void itemStateChanged(ItemEvent e) {
    	removeListeners();
        int row = _table.getSelectedRow();
        if( row >= 0 && row < _table.getRowCount()){
            _table.getModel().setValueAt(_combo.getSelectedTerm(),row,_column);
        }
        addListeners();
    }
     
    /**
     * Repackages the event as a selection event whose source is the string "tableChanged" and
     * whose first index is the changed column (-1 for all columns), so valueChanged can tell table
     * edits from row clicks.
     */
    public void tableChanged(TableModelEvent e) {    	
          // el indice de columna del evento de tabla se pasa como indice del evento de seleccion
          ListSelectionEvent evt = new ListSelectionEvent("tableChanged", e.getColumn(), e.getColumn(), true);

          valueChanged(evt);
    }
 

    public void valueChanged(ListSelectionEvent e) { 
        removeListeners();
        
    // Because && binds tighter than ||, the combo is cleared when e is null, or when a table
    // change hit this column or all columns; ordinary selection events skip this.
    if ( e == null
    	|| (e.getSource() instanceof String && ((String)e.getSource()).equalsIgnoreCase("tableChanged"))
    	&& (e == null || e.getFirstIndex() == _column || e.getFirstIndex() == -1)) {
    	_combo.setSelectedTerm("");
    } 
        // Whatever happened above, the combo is then set again from the selected row's cell, or
        // cleared if no row is selected.
        int row = _table.getSelectedRow();
        if(isEditable(row))
        {
            TableModel model = _table.getModel();
            // The cell holds a label, so it is mapped back to a code before it is selected in the
            // combo.
            _combo.setSelectedTerm(getCodeFromValue((String)model.getValueAt(row,_column)));
        }else{
            _combo.setSelectedTerm("");
        }
        
        addListeners();
    }
    
    /**
     * Case-insensitive linear search of the combo's items by label; returns the code of the last
     * match, or null if none matches.
     */
    private String getCodeFromValue(String value){
        String res = null;
        
        Vector model = (Vector)((ThesComboBoxDataModel)_combo.getModel()).getModel();
        
        for(int i = 0; i< model.size();i++){
            TAD_ThesComboBoxItem tad = (TAD_ThesComboBoxItem)model.get(i);
            if(tad.getValor().equalsIgnoreCase(value))
                res = tad.getCodigo();
        }
        
        return res;
    }
    
    /**
     * Has side effects: the combo is always made non-editable, and enabled only when the row is a
     * valid table index.
     */
    private boolean isEditable(int row){
        _combo.setEnabled(false);
        _combo.setEditable(false);
        if( row >= 0 && row < _table.getRowCount()){
            _combo.setEnabled(true);
            return true;
        }else{
            
            return false;
        }
    }
    
    /**
     * Each handler pairs one removeListeners with this call, so every listener is registered
     * exactly once between events.
     */
    private void addListeners() {
        _combo.addItemListener(this);
        _table.getSelectionModel().addListSelectionListener(this);
        _table.getModel().addTableModelListener(this);
        _combo.getEditor().getEditorComponent().addFocusListener(this);
    }
    
    private void removeListeners() {
        _combo.removeItemListener(this);
        _table.getSelectionModel().removeListSelectionListener(this);
        _table.getModel().removeTableModelListener(this);
        _combo.getEditor().getEditorComponent().removeFocusListener(this);
    }
}
