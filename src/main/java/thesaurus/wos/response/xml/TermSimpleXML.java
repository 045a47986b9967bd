package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import thesaurus.wos.listas.MyList;
import thesaurus.wos.response.Label;
import thesaurus.wos.response.LabelList;
import thesaurus.wos.response.TermSimple;

/**
 * getTag() returns null, so this helper adds no wrapper element. save writes the <term> element
 * itself through insertar.
 */
public class TermSimpleXML extends XMLTranslationHelper {
  
  private TermSimple _este;

  public TermSimpleXML() {
    super(null);
  }
	
  public TermSimpleXML( TermSimple este ) {
    super(este);
  }
  
  public String getTag() {
    return null;
  }

  public void setTranslatable( Translatable valor ) {
    _este = (TermSimple) valor;
  }
  
  public Translatable getTranslatable() {
    return _este;
  }

  public String getNamespace() {
    return null;
  }

  /**
   * A null node returns null. A <term> with no child nodes prints an error and also returns null.
   */
  public static Object load( XMLTranslator recuperador, Element esteNodo ) throws XMLTranslationException {
    TermSimple term = new TermSimple();
    
/*
 * <!ELEMENT term (#PCDATA)>
 *   <!ATTLIST term preferred (true | false) "false" >
 */
    
	  if (esteNodo != null) {
		  // The term text is taken from the first child node, whatever its type.
		  Node xmlHoja = esteNodo.getChildNodes().item(0);	  
		  if(xmlHoja == null) {
			  System.err.println("Error: <!ELEMENT term (term, (translation, synonym))>");
			  return null;
		  }
			  
		  //El atributo preferred indica si el término es o no preferido
		  if (esteNodo.hasAttribute("preferred")) {
			  String preferred = esteNodo.getAttribute("preferred");
			  term.setPreferred(preferred.equals("true"));
		  }
		  
	      term.setTerm(xmlHoja.getNodeValue());
	      
		  // save writes translation and synonym right after <term>, beside it. A term written
		  // without them, as in the lists of TermDescriptionXML, gets empty lists.
		  Element aux = siguiente(esteNodo, "translation");
		  term.setTranslation(cargarLabels(recuperador, aux, "translation"));
	    
		  aux = siguiente(aux == null ? esteNodo : aux, "synonym");
		  term.setSynonym(cargarLabels(recuperador, aux, "synonym"));
	      
	      return term;
	  }
	  return null;
  }
  
  /**
   * translation and synonym are always written, even when their label lists are empty.
   */
  public void save( XMLTranslator traductor ) throws XMLTranslationException {
	  String[] names = new String[1]; String[] values = new String[1];
	  if (_este == null) {return;}	  
	// Miramos si el término contiene el atributo preferred
	  if ((_este.hasPreferred()) && (!_este.getPreferred())) { // si el valor es false lo insertamos
		  names[0] = "preferred"; values[0] = String.valueOf(_este.getPreferred());
		  traductor.insertar(null, "term", _este.getTerm(), null, null, names, values);
	  }
	  else { traductor.insertar(null, "term", _este.getTerm(), null, null, null, null);}		  
	  
	  // Ahora traducimos los hijos -->  aqui se saca translation y synonym
	  traductor.insertar_tag_begin("translation");
	  insertarLabels(traductor, _este.getTranslation());
	  traductor.insertar_tag_end("translation");
	  
	  traductor.insertar_tag_begin("synonym");
	  insertarLabels(traductor, _este.getSynonym());
	  traductor.insertar_tag_end("synonym");
  }
  
  // para buscar bien los translation y synonym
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
  
  // El elemento que sigue a nodo si se llama tag, o null
  private static Element siguiente(Element nodo, String tag) {
	Node n = nodo.getNextSibling();
	while (n != null && !(n instanceof Element)) {n = n.getNextSibling();}
	return (n != null && n.getNodeName().equals(tag)) ? (Element) n : null;
  }
  
  // Las etiquetas de un translation o synonym (ninguna si es null)
  private static LabelList cargarLabels(XMLTranslator recuperador, Element lista, String tipo) throws XMLTranslationException {
	LabelList labels = new LabelList(tipo);
	if (lista != null) {
	  NodeList hijos = recuperarHijosPorTag(lista, "label");
	  for (int i=0; i < hijos.getLength(); i++) {labels.add((Label) LabelXML.load(recuperador, (Element) hijos.item(i)));}
	}
	return labels;
  }
  
  // Insertamos las etiquedas asociadas a cada translation y synonym
  public void insertarLabels(XMLTranslator traductor, LabelList lista) throws XMLTranslationException {
	  try {
		  if (!lista.isEmpty()) {
		      for (int i = 0; i<lista.size(); i++) {
			    Label label = lista.get(i);
			    String[] names = new String[1]; String[] values = new String[1];
			    names[0] = "lang"; values[0] = label.getLanguage();
			    traductor.insertar(null, "label", label.getLabel(), "xml", null, names, values);
		      }
		  }
	  } catch (XMLTranslationException e) {
	      throw e;
	  }
	  
  }
  
}
