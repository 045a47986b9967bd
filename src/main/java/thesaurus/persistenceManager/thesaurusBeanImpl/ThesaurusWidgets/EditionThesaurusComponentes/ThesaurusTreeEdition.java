/*
 * Alphabetic tree that routes edits through a ThesaurusTreeModelEdition. Each public method
 * changes the model first and then calls treeModel.reload so the view shows the changed root
 * children.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTreeAlphabetic;

public class ThesaurusTreeEdition extends ThesaurusTreeAlphabetic {
        private static final long serialVersionUID = 7291292849906789222L;
        public ThesaurusTreeEdition(Thesaurus thes,String [] idiomas_disp,String idioma){
            // The model is built from the same thesaurus, display languages and language as the
            // tree.
            super( thes,idiomas_disp,idioma,new ThesaurusTreeModelEdition(thes,idiomas_disp,idioma));
        }
        
        public void refresh(){
        ((ThesaurusTreeModelEdition)treeModel).refresh();
        treeModel.reload();
        }
        
        public void addTerm(ThesaurusTerm term){
           ((ThesaurusTreeModelEdition)treeModel).addTerm(term);
	   // The new term is selected before reload, once its node has been appended to root.
	   super.setSelectionPath(term);
	   treeModel.reload();
        }
        public void removeTerm( ThesaurusTerm term ){
    	   // The selection is moved to a blank-named term before the node is removed from the
    	   // model.
    	   super.setSelectionPath(new ThesaurusTerm("")); 
           ((ThesaurusTreeModelEdition)treeModel).removeTerm(term); 
           treeModel.reload(); 
        }
    }
