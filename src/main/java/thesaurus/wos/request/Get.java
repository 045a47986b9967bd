/*
 * Adds a level limit and a starting term to the name, language and format. Both are stored
 * unchecked, so any int, zero or negative included, and a null term are kept as given.
 */
package thesaurus.wos.request;

public class Get extends ThRequestFormat {
    private static final long serialVersionUID = 1L;
	private int _maxLevels;
    private String _startingTerm;

    public Get( String name, String language, String format, int maxLevels, String startingTerm ) {
        super(name, language, format);
        setMaxLevels(maxLevels);
        setStartingTerm(startingTerm);
    }

    public void setMaxLevels(int value) {
        _maxLevels = value;
    }

    public int getMaxLevels() {
        return _maxLevels;
    }

    public void setStartingTerm(String value) {
        _startingTerm = value;
    }

    public String getStartingTerm() {
        return _startingTerm;
    }
}
