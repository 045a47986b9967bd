/*
 * Response pairing a thesaurus name with a description text. The three-argument constructor passes
 * the version to ThResponse first; the two-argument one relies on ThResponse's no-argument
 * constructor.
 */
package thesaurus.wos.response;

public class ThMessage extends ThResponse {
    private static final long serialVersionUID = 1L;
	private String _thesName;
    private String _description;

    public void setName(String value) {
        _thesName = value;
    }

    public String getName() {
        return _thesName;
    }

    public void setDescription(String value) {
        _description = value;
    }

    public String getDescription() {
        return _description;
    }

    public ThMessage(String name, String description) {
        setName(name);
        setDescription(description);
    }

    public ThMessage( String name, String description, String version ) {
        super(version);
        setName(name);
        setDescription(description);
    }

}
