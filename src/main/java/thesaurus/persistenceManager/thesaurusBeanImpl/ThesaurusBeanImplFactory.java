/*
 * Builds the Swing thesaurus viewer that matches a view type name, compared ignoring case, and
 * passes it the thesaurus, the display language and a list of languages to load. Each view type
 * has its own if block and the blocks are not chained with else, but the type names all differ, so
 * at most one block runs. The languages come from the "languagesToLoad" entry of params when
 * present, otherwise from the thesaurus metadata languages. COMBO_BOX also reads two boolean flags
 * from params, and EDITION ignores params.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.persistenceManager.IF_ThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl.CBThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl.CompleteThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl.EditionThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl.ListThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl.TextThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl.TreeListSearchThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.BeansImpl.TreeThesaurusBean;

/**
 * Simple factory of "ThesaurusBean", it implement an easy 
 * way to obtain the viewer according to his "GraphicView" 
 * given. 
 * The factory reads optional settings from the "params"
 * parameter and it access to the implementations of the 
 * supported viewers:
 * "Tree", "List", "Text", "Complete", "Tree_List_Search", "Combo_Box", "Edition".
 *
 */
public class ThesaurusBeanImplFactory implements IF_ThesaurusBeanTypes  {
	
	/**
	 * Simple factory method to return the concrete implementation of a 
	 * viewer. 
	 * The returned viewer has the interface "IF_ThesaurusBean".
	 * @param GraphicView One of the types specified in 
	 * "IF_ThesaurusBeanTypes"
	 */
	public static IF_ThesaurusBean createThesaurusBean (Thesaurus thesaurus,
														String language,
									     				String GraphicView,
									     				HashMap params) {
		
		// Stays null when GraphicView matches no branch, and null is then returned.
		IF_ThesaurusBean instancia = null;
		
		// A null thesaurus is only written to standard error and execution goes on; only the
		// COMBO_BOX branch checks for null before it reads the metadata languages.
		if (thesaurus == null){
			System.err.println ("Thesaurus null");
		}
		
		// GraphicView must not be null, because each check calls equalsIgnoreCase on it; "tree"
		// and "Tree" both select this branch.
		if (GraphicView.equalsIgnoreCase(IF_ThesaurusBeanTypes.TREE)){
			List languagesToLoad = null; 
			if (params != null)
				languagesToLoad = (List)params.get("languagesToLoad");
			// Only a null list triggers the fallback, so an empty list passed in params is kept as
			// given. The fallback copies the metadata languages in array order, so an array
			// {"en","es"} yields a two-element list.
			if ((params == null) || (languagesToLoad == null)){
				String []langs = thesaurus.getMetadataLanguages();
				languagesToLoad = new ArrayList ();
				for (int i=0; i<langs.length; i++){
					languagesToLoad.add(langs[i]);
				}
			}
			instancia = new TreeThesaurusBean (thesaurus, language, languagesToLoad);
		}
		
		// The LIST, TEXT, COMPLETE and TREE_LIST_SEARCH branches repeat the TREE branch's language
		// handling and differ only in the viewer class they create.
		if (GraphicView.equalsIgnoreCase(IF_ThesaurusBeanTypes.LIST)){
			List languagesToLoad = null; 
			if (params != null)
				languagesToLoad = (List)params.get("languagesToLoad");
			if ((params == null) || (languagesToLoad == null)){
				String []langs = thesaurus.getMetadataLanguages();
				languagesToLoad = new ArrayList ();
				for (int i=0; i<langs.length; i++){
					languagesToLoad.add(langs[i]);
				}
			}
			instancia = new ListThesaurusBean (thesaurus, language, languagesToLoad);
		}
		
		if (GraphicView.equalsIgnoreCase(IF_ThesaurusBeanTypes.TEXT)){
			List languagesToLoad = null; 
			if (params != null)
				languagesToLoad = (List)params.get("languagesToLoad");
			if ((params == null) || (languagesToLoad == null)){
				String []langs = thesaurus.getMetadataLanguages();
				languagesToLoad = new ArrayList ();
				for (int i=0; i<langs.length; i++){
					languagesToLoad.add(langs[i]);
				}
			}
			instancia = new TextThesaurusBean (thesaurus, language, languagesToLoad);
		}
		
		if (GraphicView.equalsIgnoreCase(IF_ThesaurusBeanTypes.COMPLETE)){
			List languagesToLoad = null; 
			if (params != null)
				languagesToLoad = (List)params.get("languagesToLoad");
			if ((params == null) || (languagesToLoad == null)){
				String []langs = thesaurus.getMetadataLanguages();
				languagesToLoad = new ArrayList ();
				for (int i=0; i<langs.length; i++){
					languagesToLoad.add(langs[i]);
				}
			}
			instancia = new CompleteThesaurusBean (thesaurus, language, languagesToLoad);
		}
		
		if (GraphicView.equalsIgnoreCase(IF_ThesaurusBeanTypes.TREE_LIST_SEARCH)){
			List languagesToLoad = null; 
			if (params != null)
				languagesToLoad = (List)params.get("languagesToLoad");

			if ((params == null) || (languagesToLoad == null)){
				String []langs = thesaurus.getMetadataLanguages();
				languagesToLoad = new ArrayList ();
				for (int i=0; i<langs.length; i++){
					languagesToLoad.add(langs[i]);
				}
			}
			instancia = new TreeListSearchThesaurusBean (thesaurus, language, languagesToLoad);
		}
		
		// Each flag is true only when its params value is the string "true" in any case; a missing
		// key leaves it false, because the literal is the receiver.
		if (GraphicView.equalsIgnoreCase(IF_ThesaurusBeanTypes.COMBO_BOX)){
			List languagesToLoad = null;
			boolean isEditable = false;
			boolean GUIMethodsDisabled = false;
			if (params != null) {
				languagesToLoad = (List)params.get("languagesToLoad");
				if ("true".equalsIgnoreCase((String)params.get("isEditable")))
					isEditable = true;
				if ("true".equalsIgnoreCase((String)params.get("GUIMethodsDisabled")))
					GUIMethodsDisabled = true;
					
			}			
				
			// With a null thesaurus this branch keeps languagesToLoad as read from params, which
			// may be null, and still builds the viewer.
			if ((thesaurus != null)&&((params == null) || (languagesToLoad == null))){
				String []langs = thesaurus.getMetadataLanguages();
				languagesToLoad = new ArrayList ();
				for (int i=0; i<langs.length; i++){
					languagesToLoad.add(langs[i]);
				}
			}

			instancia = new CBThesaurusBean (thesaurus, language, languagesToLoad, isEditable, GUIMethodsDisabled);
		}
		
		// EDITION always loads every metadata language of the thesaurus, whatever params holds.
		if (GraphicView.equalsIgnoreCase(IF_ThesaurusBeanTypes.EDITION)){
			List languagesToLoad =  new ArrayList ();
			String []langs = thesaurus.getMetadataLanguages();
			for (int i=0; i<langs.length; i++){
				languagesToLoad.add(langs[i]);
			}
			instancia = new EditionThesaurusBean (thesaurus, language, languagesToLoad);			
			return instancia;
		}
		
		return instancia;
	}

}
