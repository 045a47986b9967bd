package thesaurus.wos.response;

import iaaa.translation.Translatable;

/**
 * @see thesaurus.wos.response.ThTerm
 */  public class ThNote extends Translatable
{
   private static final long serialVersionUID = 1L;

   /**
    * El texto de la nota.
    */
   private String  _note;
   /**
    * El tipo de la nota. El tipo por defecto es "scope note".
    */
   private String  _type = "scope note";
   /**
    * Only setType sets this flag, so assigning "scope note" explicitly still counts as having a
    * type.
    */
   private boolean _hasType = false;

   /**
    * Devuelve el texto de la nota.
    */
   public String  getNote(){ return _note;  }
   public void    setNote(String  value){   _note = value;  }

   /**
    * Devuelve el tipo de la nota.
    */
   public String  getType(){   return _type;  }
   /**
    * Establece el tipo de la nota.
    */
   public void setType(String value)
   {
      this._type = value;
      this._hasType = true;
   }
   /**
    * Indica si se ha definido o no un tipo de nota, es decir,
    * si se ha llamado o no al método setType.
    */
   public boolean hasType()
   {
      return _hasType;
   }

   /**
    * Constructor general
    * @param note Texto de la nota.
    * @param type Tipo de la nota.
    */
   public ThNote(String note, String type)
   {
      setNote(note);
      setType(type);
   }

   /**
    * Constructor general
    * @param type Tipo de la nota.
    */
   public ThNote(String type)
   {
      setType(type);
   }

   /* Constructor sin parámetros */
   public ThNote()
   {
   }

}
