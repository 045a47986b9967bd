/*
 * Get with no added fields: all five arguments go unchanged to the Get constructor.
 */
package thesaurus.wos.request;

public class GetBroader extends Get {
    private static final long serialVersionUID = 1L;
	public GetBroader( String name, String language, String format, int maxLevels, String startingTerm ) {
        super(name, language, format, maxLevels, startingTerm);
    }
}
