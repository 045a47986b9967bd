package thesaurus.wos.listas;

import java.util.ArrayList;

/**
 * The list under MyList, holding any objects.
 */
public class AbstractLinkedList extends ArrayList<Object>
{
   private static final long serialVersionUID = 1L;

   /** Empties the list. */
   protected void init()
   {
      clear();
   }
}
