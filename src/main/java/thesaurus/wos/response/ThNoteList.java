package thesaurus.wos.response;

import java.util.ArrayList;

/**
 * The notes of a term description.
 */
public class ThNoteList extends ThResponse
{
   private static final long serialVersionUID = 1L;

   private ArrayList<ThNote> _list = new ArrayList<ThNote>();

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
   public ThNote get(int index)
   {
      return _list.get(index);
   }

   public boolean add(ThNote value)
   {
      return _list.add(value);
   }
}
