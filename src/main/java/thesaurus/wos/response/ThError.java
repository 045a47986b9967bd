/*
 * Response carrying an int error code and a description. When a version is given it goes to
 * ThResponse before the fields are set; the no-argument form leaves code at 0 and description
 * null.
 */
package thesaurus.wos.response;

public class ThError extends ThResponse {
    private static final long serialVersionUID = 1L;
	private int _code;
    private String _description;

    public void setCode(int value) {
        _code = value;
    }

    public int getCode() {
        return _code;
    }

    public void setDescription(String value) {
        _description = value;
    }

    public String getDescription() {
        return _description;
    }

    public ThError(int code, String description) {
        setCode(code);
        setDescription(description);
    }

    public ThError( int code, String description, String version ) {
        super(version);
        setCode(code);
        setDescription(description);
    }

    public ThError() {;}
}
