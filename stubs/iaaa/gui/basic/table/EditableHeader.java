package iaaa.gui.basic.table;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Stands in for the editable table header of the maker's desktop framework: a press on a column
 * whose header is a P_tableHeader puts that panel live over the column, so its filter can be
 * worked; a press on another column or a column resize or move takes it back (not the move
 * to the same index that ends every click).
 */
public class EditableHeader extends JTableHeader {

	private static final long serialVersionUID = 1L;

	private Component _editor = null;

	public EditableHeader(TableColumnModel columnModel) {
		super(columnModel);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				edit(columnAtPoint(e.getPoint()));
			}
		});
	}

	private void edit(int column) {
		stopEditing();
		if (column < 0) {
			return;
		}
		TableCellRenderer renderer = getColumnModel().getColumn(column).getHeaderRenderer();
		if (renderer instanceof P_tableHeader) {
			_editor = (Component) renderer;
			add(_editor);
			_editor.setBounds(getHeaderRect(column));
			_editor.validate();
			repaint();
		}
	}

	private void stopEditing() {
		if (_editor != null) {
			remove(_editor);
			_editor = null;
			repaint();
		}
	}

	public void columnMarginChanged(ChangeEvent e) {
		stopEditing();
		super.columnMarginChanged(e);
	}

	public void columnMoved(TableColumnModelEvent e) {
		if (e.getFromIndex() != e.getToIndex()) {
			stopEditing();
		}
		super.columnMoved(e);
	}
}
