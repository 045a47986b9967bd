package thesaurus.disambiguation.util;

import java.util.List;

/**
 * This class represent info about a term of a list
 */
public class listElement {

	/**
	 * The list is stored as given, not copied, and null arguments stay null; the "" field defaults
	 * are always overwritten.
	 */
	public listElement(String uri,String prefLabel,List altLabel) {
		_uri = uri;
		_prefLabel = prefLabel;
		_altLabel =altLabel;
	}
	/**
	 * Gets the URI of element
	 */
	public String getUri()
	{
		return _uri;
	}
	
	/**
	 * Gets the prefLabel  of element
	 */
	public String getPrefLabel()
	{
		return _prefLabel;
	}
	
	/**
	 * Gets the altLabel of the element
	 */
	public List getAltLabel()
	{
		return _altLabel;
	}
	/** URI*/
	private String _uri = "";
	/** prefLabel*/
	private String _prefLabel = "";
	/** altLabel list*/
	private List _altLabel ;
}
