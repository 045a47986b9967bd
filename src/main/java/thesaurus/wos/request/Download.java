/*
 * Adds one flag, includeNonPreferred, to the name, language and format from ThRequestFormat. The
 * constructor stores the flag through its setter after super has set those three.
 */
package thesaurus.wos.request;

public class Download extends ThRequestFormat {
    private static final long serialVersionUID = 1L;
	private boolean _includeNonPreferred;

    public Download( String name, String language, String format, boolean includeNonPreferred ) {
        super(name, language, format);
        setIncludeNonPreferred(includeNonPreferred);
    }

    public void setIncludeNonPreferred(boolean value) {
        _includeNonPreferred = value;
    }

    public boolean getIncludeNonPreferred() {
        return _includeNonPreferred;
    }
}
