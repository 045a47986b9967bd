/*
 * Converts a ThNodeList to and from XML. load builds a new list from the direct node children of
 * the given element and hands each one to ThNodeXML.load. save reads the list held in _este and
 * writes each entry through a new ThNodeXML helper. recuperarHijosPorTag restricts a tag search to
 * direct children, so same-named elements nested deeper are not picked up.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import thesaurus.wos.listas.MyList;
import thesaurus.wos.response.ThNode;
import thesaurus.wos.response.ThNodeList;

public class ThNodeListXML extends XMLTranslationHelper{
    /**
     * The list that save walks, assigned only through setTranslatable; save calls size on it
     * without a null check.
     */
    private ThNodeList _este;

    public ThNodeListXML(){
        this( null );
    }

    public ThNodeListXML( ThNodeList este ){
        super( este );
    }

    public String getTag(){
        return null;
    }

    public void setTranslatable( Translatable value ){
        _este = (ThNodeList)value;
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
        // getElementsByTagName matches elements at every depth below element, so this list alone
        // would also include same-named elements nested inside other children.
        listaElem = element.getElementsByTagName(tag);
        listaHijos = element.getChildNodes();

        for (int i = 0; i < listaHijos.getLength(); i++) {
            hijos.add(listaHijos.item(i));
        }
        for (int i = 0; i < listaElem.getLength(); i++) {
            terminos.add(listaElem.item(i));
        }
        // Keeps each direct child that also appears among the tag matches, in child order, and
        // drops text and other children. For children A (the tag) and B (another tag holding a
        // nested C of the tag): hijos is A,B, terminos is A,C, and result is A.
        for (int i = 0; i < hijos.getLength(); i++) {
            if (terminos.contains(hijos.item(i))) {
                result.add(hijos.item(i));
            }
        }

        return result;
    }

    public static Object load( XMLTranslator recuperador, Element esteNodo ) throws XMLTranslationException{
        ThNodeList nodeList = new ThNodeList();
        Element nodoAux;

        // The cast below holds because getElementsByTagName returns only elements, so every match
        // is an Element.
        NodeList listaElem = recuperarHijosPorTag(esteNodo, ThResponseXML.NODE);
        for( int i=0; i<listaElem.getLength(); i++){
            nodoAux = (Element)listaElem.item(i);
            nodeList.add( (ThNode)ThNodeXML.load( recuperador, nodoAux ) );
        }
        return nodeList;
    }

    public void save(XMLTranslator traductor) throws XMLTranslationException
    {
        for(int i=0; i<_este.size(); i++){
            // Entries are written in list order, each through its own ThNodeXML helper, whose tag
            // is node.
            traductor.save(new ThNodeXML(_este.get(i)), null);
        }
    }
}
