/*
 * Reads and writes a hierarchy response: a root with a version, a <hierarchy> child with direction
 * and max-levels attributes, and one top <node> whose content ThNodeXML handles. load fills the
 * held ThHierarchy and marks it found only when <hierarchy> exists. save writes the same structure
 * back.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import thesaurus.wos.listas.MyList;
import thesaurus.wos.response.ThHierarchy;
import thesaurus.wos.response.ThNode;

public class ThHierarchyXML extends XMLTranslationHelper {
  
  private ThHierarchy _este;

  public ThHierarchyXML() {
    super(null);
  }
	
  public ThHierarchyXML( ThHierarchy este ) {
    super(este);
  }
	
  public String getTag() {
    return "response";
  }

  public void setTranslatable( Translatable valor ) {
    _este = (ThHierarchy)valor;
  }
	
  public Translatable getTranslatable() {
    return _este;
  }
	
  public String getNamespace() {
    return null;
  }
	
  public String recuperarAtributo(Element esteNodo, String atributo) {
    if (esteNodo.hasAttribute(atributo)) {
      return esteNodo.getAttribute(atributo);
    }
    // Any absent attribute yields the text "1.0", whichever attribute was asked for, and this
    // fallback is used for version, direction and max-levels alike.
    return "1.0";
  }
  
  /**
   * This keeps only direct children with the tag, so <node> elements nested inside the top node
   * are not returned here.
   */
  public static NodeList recuperarHijosPorTag(Element element, String tag) {
	MyList hijos = new MyList();
	MyList terminos = new MyList();
	MyList result = new MyList();
	
	NodeList listaElem = element.getElementsByTagName(tag);
	NodeList listaHijos = element.getChildNodes();
	
	for (int i=0; i < listaHijos.getLength(); i++) {hijos.add(listaHijos.item(i));}
	for (int i=0; i < listaElem.getLength(); i++) {terminos.add(listaElem.item(i));}	
	for (int i=0; i< hijos.getLength(); i++) {if (terminos.contains(hijos.item(i))) {result.add(hijos.item(i));}}
	  
	return result;
  }
	
  public void load( XMLTranslator recuperador ) throws XMLTranslationException {
    Element nodoRaiz = recuperador.getRoot();
    Element nodo = XMLTranslator.recuperarHijo( nodoRaiz, "hierarchy", null );
    if ( nodo != null ) {
      _este.setHallado(true);
      _este.setVersionResp(recuperarAtributo(nodoRaiz, "version"));
      _este.setDirection(recuperarAtributo(nodo, "direction"));
      _este.setMaxLevels(Integer.parseInt(recuperarAtributo(nodo, "max-levels")));
      // Cargamos los datos de los nodos de la jerarquia
      NodeList listaElem = recuperarHijosPorTag(nodo, "node");
      // Only the first direct <node> is loaded. Its descendants are left to ThNodeXML.load.
      if (listaElem.getLength() > 0) {
    	Element elemento = (Element)listaElem.item(0); // <node>
    	_este.setNode((ThNode)ThNodeXML.load(recuperador, elemento));
      }
      else {
        // <node> es obligatorio una vez
        System.err.println("Error <!ELEMENT hierarchy (node)> Al menos un nodo en la jerarquia");
	  }
    }
  }
  
  public void save( XMLTranslator traductor ) throws XMLTranslationException {
    if (_este==null) {return;}
    
    // meter cabecera, version, ...
    String[] names = new String[2]; String[] values = new String[2];
    // The arrays are reused. Version is written first for the response element. Then index 0 is
    // overwritten with direction and index 1 filled with max-levels, after <hierarchy> is opened.
    names[0] = "version"; values[0] = String.valueOf(_este.getVersionResp());
    traductor.insertarAtributos(null, names, values);
    traductor.insertar_tag_begin("hierarchy");
    names[0] = "direction"; values[0] = _este.getDirection();
    names[1] = "max-levels"; values[1] = String.valueOf(_este.getMaxLevels());
    traductor.insertarAtributos(null, names, values);
    
    // The node tree is written inside <hierarchy> before the closing tag.
    traductor.save(new ThNodeXML(_este.getNode()), null);

    traductor.insertar_tag_end("hierarchy");
  }

}
