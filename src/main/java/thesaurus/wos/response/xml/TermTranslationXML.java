/*
 * Converts a TermTranslation to and from a <term-translation> element made of one term plus
 * translation and synonym label lists. load is static and builds a new TermTranslation from the
 * first direct <term>, <translation> and <synonym> children. save writes the held object back as
 * term, translation, then synonym. insertarLista writes a term list using the same
 * preferred-attribute rule as TermDescriptionXML. insertarLabels writes every label of one list
 * inside a single <label> wrapper.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import thesaurus.wos.listas.MyList;
import thesaurus.wos.response.Label;
import thesaurus.wos.response.LabelList;
import thesaurus.wos.response.TermSimple;
import thesaurus.wos.response.TermTranslation;
import thesaurus.wos.response.ThTermList;

public class TermTranslationXML extends XMLTranslationHelper {
  
  /**
   * Set through setTranslatable. save reads the term, translation and synonym from it.
   */
  private TermTranslation _este;

  public TermTranslationXML( TermTranslation este ) {
    super(este);
  }

  public String getTag() {
	return "term-translation";
  }

  public void setTranslatable( Translatable valor ) {
    _este = (TermTranslation) valor;
  }
  
  public Translatable getTranslatable() {
    return _este;
  }
	
  public String getNamespace() {
    return null;
  }
	
  // devuelve solo los hijos directos con ese tag
  public static NodeList recuperarHijosPorTag(Element element, String tag) {
	// This keeps only direct children with the tag, in child order, because getElementsByTagName
	// also returns deeper matches, such as a <term> nested inside a child element.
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
  
  public static Object load( XMLTranslator recuperador, Element esteNodo ) throws XMLTranslationException {
    TermTranslation termTranslation = new TermTranslation();
    // Only the first direct <term> is loaded. Without one, the error is printed, the term stays
    // unset and the label lists are still read.
    NodeList listaHijos = recuperarHijosPorTag(esteNodo, "term");
    
    if (listaHijos.getLength() != 0) {
      Element element = (Element)listaHijos.item(0);
      termTranslation.setTerm((TermSimple) TermSimpleXML.load(recuperador, element));
    }
    else { // <term> es obligatorio
      System.err.println("Error: <!ELEMENT term-translation (term, (translation, synonym))>");
    } 
      
    listaHijos = recuperarHijosPorTag(esteNodo, "translation");
    // Translation and synonym each take the first direct child with their tag and are passed to
    // LabelListXML.load.
    Element aux = (Element)listaHijos.item(0); // solo hay un nodo translation
    termTranslation.setTranslation((LabelList) LabelListXML.load(recuperador, aux ));
    
    listaHijos = recuperarHijosPorTag(esteNodo, "synonym");
    aux = (Element)listaHijos.item(0); // solo hay un nodo synonym
    termTranslation.setSynonym((LabelList) LabelListXML.load(recuperador, aux ));
    
    return termTranslation;
  }
  
  public void insertarLista(XMLTranslator traductor, String tag, ThTermList lista) throws XMLTranslationException {
    try {
	    traductor.insertar_tag_begin(tag);
	    if (!lista.isEmpty()) {
	      for (int i = 0; i<lista.size(); i++) {
		    TermSimple termino = (TermSimple)lista.get(i);
		    // A preferred attribute is added only when it is present and false. A value of true or
		    // no value writes a plain <term>.
		    if ((!termino.hasPreferred()) || (termino.getPreferred())) {
		      traductor.insertar(null, "term", termino.getTerm(), null, null, null, null);
		    }
		    else {
		    	String[] names = new String[1]; String[] values = new String[1];
		    	names[0] = "preferred"; values[0] = String.valueOf(termino.getPreferred());
		    	traductor.insertar(null, "term", termino.getTerm(), null, null, names, values);
		    }
	      }
	    }
	    traductor.insertar_tag_end(tag);
    } catch (XMLTranslationException e) {
      throw e;
    }
  }
  
  // Insertamos las etiquedas asociadas al translation o al synonym
  public void insertarLabels(XMLTranslator traductor, LabelList lista) throws XMLTranslationException {
	  try {
		  // All labels of the list share one <label> wrapper, and each label becomes a <term>
		  // whose xml:lang attribute carries its language. For example, two labels give
		  // <label><term xml:lang="..">..</term><term xml:lang="..">..</term></label>, and an
		  // empty list gives an empty <label>.
		  traductor.insertar_tag_begin("label");
		  if (!lista.isEmpty()) {
		      for (int i = 0; i<lista.size(); i++) {
			    Label label = lista.get(i);
			    String[] names = new String[1]; String[] values = new String[1];
			    names[0] = "xml:lang"; values[0] = label.getLanguage();
			    traductor.insertar(null, "term", label.getLabel(), null, null, names, values);
		      }
		  }
	  	  // If insertar throws, the error goes to the caller and this closing tag is not written.
	  	  traductor.insertar_tag_end("label");
	  } catch (XMLTranslationException e) {
	      throw e;
	  }
  }
  
  public void save( XMLTranslator traductor ) throws XMLTranslationException {
	// The term goes through TermSimpleXML first. Then translation and synonym are written, each
	// wrapping what insertarLabels produces for its list.
	traductor.save(new TermSimpleXML(_este.getTerm()), null);
	
	// Ahora traducimos los hijos
	traductor.insertar_tag_begin("translation");
	insertarLabels(traductor, _este.getTranslation());
	traductor.insertar_tag_end("translation");
      
	traductor.insertar_tag_begin("synonym"); //ahora es un LabelList
	insertarLabels(traductor, _este.getSynonym());
	traductor.insertar_tag_end("synonym");
  }

}
