/*
 * Connects a Node_NodeRef to the XML translation framework with no tag and no namespace.
 * setTranslatable stores the value it receives, and getTranslatable returns that value.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;

import thesaurus.wos.response.Node_NodeRef;
import thesaurus.wos.response.ThNodeRef;

public class Node_NodeRefXML extends XMLTranslationHelper
{
   /**
    * Filled only through setTranslatable; the constructors pass their argument to the superclass.
    */
   private Node_NodeRef _este;

   public Node_NodeRefXML()
   {
      super(null);
   }
   public Node_NodeRefXML(Node_NodeRef este)
   {
      super(este);
   }

   /**
    * A null tag means no element of its own is named for this helper.
    */
   public String getTag() {   return null;   }

   public void setTranslatable(Translatable value){  _este = (ThNodeRef) value; }

   public Translatable getTranslatable(){  return _este; }

   public String getNamespace()
   {
      return null;
   }

   // Este método está vacío
   public static Object load(XMLTranslator recuperador, Element esteNodo)
   throws XMLTranslationException
   {
      return null;
   }

   // Este método está vacío
   public void save(XMLTranslator traductor) throws XMLTranslationException {}
}
