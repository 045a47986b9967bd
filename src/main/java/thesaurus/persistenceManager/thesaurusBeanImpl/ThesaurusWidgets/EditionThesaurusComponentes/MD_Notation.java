package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

/**
 * Row object of AttributesNotationTableModel. The type holds the data type URI of the notation
 * term.
 */
public class MD_Notation {
	
	private static final long serialVersionUID = -8228703974738307269L;

	public MD_Notation () {}
	
	// Type
	private String _type;
	public void setType(String new_type)
	{
		_type = new_type;
	}
	public String getType()
	{
		return _type;
	}	
	
	// Value
	private String _value;
	public void setValue(String new_value)
	{
		_value = new_value;
	}
	public String getValue()
	{
		return _value;
	}
	
}
