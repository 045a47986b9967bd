package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import thesaurus.wos.listas.MyList;
import thesaurus.wos.response.ThNote;
import thesaurus.wos.response.ThNoteList;

/**
 * Translator for a ThNoteList. Like the other list translators, it writes no element of its own.
 */
public class ThNoteListXML extends XMLTranslationHelper{
    private ThNoteList _este;

    public ThNoteListXML(){
        this( null );
    }

    public ThNoteListXML( ThNoteList este ){
        super( este );
    }

    public String getTag(){
        return null;
    }

    public void setTranslatable( Translatable value ){
        _este = (ThNoteList)value;
    }

    public Translatable getTranslatable(){
        return _este;
    }

    public String getNamespace(){
        return null;
    }

    /** Esta función recupera todos los hijos de un nodo con un determinado tag
     * @param element nodo que contiene a los nodos hijos.
     * @param tag tag que identifica a los nodos hijos deseados.
     * @return NodeList con todos los nodos hijos con tag especificado.
     */
    public static NodeList recuperarHijosPorTag(Element element, String tag){
        MyList hijos = new MyList();
        MyList terminos = new MyList();
        MyList result   = new MyList();
        NodeList listaElem;
        NodeList listaHijos;
        listaElem = element.getElementsByTagName(tag);
        listaHijos = element.getChildNodes();

        for (int i = 0; i < listaHijos.getLength(); i++) {
            hijos.add(listaHijos.item(i));
        }
        for (int i = 0; i < listaElem.getLength(); i++) {
            terminos.add(listaElem.item(i));
        }
        for (int i = 0; i < hijos.getLength(); i++) {
            if (terminos.contains(hijos.item(i))) {
                result.add(hijos.item(i));
            }
        }

        return result;
    }

    public static Object load( XMLTranslator recuperador, Element esteNodo ) throws XMLTranslationException{
        ThNoteList noteList = new ThNoteList();
        Element nodoAux;

        // Only direct note children are taken, in document order. Notes nested deeper belong to
        // other elements.
        NodeList listaElem = recuperarHijosPorTag(esteNodo, "note");
        for( int i=0; i<listaElem.getLength(); i++){
            nodoAux = (Element)listaElem.item(i);
            // ThNoteXML.load returns null for a note with no child node, such as an empty note
            // element; the list takes no null entry.
            ThNote note = (ThNote) ThNoteXML.load( recuperador, nodoAux );
            if (note != null)
                noteList.add( note );
        }
        return noteList;
    }

    public void save(XMLTranslator traductor) throws XMLTranslationException
    {
        // Each entry must be a ThNote. One note element is written per entry, in list order.
        for(int i=0; i<_este.size(); i++){
            traductor.save(new ThNoteXML(_este.get(i)), null);
        }
    }

}
