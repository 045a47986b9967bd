/*
 * Holds one reference string to a node; it is set by the one-argument constructor or setRef, and
 * is null otherwise.
 */
package thesaurus.wos.response;

public class ThNodeRef extends Node_NodeRef
{
   private static final long serialVersionUID = 1L;

   /**
    * La referencia al nodo.
    */
   private String _ref;

   public void    setRef(String value) { _ref = value; }
   public String  getRef() { return _ref; }
   
   public ThNodeRef(String ref)
   {
      setRef(ref);
   }
   public ThNodeRef()
   { }
}
