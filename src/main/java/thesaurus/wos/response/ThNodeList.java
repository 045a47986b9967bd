package thesaurus.wos.response;

/**
 * A list of ThNode.
 */
public class ThNodeList extends ThResponse
{
   private static final long serialVersionUID = 1L;

   /**
    * Circular doubly linked list with a sentinel header, as in ThTermList: an empty list has
    * header.next == header.previous == header.
    */
   transient protected Node header;
   protected transient int size;

   public ThNodeList()
   {
      init();
   }

   protected void init()
   {
      header = new Node();
   }

   public int size()
   {
      return size;
   }

   /**
    * @exception IndexOutOfBoundsException if <code>index < 0 || index >= size()</code>
    */
   public ThNode get(int index)
   {
      return getNode(index).value;
   }

   public boolean add(ThNode value)
   {
      Node node = new Node(value);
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
   protected Node getNode(int index) throws IndexOutOfBoundsException
   {
      if (index < 0 || index >= size)
         throw new IndexOutOfBoundsException(
            "Couldn't get the node: index (" + index + ") out of the list (" + size + ").");
      Node node = header;
      if (index < size / 2)
         for (int currentIndex = -1; currentIndex < index; currentIndex++)
            node = node.next;
      else
         for (int currentIndex = size; currentIndex > index; currentIndex--)
            node = node.previous;
      return node;
   }

   // ----- Inner Class Node -----
   protected static class Node
   {
      protected Node previous;
      protected Node next;
      protected ThNode value;

      /** Sentinel: linked to itself. */
      protected Node()
      {
         previous = this;
         next = this;
      }

      protected Node(ThNode value)
      {
         this.value = value;
      }
   }
}
