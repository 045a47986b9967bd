/*
 * Converts a ThNote to and from a note element holding text and an optional type attribute. load
 * takes the note text from the element's first child node, and save writes the whole note element
 * itself, with or without the type attribute.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import thesaurus.wos.response.ThNote;

/** Implementación traductora del objeto ThNote.java
 */
public class ThNoteXML extends XMLTranslationHelper{

    private ThNote _este;

    public ThNoteXML(){
        this( null );
    }

    public ThNoteXML( ThNote este ){
        super( este );
    }

    public String getTag(){
        return null;
    }

    public void setTranslatable( Translatable value ){
        _este = (ThNote)value;
    }

    public Translatable getTranslatable(){
        return _este;
    }

    public String getNamespace(){
        return null;
    }

    public static Object load( XMLTranslator recuperador, Element esteNodo ) throws XMLTranslationException{

        ThNote note = new ThNote();
        if (esteNodo != null) {
            // Only the first child node is read, so for note text interrupted by a comment, as in
            // a, comment, b, the note text is a.
            Node xmlHoja = esteNodo.getChildNodes().item(0);

            // An element with no children yields null, not a note with empty text; the list loader
            // skips such nulls.
            if (xmlHoja==null) return null;
            if (esteNodo.hasAttribute("type")){
                note.setType(esteNodo.getAttribute("type"));
            }
            // getNodeValue gives the text of a text node but null for an element node, so a first
            // child that is an element leaves the note text null.
            note.setNote(xmlHoja.getNodeValue());
            return note;
        }
        return null;
    }

    public void save(XMLTranslator traductor) throws XMLTranslationException
    {
        /* Debido a que hay dos tipos de elementos note, uno con atributos y otro sin ellos, se ha de comprobar si hay que
         * insertar atributos o no. */
        if (_este.hasType()){
            String names[] = new String[1];
            String values[] = new String[1];
            names[0] = "type";
            values[0] = String.valueOf(_este.getType());
            // Here the helper writes the complete note element, name and text included, not just
            // attributes.
            traductor.insertar(null, "note", _este.getNote(), null, null, names, values);
        }
        else{
            traductor.insertar(null, "note", _este.getNote(), null, null, null, null);
        }
    }
}
