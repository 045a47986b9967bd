package thesaurus.wos.listas;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A DOM NodeList view over the inherited linked list; item casts each element to Node and
 * getLength reports size.
 */
public class
MyList     extends    AbstractLinkedList
           implements NodeList
{


  /**
  ** Constructor, creates an empty list.
  **/
  public 
  MyList() 
    { 
      init(); 
    }

  
  
  // NodeList methods
  
  public Node 
  item( int index )
    {
      return (Node) get( index );
    }

  
  public int
  getLength()
    {
      return size();
    }
  

  // end of NodeList methods


}

/****************************************************************************
*
* End of MyList.java
*
****************************************************************************/
