/*
 * Holds one row of the attributes table as three plain strings: a relation type, a language code
 * and a text value. P_Attributes builds these when a term is loaded and reads them back when
 * saving.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

public class MD_Attribute {
	
	private static final long serialVersionUID = -8228703974738307269L;

	public MD_Attribute () {}
	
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
	
	// Language
	private String  _language;
	public void setLanguage(String new_language)
	{
		_language = new_language;
	}
	public String getLanguage()
	{
		return _language;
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
