/*
 * Couples a TermSimple with its own translation and synonym label lists, which start empty and
 * typed by their role. The three-argument constructor replaces the term and both lists as given,
 * null included.
 */
package thesaurus.wos.response;

public class TermTranslation extends ThTerm {
    private static final long serialVersionUID = 1L;
	private TermSimple _term;
    private LabelList _translation = new LabelList("translation");
    private LabelList _synonym = new LabelList("synonym");

    public void setTerm(TermSimple value) {
        _term = value;
    }

    public TermSimple getTerm() {
        return _term;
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

    public TermTranslation() {;}
    
    public TermTranslation(TermSimple term, LabelList translation, LabelList synonym) {
        setTerm(term);
        setTranslation(translation);
        setSynonym(synonym);
    }
}
