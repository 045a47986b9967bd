/*
 * Reads and writes an error response: a root element with a version attribute and an <error> child
 * holding code and description. load fills the held ThError only when the root has an <error>
 * child, and then marks it found. save writes the version on the current element, then the error
 * block.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;

import thesaurus.wos.response.ThError;

public class ThErrorXML extends XMLTranslationHelper {
  
  private ThError _este;

  public ThErrorXML() {
    super(null);
  }
	
  public ThErrorXML( ThError este ) {
    super(este);
  }
	
  public String getTag() {
    return "response";
  }

  public void setTranslatable( Translatable valor ) {
    _este = (ThError)valor;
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
    Element nodo = XMLTranslator.recuperarHijo( nodoRaiz, "error", null );
    if ( nodo != null ) {
      _este.setHallado(true);
      _este.setVersionResp(recuperarAtributo(nodoRaiz, "version"));
      // The code text goes through Integer.parseInt, so a non-numeric code throws
      // NumberFormatException rather than XMLTranslationException.
      _este.setCode(Integer.parseInt(recuperador.recuperarHoja(nodo, "code")));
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
    
    traductor.insertar_tag_begin("error");
    traductor.insertar(null, "code", String.valueOf(_este.getCode()), UNKNOWN, null, null, null);
    traductor.insertar(null, "description", _este.getDescription(), UNKNOWN, null, null, null);
    traductor.insertar_tag_end("error");
  }

}
