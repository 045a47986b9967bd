/*
 * Reads and writes the four query-operator flags of an Operators object as "true"/"false"
 * attributes of the query-operators element. Loading finds that element as a child of the given
 * node and sets a flag only when its attribute is present. Saving always writes all four
 * attributes.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;

import thesaurus.wos.response.Operators;
import thesaurus.wos.response.ThResponse;

public class OperatorsXML extends XMLTranslationHelper
{
   private Operators _este;

   public OperatorsXML()
   {
      super(null);
   }

   /**
    * @see thesaurus.wos.response.Operators
    */
   public OperatorsXML(Operators este)
   {
      super(este);
   }


   public String getTag()
   {
      return ThResponse.QUERYOPERATORS;
   }

   public void setTranslatable(Translatable value){  _este = (Operators) value; }

   public Translatable getTranslatable(){  return _este; }

   public String getNamespace()
   {
      return null;
   }


   public static Object load(XMLTranslator recuperador, Element esteNodo)
   throws XMLTranslationException
   {
      Element nodo;
      Operators operators = new Operators();

      // The query-operators element is looked up under esteNodo, so the caller passes its parent
      // rather than the element itself.
      nodo = XMLTranslator.recuperarHijo(esteNodo, ThResponse.QUERYOPERATORS, null);

      // A present attribute gives true only when it is exactly "true", so any other text such as
      // "TRUE" or "yes" sets false. An absent attribute leaves the flag as Operators was
      // constructed.
      if ( nodo.hasAttribute(ThResponse.EQUALS) )
      {
         String equals = nodo.getAttribute(ThResponse.EQUALS);
         operators.setEquals( equals.equals(ThResponse.TRUE) );
      }
      if ( nodo.hasAttribute(ThResponse.CONTAINSALLWORDS) )
      {
         String containsAllWords = nodo.getAttribute(ThResponse.CONTAINSALLWORDS);
         operators.setContainsAllWords( containsAllWords.equals(ThResponse.TRUE) );
      }
      if ( nodo.hasAttribute(ThResponse.CONTAINSANYWORDS) )
      {
         String containsAnyWords = nodo.getAttribute(ThResponse.CONTAINSANYWORDS);
         operators.setContainsAnyWords( containsAnyWords.equals(ThResponse.TRUE) );
      }
      if ( nodo.hasAttribute(ThResponse.MATCHESREGEXP) )
      {
         String matchesRegExp = nodo.getAttribute(ThResponse.MATCHESREGEXP);
         operators.setMatchesRegexp( matchesRegExp.equals(ThResponse.TRUE) );
      }
      return operators;
   }

   public void save(XMLTranslator traductor) throws XMLTranslationException
   {
      // When no Operators has been set, no attributes are written.
      if (_este == null)
         return;

      // The names and values arrays are matched by position. String.valueOf gives "true" or
      // "false", which load reads back unchanged. For example, with only equals enabled, the
      // output is equals="true" and the other three attributes are "false".
      String[] names = new String[4];
      String[] values = new String[4];

      names[0] = ThResponse.EQUALS;
      values[0] = String.valueOf( _este.getEquals() );

      names[1] = ThResponse.CONTAINSALLWORDS;
      values[1] = String.valueOf( _este.getContainsAllWords() );

      names[2] = ThResponse.CONTAINSANYWORDS;
      values[2] = String.valueOf( _este.getContainsAnyWords() );

      names[3] = ThResponse.MATCHESREGEXP;
      values[3] = String.valueOf( _este.getMatchesRegexp() );

      traductor.insertarAtributos(null, names, values);
   }
}
