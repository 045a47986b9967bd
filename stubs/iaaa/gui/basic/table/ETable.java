package iaaa.gui.basic.table;

import iaaa.pattern.gui.adapter.table.GenericTableModel;
import iaaa.pattern.gui.adapter.table.TableFilter;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Stands in for the table of the maker's desktop framework. In edit mode (set by
 * GUIMethods.setComponentsEditable) it shows one empty row after the last one, where a new row is
 * entered, and the Delete key removes the selected row of a GenericTableModel. When filtrable,
 * setFiltro is called each time a TableFilter model is set, to put the filters in the header.
 * This stand-in neither sorts nor numbers the rows (ordenable, showNumbers).
 */
public class ETable extends JTable {

	private static final long serialVersionUID = 1L;

	protected boolean _editMode = false;

	private boolean _filtrable = false;

	public ETable() {
		this(false, false, false);
	}

	public ETable(boolean ordenable, boolean filtrable, boolean showNumbers) {
		super();
		init(filtrable);
	}

	public ETable(TableModel dm, boolean ordenable, boolean filtrable, boolean showNumbers) {
		super(dm);
		init(filtrable);
	}

	public ETable(TableModel dm, TableColumnModel cm, boolean ordenable, boolean filtrable, boolean showNumbers) {
		super(dm, cm);
		init(filtrable);
	}

	public ETable(TableModel dm, TableColumnModel cm, ListSelectionModel sm, boolean ordenable, boolean filtrable,
			boolean showNumbers) {
		super(dm, cm, sm);
		init(filtrable);
	}

	public ETable(int numRows, int numColumns, boolean showNumbers) {
		super(numRows, numColumns);
		init(false);
	}

	public ETable(Vector rowData, Vector columnNames, boolean showNumbers) {
		super(rowData, columnNames);
		init(false);
	}

	private void init(boolean filtrable) {
		_filtrable = filtrable;
		if (getModel() instanceof TableFilter) {
			setFiltro((TableFilter) getModel());
		}
		getInputMap().put(KeyStroke.getKeyStroke("DELETE"), "removeRow");
		getActionMap().put("removeRow", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				int row = getSelectedRow();
				if (_editMode && getModel() instanceof GenericTableModel && row >= 0 && row < getModel().getRowCount()) {
					((GenericTableModel) getModel()).removeRow(row);
				}
			}
		});
	}

	public boolean isFiltrable() {
		return _filtrable;
	}

	/** Puts the filters of the model in the header; this table has none of its own. */
	protected void setFiltro(TableFilter model) {
	}

	public void setModel(TableModel model) {
		super.setModel(model);
		if (model instanceof TableFilter) {
			setFiltro((TableFilter) model);
		}
	}

	/** Turns edit mode (and its empty last row) on or off. */
	public void setEditMode(boolean editMode) {
		_editMode = editMode;
		revalidate();
		repaint();
	}

	public int getRowCount() {
		return super.getRowCount() + (_editMode ? 1 : 0);
	}

	public Object getValueAt(int row, int column) {
		return (row < getModel().getRowCount()) ? super.getValueAt(row, column) : null;
	}
}
