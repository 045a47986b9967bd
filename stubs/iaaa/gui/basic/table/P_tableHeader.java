package iaaa.gui.basic.table;

import iaaa.pattern.gui.adapter.table.TableFilter;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Stands in for the filter header cell of the maker's desktop framework: a panel with the column
 * name over a filter of the column. The plain form filters by the text typed; the form for a
 * property leaves the filter component to the subclass. It renders its own header cell; an
 * EditableHeader puts it live over the column to work the filter.
 */
public class P_tableHeader extends JPanel implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	private TableFilter _filter;

	private int _indice;

	/** Painted in the cell while the panel itself is live in the header. */
	private JPanel _stamp = new JPanel();

	public P_tableHeader(String columnName, TableColumn tc, TableFilter tf, int indice) {
		this(columnName, null, false, tc, tf, indice);
		final JTextField text = new JTextField();
		text.addActionListener(e -> _filter.setColumnFilter(Integer.valueOf(_indice), text.getText()));
		add(text);
	}

	/** The subclass adds the component that filters by the property. */
	public P_tableHeader(String columnName, String property, boolean isEditable, TableColumn tc, TableFilter tf, int indice) {
		super(new BorderLayout());
		_filter = tf;
		_indice = indice;
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		JLabel label = new JLabel(columnName, JLabel.CENTER);
		label.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		add(label, BorderLayout.NORTH);
	}

	public TableFilter getFilter() {
		return _filter;
	}

	public int getIndice() {
		return _indice;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		return (getParent() instanceof EditableHeader) ? _stamp : this;
	}
}
