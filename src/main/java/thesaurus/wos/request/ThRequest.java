/*
 * Base of these requests. It holds the thesaurus name, which each subclass passes up through
 * super(name) and which is stored unchecked.
 */
package thesaurus.wos.request;

import iaaa.translation.Translatable;

public class ThRequest extends Translatable {
    private static final long serialVersionUID = 1L;
	private String _thesaurusName = null;

    public ThRequest(String name) {
        setName(name);
    }

    
    public void setName(String value) {
        _thesaurusName = value;
    }

    
    public String getName() {
        return _thesaurusName;
    }
}
