/*
 * Adds nothing to ThRequest; its one datum is the thesaurus name.
 */
package thesaurus.wos.request;

public class GetProperties extends ThRequest {
    private static final long serialVersionUID = 1L;
    public GetProperties(String thesaurusName) {
        super(thesaurusName);
    }
}
