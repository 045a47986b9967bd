/*
 * Reads and writes a message response: a root element with a version attribute and a <message>
 * child holding name and description. load fills the held ThMessage only when the root has a
 * <message> child, and then marks it found. save writes the version on the current element, then
 * the message block.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;

import thesaurus.wos.response.ThMessage;

public class ThMessageXML extends XMLTranslationHelper {

  private ThMessage _este;

  public ThMessageXML() {
    super(null);
  }
	
  public ThMessageXML( ThMessage este ) {
    super(este);
  }
	
  public String getTag() {
    return "response";
  }

  public void setTranslatable( Translatable valor ) {
    _este = (ThMessage)valor;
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
    // An absent attribute gives null, so a response without a version leaves versionResp null.
    return null;
  }

  public void load( XMLTranslator recuperador ) throws XMLTranslationException {
    Element nodoRaiz = recuperador.getRoot();
    Element nodo = XMLTranslator.recuperarHijo( nodoRaiz, "message", null );
    if ( nodo != null ) {
      _este.setHallado(true);
      _este.setVersionResp(recuperarAtributo(nodoRaiz, "version"));
      // Name and description are taken as the leaf text of the <message> child's elements with
      // those tags.
      _este.setName(recuperador.recuperarHoja(nodo, "name"));
      _este.setDescription(recuperador.recuperarHoja(nodo, "description"));
    }
  }
  
  public void save( XMLTranslator traductor ) throws XMLTranslationException {
    // When no object is set, nothing is written.
    if (_este == null) {return;}
    // insertarlo todo
    String[] names = new String[1]; String[] values = new String[1];
    names[0] = "version"; values[0] = String.valueOf(_este.getVersionResp());
    traductor.insertarAtributos(null, names, values);
    
    traductor.insertar_tag_begin("message");
    traductor.insertar(null, "name", String.valueOf(_este.getName()), UNKNOWN, null, null, null);
    traductor.insertar(null, "description", _este.getDescription(), UNKNOWN, null, null, null);
    traductor.insertar_tag_end("message");
  }

}
