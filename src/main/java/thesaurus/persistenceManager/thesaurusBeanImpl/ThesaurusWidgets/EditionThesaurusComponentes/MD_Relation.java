/*
 * Plain holder that pairs a relation type string with a URI string. Both fields start as null and
 * change only through their setters.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

public class MD_Relation {
	
	private static final long serialVersionUID = -8228703974738307269L;

	public MD_Relation () {}
	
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
	
	// URI
	private String  _Uri;
	public void setUri(String new_uri)
	{
		_Uri = new_uri;
	}
	public String getUri()
	{
		return _Uri;
	}
	
}
