/*
 * Describes one term with its simple term, a note list and five relation lists: broader, narrower,
 * used-for, related and use-instead. The no-argument constructor leaves the term null and every
 * list empty. The seven-argument constructor replaces each list with its argument, so a null there
 * leaves that relation null rather than empty.
 */
package thesaurus.wos.response;

public class TermDescription extends ThTerm {
    private static final long serialVersionUID = 1L;
	private TermSimple _term;
    private ThNoteList _note = new ThNoteList();
    private ThTermList _broader = new ThTermList();
    private ThTermList _narrower = new ThTermList();
    private ThTermList _usedFor = new ThTermList();
    private ThTermList _related = new ThTermList();
    private ThTermList _useInstead = new ThTermList();
    /**
     * Turns true on the first setConjunction call and never goes back to false, so hasConjunction
     * tells an explicit false apart from a value never set.
     */
    private boolean _hasConjunction = false;
    /**
     * Meaningful only when the has-flag is true; both start false.
     */
    private boolean _conjunction = false;

    public void setTerm(TermSimple value) {
        _term = value;
    }

    /**
     * ThHierarchy.getNodeName calls getTerm() on this result, so a description placed in a
     * hierarchy needs a term set.
     */
    public TermSimple getTerm() {
        return _term;
    }

    public void setNote(ThNoteList value) {
        _note = value;
    }

    public ThNoteList getNote() {
        return _note;
    }

    public void setConjunction(boolean value) {
        _conjunction = value;
        _hasConjunction = true;
    }

    public boolean getConjunction() {
        return _conjunction;
    }

    public boolean hasConjunction() {
        return _hasConjunction;
    }

    public void setNarrower(ThTermList value) {
        _narrower = value;
    }

    public ThTermList getNarrower() {
        return _narrower;
    }

    public void setBroader(ThTermList value) {
        _broader = value;
    }

    public ThTermList getBroader() {
        return _broader;
    }

    public void setUsedFor(ThTermList value) {
        _usedFor = value;
    }

    public ThTermList getUsedFor() {
        return _usedFor;
    }

    public void setRelated(ThTermList value) {
        _related = value;
    }

    public ThTermList getRelated() {
        return _related;
    }

    public void setUseInstead(ThTermList value) {
        _useInstead = value;
    }

    public ThTermList getUseInstead() {
        return _useInstead;
    }

    public TermDescription() {;}
    
    /**
     * Leaves the conjunction value and its flag untouched; call setConjunction afterwards if
     * needed.
     */
    public TermDescription(TermSimple term, ThNoteList note, ThTermList broader, ThTermList narrower, ThTermList usedFor, ThTermList related, ThTermList useInstead) {
        setTerm(term);
        setNote(note);
        setBroader(broader);
        setNarrower(narrower);
        setUsedFor(usedFor);
        setRelated(related);
        setUseInstead(useInstead);
    }
}
