/*
 * Holds ThNodeRef entries in insertion order as a ThResponse, passing size, get and add to a
 * private ArrayList.
 */
package thesaurus.wos.response;

import java.util.ArrayList;

/**
 * A list of ThNodeRef.
 */
public class ThNodeRefList extends ThResponse
{
   private static final long serialVersionUID = 1L;

   private ArrayList<ThNodeRef> _list = new ArrayList<ThNodeRef>();

   public int size()
   {
      return _list.size();
   }

   /**
    * @exception IndexOutOfBoundsException if <code>index < 0 || index >= size()</code>
    */
   public ThNodeRef get(int index)
   {
      return _list.get(index);
   }

   /**
    * Appends at the end and returns true, so the newest entry is at get(size()-1).
    */
   public boolean add(ThNodeRef value)
   {
      return _list.add(value);
   }
}
