/*
 * Links a thesaurus bean to one column of a CBTable. Picking a term in the bean writes its code
 * into that column of the selected row, or its name when it has no code or codes are off.
 * Selecting a row loads the row's stored code into the bean and enables it. rowSelected holds the
 * last loaded row or one of three negative states, so repeat events for the same row do not reload
 * it. These states also let a selected virtual row in edition mode carry over to the insert event
 * that follows. Each handler removes its three listeners while it runs and re-adds them
 * afterwards, so its own changes do not echo back.
 */
package thesaurus.pattern.gui.adapter.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import thesaurus.gui.basic.table.CBTable;
import thesaurus.persistenceManager.IF_SelectedTerm;
import thesaurus.persistenceManager.IF_ThesaurusBean;

public class ThesBean2TextTableAdapter implements
        ListSelectionListener, TableModelListener, PropertyChangeListener {

    private CBTable _table = null;

    private IF_ThesaurusBean _thesBean = null;

    private String cadSelected = "";

    /**
     * Last row loaded into the bean, or NONSELECTED, DELETED or INSERTED; starts as NONSELECTED
     * (-2).
     */
    private int rowSelected =-2;

    private int _column = 0;
    
    private boolean _isEditable;
    
    private boolean _useCode;
    
    // estados especiales de rowSelected
    private static final int NONSELECTED = -2;
    /**
     * Set after a deletion, so that a following selection of the virtual last row is not taken as
     * a new insertion.
     */
    private static final int DELETED = -3;
    /**
     * Set when the virtual last row is selected in edition mode; the next INSERT event in edition
     * mode adopts the inserted row as the loaded one.
     */
    private static final int INSERTED = -4;

    public ThesBean2TextTableAdapter(IF_ThesaurusBean thesBean, boolean isEditable,
            CBTable table, int column) {
        // Defaults to writing codes.
        this(thesBean, isEditable, table, column, true);
    }
    
    public ThesBean2TextTableAdapter(IF_ThesaurusBean thesBean, CBTable table,
            int column)    
    {
    	// Defaults to not editable and to writing codes.
    	this(thesBean, false, table, column, true);
    }
    
    public ThesBean2TextTableAdapter(IF_ThesaurusBean thesBean, boolean isEditable, CBTable table,int column, boolean useCode)
    {

        _thesBean = thesBean;
        _table = table;
        _column = column;
        _useCode = useCode;
        _isEditable = isEditable;
        _thesBean.addListener(this);
        // The bean stays disabled until a valid row is selected.
        _thesBean.setEnabled(false);
        _table.getSelectionModel().addListSelectionListener(this);
        _table.getModel().addTableModelListener(this);
    }
    /**
     * Ignored when no row is selected. Listeners are off, so the resulting tableChanged does not
     * clear the bean.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        removeListeners();
        int row = _table.getSelectedRow();
        if (row >= 0 && row < _table.getRowCount()) {
            _table.getModel().setValueAt(getThesBeanConcept(), row, _column);
        }
        addListeners();
    }
    
    /**
     * Returns "" when nothing is selected; otherwise only the first selected term counts. E.g.
     * code "X2" and name "River" give "X2" with useCode and "River" without.
     */
    private String getThesBeanConcept()
    {
        String result= "";
        List l = _thesBean.getSelectedTerms();
        IF_SelectedTerm term = null;        
        if (l != null && l.size() > 0)
        {                
            term = (IF_SelectedTerm)l.get(0);                        
            if (_useCode && term.getTermCode() != null && !term.getTermCode().equalsIgnoreCase(""))
            	result = term.getTermCode();
            else
            	result = term.getTermName();
        }
        return result;
    }

    public void tableChanged(TableModelEvent e) {
        removeListeners();
        // A whole-row update drops the selection and disables the bean.
        if (e.getType() == TableModelEvent.UPDATE && e.getColumn() == TableModelEvent.ALL_COLUMNS)
        {
        	_thesBean.setEnabled(false);
        	rowSelected = NONSELECTED;
        	_table.clearSelection();
        }
        // Outside edition mode, an insert resets the state the same way as a whole-row update.
        if (e.getType() == TableModelEvent.INSERT && ! _table.isInEditionMode()) {
            _thesBean.setEnabled(false);
            rowSelected = NONSELECTED;
            _table.clearSelection();
        }
        if (e.getType() == TableModelEvent.DELETE) {
            _table.clearSelection();
            _thesBean.setEnabled(false);
            rowSelected = DELETED;
        }
        // An insert of the virtual last row resets the state unless that row was just selected and
        // marked INSERTED.
        if (e.getType() == TableModelEvent.INSERT && _table.isInEditionMode() && isVirtual(e.getFirstRow()) && rowSelected != INSERTED) { 
            _table.clearSelection();
            _thesBean.setEnabled(false);
            rowSelected = NONSELECTED;
        }
        // Completes the pending insert: the new first row becomes the loaded row and the bean is
        // enabled.
        if (e.getType() == TableModelEvent.INSERT && _table.isInEditionMode() && rowSelected == INSERTED) { 
            _thesBean.setEnabled(true);
            rowSelected = e.getFirstRow();
        }
        
        // Any event for this column or for all columns clears the bean and cadSelected, including
        // after a row was adopted just above.
        if (e.getColumn() == _column || e.getColumn() == TableModelEvent.ALL_COLUMNS) {
            _thesBean.setSelectedTerm("");
            cadSelected = "";
        }
        addListeners();
    }

    /**
     * Ignores intermediate events while the selection is still being adjusted.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) return;        
        removeListeners();
        int row = _table.getSelectedRow();
        _table.getSelectedColumn();
        // Re-selecting the current row (or extending the selection from it) keeps it and does not
        // reload its term.
        if (isEditable(row) && row != rowSelected) {
            // Loads the row's stored code, treating null as empty.
            cadSelected = getCodeFromTable(row);
            if (cadSelected == null)
            	cadSelected = "";            
            _thesBean.setSelectedTerm(cadSelected);
            _thesBean.setEnabled(true);
            rowSelected = row;
        }
        else if (row != rowSelected || !isEditable(row))
        {
            // Selecting the virtual last row (judged by the event's last index) sets INSERTED
            // unless a deletion just happened; any other non-editable or repeated selection clears
            // the table selection.
            if (isVirtual(e.getLastIndex()) && rowSelected != DELETED) {
                _thesBean.setEnabled(true);
                rowSelected = INSERTED;
            }
            else {
                rowSelected = NONSELECTED;
                _table.clearSelection();
            }
        }
        
        // Outside edition mode the bean ends up disabled, whatever was enabled above.
        if (! _table.isInEditionMode())
            _thesBean.setEnabled(false);
        addListeners();
    }

    /**
     * A GenericComboTableModel is read through getValueCode to get the raw stored value, bypassing
     * its code-to-label translation; other models are read as they are.
     */
    private String getCodeFromTable(int row){
        if (_table.getModel() instanceof GenericComboTableModel) {
          return (String) ((GenericComboTableModel)_table.getModel()).getValueCode(row, _column);
        } else {
            TableModel model = _table.getModel();
            return (String) model.getValueAt(row, _column);
        }
        
    }
    
    /**
     * In edition mode the last row is the virtual insertion row and is excluded; e.g. 5 rows in
     * edition mode make rows 0 to 3 editable.
     */
    private boolean isEditable(int row) {
        int rowCount;
        if (_table.isInEditionMode()) {
            rowCount = _table.getRowCount() - 1;
        }
        else
            rowCount = _table.getRowCount();

        if (row >= 0 && row < rowCount)
            return true;
        else
            return false;
    }
    
    /**
     * True only in edition mode and only for the last row index; e.g. with 5 rows, row 4.
     */
    private boolean isVirtual(int row) {
        if (_table.isInEditionMode()) {
            if (row == _table.getRowCount() - 1)
                return true;
            else
                return false;
        }
        else
            return false;
    }
    
    private void addListeners() {
        _thesBean.addListener(this);
        _table.getSelectionModel().addListSelectionListener(this);
        _table.getModel().addTableModelListener(this);
    }

    private void removeListeners() {
        _thesBean.removeListener(this);
        _table.getSelectionModel().removeListSelectionListener(this);
        _table.getModel().removeTableModelListener(this);
    }
}
