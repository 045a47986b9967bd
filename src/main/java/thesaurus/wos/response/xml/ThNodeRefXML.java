/*
 * Maps a ThNodeRef to and from an element whose only data is the ref attribute: load copies the
 * attribute into a new ThNodeRef, and save writes it back as an attribute through the translator.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;

import thesaurus.wos.response.ThNodeRef;

public class ThNodeRefXML extends XMLTranslationHelper{
    private ThNodeRef _este;

    public ThNodeRefXML(){
        this( null );
    }

    public ThNodeRefXML( ThNodeRef este ){
        super( este );
    }

    public String getTag(){
        return ThResponseXML.NODEREF;
    }

    public void setTranslatable( Translatable value ){
        _este = (ThNodeRef)value;
    }

    public Translatable getTranslatable(){
        return _este;
    }

    public String getNamespace(){
        return null;
    }

    public static Object load( XMLTranslator recuperador, Element esteNodo ) throws XMLTranslationException{
        ThNodeRef nodeRef = new ThNodeRef();
        // A missing ref is only reported on standard output; the ThNodeRef is still returned with
        // no ref set, and no exception is thrown.
        if (esteNodo.hasAttribute(ThResponseXML.REF)){
            nodeRef.setRef(esteNodo.getAttribute(ThResponseXML.REF));
        }
        else{System.out.println("Error: atributo ref obligatorio");}
        
        return nodeRef;
    }

    public void save(XMLTranslator traductor) throws XMLTranslationException
    {
        // With no object assigned, nothing is written.
        if(_este == null){
            return;
        }
        String names[] = new String[1];
        String values[] = new String[1];
        names[0] = ThResponseXML.REF;
        values[0] = _este.getRef();
        // names and values are parallel arrays: names[i] is written with values[i].
        traductor.insertarAtributos(null, names, values);
    }


}
