/*
 * Serves thesaurus terms as XML lists, backed by an HTTP_ThesaurusManager built from a catalog
 * configuration loaded from the classpath. At startup, init reads a list of thesaurus names, each
 * paired with a level count, and walks each thesaurus through getNarrower. It caches each root
 * node under the plain thesaurus name and each descendant under "name.term" in the static
 * listBuffer. doGet, which doPost delegates to, picks a branch from the OPTION parameter;
 * allThesaurus and selection read the cache first and ask the manager only on a miss. The servlet
 * container runs init before serving requests, so the cache is built by the first request.
 */
package thesaurus.wos.http;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import thesaurus.model.persistence.AB_ThesaurusCatalog;
import thesaurus.model.persistence.ThesaurusCatalogFactory;
import thesaurus.wos.response.TermDescription;
import thesaurus.wos.response.ThHierarchy;
import thesaurus.wos.response.ThNode;

public class ThesaurusSearchServlet extends HttpServlet {
	private static final long   serialVersionUID = 1L;
    /**
     * These three values are compared with the OPTION request parameter in doGet; any other value,
     * or none, gets an empty body.
     */
    protected static String GET_THESAURUS_OPTION = "getThesaurus";
    protected static String ALL_THESAURUS_OPTION = "allThesaurus"; 
    protected static String SELECTION_OPTION = "selection";
    /**
     * Shared by every instance of the class and filled in init. Root nodes sit under the bare
     * thesaurus name and deeper nodes under thesaurusName + "." + term. A term that appears in two
     * branches keeps only the last node stored.
     */
    protected static Map listBuffer = new HashMap();
    /**
     * Built in init from the catalog; if configuration throws, it stays null and any getNarrower
     * call on it fails.
     */
    private HTTP_ThesaurusManager httpManager;

    
    /**
     * Filled from the ThesaurusName property by configuraTesauro.
     */
    private String _thesaurusName;
    /**
     * Must be set before httpManager is built, which init ensures by calling configuraTesauro
     * first.
     */
    private String _capabilities;

    static final String THESAURUSNAME = "ThesaurusName";
    static final String CAPABILITIES = "Capabilities";
    
      	
    public void init() throws ServletException {
    	// primero hacer la configuracion del tesauro...
    	try{
			 // configuraTesauro sets _capabilities as a side effect, so this call has to stay
			 // ahead of the constructor on the next line.
			 AB_ThesaurusCatalog catalog = configuraTesauro("CatMDEdit.properties");
			 httpManager = new HTTP_ThesaurusManager(catalog,_capabilities);
		 }catch(FileNotFoundException ex){
		 	ex.printStackTrace();
		 }
         //alg de rellenar buffer------------------------------
         String thesaurusFile = this.getServletConfig().getInitParameter("thesaurusFile");
         // The file path is a plain concatenation of these two values, so propertiesPath must end
         // with a path separator.
         String propertiesPath= this.getServletContext().getInitParameter("propertiesPath");
         // The keys are kept in file order, so each name is read next to its level count.
         final List orden = new ArrayList();
         // Properties.load stores each entry through put, so this override records keys in file
         // order, which a plain Properties would not keep. Each name key must be followed directly
         // by its level-count key, and no key may repeat. A repeated key is recorded twice and
         // shifts every later pair.
         Properties prop = new Properties(){
        	 public synchronized Object put(Object key, Object value){
        		 orden.add(key);
        		 return super.put(key, value);
        	 }
         };
         try(InputStream is = new FileInputStream(propertiesPath + thesaurusFile)){
            prop.load(is);
         } catch(IOException ioe){
        	 	ioe.printStackTrace();
         		System.out.println("Error al intentar leer el fichero -thesaurusList.properties-");
         }
         System.out.println("Empiezo a rellenar buffer de tesauros: "+propertiesPath+thesaurusFile);
         // Takes two keys per pass, name then level count. An odd number of keys makes the second
         // nextElement throw NoSuchElementException.
         Enumeration e = Collections.enumeration(orden);
         while (e.hasMoreElements())
          {
            /*get adminUnits.0 y adminUnits.1*/
            Object obj = e.nextElement();
            String thesaurusName = prop.getProperty(obj.toString()); 
            System.out.println("***************** thesaurusName: "+thesaurusName);
            /* metemos en el buffer los valores principales y luego ya iremos completando */
            obj = e.nextElement();
            // The value must parse as an integer, or NumberFormatException ends init.
            int numLevels = (new Integer(prop.getProperty(obj.toString()))).intValue();
            System.out.println("***************** numLevels: "+numLevels);
            // True only when numLevels is exactly zero. That thesaurus is left out of the buffer
            // and is fetched from the manager on each request.
            if(numLevels <= 0 && numLevels >= 0)
            	continue;
            
            // An empty term asks for the top of the thesaurus, two levels deep.
            ThHierarchy level = (ThHierarchy)this.httpManager.getNarrower(thesaurusName,"", 2, "term-description");
            ThNode node = level.getNode();
            
            listBuffer.put(thesaurusName,node);
            // Example: numLevels 3 caches the root, then its children via fillThesaurus(2), then
            // their children at depth 1, and stops at 0. With numLevels 1 only the root is cached.
            this.fillThesaurus(thesaurusName,node,numLevels-1);
          }
              System.out.println("Buffer de tesauros rellenado: "+propertiesPath+thesaurusFile);
     } 
    
