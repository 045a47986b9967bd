/*
 * A term string with an optional preferred flag and two label lists, created typed as translation
 * and synonym so their isListOf checks answer correctly. setPreferred also records that a
 * preference was given, which hasPreferred reports. Only the two-argument constructor records a
 * preference.
 */
package thesaurus.wos.response;

public class TermSimple extends ThTerm {
    private static final long serialVersionUID = 1L;
	private String _term;
    private boolean _preferred;
    /**
     * Stays false until setPreferred is called, so getPreferred returning false does not alone
     * mean not preferred.
     */
    private boolean _hasPreferred = false;
    private LabelList _translation = new LabelList("translation");
    private LabelList _synonym = new LabelList("synonym");

    public void setTerm(String value) {
        _term = value;
    }

    public String getTerm() {
        return _term;
    }

    public boolean getPreferred() {
        return _preferred;
    }

    public void setPreferred(boolean value) {
        _preferred = value;
        _hasPreferred = true;
    }

    public boolean hasPreferred() {
        return _hasPreferred;
    }

    public TermSimple(String term, boolean preferred) {
        setTerm(term);
        setPreferred(preferred);
    }

    public void setTranslation(LabelList value) {
        _translation = value;
    }

    public LabelList getTranslation() {
        return _translation;
    }

    public void setSynonym(LabelList value) {
        _synonym = value;
    }

    public LabelList getSynonym() {
        return _synonym;
    }

    /**
     * Replaces both default lists with the arguments as given; the type strings of the passed
     * lists are not checked.
     */
    public TermSimple(String term, LabelList translation, LabelList synonym) {
        setTerm(term);
        setTranslation(translation);
        setSynonym(synonym);
    }

    public TermSimple( String term ) {
        setTerm(term);
    }

    public TermSimple() {;}
}
