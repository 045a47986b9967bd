/*
 * Holds ThNode entries in insertion order as a ThResponse, passing size, get and add straight to a
 * private ArrayList.
 */
package thesaurus.wos.response;

import java.util.ArrayList;

/**
 * A list of ThNode.
 */
public class ThNodeList extends ThResponse
{
   private static final long serialVersionUID = 1L;

   /**
    * Private, so entries come in only through add, always typed ThNode.
    */
   private ArrayList<ThNode> _list = new ArrayList<ThNode>();

   public int size()
   {
      return _list.size();
   }

   /**
    * @exception IndexOutOfBoundsException if <code>index < 0 || index >= size()</code>
    */
   public ThNode get(int index)
   {
      return _list.get(index);
   }

   public boolean add(ThNode value)
   {
      return _list.add(value);
   }
}
