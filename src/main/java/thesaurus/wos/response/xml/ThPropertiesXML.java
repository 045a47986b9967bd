/*
 * Reads and writes the thesaurus properties part of a response. load looks for a properties child
 * directly under the document root and only when it finds one marks the ThProperties as found and
 * fills it from the root's version attribute and the child's leaf elements and operators. save
 * writes the version attribute, then a properties element with name, version, description,
 * operators and extended-schema in that fixed order, skipping the text children whose value is
 * null.
 */
package thesaurus.wos.response.xml;

import iaaa.translation.Translatable;
import iaaa.translation.exceptions.XMLTranslationException;
import iaaa.translation.xml.XMLTranslationHelper;
import iaaa.translation.xml.XMLTranslator;

import org.w3c.dom.Element;

import thesaurus.wos.response.Operators;
import thesaurus.wos.response.ThProperties;

/** Implementación traductora del objeto ThProperties.java
 */
public class ThPropertiesXML extends XMLTranslationHelper{
    private ThProperties _este;

    public ThPropertiesXML(){
        this( null );
    }

    public ThPropertiesXML( ThProperties este ){
        super( este );
    }

    public String getTag(){
        return ThResponseXML.RESPONSE;
    }

    public void setTranslatable( Translatable value ){
        _este =(ThProperties)value;
    }

    public Translatable getTranslatable(){
        return _este;
    }

    public String getNamespace(){
        return null;
    }

    /**
     * Returns null when the attribute is absent and prints the outcome either way.
     */
    public String recuperarAtributo(Element esteNodo, String atributo){
        String value = null;
        if(esteNodo.hasAttribute(atributo)){
            value = esteNodo.getAttribute(atributo);
            System.out.println("ThPropertiesXML:recuperaAtributo Tiene atributo "+ atributo+ " y es " + value);
            return value;
        }
        else{
            System.out.println("ThPropertiesXML:recuperaAtributo No tiene atributo "+ atributo);
        }
        return null;
    }

    public void load( XMLTranslator recuperador ) throws XMLTranslationException{
        Element nodoRaiz = recuperador.getRoot();
        Element nodo = XMLTranslator.recuperarHijo(nodoRaiz, ThResponseXML.PROPERTIES, null);
        if(nodo != null){
            // setHallado(true) marks that properties was present; when it is absent no field of
            // _este is changed.
            _este.setHallado(true);
            // The response version comes from the root element, while the properties version comes
            // from a version child of properties, so the two can differ.
            _este.setVersionResp(recuperarAtributo(nodoRaiz, ThResponseXML.VERSION));
            _este.setThesaurusName(recuperador.recuperarHoja(nodo,"name"));
            _este.setVersionProp(recuperador.recuperarHoja(nodo,ThResponseXML.VERSION));
            _este.setDescription(recuperador.recuperarHoja(nodo,"description"));
            _este.setQueryOperators((Operators)OperatorsXML.load(recuperador, nodo));
            _este.setExtendedSchema(recuperador.recuperarHoja(nodo, "extended-schema"));
        }
    }

    public void save(XMLTranslator traductor) throws XMLTranslationException
    {
        // With no object assigned, nothing is written, not even the version attribute.
        if(_este == null){
            return;
        }

        String names[] = new String[1];
        String values[] = new String[1];
        names[0] = ThResponseXML.VERSION;
        values[0] = String.valueOf(_este.getVersionResp());
        // The version attribute is inserted before insertar_tag_begin opens properties, so it is
        // not placed on the properties element.
        traductor.insertarAtributos(null, names, values);
        System.out.println("ThPropertiesXML.save -- Ha insertado los atributos");
        traductor.insertar_tag_begin(ThResponseXML.PROPERTIES);
        if(_este.getThesaurusName() != null){
            traductor.insertar(null, "name", _este.getThesaurusName(), UNKNOWN, null, null, null);
        }
        if(_este.getVersionProp() != null){
            traductor.insertar(null, ThResponseXML.VERSION, _este.getVersionProp(), UNKNOWN, null, null, null);
        }
        if(_este.getDescription() != null){
            traductor.insertar(null, "description", _este.getDescription(), UNKNOWN, null, null, null);
        }
        // Operators are written unconditionally, even when getQueryOperators returns null, unlike
        // the text children around it.
        traductor.save(new OperatorsXML(_este.getQueryOperators()), null);
        if(_este.getExtendedSchema() != null){
            traductor.insertar(null, "extended-schema", _este.getExtendedSchema(), UNKNOWN, null, null, null);
        }
        // Closes the element opened by insertar_tag_begin; both calls must use the same tag name.
        traductor.insertar_tag_end(ThResponseXML.PROPERTIES);
    }


}
