package thesaurus.wos.response;

import iaaa.translation.Translatable;

/**
 * Base of the response objects. The constants below are the XML tag and attribute names that the
 * helpers in the xml package read and write, so changing one changes the wire format on both load
 * and save.
 */
public class ThResponse extends Translatable
{
   private static final long serialVersionUID = 1L;

   /**
    * <strong>(version)</strong>.
    * El número de versión del elemento de respuesta.
    * El valor de este atributo está compuesto por los dos fragmentos:
    * "MajorNum. MinorNum", donde "MajorNum" es el número de versión
    * mayor y "MinorNum" es el número de versión menor.
    */
   private String _versionResp = "1.0";
   
   /**
    * Este atributo informa sobre el resultado de cierta búsqueda en el tesauro.
    * Por defecto, tendrá el valor "false" y existirá un método <code>hallado()</code> para consultarlo y otro
    * <code>setHallado(bool)</code> para establecerlo.
    */
   private boolean _hallado = false;
   public boolean hallado()
   {  return _hallado;
   }
   public void    setHallado(boolean value){  _hallado = value;  }

   // Strings que aparecen en las respuestas.
   /**
    * (query-operators)
    */
   public final static String QUERYOPERATORS       = "query-operators";
   /**
    * (equals)
    */
   public final static String EQUALS               = "equals";
   /**
    * (contains-all-words)
    */
   public final static String CONTAINSALLWORDS     = "contains-all-words";
   /**
    * (contains-any-words)
    */
   public final static String CONTAINSANYWORDS     = "contains-any-words";
   /**
    * (matches-regexp)
    */
   public final static String MATCHESREGEXP        = "matches-regexp";
   /**
    * (true)
    */
   public final static String TRUE                 = "true";
   /**
    * (note)
    */
   public final static String NOTE                 = "note";
   /**
    * (broader)
    */
   public final static String BROADER              = "broader";
   /**
    * (narrower)
    */
   public final static String NARROWER             = "narrower";
   /**
    * (used-for)
    */
   public final static String USEDFOR              = "used-for";
   /**
    * (related)
    */
   public final static String RELATED              = "related";
   /**
    * (use-instead)
    */
   public final static String USEINSTEAD           = "use-instead";
   /**
    * (conjunction)
    */
   public final static String CONJUNCTION          = "conjunction";
   /**
    * (term-description)
    */
   public final static String TERMDESCRIPTION      = "term-description";
   /**
    * (term-translation)
    */
   public final static String TERMTRANSLATION      = "term-translation";
   /**
    * (term)
    */
   public final static String TERM                 = "term";
   /**
    * (preferred)
    */
   public final static String PREFERRED            = "preferred";
   /**
    * (type)
    */
   public final static String TYPE                 = "type";
   /**
    * (code)
    */
   public final static String CODE                 = "code";
   /**
    * (description)
    */
   public final static String DESCRIPTION          = "description";
   /**
    * (translation)
    */
   public final static String TRANSLATION          = "translation";
   /**
    * (error)
    */
   public final static String ERROR                = "error";
   /**
    * (version)
    */
   public final static String VERSION              = "version";
   /**
    * (response)
    */
   public final static String RESPONSE             = "response";
   /**
    * (hierarchy)
    */
   public final static String HIERARCHY            = "hierarchy";
   /**
    * (node)
    */
   public final static String NODE                 = "node";
   /**
    * (direction)
    */
   public final static String DIRECTION            = "direction";
   /**
    * (max-levels)
    */
   public final static String MAXLEVELS            = "max-levels";
   /**
    * (noderef)
    */
   public final static String NODEREF              = "noderef";
   /**
    * (ref)
    */
   public final static String REF                  = "ref";
   /**
    * (id)
    */
   public final static String ID                   = "id";
   /**
    * (properties)
    */
   public final static String PROPERTIES           = "properties";
   /**
    * (name)
    */
   public final static String NAME                 = "name";
   /**
    * (extended-schema)
    */
   public final static String EXTENDEDSCHEMA       = "extended-schema";
   /**
    * (list)
    */
   public final static String LIST                 = "list";
   /**
    * (message)
    */
   public final static String MESSAGE              = "message";
   /**
    * (label)
    */
   public final static String LABEL                = "label";
   /**
    * (synonym)
    */
   public final static String SYNONYM              = "synonym";
   /**
    * (xml:lang)
    */
   public final static String LANGUAGE             = "xml:lang";


   /**
    * Devuelve el número de versión del elemento de respuesta.
    */
   public String  getVersionResp(){ return _versionResp; }
   public void    setVersionResp(String value){ _versionResp = value;   }


   /* Constructor con parámetros */
   public ThResponse(String versionResp)
   {
      // A null argument overwrites the "1.0" default, so the response then carries no version.
      setVersionResp(versionResp);
   }

   /* Constructor sin parámetros */
   public ThResponse()
   {
   }

}
