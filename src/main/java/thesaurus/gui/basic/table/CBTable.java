/*
 * Defines an ETable subclass whose constructors only forward to ETable, so the class's own
 * behaviour is in setFiltro and isInEditionMode. setFiltro rebuilds the header renderers for every
 * column. A filterable table gets an EditableHeader with a P_cbTableHeader per column, and the
 * combo variant is used only for columns the model marks as controlled. A non-filterable table
 * gets a plain JTableHeader using its default renderer.
 */
package thesaurus.gui.basic.table;

import iaaa.gui.basic.table.ETable;
import iaaa.gui.basic.table.EditableHeader;
import iaaa.pattern.gui.adapter.table.TableFilter;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import thesaurus.pattern.gui.adapter.table.GenericComboTableModel;

public class CBTable extends ETable {

  private static final long serialVersionUID = 1L;

  public CBTable() {
    super();
  }

    /**
     * Passes false for showNumbers.
     */
    public CBTable(boolean ordenable, boolean filtrable) {

        this(ordenable, filtrable, false);

    }

    public CBTable(boolean ordenable, boolean filtrable, boolean showNumbers) {

        super(ordenable, filtrable, showNumbers);

    }

    public CBTable(TableModel dm, boolean ordenable, boolean filtrable, boolean showNumbers) {

        super(dm, ordenable, filtrable, showNumbers);

    }

    public CBTable(TableModel dm, TableColumnModel cm, boolean ordenable, boolean filtrable, boolean showNumbers) {

        super(dm, cm, ordenable, filtrable, showNumbers);

    }

    public CBTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm, boolean ordenable, boolean filtrable, boolean showNumbers) {

        super(dm, cm, sm, ordenable, filtrable, showNumbers);

    }

    public CBTable(int numRows, int numColumns, boolean showNumbers) {

        super(numRows, numColumns, showNumbers);

    }

    public CBTable(Vector rowData, Vector columnNames, boolean showNumbers) {

        super(rowData, columnNames, showNumbers);

    }

    /**
     * Returns the inherited _editMode flag; no code in this class assigns it.
     */
    public boolean isInEditionMode() {
		return _editMode;
	}

	protected void setFiltro (TableFilter model) {
    if (isFiltrable()) {
      // The editable header is built on the same column model whose columns get renderers below,
      // so it must be installed first.
      this.setTableHeader(new EditableHeader(getColumnModel()));
      TableColumnModel tcm = getColumnModel();
      for (int i = 0; i < tcm.getColumnCount(); i++) {
	      TableColumn tc = tcm.getColumn(i);
	      String columnName = tc.getHeaderValue().toString();
	      // Column position i is used both as the property index in the model and as the filter
	      // index. A column gets a thesaurus combo, non-editable, only when the filter is a
	      // GenericComboTableModel and reports property i as controlled.
	      if (model instanceof GenericComboTableModel && ((GenericComboTableModel)model).isControlledProperty(i)) {
	        tc.setHeaderRenderer(new P_cbTableHeader (columnName, ((GenericComboTableModel)model).getPropertyName(i), false, tc, model, i));
	      } else {
	        tc.setHeaderRenderer(new P_cbTableHeader (columnName, tc, model, i));
	      }
	    }
    } else {
      // Installs a fresh plain header and resets every renderer to its default, replacing any
      // P_cbTableHeader set by an earlier filterable call.
      JTableHeader th = new JTableHeader(getColumnModel());
      setTableHeader(th);
      TableColumnModel tcm = getColumnModel();
      for (int i = 0; i < tcm.getColumnCount(); i++) {
        TableColumn tc = tcm.getColumn(i);
        tc.setHeaderRenderer(th.getDefaultRenderer());
    } 
    }
  }

}
