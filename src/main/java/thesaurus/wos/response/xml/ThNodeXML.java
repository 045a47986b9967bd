/*
 * Converts a ThNode to and from a node element. load reads the optional id attribute, takes the
 * term from the first direct term child or, failing that, the first direct term-description child,
 * then passes the same element to Node_NodeRefListXML.load for the node's reference list. save
 * follows that order: id attribute first, then the term, then the reference list when it is not
 * empty.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import thesaurus.wos.listas.MyList;
import thesaurus.wos.response.Node_NodeRefList;
import thesaurus.wos.response.TermDescription;
import thesaurus.wos.response.TermSimple;
import thesaurus.wos.response.ThNode;
import thesaurus.wos.response.ThTerm;

/** Implementación traductora del objeto ThNode.java
 */
public class ThNodeXML extends XMLTranslationHelper{

    /**
     * Assigned through setTranslatable; save dereferences it without a null check, so a ThNode
     * must be set before save runs.
     */
    private ThNode _este;

    public ThNodeXML(){
        this( null );
    }

    public ThNodeXML( ThNode este ){
        super( este );
    }

    public String getTag(){
        return ThResponseXML.NODE;
    }

    public void setTranslatable( Translatable value ){
        _este = (ThNode)value;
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
        // This search reaches every depth, so on its own it would also catch term elements inside
        // nested children.
        listaElem = element.getElementsByTagName(tag);
        listaHijos = element.getChildNodes();

        for (int i = 0; i < listaHijos.getLength(); i++) {
            hijos.add(listaHijos.item(i));
        }
        for (int i = 0; i < listaElem.getLength(); i++) {
            terminos.add(listaElem.item(i));
        }
        // A direct child is kept only if it is also among the tag matches, which leaves the direct
        // children with that tag, in document order.
        for (int i = 0; i < hijos.getLength(); i++) {
            if (terminos.contains(hijos.item(i))) {
                result.add(hijos.item(i));
            }
        }

        return result;
    }

    public static Object load( XMLTranslator recuperador, Element esteNodo ) throws XMLTranslationException{
        ThNode node = new ThNode();
        Element nodo;
        if (esteNodo.hasAttribute(ThResponseXML.ID)){
            node.setId(esteNodo.getAttribute(ThResponseXML.ID));
        }
        NodeList listaElem;

        listaElem = recuperarHijosPorTag(esteNodo, "term");
        // Only the first term child is used, and term wins over term-description when both are
        // present.
        if (listaElem.getLength()>0){
            nodo = (Element)listaElem.item(0);
            node.setTerm((ThTerm)TermSimpleXML.load( recuperador, nodo ));
        }
        else{
            listaElem = recuperarHijosPorTag(esteNodo, "term-description");
            if (listaElem.getLength()>0){
                nodo = (Element)listaElem.item(0);
                node.setTerm((ThTerm)TermDescriptionXML.load( recuperador, nodo ));
            }
            else{
                // With neither child the node keeps no term and loading goes on; nothing is
                // thrown.
                System.out.println("ThNodeXML.load-- Error, tiene que haber al menos term o term-description");
            }
        }

        // Receives this node element itself rather than one of its children.
        node.setNodeNodeRefList( (Node_NodeRefList)Node_NodeRefListXML.load(recuperador, esteNodo) );

        return node;
    }

    public void save(XMLTranslator traductor) throws XMLTranslationException
    {
        if (_este.hasId()){
            String names[] = new String[1];
            String values[] = new String[1];
            names[0] = ThResponseXML.ID;
            values[0] = _este.getId();
            traductor.insertarAtributos(null, names, values);
        }

        if (_este.hasTerm()){
            // The cast relies on hasTerm meaning the stored term is a TermSimple; likewise
            // hasTermDescription pairs with TermDescription, and a mismatch throws
            // ClassCastException.
            traductor.save(new TermSimpleXML((TermSimple)_este.getTerm()), null);
        }
        else if (_este.hasTermDescription()){
            traductor.save(new TermDescriptionXML((TermDescription)_este.getTerm()), null);
        }
        // isEmpty is called directly, so getNodeNodeRefList has to return a list, not null; an
        // empty list writes nothing.
        if ( !_este.getNodeNodeRefList().isEmpty() ) {
            traductor.save(new Node_NodeRefListXML(_este.getNodeNodeRefList()), null);
        }
    }
}
