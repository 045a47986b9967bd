/*
 * One node of a term hierarchy: a term, an id and a list of child entries that ThHierarchy walks.
 * Flags record which kind of term is held and whether an id was set. The child list starts empty
 * unless it is replaced.
 */
package thesaurus.wos.response;

public class ThNode extends Node_NodeRef {
    private static final long serialVersionUID = 1L;
	private ThTerm _termino;         // <- elegible
    private String _id;
    private Node_NodeRefList _nodeNodeRefList = new Node_NodeRefList();
    private boolean _hasTerm = false;
    private boolean _hasTermDescription = false;
    /**
     * Set by setId and never cleared, so even setId(null) counts as having an id.
     */
    private boolean _hasId = false;


    /**
     * The flags follow the last term set: a TermSimple sets hasTerm, a TermDescription
     * hasTermDescription, and null or TermTranslation neither.
     */
    public void setTerm(ThTerm value) {
        _termino = value;
        
        // A TermSimple sets only hasTerm, a TermDescription only hasTermDescription, and null or a
        // TermTranslation sets neither.
        _hasTerm = value instanceof TermSimple;
        _hasTermDescription = value instanceof TermDescription;
    }

    
    public boolean hasTerm() {
        return _hasTerm;
    }

    
    public boolean hasTermDescription() {
        return _hasTermDescription;
    }


    public boolean hasId() {
        return _hasId;
    }

    
    public ThTerm getTerm() {
        return _termino;
    }

    /*
    * El identificador de cada término.
    */
    public void setId(String value) {
        _id = value;
        _hasId = true;
    }

    
    public String getId() {
        return _id;
    }

    
    public void setNodeNodeRefList(Node_NodeRefList value) {
        _nodeNodeRefList = value;
    }

    
    public Node_NodeRefList getNodeNodeRefList() {
        return _nodeNodeRefList;
    }

    
    /**
     * A null list here replaces the default empty one, and ThHierarchy.extraeRepetidos needs a
     * non-null list.
     */
    public ThNode(ThTerm termino, String id, Node_NodeRefList nodeNodeRefList) {
        setTerm(termino);
        setId(id);
        setNodeNodeRefList(nodeNodeRefList);
    }

    
    /**
     * Keeps the default empty child list.
     */
    public ThNode(ThTerm termino, String id) {
        setTerm(termino);
        setId(id);
    }

    
    /**
     * Leaves the term and id null and all three flags false.
     */
    public ThNode() {;}
}
