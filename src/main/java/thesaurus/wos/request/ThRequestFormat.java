/*
 * Adds output format and language strings to the named request; Download, Get and Query build on
 * it. Both are stored as given, with no check and null allowed.
 */
package thesaurus.wos.request;

public class ThRequestFormat extends ThRequest {
    private static final long serialVersionUID = 1L;
	private String _format;
	private String _language;

    public ThRequestFormat( String name, String language, String format ) {
        super(name);
        setFormat(format);
        setLanguage(language);
    }

    public void setFormat(String value) {
        _format = value;
    }

    public String getFormat() {
        return _format;
    }

    public void setLanguage(String value) {
        _language = value;
    }

    public String getLanguage() {
        return _language;
    }
}
