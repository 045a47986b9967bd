/*
 * Request pairing a thesaurus name with a metadata Vector. The Vector is stored by reference and
 * is not copied.
 */
package thesaurus.wos.request;

import java.util.Vector;

public class SetMetadata extends ThRequest {
	/**
	 * The constructor always overwrites this empty Vector with its argument.
	 */
	Vector _metadata = new Vector();
	private static final long serialVersionUID = 1L;

	public SetMetadata(Vector metadata, String name) {
        super(name);
        setMetadata(metadata);
    }


    public void setMetadata(java.util.Vector value) {
        _metadata = value;
    }

    public java.util.Vector getMetadata() {
        return _metadata;
    }
}
