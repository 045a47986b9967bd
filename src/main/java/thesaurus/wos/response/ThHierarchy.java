/*
 * Response holding a term tree rooted at one ThNode, along with a direction string and a level
 * limit. extraeRepetidos walks the tree depth first from any given node. It records each node
 * under its term name in a table kept by this object and prints a name to standard output when
 * that name was already seen. The table is never cleared, so a second walk prints every name from
 * the first.
 */
package thesaurus.wos.response;

import java.util.Hashtable;

public class ThHierarchy extends ThResponse {
 private static final long serialVersionUID = 1L;
	private String _direction;
    private int _maxLevels;
    private ThNode _node;
    private Hashtable _nodeTable = new Hashtable();

    public void setDirection(String value) {
        _direction = value;
    }

    public String getDirection() {
        return _direction;
    }

    public void setMaxLevels(int value) {
        _maxLevels = value;
    }

    public int getMaxLevels() {
        return _maxLevels;
    }

    public void setNode(ThNode value) {
        _node = value;
    }

    private String getNodeName( ThNode thNode ) {
      // A TermSimple gives its term string, and a TermDescription gives its inner TermSimple's
      // term. Any other node prints a console message and keeps this initial name, so all such
      // nodes share one key.
      String nombre = "";
      if ( thNode.hasTerm() )
        nombre = ((TermSimple) thNode.getTerm()).getTerm();
      else if ( thNode.hasTermDescription() )
	  nombre = ((TermDescription) thNode.getTerm()).getTerm().getTerm();
      else
	  System.out.println( "ThHierarchy.getNodeName--Tiene que ser o term o term-description" );
    
      return nombre;
    }
    
    
    public void extraeRepetidos( ThNode nodoObservado ) {

	String nombre = getNodeName( nodoObservado );
	
	// The first node with a name stays in the table, and later ones are only printed, never
	// stored.
	if ( _nodeTable.containsKey(nombre) ){
	  System.out.println( nombre );
	}
	else
	  _nodeTable.put( nombre, nodoObservado );
	
	
	// Procesamos la lista de nodo-nodoref
	Node_NodeRefList list = nodoObservado.getNodeNodeRefList();
	// The list must not be null. Children are visited even when this node's name repeated, and
	// each entry is cast to ThNode.
	for ( int i = 0; i < list.size(); i++ )
	  extraeRepetidos( (ThNode) list.get(i) );
	
    }
    
    public ThNode getNode() {
        return _node;
    }

    public ThHierarchy() {;}
    
    public ThHierarchy(String direction, int maxLevels) {
        setDirection(direction);
        setMaxLevels(maxLevels);
        // Leaves the tree empty until setNode is called.
        setNode(null);
    }

    public ThHierarchy(String direction, int maxLevels, ThNode node) {
        setDirection(direction);
        setMaxLevels(maxLevels);
        setNode(node);
    }

    public ThHierarchy(String direction, int maxLevels, ThNode node, String version) {
        super(version);
        setDirection(direction);
        setMaxLevels(maxLevels);
        setNode(node);
    }
}
