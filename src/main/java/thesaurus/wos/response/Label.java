/*
 * Pairs a language code with a label string, and LabelList holds these. LabelList.get(String)
 * calls getLanguage() on each label it scans, so a label placed there needs a non-null language.
 */
package thesaurus.wos.response;

import iaaa.translation.Translatable;

public class Label extends Translatable {
    private static final long serialVersionUID = 1L;
	private String _language;
    private String _label;

    public Label() {;}
    
    /**
     * Arguments come language first, then label, though the fields are set in the other order.
     */
    public Label( String language, String label ) {
        setLabel(label);
        setLanguage(language);
    }

    public void setLanguage(String language) {
        _language = language;
    }

    public void setLabel(String label) {
        _label = label;
    }

    public String getLanguage() {
        return _language;
    }

    public String getLabel() {
        return _label;
    }
}