    /**
     * Loads the named file from the classpath root and hands the properties to
     * ThesaurusCatalogFactory. An IOException while reading is only printed, and the catalog is
     * then built from whatever properties were loaded.
     */
    private AB_ThesaurusCatalog configuraTesauro( String nomFich ) throws FileNotFoundException {
    	 Properties properties = new Properties();
	   	 try (InputStream fichero = 
			  	this.getClass().getResource("/"+nomFich).openStream()) {
	   	        
	   		  properties.load(fichero);
	   	 } 
	   	 catch(IOException ex){
	   		 ex.printStackTrace();
	   	 }
	   	 System.out.println("Vamos a inicializar el catalogo de tesauros ");
	   	 AB_ThesaurusCatalog lTesauroCatalogo  = 
			  ThesaurusCatalogFactory.getThesaurusCatalog( properties );
	   	  
	   	 _thesaurusName = properties.getProperty(THESAURUSNAME);
	   	 _capabilities = properties.getProperty(CAPABILITIES);
	     return lTesauroCatalogo;
    }
	    
    /**
     * Fetches each child of node again, one level deep, so the stored copy lists its own children,
     * and caches it under "name.term". It recurses only into children that have children, with
     * numLevels lowered by one, and a call with numLevels 0 does nothing. A negative count never
     * reaches zero on the way down, so the walk goes on until it finds only leaves.
     */
    private void fillThesaurus(String thesaurusName, ThNode node, int numLevels){
        ThHierarchy level;
        ThNode node2;
        if(numLevels > 0 || numLevels < 0)
        {
          for(int i=0;i < node.getNodeNodeRefList().size();i++)
          {
          	// The child term string is reached through TermDescription, then the term object, then
          	// its text.
          	level = (ThHierarchy)this.httpManager.getNarrower(thesaurusName,((TermDescription)((ThNode)node.getNodeNodeRefList().get(i)).getTerm()).getTerm().getTerm(),1,"term-description");
            node2 = level.getNode();
          	// The key uses the term of the freshly fetched node2, and a duplicate term overwrites
          	// the earlier entry.
          	listBuffer.put(thesaurusName+"."+((TermDescription)node2.getTerm()).getTerm().getTerm(),node2);
          	if(node2.getNodeNodeRefList().size() > 0)
          		this.fillThesaurus(thesaurusName, node2,numLevels-1);
          }
        }
    } 

