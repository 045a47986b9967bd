package thesaurus.wos.request;

/**
 * Request naming the thesaurus to export; it carries only the name.
 */
public class Export extends ThRequest {
    private static final long serialVersionUID = 1L;
	public Export(String name) {
        super(name);
    }
}
