/*
 * Maps one Label to a label element, whose text is the label and whose optional xml:lang attribute
 * is its language, and maps such an element back to a Label.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import thesaurus.wos.response.Label;
import thesaurus.wos.response.ThResponse;

public class LabelXML extends XMLTranslationHelper
{
   private Label _este;

   public LabelXML()
   {
      super(null);
   }
   public LabelXML(Label este)
   {
      super(este);
   }

   /**
    * <strong>IMPORTANTE! </strong>El tag de esta clase es nulo, puesto que
    * ésta es una hoja del árbol XML y la información que contiene la
    * etiqueta está bajo el tag de su padre.
    */
   public String getTag()
   {
      return null;
   }

   public void setTranslatable(Translatable value){  _este = (Label) value; }

   public Translatable getTranslatable(){  return _este; }

   public String getNamespace()
   {
      return null;
   }

   public static Object load(XMLTranslator recuperador, Element esteNodo)
   throws XMLTranslationException
   {
      Label label = new Label();
      if ( esteNodo != null )
      {
         // Only the first child node is read as the text, so an element with no children gives
         // null instead of an empty label.
         Node xmlHoja = esteNodo.getChildNodes().item(0);
         if (xmlHoja == null)
            return null;
            
         // A missing language attribute leaves the Label's language as its no-argument constructor
         // set it.
         if ( esteNodo.hasAttribute(ThResponse.LANGUAGE) )
            label.setLanguage( esteNodo.getAttribute(ThResponse.LANGUAGE) );
         label.setLabel(xmlHoja.getNodeValue());
         return label;
      }
      return null;
   }

   public void save(XMLTranslator traductor) throws XMLTranslationException
   {
      // Nothing is written when no Label has been set.
      if (_este == null)
         return;

      // The names and values arrays are matched by position, one entry per attribute. Only the
      // language is written as an attribute, while the label text becomes the element's content.
      String[] names = new String[1];
      String[] values = new String[1];
      names[0] = ThResponse.LANGUAGE;
      values[0] = _este.getLanguage();

      // <label xml:lang="...">...</label>
      traductor.insertar(null, ThResponse.LABEL, _este.getLabel(), null,
                         null, names, values);
   }
}
