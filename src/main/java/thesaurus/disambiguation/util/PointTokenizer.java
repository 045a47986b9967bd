package thesaurus.disambiguation.util;

/**
 * This class decomposes a sequence of words separated by points on words.
 */
public class PointTokenizer {

	public PointTokenizer(String value)
	{
		// A null value is treated as empty, so hasMoreTokens() is false from the start.
		if (value == null)
		{
			_string = "";
		}
		else
		{
			_string = value;
		}
		_index = 0;
		
	}
	/**
	 * Defines the next sub string. A sub is define the substring between the points or the string's begin and a points.
	 * @return nextToken as a string.
	 */
	public String nextToken ()
	{
		boolean encontrado = false;
		int comienzo;
		int backSlash = 0; // Indica si el caracter anterior es una barra invertida
		
		// Me salto los espacios del inicio		
		while (_index < _string.length() && _string.charAt(_index) == ' ' )
		{
			_index++;
		}
		comienzo = _index;
		// Me voy hasta el siguiente punto
		while (_index < _string.length() && !encontrado )
		{
			// A point ends the token only after an even number of backslashes. In a\\.b the point
			// ends the token; in a\.b it does not.
			encontrado = (_string.charAt(_index)=='.') && (backSlash==0);
			if (_string.charAt(_index)=='\\')
				backSlash = (backSlash + 1) % 2;
			else 
				backSlash = 0;
			_index ++;
		}	
		// The terminating point is dropped, and escapes are removed after trimming: " a\.b . c"
		// gives "a.b", then "c".
		return removeBackSlash(_string.substring(comienzo,
								encontrado ? _index-1 : _index ).trim() );	
	}

	/**
	 * Checks if the substring is the end's of string.
	 * @return boolean indicates whether the substring aren't the last of string.
	 */
	public boolean hasMoreTokens()
	{
		// Trailing spaces still count as a token, which nextToken returns as "".
		if (_index < _string.length())
		{
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Removes the backslash from a string if is necessary.
	 * @param cad String whose backslash are removed.
	 * @return String resultant of delete the ('\') backslash.
	 */
	public static String removeBackSlash (String cad)
	{
		String result = "";
		int backSlash = 0;
		for (int i=0; i < cad.length(); i++)
		{
			if (cad.charAt(i)=='\\')
			{
				if (backSlash==1)
				{
					result += '\\';
				}
				backSlash = (backSlash + 1) % 2;

			}
			else
			{
				backSlash = 0;
				result += cad.charAt(i);
			}
		}
		return result;		
	}

	/**
	 * Inserts the backslash into a string.
	 * @param cad String whose points and backslashes are escaped.
	 * @return String result of inserting 'backslash'.
	 */
	public static String  insertBackSlash(String cad)
	{
		// This is the inverse of removeBackSlash: "1.5" becomes 1\.5 and a single backslash
		// becomes two.
		String result = "";
		for (int i=0; i < cad.length(); i++)
		{
			if (cad.charAt(i)=='.' || cad.charAt(i)=='\\')
			{
				result += "\\" + cad.charAt(i);
			}
			else
			{
				
				result += cad.charAt(i);
			}
		}
		return result;
	}
	/**
	 * Joins a vector of strings in a string, separated by points.
	 * @param value Vector with substrings.
	 * @return String concatenates the substrings.
	 */
	public static String vector2string(String[] value)
	{
		String phrase = "";
		
		if (value!=null && value.length>0)
		{
			// Elements are escaped so that nextToken splits the result back into them, up to
			// trimming: {"a.b","c"} gives a\.b.c.
			phrase = insertBackSlash(value[0]);
			for (int i=1; i < value.length; i++)
			{
				phrase += "." + insertBackSlash(value[i]);
			}
		}
		
		return phrase;
	}
	/**
	 * Returns the number of token that compose the string.
	 * Counts the points not escaped by a backslash, plus one if the string doesn't end with an unescaped point.
	 * @return number of token that compose the string.
	 */
	public int countTokens()
	{
		int number=0;
		int backSlash = 0; // As in nextToken: 1 after an odd number of backslashes
		int lastBackSlash = 0;
		
		// A point is escaped only after an odd number of backslashes, as in nextToken, and a point
		// at index 0 is not counted. "a.b" gives one point plus one, so 2; a\\.b also gives 2.
		for (int i=0;i<_string.length();i++)
		{
			if (_string.charAt(i)=='.')
			{
				if (i>0 && backSlash==0)
				{
					number++;
				}
			}
			lastBackSlash = backSlash;
			if (_string.charAt(i)=='\\')
				backSlash = (backSlash + 1) % 2;
			else 
				backSlash = 0;
		}
		
		if (!_string.endsWith(".") || lastBackSlash==1)
	        number++;		
		
		return number;
	}
	/**
	 * String that stores the string to decompose.
	 */
	private String _string;
	/**
	 * Current position in the string.
	 */
	private int _index;
}
