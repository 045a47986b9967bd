/*
 * Flat alphabetic tree model for editing. ThesaurusTerm objects in ThesTermLoaded, their names in
 * urisLoaded, and root's children all share the same index order. resetLanguage and refresh
 * rebuild all three from thesaurus.getAllConcepts, while addTerm and removeTerm change one index
 * in each so the positions stay aligned. Changes touch root directly without firing events, so the
 * tree must call reload afterwards.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents.ThesaurusTreeModelAlphabetic;

public class ThesaurusTreeModelEdition extends ThesaurusTreeModelAlphabetic{
    private static final long serialVersionUID = 928114942264757207L;
    /**
     * Starts empty and is replaced by the getAllConcepts list on each language reset or refresh.
     */
    List ThesTermLoaded = new ArrayList();
    
    
    public ThesaurusTreeModelEdition( Thesaurus thes,String [] idiomas_disp,String idioma) {
	super(thes,idiomas_disp);
	thesaurus=thes;
	this.resetLanguage(idioma);
    }


    public void resetLanguage( String idioma){
        // Compares ignoring case, so "ES" after "es" loads nothing; only a real language change
        // rebuilds.
        if( !_idioma.equalsIgnoreCase(idioma) ) {
        _idioma=idioma;
        ThesTermLoaded=thesaurus.getAllConcepts(idioma);
        urisLoaded.clear();
	for (int i=0;i<ThesTermLoaded.size();i++)		
        	urisLoaded.add (((ThesaurusTerm)ThesTermLoaded.get(i)).getName());
	// Rebuilds root only; urisLoaded was already refilled in the loop just above.
	this.setAlphabeticTreeModel();
        } else return;
    }

     public void addTerm(ThesaurusTerm term){
	 // The term is appended at the end rather than placed alphabetically. With 5 terms loaded,
	 // index is 5 and the node becomes root's sixth child.
	 int index=ThesTermLoaded.size();
	 ThesTermLoaded.add(index,term);
	 urisLoaded.add(index,term.getName());	 	 
	 this.setAlphabeticTreeModel(index, true);
     }
     
     public void removeTerm(ThesaurusTerm term){
         // Finds the first term with the same name. A name not found gives -1 and nothing changes;
         // otherwise the same index is removed from both lists and from root.
         int index=this.urisLoaded.indexOf(term.getName());
         if (index>=0){
             this.ThesTermLoaded.remove(index);
             this.urisLoaded.remove(index);
             this.setAlphabeticTreeModel(index, false);
         }
     }
     

    /**
     * Does not touch urisLoaded, so callers must fill it to match ThesTermLoaded.
     */
    protected void setAlphabeticTreeModel(){
    root.removeAllChildren();
    for( int i=0;i<ThesTermLoaded.size();i++ ) {
    ThesaurusTerm TT=(ThesaurusTerm)ThesTermLoaded.get(i);
    completa_ishoja_info(TT);
    root.add( new DefaultMutableTreeNode(TT) );
    }
    }
    
     /**
      * Unlike resetLanguage, always reloads for the current _idioma and rebuilds all three
      * structures.
      */
     protected void refresh(){
	ThesTermLoaded=thesaurus.getAllConcepts(_idioma);
    	root.removeAllChildren();
        urisLoaded.clear();
        for( int i=0;i<ThesTermLoaded.size();i++ ) {
      	ThesaurusTerm TT=(ThesaurusTerm)ThesTermLoaded.get(i);
      	urisLoaded.add(TT.getName());
      	completa_ishoja_info(TT);

      	root.add( new DefaultMutableTreeNode(TT) );
        }
     }
    
    
    // option true appends the node for the term at index, false removes the node at index
    protected void setAlphabeticTreeModel(int index, boolean option){
        if(option){
	    ThesaurusTerm TT=(ThesaurusTerm)ThesTermLoaded.get(index);
            completa_ishoja_info(TT);
	    root.add( new DefaultMutableTreeNode(TT) );
            return;
        }
        // Relies on root's children sharing the list order, so the list index is also the child
        // index.
        root.remove(index);
    }
}
