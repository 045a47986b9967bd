package iaaa.pattern.gui.adapter.table;

/**
 * Stands in for the table filter of the maker's desktop framework: a table model whose rows can
 * be filtered by the value of a column.
 */
public interface TableFilter {

	/** Shows only the rows whose shown value in the column starts with value (any case); "" or null clears it. */
	public void setColumnFilter(Integer column, String value);
}
