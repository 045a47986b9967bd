package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import thesaurus.wos.listas.MyList;
import thesaurus.wos.response.TermDescription;
import thesaurus.wos.response.TermSimple;
import thesaurus.wos.response.ThTermList;

/** Función puente entre el modelo objeto de termList.java y el modelo objeto del fichero XML generado.
 */
public class ThTermListXML extends XMLTranslationHelper{

    private ThTermList _este;

    public ThTermListXML(){
        this( null );
    }

    public ThTermListXML( ThTermList este ){
        super( este );
    }

    /**
     * The tag is RESPONSE: this translator writes the response root, with the list element inside
     * it.
     */
    public String getTag(){
        return ThResponseXML.RESPONSE;
    }

    public void setTranslatable( Translatable value ){
        _este = (ThTermList)value;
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
        // Direct child elements with the given tag, in document order. Matches deeper in the tree
        // are found by getElementsByTagName but dropped because they are not direct children.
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

    /**
     * Reads from the document root. The static load below works on any element given to it.
     */
    public void load( XMLTranslator recuperador ) throws XMLTranslationException{
        Element nodoRaiz = recuperador.getRoot();
        // Without a list child nothing is set and hallado keeps its previous value.
        Element nodo = XMLTranslator.recuperarHijo(nodoRaiz, ThResponseXML.LIST, null);
        Element nodoAux;
        if(nodo != null){
            _este.setHallado(true);
            // getAttribute gives an empty string, not null, when the root has no version
            // attribute.
            _este.setVersionResp(nodoRaiz.getAttribute(ThResponseXML.VERSION));
            // term-description children take priority. term children are read only when there are
            // none, so in a list mixing both kinds the term entries are dropped. Only direct
            // children of list are read.
            NodeList listaElem = recuperarHijosPorTag(nodo, "term-description");
            if (listaElem.getLength()!=0){
                for(int i=0;i<listaElem.getLength(); i++){
                    nodoAux = (Element)listaElem.item(i);
                    _este.add((TermDescription)TermDescriptionXML.load( recuperador, nodoAux ));

                }
            }
            else{
                listaElem = recuperarHijosPorTag(nodo, "term");
                if (listaElem.getLength()!=0){
                    for(int i=0;i<listaElem.getLength(); i++){

                        nodoAux = (Element)listaElem.item(i);
                        _este.add((TermSimple)TermSimpleXML.load( recuperador, nodoAux ));
                    }
                }
            }
        }
    }

    /** Esta funcion, indicando que elementos se van a recuperar, indepen dientemente de sus tags, de un punto
     * de acceso determinado, construye una ThTermList o bien con elementos TermSimple, o bien termDescription. De esta manera
     * se podra usar en cualquiera de los datos de la peticion.
     * @param recuperador Este parametro indica el canal de informacion desde donde se recuperan los datos.
     * @param nodo Este parametro indica el punto de acceso desde donde se iniciara la recuperacion de datos.
     * @throws iaaa.translation.exceptions.XMLTranslationException
     * @return Termlist con las ThTermListSimple o bien lista de ThTermListDescription.
     */
    public static Object load( XMLTranslator recuperador, Element nodo ) throws XMLTranslationException{

        /* Intentamos recuperar elementos term-description*/
        NodeList listaHijos;
        ThTermList termList = new ThTermList();
        // Same priority as the instance load: descriptions first, simple terms only if no
        // description exists. With neither, an empty ThTermList is returned, never null.
        listaHijos = recuperarHijosPorTag(nodo, "term-description");
        if( listaHijos.getLength() == 0 ){
            listaHijos = recuperarHijosPorTag(nodo, "term");
            if (listaHijos.getLength() == 0) return termList;
            /*******************************************************************************/
            /* Indicamos que la lista es de terminos simples y recuperamos                 */
            /*******************************************************************************/
            for( int i=0; i<listaHijos.getLength(); i++){
                Element nodoAux = (Element)listaHijos.item(i);
                termList.add((TermSimple) TermSimpleXML.load( recuperador, nodoAux ));
            }
            return termList;
        }
        /*******************************************************************************/
        /* Indicamos que la lista es de descriptores.                                  */
        /*******************************************************************************/
        System.out.println("ThTermListXML:load Se trata de una lista de term-description");
        System.out.println("ThTermListXML:load El vector recuperado tiene "+ listaHijos.getLength()+ " elementos");
        for( int i=0; i<listaHijos.getLength(); i++){
            Element nodoAux = (Element)listaHijos.item(i);
            termList.add((TermDescription) TermDescriptionXML.load( recuperador, nodoAux) );
        }
        return termList;
    }

    public void save(XMLTranslator traductor) throws XMLTranslationException{

        if (_este == null) {
            return ;
        }

        // The version attribute is inserted before the list start tag. A null version is written
        // as the text "null".
        String names[] = new String[1];
        String values[] = new String[1];
        names[0] = ThResponseXML.VERSION;
        values[0] = String.valueOf(_este.getVersionResp());
        traductor.insertarAtributos(null, names, values);
        traductor.insertar_tag_begin(ThResponseXML.LIST);

        // Only one kind of term is written. If neither flag holds, an empty list element is
        // written. Every entry must match the flag, or the cast fails.
        if (_este.isListOfTermSimple()) {
            for (int i = 0; i < _este.size(); i++) {
                traductor.save(new TermSimpleXML((TermSimple) _este.get(i)),null);
            }
        }
        else if (_este.isListOfTermDescription()) {
            for (int i = 0; i < _este.size(); i++) {
                traductor.save(new TermDescriptionXML((TermDescription) _este.get(i)), null);
            }
        }
        traductor.insertar_tag_end(ThResponseXML.LIST);

    }

}
