/*
 * Carries an int format code, the data as one String and a metadata Vector. Its thesaurus name is
 * always the literal NEW, because the constructor takes no name and passes that string to
 * ThRequest.
 */
package thesaurus.wos.request;

import java.util.Vector;

public class Import extends ThRequest {
	/**
	 * Always overwritten by the constructor's argument, so null there leaves this null.
	 */
	private Vector _metadata = new Vector();
	private String _data;
	private int _format;
	private static final long serialVersionUID = 1L;

	public Import(int format, String data, Vector metadata) {
        super("NEW");
        setFormat(format);
        setData(data);
        setMetadata(metadata);
    }


    public void setFormat(int value) {
        _format = value;
    }

    public void setData(String value) {
        _data = value;
    }

    public void setMetadata(Vector value) {
        _metadata = value;
    }

    public Vector getMetadata() {
        return _metadata;
    }

    public String getData() {
        return _data;
    }

    public int getFormat() {
        return _format;
    }
}
