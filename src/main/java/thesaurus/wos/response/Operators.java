/*
 * Holds four boolean flags named for match operators: equals, all words, any words and regular
 * expression. The no-argument constructor keeps the field defaults, which are the first three true
 * and regexp false. The four-argument constructor sets every flag explicitly.
 */
package thesaurus.wos.response;

import iaaa.translation.Translatable;

public class Operators extends Translatable {
    private static final long serialVersionUID = 1L;
	boolean _equals = true;
    boolean _containsAllWords = true;
    boolean _containsAnyWords = true;
    boolean _matchesRegexp = false;

    public void setEquals(boolean value) {
        _equals = value;
    }

    public boolean getEquals() {
        return _equals;
    }

    public void setContainsAllWords(boolean value) {
        _containsAllWords = value;
    }

    public boolean getContainsAllWords() {
        return _containsAllWords;
    }

    public void setContainsAnyWords(boolean value) {
        _containsAnyWords = value;
    }

    public boolean getContainsAnyWords() {
        return _containsAnyWords;
    }

    public void setMatchesRegexp(boolean value) {
        _matchesRegexp = value;
    }

    public boolean getMatchesRegexp() {
        return _matchesRegexp;
    }

    /**
     * Arguments follow the field order: equals, all words, any words, regexp.
     */
    public Operators( boolean equals, boolean containsAllWords, boolean containsAnyWords, boolean matchesRegexp ) {
        setEquals(equals);
        setContainsAllWords(containsAllWords);
        setContainsAnyWords(containsAnyWords);
        setMatchesRegexp(matchesRegexp);
    }

    public Operators() {}
}
