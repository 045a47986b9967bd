package iaaa.pattern.gui.adapter.table;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Stands in for the generic table model of the maker's desktop framework: one row per bean of
 * getRowObjectClass(), one column per name in getAttributeNames(), read and written through the
 * bean's getName/setName methods. Rows can be filtered by column (TableFilter); a value set in
 * the row just past the last one appends a new bean (the empty row of a table in edit mode).
 */
public abstract class GenericTableModel extends AbstractTableModel implements TableFilter {

	private static final long serialVersionUID = 1L;

	private Vector _rows = new Vector();

	/** Column (Integer) to the filter value. */
	private Map _filters = new HashMap();

	/** Indexes in _rows of the rows shown. */
	private List _shown = new ArrayList();

	public GenericTableModel(List rows) {
		if (rows != null) {
			_rows.addAll(rows);
		}
		checkModel();
	}

	public abstract Class getRowObjectClass();

	public abstract String[] getAttributeNames();

	public abstract Class[] getClassArray();

	public abstract void setClassArray(Class[] classes);

	public String getColumnName(int column) {
		return getAttributeNames()[column];
	}

	public Class getColumnClass(int column) {
		Class[] classes = getClassArray();
		return (classes == null) ? Object.class : classes[column];
	}

	public int getRowCount() {
		return _shown.size();
	}

	/** The value of a shown row. */
	public Object getValueAt(int row, int column) {
		if (row < 0 || row >= _shown.size()) {
			return null;
		}
		return getUnfilteredValueAt(getTrueSelectedRow(row), column);
	}

	/** The value of a row of the whole list, filter aside. */
	public Object getUnfilteredValueAt(int row, int column) {
		try {
			Object bean = _rows.get(row);
			return bean.getClass().getMethod("get" + getAttributeNames()[column]).invoke(bean);
		} catch (Exception e) {
			return null;
		}
	}

	/** Sets the value of a shown row; a row past the last one appends a new bean. */
	public void setValueAt(Object value, int row, int column) {
		if (row < 0) {
			return;
		}
		try {
			Object bean;
			boolean added = row >= _shown.size();
			if (added) {
				bean = getRowObjectClass().getDeclaredConstructor().newInstance();
			} else {
				bean = _rows.get(getTrueSelectedRow(row));
			}
			String setter = "set" + getAttributeNames()[column];
			Method[] methods = bean.getClass().getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().equals(setter) && methods[i].getParameterCount() == 1) {
					methods[i].invoke(bean, value);
				}
			}
			if (added) {
				_rows.add(bean);
				_shown.add(Integer.valueOf(_rows.size() - 1));
				fireTableRowsInserted(_shown.size() - 1, _shown.size() - 1);
			} else {
				fireTableCellUpdated(row, column);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Removes a shown row. */
	public void removeRow(int row) {
		_rows.remove(getTrueSelectedRow(row));
		checkModel();
		fireTableRowsDeleted(row, row);
	}

	/** All the row beans, filter aside. */
	public List getRows() {
		return _rows;
	}

	public void setRows(Vector rows) {
		_rows = (rows == null) ? new Vector() : rows;
		checkModel();
		fireTableDataChanged();
	}

	/** The index in the whole list of a shown row. */
	public int getTrueSelectedRow(int row) {
		return ((Integer) _shown.get(row)).intValue();
	}

	public void setColumnFilter(Integer column, String value) {
		if (value == null || value.equals("")) {
			_filters.remove(column);
		} else {
			_filters.put(column, value.toLowerCase());
		}
		checkModel();
		fireTableDataChanged();
	}

	/** Works out again which rows the filters let through. */
	public void checkModel() {
		_shown = new ArrayList();
		for (int row = 0; row < _rows.size(); row++) {
			boolean pass = true;
			for (Iterator it = _filters.keySet().iterator(); pass && it.hasNext();) {
				Integer column = (Integer) it.next();
				Object value = getUnfilteredValueAt(row, column.intValue());
				pass = value != null && value.toString().toLowerCase().startsWith((String) _filters.get(column));
			}
			if (pass) {
				_shown.add(Integer.valueOf(row));
			}
		}
	}
}