    /* Escapa los caracteres especiales de XML en los valores recibidos en la peticion y en los del tesauro */
    private static String escapeXml(String value){
        // Null passes through, and string concatenation then writes the text "null" into the XML.
        if(value == null)
            return null;
        // "&" must be replaced first. Otherwise the "&" inside entities added by the later
        // replacements would be escaped again: "<" would end up as "&amp;lt;" instead of "&lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Writes nothing when OPTION is missing or unknown. Each branch builds the XML by hand, so
     * every opening tag written needs its matching close on all paths.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String option = request.getParameter("OPTION");
        if(ALL_THESAURUS_OPTION.equals(option)){
        	String thesaurusName = "";
        	String language = "";
        	int numLevels = 0;
        	
        	thesaurusName = request.getParameter("THESAURUSNAME");
        	language = request.getParameter("THESAURUSLANGUAGE");
        	// Fixed at 2, so the level loop below runs once: the output is the root element plus
        	// one element for each root child.
        	numLevels = 2;

        	ThNode node;
            ThNode node2 = new ThNode();
            ThNode node3;
            ThHierarchy level;
            
            // A cache hit is the root node stored by init; a miss asks the manager for two levels
            // under the root.
            node = (ThNode)listBuffer.get(thesaurusName);
            if(node == null){
            	level = (ThHierarchy)this.httpManager.getNarrower(thesaurusName,"", numLevels,"term-description");
            	node = level.getNode();
            }
            
            response.setContentType("text/xml; charset=UTF-8");
            response.setHeader("Cache-Control", "no-cache"); 
            response.getWriter().write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            response.getWriter().write("<thesaurusList>");
            
            /* Escribimos los elementos padre de la lista*/
            response.getWriter().write("<element>");
            response.getWriter().write("<name>");
            response.getWriter().write("<id>"+escapeXml(thesaurusName)+"</id>");
            response.getWriter().write("<nameLanguage>"+escapeXml(thesaurusName)+"</nameLanguage>");
            response.getWriter().write("</name>");         
            /* Ahora escribimos los elemetos hijo de los elementos padre*/
             for(int m=0;m < node.getNodeNodeRefList().size();m++)
             {
            	 response.getWriter().write("<subelement>");
                 response.getWriter().write("<id>"+escapeXml(((TermDescription)((ThNode)node.getNodeNodeRefList().get(m)).getTerm()).getTerm().getTerm())+"</id>");
                 // Labels here come from the first translation of each term, whatever language was
                 // asked for.
                 response.getWriter().write("<nameLanguage>"+escapeXml(((TermDescription)(((ThNode)node.getNodeNodeRefList().get(m)).getTerm())).getTerm().getTranslation().getFirst().getLabel())+"</nameLanguage>");
            	 response.getWriter().write("</subelement>");
             }
             response.getWriter().write("</element>");
            
             /* Con el resto de niveles empezando por el 2*/
             for(int h= 1;h < numLevels; h++)
             {
            	 // Reads the children of each root child, so it relies on the root node holding
            	 // two levels; otherwise these elements come out with no subelements.
            	 for(int m=0;m < node.getNodeNodeRefList().size();m++)
                 {
                     node2 = (ThNode)node.getNodeNodeRefList().get(m);
                     response.getWriter().write("<element>");
                     /* Escribimos los elementos padre de la lista*/
                     response.getWriter().write("<name>");
                     response.getWriter().write("<id>"+escapeXml(((TermDescription)node2.getTerm()).getTerm().getTerm())+"</id>");
                     response.getWriter().write("<nameLanguage>"+escapeXml(((TermDescription)(node2.getTerm())).getTerm().getTranslation().getFirst().getLabel())+"</nameLanguage>");
                     response.getWriter().write("</name>");         
                     /* Ahora escribimos los elemetos hijo de los elementos padre*/
                     for(int i=0;i < node2.getNodeNodeRefList().size();i++)
                     {
                    	 node3 = (ThNode)node2.getNodeNodeRefList().get(i);
                    	 response.getWriter().write("<subelement>");
                         response.getWriter().write("<id>"+escapeXml(((TermDescription)node3.getTerm()).getTerm().getTerm())+"</id>");
                         response.getWriter().write("<nameLanguage>"+escapeXml(((TermDescription)(node3.getTerm())).getTerm().getTranslation().getFirst().getLabel())+"</nameLanguage>");
                    	 response.getWriter().write("</subelement>");
                     }
                    response.getWriter().write("</element>");
                 }
                 // Only matters if numLevels is above 2: a later pass would then descend into the
                 // last child handled, not into every child.
                 node = node2;
             }
             response.getWriter().write("</thesaurusList>");
        }
        else if(SELECTION_OPTION.equals(option)){
            
            String thesaurusName = request.getParameter("THESAURUSNAME");
            String parameter = request.getParameter("THESAURUSSELECTION");
            String language = request.getParameter("THESAURUSLANGUAGE");
            
            if(parameter == null)
            	parameter = "";
            
            /* Obtenemos datos del buffer*/
            ThNode node;
            // A non-empty selection looks up "name.term", such as the key for term 27 of
            // adminUnits; an empty one looks up the root.
            if(!parameter.equals("")){
            	node = (ThNode)listBuffer.get(thesaurusName+"."+parameter);//adminUnits.27
            }
            else{
            	node = (ThNode)listBuffer.get(thesaurusName);//adminUnits
            }	 
            if(node == null) {
                 // On a miss, only one level under the selected term, or under the root for an
                 // empty selection, is fetched.
                 ThHierarchy level = (ThHierarchy)this.httpManager.getNarrower(thesaurusName,parameter, 1,"term-description");
    	         node = level.getNode();
            }
            try {
                 response.setContentType("text/xml; charset=UTF-8");
                 response.setHeader("Cache-Control", "no-cache");
                 response.getWriter().write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                 response.getWriter().write("<thesaurusList>");
                 response.getWriter().write("<element>");
                 response.getWriter().write("<name>");
                 
                 if(!parameter.equals("")){
                	 // Each part is escaped separately; the joining dot needs no escaping.
                	 response.getWriter().write("<id>"+escapeXml(thesaurusName)+"."+escapeXml(parameter)+"</id>");
                	 // Uses the label in the requested language. language must be given and
                	 // present among the term's translations for this lookup to yield a label.
                	 response.getWriter().write("<nameLanguage>"+escapeXml(((TermDescription)(node.getTerm())).getTerm().getTranslation().get(language).getLabel())+"</nameLanguage>");                     
                 	 response.getWriter().write("<alternativesLanguage>");
                 	 // The alternative and misspelling entries in the header are fixed placeholder
                 	 // text, not thesaurus data.
                 	 response.getWriter().write("<nameAlternative>nameAlternative</nameAlternative>");
                 	 response.getWriter().write("</alternativesLanguage>");
                     response.getWriter().write("<misspellingsLanguage>misspelling</misspellingsLanguage>");

                 }else{
                	 response.getWriter().write("<id>"+escapeXml(thesaurusName)+"</id>");
                	 response.getWriter().write("<nameLanguage>"+escapeXml(thesaurusName)+"</nameLanguage>");
                	 response.getWriter().write("<alternativesLanguage>");
                 	 response.getWriter().write("<nameAlternative>nameAlternative</nameAlternative>");
                 	 response.getWriter().write("</alternativesLanguage>");
                 	 response.getWriter().write("<misspellingsLanguage>misspelling</misspellingsLanguage>");
                 }
                 response.getWriter().write("</name>");
                

                 if(node.getNodeNodeRefList().size() > 0){
	                 for(int i=0;i < node.getNodeNodeRefList().size();i++)
	                 {
	                	 response.getWriter().write("<subelement>");
	                     response.getWriter().write("<id>"+escapeXml(((TermDescription)((ThNode)node.getNodeNodeRefList().get(i)).getTerm()).getTerm().getTerm())+"</id>");
	                     response.getWriter().write("<nameLanguage>"+escapeXml(((TermDescription)(((ThNode)node.getNodeNodeRefList().get(i)).getTerm())).getTerm().getTranslation().get(language).getLabel())+"</nameLanguage>");
	                     
	                     /* En las alternativas metemos todos los subelementos hijos, es decir el resto de lenguajes*/
	                     response.getWriter().write("<alternativesLanguage>");
	                     // Lists the label of every translation whose language differs from the
	                     // requested one. A term with three translations requested in one of them
	                     // gives two nameAlternative entries. language.equals means a missing
	                     // THESAURUSLANGUAGE fails here once there are children.
	                     for(int j=0;j < ((TermDescription)((ThNode)node.getNodeNodeRefList().get(i)).getTerm()).getTerm().getTranslation().size();j++)
	                    	 if(!language.equals(((TermDescription)(((ThNode)node.getNodeNodeRefList().get(i)).getTerm())).getTerm().getTranslation().get(j).getLanguage()))
	                    	 	response.getWriter().write("<nameAlternative>"+escapeXml(((TermDescription)(((ThNode)node.getNodeNodeRefList().get(i)).getTerm())).getTerm().getTranslation().get(j).getLabel())+"</nameAlternative>");
	                     response.getWriter().write("</alternativesLanguage>");
	                     response.getWriter().write("<misspellingsLanguage>misspelling</misspellingsLanguage>");
	                     response.getWriter().write("</subelement>");                     
	                 }
	                 response.getWriter().write("</element>");
	                 response.getWriter().write("</thesaurusList>");
                 }else{
                	 //Caso de la lista vacia
                	 response.getWriter().write("<subelement>");
                     response.getWriter().write("<id>.</id>");
                     response.getWriter().write("<nameLanguage>.</nameLanguage>");
                     response.getWriter().write("<alternativesLanguage>");
                     response.getWriter().write("<nameAlternative>.</nameAlternative>");
                     response.getWriter().write("</alternativesLanguage>");
                     response.getWriter().write("<misspellingsLanguage>misspelling</misspellingsLanguage>");
                     response.getWriter().write("</subelement>");
                     
                     response.getWriter().write("</element>");
	                 response.getWriter().write("</thesaurusList>");
                 }
                 
            } catch (IOException ex) {
                 ex.printStackTrace();
                 System.out.println("Error al crear el XML en el Reponse de -Selection option-");
            }
        }else if(GET_THESAURUS_OPTION.equals(option)){
        	String thesaurusName = request.getParameter("THESAURUSNAME");
            String parameter     = request.getParameter("THESAURUSSELECTION");
            String language      = request.getParameter("THESAURUSLANGUAGE");
            
            
            /* Creamos el XML con los datos proporcionados*/
            /* Lista de tesauros*/
            String thesaurusList[] = {"adminUnits","prueba"};
            
            try {
                response.setContentType("text/xml; charset=UTF-8");
                response.setHeader("Cache-Control", "no-cache");
                response.getWriter().write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                response.getWriter().write("<thesaurusList>");
                
                /* Escribimos los elementos padre de la lista*/
                response.getWriter().write("<element>");
                response.getWriter().write("<name>");
                
                // A missing THESAURUSNAME comes out as the text "null".
                response.getWriter().write("<id>"+escapeXml(thesaurusName)+"</id>");
                response.getWriter().write("<nameLanguage>"+escapeXml(thesaurusName)+"</nameLanguage>");
                response.getWriter().write("<alternativesLanguage>alternatives</alternativesLanguage>");
                response.getWriter().write("<misspellingsLanguage>misspelling</misspellingsLanguage>");
                
                
                response.getWriter().write("</name>");         
                /* Ahora escribimos los elemetos hijo de los elementos padre*/
                 for(int m=0;m < thesaurusList.length;m++)
                 {
                	 response.getWriter().write("<subelement>");
                     response.getWriter().write("<id>"+thesaurusList[m]+"</id>");
                     response.getWriter().write("<nameLanguage>"+thesaurusList[m]+"</nameLanguage>");
                     response.getWriter().write("<alternativesLanguage>alternatives</alternativesLanguage>");
                     response.getWriter().write("<misspellingsLanguage>misspelling</misspellingsLanguage>");
                	 response.getWriter().write("</subelement>");
                 }
                 response.getWriter().write("</element>");
                
                 response.getWriter().write("</thesaurusList>");
            } catch (IOException ex) {
                 ex.printStackTrace();
                 System.out.println("Error al crear el XML en el Reponse de -Get Thesaurus option-");
            }     	
        }
    }

    /**
     * Método para peticiones HTTP POST,
     *  el comportamiento es igual al
     * doGet
     */
    public void doPost (HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        doGet(request, response);
    }

    /**
     * Nothing is released, so listBuffer keeps its entries as long as the class stays loaded, and
     * a later init adds to or overwrites them.
     */
    public void destroy () {
    }
}
