/*
 * Holds a request to create a thesaurus. The name goes to ThRequest, and the caller's metadata
 * Vector is stored by reference.
 */
package thesaurus.wos.request;

import java.util.Vector;

public class Create extends ThRequest {
	/**
	 * The constructor always replaces this initial Vector with its argument, null included.
	 */
	Vector _metadata = new Vector();
	private static final long serialVersionUID = 1L;

	public Create(Vector metadata, String name) {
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
