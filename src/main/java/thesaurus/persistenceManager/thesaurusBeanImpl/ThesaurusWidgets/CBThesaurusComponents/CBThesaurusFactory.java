/*
 * Creates CBThesaurus instances: each overload passes to the six-argument one, which uses null for
 * uris (meaning all concepts) and false for GUIMethodsDisabled when they are not given. That
 * overload calls loadItems right after construction, because the constructor leaves the list
 * empty; a non-null uris keeps only the concepts whose URI it contains.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.CBThesaurusComponents;

import java.util.List;

import thesaurus.model.persistence.Thesaurus;

public class CBThesaurusFactory
{

    public static CBThesaurus getCBThesaurus(Thesaurus thesaurus, String language, String[] languagesToLoad,
            boolean isEditable)
    {
        return getCBThesaurus(thesaurus, language, languagesToLoad, isEditable, null, false);
    }

    public static CBThesaurus getCBThesaurus(Thesaurus thesaurus, String language, String[] languagesToLoad,
            boolean isEditable, boolean GUIMethodsDisabled)
    {
        return getCBThesaurus(thesaurus, language, languagesToLoad, isEditable, null, GUIMethodsDisabled);
    }

    public static CBThesaurus getCBThesaurus(Thesaurus thesaurus, String language, String[] languagesToLoad,
            boolean isEditable, List uris)
    {
        return getCBThesaurus(thesaurus, language, languagesToLoad, isEditable, uris, false);
    }

    public static CBThesaurus getCBThesaurus(Thesaurus thesaurus, String language, String[] languagesToLoad,
            boolean isEditable, List uris, boolean GUIMethodsDisabled)
    {
        CBThesaurus CB = new CBThesaurus(thesaurus, language, languagesToLoad, isEditable, GUIMethodsDisabled);
        CB.loadItems(uris);
        return CB;
    }
}
