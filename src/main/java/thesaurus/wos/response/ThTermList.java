/*
 * Stores thesaurus terms in a circular doubly linked list built around a sentinel header node,
 * whose next is the first term and whose previous is the last. Index-based methods find nodes
 * through getNode and value-based ones compare with isEqualValue. Every insertion and removal goes
 * through addNode and removeNode, which keep the size counter in step with the links. Custom
 * serialization writes the count and the terms in order and rebuilds the links on read.
 */
package thesaurus.wos.response;

import java.util.NoSuchElementException;

public class ThTermList extends ThResponse
{
   private static final long serialVersionUID = 1L;

   /**
    * Both fields are transient, so Java serialization does not write them: writeObject writes the
    * terms one by one, and readObject builds the sentinel with init() and links them again.
    */
   transient protected Node header;
   protected transient int size;

   public ThTermList()
   {
      // The header must exist before any other method runs, because every traversal starts and
      // stops at it.
      init();
   }
   public ThTermList(String versionResp)
   {
      super(versionResp);
      init();
   }

   protected void init()
   {
      header = createHeaderNode();
   }

   /**
    * Este método sirve para saber si los elementos de esta lista son de tipo TermSimple
    */
   public boolean isListOfTermSimple()
   {
      // Only the first term is checked, so a list that mixes term types is reported by the type of
      // its head.
      if ( ! isEmpty() )
      {
         ThTerm termino = getFirst();
         return ( termino instanceof TermSimple );
      }

      // si la lista está vacía, entonces no es lista de elementos TermSimple
      return false;
   }

   /**
    * Este método sirve para saber si los elementos de esta lista son de tipo TermDescription
    */
   public boolean isListOfTermDescription()
   {
      if ( ! isEmpty() )
      {
         ThTerm termino = getFirst();
         return ( termino instanceof TermDescription );
      }

      // si la lista está vacía, entonces no es lista de elementos TermDescription
      return false;
   }





   public int size()
   {
      return size;
   }
   public boolean isEmpty()
   {
      if (size() == 0)
         return true;
      return false;
   }
   public ThTerm get(int index)
   {
      Node node = getNode(index);
      return node.value;
   }
   public int indexOf(ThTerm value)
   {
      int i = 0;
      // Walks from the first term toward the header, so the result is the lowest matching
      // position.
      for (Node node = header.next; node != header; node = node.next)
      {
         if (isEqualValue(node.value, value))
         {
            return i;
         }
         i++;
      }
      return -1;
   }
   public int lastIndexOf(ThTerm value)
   {
      // Starts at the last position and counts down while walking backwards, so the first match
      // found is the highest index.
      int i = size - 1;
      for (Node node = header.previous; node != header;
           node = node.previous)
      {
         if (isEqualValue(node.value, value))
         {
            return i;
         }
         i--;
      }
      return -1;
   }
   public boolean contains(ThTerm value)
   {
      if ( indexOf(value) != -1 )
         return true;
      return false;
   }

   // add, remove y set usan el valor del índice como apoyo 
   public boolean add(ThTerm value)
   {
      addLast(value);
      return true;
   }
   public void add(int index, ThTerm value)
   {
      // Inserts before the node now at index, so the new term takes that position. Because getNode
      // rejects an index equal to size, appending must use add(value) or addLast.
      Node node = getNode(index);
      addNodeBefore(node, value);
   }
   public ThTerm remove(int index)
   {
      Node node = getNode(index);
      ThTerm oldValue = node.value;
      removeNode(node);
      return oldValue;
   }
   public boolean remove(ThTerm value)
   {
      for (Node node = header.next; node != header;
           node = node.next)
      {
         if (isEqualValue(node.value, value))
         {
            removeNode(node);
            return true;
         }
      }
      return false;
   }
   public ThTerm set(int index, ThTerm value)
   {
      Node node = getNode(index);
      ThTerm oldValue = node.value;
      updateNode(node, value);
      return oldValue;
   }

   public void clear(){ removeAllNodes(); }



   // ----- Métodos para manipular los "extremos" de la lista -----
   public ThTerm getFirst()
   {
      Node node = header.next;
      if (node == header)
      {
          throw new NoSuchElementException();
      }
      return node.value;
   }
   public ThTerm getLast()
   {
      Node node = header.previous;
      if (node == header)
      {
          throw new NoSuchElementException();
      }

      return node.value;
   }
   public boolean addFirst(ThTerm o)
   {
      // Inserting after the header puts the term ahead of the current first one. addLast inserts
      // before the header, which places the term after the current last one.
      addNodeAfter(header, o);
      return true;
   }
   public boolean addLast(ThTerm o)
   {
      addNodeBefore(header, o);
      return true;
   }
   public ThTerm removeFirst()
   {
      Node node = header.next;
      if (node == header)
      {
          throw new NoSuchElementException();
      }
      ThTerm oldValue = node.value;
      removeNode(node);
      return oldValue;
   }
   public ThTerm removeLast()
   {
      Node node = header.previous;
      if (node == header)
      {
          throw new NoSuchElementException();
      }
      ThTerm oldValue = node.value;
      removeNode(node);
      return oldValue;
   }

