package iaaa.pattern.gui.adapter.table;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.JTextComponent;

/**
 * Stands in for the text adapter of the maker's desktop framework: it keeps a text component in
 * step with one column of the selected row of a table. Selecting a row shows its cell; the text
 * edited between focus gained and focus lost is written into the row selected when the focus was
 * gained (the empty last row of a table in edit mode makes a new row). A mouse press elsewhere
 * writes it at once, before that click can select another term and reload the table.
 */
public class Text2TextTableAdapter implements FocusListener, ListSelectionListener, TableModelListener, AWTEventListener {

	private JTextComponent _text;
	private JTable _table;
	private int _column;
	/** Whether the text is written back into the table. */
	private boolean _isEditable;
	/** Row selected when the focus was gained; -1 when not editing. */
	private int _rowEdited = -1;

	public Text2TextTableAdapter(JTextComponent text, JTable table, int column, boolean isEditable) {
		_text = text;
		_table = table;
		_column = column;
		_isEditable = isEditable;
		_text.addFocusListener(this);
		_table.getSelectionModel().addListSelectionListener(this);
		_table.getModel().addTableModelListener(this);
		Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_EVENT_MASK);
		showSelectedRow();
	}

	public void eventDispatched(AWTEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED && e.getSource() != _text) {
			commit();
		}
	}

	public void focusGained(FocusEvent e) {
		_rowEdited = _table.getSelectedRow();
	}

	public void focusLost(FocusEvent e) {
		commit();
		_rowEdited = -1;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) {
			return;
		}
		commit();
		_rowEdited = _text.hasFocus() ? _table.getSelectedRow() : -1;
		showSelectedRow();
	}

	public void tableChanged(TableModelEvent e) {
		showSelectedRow();
	}

	/** Writes the text edited into its row, when it differs from the cell. */
	private void commit() {
		int row = _rowEdited;
		if (!_isEditable || row < 0 || row >= _table.getRowCount()) {
			return;
		}
		String text = _text.getText();
		Object cell = _table.getModel().getValueAt(row, _column);
		if (text.equals(cell == null ? "" : cell.toString())) {
			return;
		}
		_table.getModel().removeTableModelListener(this);
		_table.getModel().setValueAt(text, row, _column);
		_table.getModel().addTableModelListener(this);
	}

	private void showSelectedRow() {
		int row = _table.getSelectedRow();
		Object cell = (row >= 0 && row < _table.getModel().getRowCount()) ? _table.getModel().getValueAt(row, _column) : null;
		_text.setText(cell == null ? "" : cell.toString());
		_text.setEnabled(row >= 0);
	}
}
