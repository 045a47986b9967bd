/*
 * Carries the properties part of a thesaurus response: the thesaurus name, a properties version, a
 * description of use and content, an extended schema and the supported query operators. Because it
 * extends ThResponse, it also carries a response version and the found flag. Both full
 * constructors fill every field through the setters, and they differ only in the response version.
 */
package thesaurus.wos.response;

public class ThProperties extends ThResponse
{
   private static final long serialVersionUID = 1L;

   /**
    * El nombre del tesauro.
    */
   private String _thesaurusName = null;

   /**
    * La versión de las propiedades.
    */
   private String _versionProp = null;

   /**
    * Una descripción del uso y del contenido del tesauro.
    */
   private String _description = null;

   /**
    * El esquema extendido.
    */
   private String _extendedSchema = null;

   /**
    * Los operadores de consulta admitidos.
    */
   private Operators _queryOperators = new Operators();

   public String  getThesaurusName(){  return _thesaurusName;   }
   public void  setThesaurusName(String  value){   _thesaurusName = value; }


   public String  getVersionProp(){ return _versionProp; }
   public void    setVersionProp(String  value){   _versionProp = value; }


   public String  getDescription(){ return _description; }
   public void    setDescription(String  value){   _description = value; }


   public String  getExtendedSchema(){ return _extendedSchema; }
   public void    setExtendedSchema(String  value){   _extendedSchema = value; }


   public Operators getQueryOperators(){  return _queryOperators; }
   public void      setQueryOperators(Operators value) {  _queryOperators = value; }



   /**
    * Leaves the response version at the ThResponse default of "1.0". The passed operators replace
    * the default Operators instance, so a null argument makes getQueryOperators return null.
    */
   public ThProperties (String thesaurusName, String versionProp, String description,
                        String extendedSchema, Operators queryOperators)
   {
      setThesaurusName(thesaurusName);
      setVersionProp(versionProp);
      setDescription(description);
      setExtendedSchema(extendedSchema);
      setQueryOperators(queryOperators);
   }


   public ThProperties (String thesaurusName, String versionProp, String description,
                        String extendedSchema, Operators queryOperators, String versionResp)
   {
      // Passes the response version to ThResponse instead of keeping its "1.0" default.
      super(versionResp);
      setThesaurusName(thesaurusName);
      setVersionProp(versionProp);
      setDescription(description);
      setExtendedSchema(extendedSchema);
      setQueryOperators(queryOperators);
   }
   public ThProperties()
   { }
}
