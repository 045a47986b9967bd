/*
 * Converts a TermDescription to and from a <term-description> element. load is static: it reads
 * one <term> and all notes, then either the four relation lists (broader, narrower, used-for,
 * related) or a single use-instead list. It picks between them by whether a direct <use-instead>
 * child exists. save writes the object held in _este in the same order, choosing the lists by
 * whether getUseInstead() is empty. When a required part is missing, load prints a message and
 * goes on with what it has.
 */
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
import thesaurus.wos.response.ThNoteList;
import thesaurus.wos.response.ThTermList;

public class TermDescriptionXML extends XMLTranslationHelper {
  
  /**
   * Set through setTranslatable, returned by getTranslatable, and read by save for every part it
   * writes.
   */
  private TermDescription _este;
	
  public TermDescriptionXML() {
	super(null);
  }
	
  public TermDescriptionXML( TermDescription este ) {
    super(este);
  }

  public String getTag() {
	return "term-description";
  }

  public void setTranslatable( Translatable valor ) {
    _este = (TermDescription) valor;
  }
  
  public Translatable getTranslatable() {
    return _este;
  }
	
  public String getNamespace() {
    return null;
  }

  // devuelve solo los hijos directos con ese tag
  public static NodeList recuperarHijosPorTag(Element element, String tag) {
	// getElementsByTagName matches descendants at any depth, so only matches that are also direct
	// children are kept, in child order. For example, with
	// <term-description><term/><use-instead><term/></use-instead></term-description> and tag
	// "term", two elements match but only the first <term> is returned.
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
    TermDescription termDescription = new TermDescription();
    // Only the first direct <term> is used. If there is none, the error is printed, the term stays
    // unset and loading continues.
    NodeList listaHijos = recuperarHijosPorTag(esteNodo, "term");
    /* <!ELEMENT term-description (term, note*, ((broader, narrower, used-for, related) | use-instead) )> */  
    if (listaHijos.getLength() != 0) {
      Element element = (Element) listaHijos.item(0);
      termDescription.setTerm((TermSimple) TermSimpleXML.load(recuperador, element ));
    }
    else { //<term> es obligatorio
      System.err.println("Error: <!ELEMENT term-description (term, note*, ((broader, narrower, used-for, related) | use-instead))>");
    } 
      
    // Notes are read from the term-description element itself, so ThNoteListXML picks out the note
    // children.
    termDescription.setNote((ThNoteList) ThNoteListXML.load(recuperador, esteNodo) );
      
    /********* Aqui se cargan o narrower, etc o use-instead ************/
    listaHijos = recuperarHijosPorTag(esteNodo, "use-instead");
    // Without <use-instead>, broader is required. If broader is missing, none of the four lists is
    // loaded.
    if (listaHijos.getLength() == 0) { // si no existe <use-instead> ==> tiene que tener los <narrower>, etc. 
      listaHijos = recuperarHijosPorTag(esteNodo, "broader");
      if (listaHijos.getLength() == 0) {
	System.out.println("Error: Tiene que haber broader");
      } else {
	Element aux = (Element)listaHijos.item(0);
	termDescription.setBroader((ThTermList) ThTermListXML.load(recuperador, aux));
	  
	listaHijos = recuperarHijosPorTag(esteNodo, "narrower");
	// Each relation list takes the first direct child with its tag and hands that element to
	// ThTermListXML.
	aux = (Element)listaHijos.item(0);
	termDescription.setNarrower((ThTermList) ThTermListXML.load(recuperador, aux ));
	
	listaHijos = recuperarHijosPorTag(esteNodo, "used-for");
	aux = (Element)listaHijos.item(0);
	termDescription.setUsedFor((ThTermList) ThTermListXML.load(recuperador, aux ));

	listaHijos = recuperarHijosPorTag(esteNodo, "related");
	aux = (Element)listaHijos.item(0);
	termDescription.setRelated((ThTermList) ThTermListXML.load(recuperador, aux ));	
      }
    } else { // si existe <use-instead> ==> usamos ese camino
        System.out.println("TermDescriptionXML.load-- Estamos cargando el use-instead");
        Element useInstead = (Element) listaHijos.item(0); // solo se puede tener un use-instead
        //El atributo conjuction indica si todos los término deberían usarse a la vez
        if (useInstead.hasAttribute("conjunction")) {
        	String conjunction = useInstead.getAttribute("conjunction");
        	// Only the exact text "true" gives true, and any other value gives false. Without the
        	// attribute, setConjunction is not called.
        	termDescription.setConjunction(conjunction.equals("true"));
        }
        NodeList listaHijosUseInstead = recuperarHijosPorTag(useInstead, "term");
        // The list is loaded only when <use-instead> has at least one direct <term>. Otherwise the
        // error is printed and use-instead stays unset.
        if (listaHijosUseInstead.getLength()>0) {
          termDescription.setUseInstead( (ThTermList) ThTermListXML.load(recuperador, useInstead));
        } 
        else {
          System.err.println("Error: <!ELEMENT use-instead (term+)>");
        } 
    }
    return termDescription;
  }
  
  /**
   * An empty list still writes an empty <tag></tag>. If insertar throws, the error goes to the
   * caller.
   */
  public void insertarLista(XMLTranslator traductor, String tag, ThTermList lista) throws XMLTranslationException {
    try {
	    traductor.insertar_tag_begin(tag);
	    if (!lista.isEmpty()) {
	      for (int i = 0; i<lista.size(); i++) {
		    TermSimple termino = (TermSimple)lista.get(i);
		    // The preferred attribute is written only when it is present and false. For example,
		    // preferred=false gives <term preferred="false">word</term>, while true or no value
		    // gives a plain <term>.
		    if ((!termino.hasPreferred()) || (termino.getPreferred())) { // si no existe o es true
		      traductor.insertar(null, "term", termino.getTerm(), null, null, null, null);
		    }
		    else { //solo si es preferred= false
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
  
  public void save( XMLTranslator traductor ) throws XMLTranslationException {
    // Output order is term, then each note, then the lists, following the content model quoted in
    // load.
    traductor.save( new TermSimpleXML(_este.getTerm()), null );
    if (! _este.getNote().isEmpty()) {
      for (int i = 0; i<_este.getNote().size(); i++)
        traductor.save(new ThNoteXML(_este.getNote().get(i)), null);
    }
    
    // An empty use-instead list selects the four-list branch. So save writes either all four
    // lists, with empty ones as empty tags, or only use-instead, never both.
    if (_este.getUseInstead().isEmpty()) { // si no hay use-instead ==> estamos ante un descriptor o un no descriptor
      insertarLista(traductor, "broader", _este.getBroader());
      insertarLista(traductor, "narrower", _este.getNarrower());
      insertarLista(traductor, "used-for", _este.getUsedFor());
      insertarLista(traductor, "related", _este.getRelated());
    }
    else {  // si hay use-instead ==> no descriptor
    	System.out.println("TermDescriptionXML.save-- Vamos con el use-instead");
    	insertarLista(traductor, "use-instead", _este.getUseInstead());
    }

  }

}
