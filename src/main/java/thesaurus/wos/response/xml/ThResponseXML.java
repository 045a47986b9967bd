/*
 * Defines the tag and attribute names that the node, node-reference and properties helpers use for
 * both reading and writing, and links a ThResponse to the translator. save writes output only for
 * a ThError, and does so by handing the translator's translation info to that object's own save.
 * For any other ThResponse, or for none, this helper writes nothing.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.TranslationException;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import thesaurus.wos.response.ThError;
import thesaurus.wos.response.ThResponse;

/** Función puente entre el modelo objeto de ThResponse.java y el modelo objeto del fichero XML generado.
 */
public class ThResponseXML extends XMLTranslationHelper{
    //Constantes para los nombres de las etiquetas.
    public static final String RESPONSE = "response";
    public static final String HIERARCHY = "hierarchy";
    public static final String LIST = "list";
    public static final String ERROR = "error";
    public static final String VERSION = "version";
    public static final String PROPERTIES = "properties";
    public static final String NODE = "node";
    public static final String DIRECTION = "direction";
    public static final String MAXLEVELS = "max-levels";
    public static final String BROADERDIRECTION = "broader";
    public static final String NARROWERDIRECTION= "narrower";
    public static final String NODEREF = "noderef";
    public static final String ID = "id";
    public static final String REF = "ref";

    /**
     * Assigned through setTranslatable; save treats null as nothing to write.
     */
    private ThResponse _este;

    public ThResponseXML(){
        this( null );
    }

    public ThResponseXML( ThResponse este ){
        super( este );
    }

    public String getTag(){
        return RESPONSE;
    }

    public void setTranslatable( Translatable value ){
        _este = (ThResponse)value;
    }

    public Translatable getTranslatable(){
        return _este;
    }

    public String getNamespace(){
        return null;
    }

    public void save(XMLTranslator traductor) throws XMLTranslationException{
        if (_este == null) {
            return;
        }
        if (_este instanceof ThError) {
            System.out.println("ThResponseXML.save-- Detectado como ThError");
            try {
                // The ThError writes itself through its own save using the translator's
                // translation info, rather than through translator calls made here.
                _este.save(traductor.getTranslationInfo());
            }
            catch (TranslationException ex) {
                // Rethrown as XMLTranslationException to match this method's throws clause; the
                // new exception keeps the message but not the original exception as its cause.
                throw new XMLTranslationException(ex.getMessage());
            }
        }
    }
}
