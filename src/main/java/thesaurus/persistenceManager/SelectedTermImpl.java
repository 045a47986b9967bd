package thesaurus.persistenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One selected term: name, path, URI, thesaurus identifiers and codes keyed by code-type URI. At
 * most one stored Code is flagged default.
 */
public class SelectedTermImpl implements IF_SelectedTerm{

	private String _name = "";
	
	private Map _codes = new HashMap ();
	
	private String _path = "";
	
	private String _uri = "";

	private List _thesIds = new ArrayList ();
	
	private boolean _hasDefaultCode = false;
	
	private String _defaultCodeUri = "";
	
	/**
	 * Return ans objeto with the term name
	 * @return A String with the name.
	 */
	public String getTermName () {
		return _name;
	}
	
	/**
	 * Return ans objeto with the default-term code
	 * @return A String with the code.
	 */
	public String getTermCode () {
		// Null when no default was ever set, or when nothing is stored under the default URI.
		String out = null;
		if (_hasDefaultCode){
			if (_codes.containsKey(_defaultCodeUri))
				out = ((Code)(_codes.get(_defaultCodeUri))).getCode();
		}
		return out;
	}
	
	/**
	 * Returns the term code related with a code type defined by the uri parameter.
	 * @param uri
	 * @return A String with the code value.
	 */
	public String getTermCode (String uri) {
		String out = null;
		if (_codes.containsKey(uri))
			out = ((Code)(_codes.get(uri))).getCode();
		return out;
	}
	
	/**
	 * Return ans objeto with the term path
	 * @return A String with the path.
	 */
	public String getTermPath () {
		return _path;
	}
	
	/**
	 * Return ans objeto with the term uri
	 * @return A String with the uri.
	 */
	public String getTermUri () {
		return _uri;
	}
	
	/**
	 * Set the term name
	 */
	public void setTermName (String name) {
		_name = name;
	}
	 
	/**
	 * Set a term code for a specific code uri
	 */
	public void setTermCode (String code, String uri) {
		
		Code cd = new Code (code, uri);
		
		if (_codes.containsKey(uri)){
			_codes.remove(uri);
		}
		// Replaces any code under this URI. If that URI is the default one, the new Code is not
		// flagged default, yet getTermCode() still returns it.
		_codes.put(uri, cd);		
	}
	
	/**
	 * Set the default-term code 
	 * @param code
	 * @param uri
	 */
	public void setDefaultTermCode (String code, String uri) {
		
		Code cd = new Code (code, uri, true);
		
		// Unflags the previous default so only one Code carries the flag. The old code stays
		// stored under its own URI.
		if (_hasDefaultCode){
				Iterator keys = this._codes.keySet().iterator();
						
				boolean finish = false;
				
				// Stops at the first flagged Code, since at most one exists.
				while ((!finish)&&(keys.hasNext())){
					String key = (String)keys.next();
						if (((Code)(_codes.get(key))).isDefault()){
							((Code)(_codes.get(key))).setDefault(false);
							finish = true;
						}
				}
		}
		_hasDefaultCode = true;
		_defaultCodeUri = uri;
		_codes.put(uri, cd);
	}
	
	/**
	 * Set the term path
	 */
	public void setTermPath (String path) {
		_path = path;
	}
	
	/**
	 * Set the term uri
	 */
	public void setTermUri (String uri) {
		_uri = uri;
	}
	
	/**
	 * Return the "ThesaurusIdentifier" related whit the selected term.
	 * @return A list with identifiers (Strings).
	 */
	public List getThesIdentifiers () {
		// Returns the internal list itself, so callers' changes affect this term.
		return _thesIds;
	}
	
	/**
	 * Set the thesaurus identifiers
	 */
	public void setThesIdentifiers (List identifiers) {
		// Copies the caller's list, so later changes to it are not seen here. A null list throws
		// NullPointerException in addAll.
		_thesIds = new ArrayList ();
		_thesIds.addAll(identifiers);
	}
    
	/**
	 * Inner class to group a code with code type related.
	 */
	protected class Code {
		
		private String _code = null;
		
		private String _uri = null;
		
		private boolean _default = false;
		
		public Code (String code, String uri) {
			this (code, uri, false);
		}
		
		public Code (String code, String uri, boolean isDefault) {
			_code = code;
			_uri = uri;
			_default = isDefault;
		}
		
		/**
		 * Return the code
		 * @return A string with the code.
		 */
		public String getCode () {
			return _code;
		}
		
		/**
		 * Set the code
		 */
		public void setCode (String code) {
			_code = code;
		}
		
		/**
		 * Returns the uri.
		 * @return The string with the uri.
		 */
		public String getURI () {
			return _uri;
		}
		
		/**
		 * Set the code uri
		 * @param uri
		 */
		public void setURI (String uri) {
			_uri = uri;
		}
		
		/**
		 * Returns if the code is default
		 * @return True if the code is default, false in other cases.
		 */
		public boolean isDefault () {
			return _default;
		}
		
		/**
		 * Set if the code is default or not.
		 * @param isDefault
		 */
		public void setDefault (boolean isDefault) {
			_default = isDefault;
		}
		
		/**
		 * Two codes are equals if has the same code value and the same code uri.
		 */
		public boolean equals (Object o){
		
			Code tmp = (Code)o;
			
			// Both code and URI are compared ignoring case; the default flag is not compared.
			if ((_code.equalsIgnoreCase(tmp._code))&&(_uri.equalsIgnoreCase(tmp._uri)))
				return true;
			else
				return false;
		}
	}

}
