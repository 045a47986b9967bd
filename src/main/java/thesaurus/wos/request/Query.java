/*
 * Adds search text, an operator string and a fuzzy flag to the name, language and format. The
 * constructor takes operator before text, the reverse of the field order, so callers must keep
 * that order.
 */
package thesaurus.wos.request;

public class Query extends ThRequestFormat {
    private static final long serialVersionUID = 1L;
	private String _text;
    private String _operator;
    private boolean _fuzzy;

    public Query( String name, String language, String format, String operator, String text, boolean fuzzy ) {
        super(name, language, format);
        setOperator(operator);
        setText(text);
        setFuzzy(fuzzy);
    }

    public void setText(String value) {
        _text = value;
    }

    public void setFuzzy(boolean value) {
        _fuzzy = value;
    }

    public void setOperator(String value) {
        _operator = value;
    }

    public String getText() {
        return _text;
    }

    public boolean getFuzzy() {
        return _fuzzy;
    }

    public String getOperator() {
        return _operator;
    }
}
