/*
 * Keeps Label objects in a circular doubly linked list around a sentinel header node, with a
 * running size count. The header's next is the first label and its previous is the last, so an
 * empty list has the header linked to itself. Every insert goes through addNode and every removal
 * through removeNode, which keep size in step, while getNode walks from whichever end is nearer.
 * The typeOfList string marks the list as holding translations or synonyms.
 */
package thesaurus.wos.response;

import java.util.NoSuchElementException;

/**
 *
 * A list of Labels (which are translations or synonyms)
 *
 */
public class LabelList extends ThResponse {
  private static final long serialVersionUID = 1L;
  /**
   * Sentinel that holds no label; init creates it, and every constructor calls init before any
   * add.
   */
  protected transient Node header;
  /**
   * Changed only by addNode, removeNode and removeAllNodes, so it always equals the number of
   * nodes between the header's links.
   */
  protected transient int size;
  /**
   * Compared with exact, case-sensitive strings, so Translation makes isListOfTranslation false. A
   * null value makes both checks throw NullPointerException.
   */
  private String _typeOfList;

  
  
  public LabelList( String typeOfList ) { 
    init(); 
    _typeOfList = typeOfList;
  }

  
  /**
   * The version goes to ThResponse first; the one-argument constructor relies on ThResponse's
   * no-argument constructor.
   */
  public LabelList( String version, String typeOfList ) {
    super(version);
    init();
    _typeOfList = typeOfList;
  }

  public boolean isListOfTranslation() {
	  return _typeOfList.equals("translation");
  }
  
  public boolean isListOfSynonym() {
	  return _typeOfList.equals("synonym");
  }

  
  protected void 
  init() {
    // A fresh header links to itself, so the list starts empty. This does not reset size.
    header = createHeaderNode();
  }
  

  public int 
  size() { 
    return size; 
  }

  
  /**
  **
  ** @return <code>true</code> if no items are in this list
  **/
  public boolean 
  isEmpty() {
    if (size() == 0) { 
      return true; 
    } else {
      return false; 
    }
  }

  
  /**
  *
  * @exception IndexOutOfBoundsException if <code>index < 0 || index >= size()</code>
  */
  public Label 
  get( int index ) {
    // getNode rejects any index outside 0 to size-1, so the header's null value is never returned.
    Node node = getNode(index);
    return node.value;
  }

  /*
  * Si se indica el idioma se busca aquella etiqueta cuyo idioma sea "language",
  * sino se busca entre las definiciones inglesas, españolas y por defecto la primera.
  *
  */
  public Label 
  get( String language ) {
      // An exact, case-insensitive language match returns at once. Otherwise the fallbacks are the
      // last English label, then the last Spanish one, then the first label. Example: with labels
      // fr, en, es, asking for de gives en, and asking for fr gives the fr label at index 0.
      Label LabelDefecto = null;
      Label LabelIngles = null;
      Label LabelEspanol = null;
      
      for (int i=0; i<size(); i++) {
          // getNode walks from an end on each pass, so this loop grows quadratically with the list
          // length.
          Node node = getNode(i);
          // equalsIgnoreCase returns false for null, so a null language argument skips straight to
          // the fallbacks.
          if (node.value.getLanguage().equalsIgnoreCase(language))
          	return node.value;
          
          if (i==0)
              LabelDefecto = node.value;
          
          // Reassigned on every later match, so the last English label in the list wins.
          if (node.value.getLanguage().equalsIgnoreCase("en"))
              LabelIngles = node.value;        // podría ser varias veces
          if (node.value.getLanguage().equalsIgnoreCase("es"))
              LabelEspanol = node.value;       // podría ser varias veces
      }
      // On an empty list all three stay null, and null is returned.
      if (LabelIngles != null)
          return LabelIngles;
      else if (LabelEspanol != null)
          return LabelEspanol;
      else if (LabelDefecto != null)
          return LabelDefecto;
      else
          return null;
  }

  /**
   * Walks forward from the first label, counting positions. Equality follows isEqualValue, so null
   * can be searched for.
   */
  public int 
  indexOf( Label value ) {
    int i = 0;
    
    for (Node node = header.next; node != header; node = node.next) {
      if (isEqualValue(node.value, value)) { 
	return i; 
      }
      i++;
    }
    return -1;
  }
  
  public int 
  lastIndexOf( Label value ) {
    // Starts at size-1 and counts down while walking backward, so the first match from the end
    // reports its real index.
    int i = size - 1;
    
    for (Node node = header.previous; node != header; node = node.previous) {
      if (isEqualValue(node.value, value)) { 
	return i; 
      }
      i--;
    }
    return -1;
  }
  
  public boolean 
  contains( Label value ) {
    if (indexOf(value) != -1) { 
      return true; 
    } else {
      return false; 
    }
  }

  public boolean 
  add( Label value ) {
    addLast(value);
    return true;
  }

  public void 
  add( int index, Label value ) {
    // getNode rejects index == size, so this cannot append; use add(Label) for that. The new label
    // takes index's place, and the old one shifts up by one.
    Node node = getNode(index);
    
    addNodeBefore(node, value);
  }
  
  public Label 
  remove( int index ) {
    Node node = getNode(index);
    Label oldValue = node.value;
    
    removeNode(node);
    return oldValue;
  }
  
  public boolean 
  remove( Label value ) {
    // Unlinks only the first equal label from the front and returns false when none matches.
    for (Node node = header.next; node != header; node = node.next) {
      if (isEqualValue(node.value, value)) {
	removeNode(node);
	return true;
      }
    }
    return false;
  }
  
  public Label 
  set( int index, Label value ) {
    Node node = getNode(index);
    Label oldValue = node.value;
    
    updateNode(node, value);
    return oldValue;
  }
  
