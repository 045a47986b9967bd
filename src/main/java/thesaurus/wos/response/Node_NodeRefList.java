package thesaurus.wos.response;

import java.util.ArrayList;

/**
 * The children of a node: ThNode and ThNodeRef entries, in order.
 */
public class Node_NodeRefList extends ThResponse
{
   private static final long serialVersionUID = 1L;

   private ArrayList<Node_NodeRef> _list = new ArrayList<Node_NodeRef>();

   public int size()
   {
      return _list.size();
   }

   public boolean isEmpty()
   {
      return _list.isEmpty();
   }

   /**
    * @exception IndexOutOfBoundsException if <code>index < 0 || index >= size()</code>
    */
   public Node_NodeRef get(int index)
   {
      return _list.get(index);
   }

   public boolean add(Node_NodeRef value)
   {
      return _list.add(value);
   }
}
