package thesaurus.wos.listas;

/**
 * The linked list under MyList, holding any objects.
 */
public class AbstractLinkedList
{
   /**
    * Circular doubly linked list with a sentinel header, as in ThTermList: an empty list has
    * header.next == header.previous == header.
    */
   transient protected Link header;
   protected transient int size;

   public AbstractLinkedList()
   {
      init();
   }

   protected void init()
   {
      header = new Link();
   }

   public int size()
   {
      return size;
   }

   /**
    * Compares with equals, so DOM nodes match by identity.
    */
   public boolean contains(Object value)
   {
      for (Link node = header.next; node != header; node = node.next)
         if (value == node.value || (value != null && value.equals(node.value)))
            return true;
      return false;
   }

   /**
    * @exception IndexOutOfBoundsException if <code>index < 0 || index >= size()</code>
    */
   public Object get(int index)
   {
      return getNode(index).value;
   }

   public boolean add(Object value)
   {
      Link node = new Link(value);
      node.next = header;
      node.previous = header.previous;
      header.previous.next = node;
      header.previous = node;
      size++;
      return true;
   }

   /**
    * Walks from the nearer end, as in ThTermList.
    */
   protected Link getNode(int index) throws IndexOutOfBoundsException
   {
      if (index < 0 || index >= size)
         throw new IndexOutOfBoundsException(
            "Couldn't get the node: index (" + index + ") out of the list (" + size + ").");
      Link node = header;
      if (index < size / 2)
         for (int currentIndex = -1; currentIndex < index; currentIndex++)
            node = node.next;
      else
         for (int currentIndex = size; currentIndex > index; currentIndex--)
            node = node.previous;
      return node;
   }

   // ----- Inner Class Link -----
   protected static class Link
   {
      protected Link previous;
      protected Link next;
      protected Object value;

      /** Sentinel: linked to itself. (Not named Node, which would hide org.w3c.dom.Node in MyList.) */
      protected Link()
      {
         previous = this;
         next = this;
      }

      protected Link(Object value)
      {
         this.value = value;
      }
   }
}
