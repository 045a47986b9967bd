/*
 * Converts a LabelList to and from XML by grouping its labels under one wrapper element, either
 * translation or synonym. Loading looks among the direct children of an element for translation
 * wrappers first and falls back to synonym wrappers. It passes each label element to LabelXML.load
 * and tags the resulting list with the wrapper kind. Saving does the reverse: it emits one wrapper
 * and hands each label to LabelXML.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import thesaurus.wos.listas.MyList;
import thesaurus.wos.response.Label;
import thesaurus.wos.response.LabelList;
import thesaurus.wos.response.ThTermList;

public class LabelListXML extends XMLTranslationHelper
{
   /**
    * Set through setTranslatable; the constructors hand their argument to the superclass instead.
    */
   private LabelList _este;

   public LabelListXML()
   {
      super(null);
   }
   public LabelListXML(ThTermList este)
   {
      super(este);
   }

   public String getTag()
   {
      return thesaurus.wos.response.ThResponse.RESPONSE;
   }

   public void setTranslatable(Translatable value){  _este = (LabelList) value; }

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
      MyList hijos = new MyList();
      MyList terminos = new MyList();
      MyList result = new MyList();
      // getElementsByTagName matches descendants at any depth, so its result is intersected with
      // the direct children. For example, if a response holds a translation that holds a label,
      // asking the response for label returns nothing, because that label is a grandchild.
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

   // recupera los hijos RESPONSE.TRANSLATION o, si no los hay, los RESPONSE.SYNONYM
   public static Object load(XMLTranslator recuperador, Element nodo)
   throws XMLTranslationException
   {
      LabelList labelList;
      NodeList listaHijos =
         recuperarHijosPorTag(nodo, thesaurus.wos.response.ThResponse.TRANSLATION);
      // A single translation child is enough to take this branch, and any synonym children are
      // then ignored.
      if (listaHijos.getLength() != 0)
      {
         labelList = new LabelList(thesaurus.wos.response.ThResponse.TRANSLATION);
         // Labels from all translation wrappers are flattened into one list. A label element with
         // no child nodes yields null from LabelXML.load, and that null is added as it is.
         for (int i = 0; i < listaHijos.getLength(); i++)
         {
            NodeList listaTrans = recuperarHijosPorTag((Element) listaHijos.item(i),
                                                       thesaurus.wos.response.ThResponse.LABEL);
            for (int j = 0; j < listaTrans.getLength(); j++)
            {
               Element nodoAux = (Element) listaTrans.item(j);
               labelList.add((Label) LabelXML.load(recuperador, nodoAux));
            }
         }
         return labelList;
      }

      listaHijos = recuperarHijosPorTag(nodo, thesaurus.wos.response.ThResponse.SYNONYM);
      if (listaHijos.getLength() != 0)
      {
         labelList = new LabelList(thesaurus.wos.response.ThResponse.SYNONYM);
         for (int i = 0; i < listaHijos.getLength(); i++)
         {
            NodeList listaSyns = recuperarHijosPorTag((Element) listaHijos.item(i),
                                                      thesaurus.wos.response.ThResponse.LABEL);
            for (int j = 0; j < listaSyns.getLength(); j++)
            {
               Element nodoAux = (Element) listaSyns.item(j);
               labelList.add((Label) LabelXML.load(recuperador, nodoAux));
            }
         }
         return labelList;
      }

      // When neither wrapper is present, the result is an empty list whose kind is null.
      labelList = new LabelList(null);
      return labelList;
   }

   public void save(XMLTranslator traductor) throws XMLTranslationException
   {
      if (_este == null)
         return;

      // The two checks are independent, and each one writes every label of the list inside a
      // single wrapper element.
      if (_este.isListOfSynonym())
      {
         traductor.insertar_tag_begin(thesaurus.wos.response.ThResponse.SYNONYM);
         for (int i = 0; i < _este.size(); i++)
            traductor.save(new LabelXML(_este.get(i)), null);
         traductor.insertar_tag_end(thesaurus.wos.response.ThResponse.SYNONYM);
      }
      if (_este.isListOfTranslation())
      {
         traductor.insertar_tag_begin(thesaurus.wos.response.ThResponse.TRANSLATION);
         for (int i = 0; i < _este.size(); i++)
            traductor.save(new LabelXML(_este.get(i)), null);
         traductor.insertar_tag_end(thesaurus.wos.response.ThResponse.TRANSLATION);
      }
   }
}