   /**
    * Métodos auxiliares
    */
   protected boolean isEqualValue(ThTerm value1, ThTerm value2)
   {
      // Two nulls or the same reference count as equal. Otherwise the first argument's equals
      // decides, and a null first argument never matches a non-null second.
      if (value1 == value2 || ((value1 != null) && value1.equals(value2)))
      {
         return true;
      }
      return false;
   }
   protected void updateNode(Node node, ThTerm value)
   {
      node.value = value;
   }
   protected Node createHeaderNode()
   {
       return new Node();
   }
   protected Node createNode(ThTerm value)
   {
       return new Node(value);
   }
   protected void addNodeBefore(Node node, ThTerm value)
   {
      Node newNode = createNode(value);
      addNode(newNode, node);
   }
   protected void addNodeAfter(Node node, ThTerm value)
   {
      Node newNode = createNode(value);
      addNode(newNode, node.next);
   }

   protected void addNode(Node nodeToInsert, Node insertBeforeNode)
   {
      // The new node takes its links from its future neighbours first. The old predecessor's next
      // must then be updated before insertBeforeNode.previous is overwritten, or the predecessor
      // would be lost.
      nodeToInsert.next = insertBeforeNode;
      nodeToInsert.previous = insertBeforeNode.previous;
      insertBeforeNode.previous.next = nodeToInsert;
      insertBeforeNode.previous = nodeToInsert;
      size++;
   }
   protected void removeNode(Node node)
   {
      // Unlinks by bridging the neighbours, and the removed node keeps its own links. The header
      // itself must never be passed here.
      node.previous.next = node.next;
      node.next.previous = node.previous;
      size--;
   }
   protected void removeAllNodes()
   {
      // Pointing the sentinel at itself drops every term at once, and the count is reset to match.
      header.next = header;
      header.previous = header;
      size = 0;
   }
   private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
   {
      // Writes the non-transient state, then the term count, then each term from first to last, so
      // readObject can rebuild the same order.
      out.defaultWriteObject();
      out.writeInt(size);
      for (Node node = header.next; node != header; node = node.next)
      {
         out.writeObject(node.value);
      }
   }
   private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
   {
      in.defaultReadObject();
      // After default deserialization the transient header is null and size is 0, so a fresh
      // sentinel is built first. Each addLast then raises size back to the written count.
      init();
      for (int i = in.readInt(); i > 0; i--)
      {
         addLast((ThTerm) in.readObject());
      }
   }
   protected Node getNode(int index) throws IndexOutOfBoundsException
   {
      // Valid indexes run from 0 to size - 1, so an empty list rejects every index.
      if (index < 0)
         throw new IndexOutOfBoundsException(
            "Couldn't get the node: index (" + index + ") less than zero.");
      if (index == size)
         throw new IndexOutOfBoundsException(
            "Couldn't get the node: index (" + index + ") is the size of the list.");
      else if (index > size)
         throw new IndexOutOfBoundsException("Couldn't get the node: index (" + index +
                                    ") greater than the size of the list (" + size + ").");
      Node node;
      // Walks from whichever end is nearer. With size 5, index 1 steps forward once from the first
      // term, while index 3 starts at the header and steps back twice, through position 4 to 3.
      if (index < size / 2)
      {
         node = header.next;
         for (int currentIndex = 0; currentIndex < index;currentIndex++)
         {
            node = node.next;
         }
      }
      else
      {
         node = header;
         for (int currentIndex = size; currentIndex > index; currentIndex--)
         {
            node = node.previous;
         }
      }
      return node;
   }

   // ----- Inner Class Node -----
   protected static class Node
   {
      protected Node previous;
      protected Node next;
      protected ThTerm value;

      /**
       * The sentinel starts linked to itself, and that self-link is what marks the list as empty.
       */
      protected Node()
      {
         previous = this;
         next = this;
      }
      protected Node(ThTerm value)
      {
         this.value = value;
      }
      protected Node(Node previous, Node next, ThTerm value)
      {
         this.previous = previous;
         this.next = next;
         this.value = value;
      }
   }

}
