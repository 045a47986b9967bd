/*
 * Converts a Node_NodeRefList, an ordered mix of ThNode and ThNodeRef entries, to and from XML
 * without a wrapper element of its own. Loading keeps the direct node and noderef children of an
 * element in document order and hands each one to ThNodeXML or ThNodeRefXML according to its tag
 * name. Saving picks the helper by each entry's runtime type.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import thesaurus.wos.listas.MyList;
import thesaurus.wos.response.Node_NodeRefList;
import thesaurus.wos.response.ThNode;
import thesaurus.wos.response.ThNodeRef;
import thesaurus.wos.response.ThResponse;

public class Node_NodeRefListXML extends XMLTranslationHelper
{
   /**
    * Set through setTranslatable. save reads it without a null check, so it must be set before
    * saving.
    */
   private Node_NodeRefList _este;

   public Node_NodeRefListXML()
   {
      super(null);
   }
   public Node_NodeRefListXML(Node_NodeRefList este)
   {
      super(este);
   }

   public String getTag() {   return null;   }

   public void setTranslatable(Translatable value){  _este = (Node_NodeRefList) value; }

   public Translatable getTranslatable(){  return _este; }

   public String getNamespace()
   {
      return null;
   }



   /**
    * Método auxiliar para recuperar los hijos directos de
    * un elemento XML.
    * @param element El elemento que contiene los hijos.
    * @param tag El tag de los hijos directos del elemento.
    * @return Una NodeList con los hijos.
    */
   public static NodeList recuperarHijosPorTag(Element element, String tag)
   {
      // Only direct children are kept, since getElementsByTagName also matches deeper descendants.
      // The child list is scanned so that document order is preserved.
      MyList hijos = new MyList();
      MyList terminos = new MyList();
      MyList result = new MyList();
      NodeList listaElem = element.getElementsByTagName(tag);
      NodeList listaHijos = element.getChildNodes();

      for (int i = 0; i < listaHijos.getLength(); i++)
         hijos.add(listaHijos.item(i));
      for (int i = 0; i < listaElem.getLength(); i++)
         terminos.add(listaElem.item(i));

      // Si el elemento hijo está en el vector de nodos del tag pedido,
      // entonces lo añadimos a la NodeList.
      for (int i = 0; i < hijos.getLength(); i++)
      {
         if (terminos.contains(hijos.item(i)))
            result.add(hijos.item(i));
      }
      return result;
   }


   public static Object load(XMLTranslator recuperador, Element esteNodo)
   throws XMLTranslationException
   {
      Node_NodeRefList nodeNodeRefList = new Node_NodeRefList();
      // One combined pass keeps node and noderef entries in their document order. For example,
      // node, noderef, node stays in that order rather than being grouped by tag.
      NodeList listaElem = recuperarHijosPorTags(esteNodo, ThResponse.NODEREF, ThResponse.NODE);
      for (int i = 0; i < listaElem.getLength(); i++)
      {
         Element nodoAux = (Element) listaElem.item(i);
         // The tag name decides which loader runs. Both checks run, but at most one can match
         // because the two tags differ.
         if (nodoAux.getTagName().equals(ThResponse.NODE))
            nodeNodeRefList.add( (ThNode)   ThNodeXML.load(recuperador, nodoAux) );
         if (nodoAux.getTagName().equals(ThResponse.NODEREF))
            nodeNodeRefList.add( (ThNodeRef)ThNodeRefXML.load(recuperador, nodoAux) );
      }
      return nodeNodeRefList;
   }

   private static NodeList recuperarHijosPorTags(Element element,
                                          String tag1, String tag2)
   {
      MyList hijos = new MyList();
      MyList terminos1 = new MyList();
      MyList terminos2 = new MyList();
      MyList result = new MyList();
      // Each tag gets its own descendant list, and a child is kept if it appears in either one, so
      // it is added only once even though two lists are checked.
      NodeList listaElem1 = element.getElementsByTagName(tag1);
      NodeList listaElem2 = element.getElementsByTagName(tag2);
      NodeList listaHijos = element.getChildNodes();

      for (int i = 0; i < listaHijos.getLength(); i++)
         hijos.add(listaHijos.item(i));
      for (int i = 0; i < listaElem1.getLength(); i++)
         terminos1.add(listaElem1.item(i));
      for (int i = 0; i < listaElem2.getLength(); i++)
         terminos2.add(listaElem2.item(i));

      // Si el elemento hijo está en alguno de los vectores de nodos de los tags pedidos,
      // entonces lo añadimos a la NodeList.
      for (int i = 0; i < hijos.getLength(); i++)
         if ( terminos1.contains(hijos.item(i)) || terminos2.contains(hijos.get(i)) )
            result.add(hijos.item(i));
      return result;
   }


   public void save(XMLTranslator traductor) throws XMLTranslationException
   {
      // Dispatches on runtime type, checking ThNode first. An entry of neither type is reported on
      // standard output and skipped, so the saved list can be shorter than the original.
      for (int i = 0; i < _este.size(); i++)
      {
         if ( _este.get(i) instanceof ThNode)
            traductor.save(new ThNodeXML( (ThNode)_este.get(i) ), null);
         else if ( _este.get(i) instanceof ThNodeRef)
            traductor.save(new ThNodeRefXML( (ThNodeRef)_este.get(i)), null);
         else
            System.out.println("Node_NodeRefListXML.save-- Esto no puede ser");
      }
   }
}
