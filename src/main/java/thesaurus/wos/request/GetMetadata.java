/*
 * Request whose only data is the thesaurus name from ThRequest.
 */
package thesaurus.wos.request;

public class GetMetadata extends ThRequest {
    private static final long serialVersionUID = 1L;
	public GetMetadata(String name) {
        super(name);
    }
}