  public void 
  clear() {
    // Relinks the header to itself and zeroes size; the old nodes are dropped.
    removeAllNodes();
  }
  
  
  public Label 
  getFirst() {
    // header.next being the header itself means the list is empty.
    Node node = header.next;
    
    if (node == header) {
  	throw new NoSuchElementException();
    }

    return node.value;
  }
  
  public Label 
  getLast() {
    Node node = header.previous;
    
    if (node == header) {
      throw new NoSuchElementException();
    }
    
    return node.value;
  }
  
  public boolean 
  addFirst( Label o ) {
    // Inserting right after the header puts o ahead of the current first label.
    addNodeAfter(header, o);
    return true;
  }

  
  public boolean 
  addLast(Label o) {
    // Because the list is circular, inserting before the header places o after the current last
    // label.
    addNodeBefore(header, o);
    return true;
  }

  public Label 
  removeFirst() {
    Node node = header.next;
    
    if (node == header) {
      throw new NoSuchElementException();
    }
    
    Label oldValue = node.value;
    removeNode(node);
    return oldValue;
  }
  
  public Label 
  removeLast() {
    Node node = header.previous;
    
    if (node == header) {
      throw new NoSuchElementException();
    }
    
    Label oldValue = node.value;
    removeNode(node);
    return oldValue;
  }
  

  protected boolean 
  isEqualValue( Label value1, Label value2 ) {
    // True for the same reference or for Label.equals. Two nulls count as equal, while a null
    // value1 never equals a non-null value2.
    return (value1 == value2 || (value1 != null && value1.equals(value2)));
  }
  

  protected void 
  updateNode( Node node, Label value ) {
    node.value = value;
  }
  

  protected Node 
  createHeaderNode() {
    return new Node();
  }
  

  protected Node 
  createNode( Label value ) { 
    return new Node(value); 
  }
  

  protected void 
  addNodeBefore( Node node, Label value ) {
    Node newNode = createNode(value);
    addNode(newNode, node);
  }
  

  protected void 
  addNodeAfter( Node node, Label value ) {
    Node newNode = createNode(value);
    // Inserting after node is done as inserting before node.next.
    addNode(newNode, node.next);
  }
  

  protected void 
  addNode( Node nodeToInsert, Node insertBeforeNode ) {
    // Links nodeToInsert between insertBeforeNode.previous and insertBeforeNode. The old previous
    // must be read before the last link overwrites it. Example: on an empty list with header H,
    // the new node N gets next H and previous H, then H.next and H.previous become N, and size
    // becomes 1.
    nodeToInsert.next = insertBeforeNode;
    nodeToInsert.previous = insertBeforeNode.previous;
    insertBeforeNode.previous.next = nodeToInsert;
    insertBeforeNode.previous = nodeToInsert;
    size++;
  }
  

  protected void 
  removeNode( Node node ) {
    // Joins the node's neighbours and leaves the node's own links untouched. node must be a label
    // node, never the header.
    node.previous.next = node.next;
    node.next.previous = node.previous;
    size--;
  }
  

  protected void 
  removeAllNodes() {
    header.next = header;
    header.previous = header;
    size = 0;
  }
  

  /**
   * header and size are transient: the labels are written one by one after the other fields, and
   * readObject links them again behind a new header.
   */
  private void 
  writeObject( java.io.ObjectOutputStream out ) throws java.io.IOException {
    out.defaultWriteObject();
    // The count goes first so readObject knows how many labels to read back.
    out.writeInt(size);
    for (Node node = header.next; node != header; node = node.next) {
      out.writeObject(node.value);
    }
  }
  

  private void 
  readObject( java.io.ObjectInputStream in ) throws java.io.IOException, ClassNotFoundException {
    in.defaultReadObject();
    // Needed before any addLast, because defaultReadObject leaves the transient header null. The
    // transient size starts at 0, and each addLast counts it back up.
    init();
    for (int i = in.readInt(); i > 0; i--) {
      addLast((Label) in.readObject());
    }
  }
  

  protected Node 
  getNode( int index ) throws IndexOutOfBoundsException {
    if (index < 0) {
      throw new IndexOutOfBoundsException("Couldn't get the node: " +
	  "index (" + index + ") less than zero.");
    }
    
    if (index == size) {
      throw new IndexOutOfBoundsException("Couldn't get the node: " +
	  "index (" + index + ") is the size of the list.");
    }
    
    if (index > size) {
      throw new IndexOutOfBoundsException("Couldn't get the node: " +
	  "index (" + index + ") greater than the size of the " +
	  "list (" + size + ").");
    }

    Node node;
    int currentIndex;
    
    // With size 5, index 1 starts at the first label and takes one step forward. Index 3 starts at
    // the header and steps back twice, through index 4 to index 3.
    if (index < (size / 2)) {
      node = header.next;
      for (currentIndex = 0; currentIndex < index; currentIndex++) {
	node = node.next;
      }
    } else {
      node = header;
      for (currentIndex = size; currentIndex > index; currentIndex--) {
	node = node.previous;
      }
    }
    
    return node;
  }
  

  /**
   * The no-argument form makes the self-linked header; the value form leaves both links null until
   * addNode sets them.
   */
  protected static class Node {

    protected Node previous;
    protected Node next;
    protected Label value;
    
    protected Node() { 
      previous = this; 
      next = this; 
    }
    

    protected Node( Label value ) { 
      this.value = value; 
    }
    

    protected Node( Node previous, Node next, Label value ) {
      this.previous = previous;
      this.next = next;
      this.value = value;
    }

  } // Fin class Node
  
}


/**
*
* End of LabelList.java
*
*/
