/*
 * Request holding only the thesaurus name kept by ThRequest.
 */
package thesaurus.wos.request;

public class Delete extends ThRequest {
    private static final long serialVersionUID = 1L;
	public Delete(String name) {
        super(name);
    }
}
