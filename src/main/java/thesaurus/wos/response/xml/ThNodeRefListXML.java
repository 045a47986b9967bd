package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import thesaurus.wos.listas.MyList;
import thesaurus.wos.response.ThNodeRef;
import thesaurus.wos.response.ThNodeRefList;

/**
 * Translator for a ThNodeRefList. It writes no element of its own, only one noderef element per
 * entry.
 */
public class ThNodeRefListXML extends XMLTranslationHelper{
    private ThNodeRefList _este;

    public ThNodeRefListXML(){
        this( null );
    }

    public ThNodeRefListXML( ThNodeRefList este ){
        super( este );
    }

    /**
     * A null tag means entries go straight under the enclosing element.
     */
    public String getTag(){
        return null;
    }

    public void setTranslatable( Translatable value ){
        _este = (ThNodeRefList)value;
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
        // The tag is matched against every descendant, but the child list holds only direct
        // children and text nodes. Their intersection gives the direct child elements with that
        // tag, in child order, so noderef elements nested deeper are skipped.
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
        ThNodeRefList nodeRefList = new ThNodeRefList();
        Element nodoAux;

        NodeList listaElem = recuperarHijosPorTag(esteNodo, ThResponseXML.NODEREF);
        for( int i=0; i<listaElem.getLength(); i++){
            // The cast holds because getElementsByTagName returns only elements.
            nodoAux = (Element)listaElem.item(i);
            nodeRefList.add( (ThNodeRef)ThNodeRefXML.load( recuperador, nodoAux ) );
        }
        return nodeRefList;
    }

    public void save(XMLTranslator traductor) throws XMLTranslationException
    {
        System.out.println("ThNodeRefListXML.save-- Estamos entrando");
        for(int i=0; i<_este.size(); i++){
            // The list holds only ThNodeRef objects. They are written in list order.
            traductor.save(new ThNodeRefXML(_este.get(i)), null);
        }
    }

}
