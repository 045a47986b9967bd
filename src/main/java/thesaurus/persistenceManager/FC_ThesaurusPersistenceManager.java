/*
 * Gives the application access to thesauri and lets the user import and export them. Lookups go to
 * a catalog object built from a properties file, and fetched thesauri can be kept in a map keyed
 * by metadata id. Two Swing panels are built on first request and reused afterwards. One imports
 * SKOS files together with their metadata; the other exports the chosen thesaurus as SKOS plus
 * metadata and mapping files, or as a tab-separated file. The panel getters store the chosen
 * metadata id in idMDThes, which the button handlers read, so a panel must be requested before its
 * buttons can act on a thesaurus.
 */
package thesaurus.persistenceManager;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;

import iaaa.application.AppProperties;
import iaaa.application.WinApplication;
import iaaa.application.component.AbstractFunctionalComponent;
import iaaa.application.component.FCFacade;
import iaaa.application.component.FunctionalComponentListener;
import iaaa.fileUtilities.fileSelector.FileSelector;
import iaaa.fileUtilities.fileSelector.ThesaurusFileFilter;
import iaaa.fileUtilities.xmlFiles.FileManager;
import iaaa.gui.DefaultToolkit;
import iaaa.gui.basic.EButton;
import iaaa.gui.basic.ETextField;
import iaaa.gui.basic.comboBox.EComboBox;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import thesaurus.model.persistence.AB_ThesaurusCatalog;
import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusCatalogFactory;
import thesaurus.model.persistence.ThesaurusTerm;

/**
 * Componente funcional de administración de tesauros.
 * Permite el acceso y respuesta a eventos de la gestion de tesauros
 * ofrecida por la clase IF_ThesaurusManager
 * Gestiona la importación y exportación de tesauros en esta clase
 *
 */

public class FC_ThesaurusPersistenceManager extends AbstractFunctionalComponent implements FCFacade,
FunctionalComponentListener, IF_ThesaurusManager, IF_DataPersistenceManager {

	/** fichero .properties de configuracion al gestor de tesauros */
	private String _propertiesFile = "thesaurusPersistence.properties";

	/** Referencia a la clase que administra los tesauros */
	private AB_ThesaurusCatalog _thesManager = null;

	/**
	 * Maps a metadata id to the Thesaurus fetched for it. It is created only when the UseCache
	 * property is "true", and getThesaurus touches it only while _UseCache is set.
	 */
	private HashMap _thesCache = null;

	/** Bundle para propiedades de idioma */
	private ResourceBundle res = AppProperties
	.getResourceBundle(FC_ThesaurusPersistenceManager.class);

	/** Selector de ficheros para la importación o exportación de tesauros */
	private FileSelector _chooser = new FileSelector(new ThesaurusFileFilter(),
			"MDIIF_ThesaurusReader.FileSelector", JFileChooser.FILES_AND_DIRECTORIES, false);

    /**
     * Import panel widgets. The containers stay null until the first getImpGUI call builds them.
     */
    private JPanel _panelImp = null;
    private JPanel p_impFile = null;
    private JLabel l_impFile = new JLabel();
    private ETextField tf_impFile = new ETextField();
    private EButton b_selectImpFile = new EButton();
    private JPanel p_disambiguate = null;
	/**
	 * Field initializers run in textual order, so res is already loaded when this label text is
	 * looked up.
	 */
	private JCheckBox disambiguateCB = new JCheckBox(res.getString("DIS_OPTION"), false);
    private JPanel p_impButton = null;
	private EButton b_ThesImport = new EButton();

    /**
     * Export panel widgets. The containers stay null until the first getExpGUI call builds them,
     * and cb_format is made then by rellenaFormatos.
     */
    private JPanel _panelExp = null;
    private JPanel p_ThesName = null;
    private JLabel l_ThesName = new JLabel();
    private ETextField tf_ThesName = new ETextField();
    private JPanel p_expFile = null;
	private JLabel l_expFile = new JLabel();
	private ETextField tf_expFile = new ETextField();
	private EButton b_selectExpFile = new EButton();
	private JPanel p_format = null;
	private JLabel l_format = new JLabel();
	private EComboBox cb_format = null;
    private JPanel p_expButton = null;
	private EButton b_ThesExport = new EButton();

	/* Identificador del tesauro escogido */
	private String idMDThes = null;

	/**
	 * SKOS and PUNTOS are positions in formats_codes. formats_names holds the resource keys in the
	 * same order, so the combo box index picked by the user maps straight to a code.
	 */
	private static int SKOS = 0;
	private static int PUNTOS = 1;
	private static int[] formats_codes = {SKOS, PUNTOS};
	private static String[] formats_names = {"FORMATO_SKOS", "FORMATO_PUNTOS"};

	/**
	 * The constructor replaces this with whether UseCache equals "true" ignoring case. A missing
	 * property therefore turns caching off.
	 */
	private boolean _UseCache = true;

	/**
	 * Constructor de la clase. Carga del fichero de configuración
	 * las llamadas para inicializar el repositorio
	 */
	public FC_ThesaurusPersistenceManager() { 

		// The properties file is opened relative to the process working directory. Any failure
		// while loading or building the catalog is only printed.
		Properties prop = new Properties();
		_thesManager = null;

		try { 
			FileInputStream fis = new FileInputStream (_propertiesFile);
			prop.load (fis);
			fis.close ();

			// The factory picks the catalog implementation from the loaded properties. A null
			// result is reported but not treated as an error.
			_thesManager = ThesaurusCatalogFactory.getThesaurusCatalog(prop);
			if (_thesManager == null) {
				System.err.println ("No se pudo cargar el catáolog de tesauros");
			}

			String UseCache = prop.getProperty("UseCache");			
			_UseCache = "true".equalsIgnoreCase(UseCache);			
			if (_UseCache) {
				_thesCache = new HashMap();
			}			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	/**
	 * Scans every metadata record the catalog returns and collects the XML of each one whose file
	 * identifier equals idMetadata, ignoring case. The list is empty when nothing matches or the
	 * catalog returns null.
	 */
	public List getThesaurusMDXML (String idMetadata)
	{
		List XMLs = new ArrayList();
		Vector MDS = _thesManager.getAllThesaurusMetadata();
		for (int i=0; (MDS!=null)&&(i<MDS.size()); i++) {
			String id = ((TAD_DatasetTitle)MDS.get(i)).getFileIdentifier();
			if (( id!=null ) && ( id.equalsIgnoreCase(idMetadata) ) ) {
				XMLs.add(((TAD_DatasetTitle)MDS.get(i)).getXML());
			}
		}
		return ( XMLs );		
	}
	
	/**
	 * Devuelve un objeto Thesaurus
	 * @param idMetadata Identificador de los metadatos
	 * @return Thesaurus
	 */

	public Thesaurus getThesaurus (String idMetadata)
	{
		// When caching is on, a hit returns the same Thesaurus object as earlier calls. Only
		// non-null results are stored, so an id the catalog cannot resolve is asked for again on
		// every call.
		Thesaurus thes = null;
		if (_UseCache && _thesCache.containsKey(idMetadata)) {
			thes = (Thesaurus) _thesCache.get(idMetadata);
		} else {
			thes = _thesManager.getThesaurusByMetadata(idMetadata);
			if (_UseCache && thes != null) {
				_thesCache.put(idMetadata, thes);
			}
		}
		return ( thes );
	}

	/**
	 * Always asks the catalog directly, neither reading nor filling the cache. Edition and export
	 * both use this path.
	 */
	public Thesaurus getNewThesaurus (String idMetadata)
	{
		return ( _thesManager.getThesaurusByMetadata(idMetadata) );
	}
	
	public IF_ThesaurusBean getThesaurusBean (String idMetadata,
	                                          String language,
	                                          String graphicType,
	                                          HashMap params) {
		Thesaurus thes;
		// A graphic type of "EDITION", in any case, gets a freshly loaded thesaurus. Any other
		// value, null included, goes through the cached lookup.
		if ("EDITION".equalsIgnoreCase(graphicType)) {
			thes = getNewThesaurus(idMetadata);
		} else {
			thes = getThesaurus(idMetadata);
		}
		return new ThesaurusBean(thes,language,graphicType,params);
		
	}
	
	/**
	 * This two-argument overload returns null and performs no lookup.
	 */
	public IF_DataViewer getThesaurusBean (String idMetadata,
            							   HashMap params) {
		return null;
	}

	
	/**
	 * Returns the catalog's metadata collection as it is, which is a Vector.
	 */
	public List getAllThesaurusMetadata() {

 		return ( _thesManager.getAllThesaurusMetadata() );
	}


//  **************************************************************************	
//                               INTERFAZ FCFacade
//  **************************************************************************	
	
	
	public final Class getFCFacadeClass() {
		return ( FC_ThesaurusPersistenceManager.class );
	}


	public URL getComponentHelp() {
		return ( null );
	}


	public DefaultToolkit getComponentToolkit() {
		return ( null );
	}


	public FCFacade getFCFacade() {
		return ( this );
	}


	/**
	 * The full and short names are fixed strings and do not depend on configuration.
	 */
	public String getFullName() {
		return ( "ThesaurusAdm" );
	}


	public String getShortName() {
		return ( "Thesaurus" );
	}


	public void onEventReceived(EventObject arg0) {

	}
	
	public void importData (String idMetadata) {
		
	}
	
	public void exportData (String idMetadata) {
		
	}
	
	/**
	 * Records the id on every call, but the panel is built only the first time. Later calls return
	 * the same panel with the text field and checkbox still holding whatever the user entered
	 * before.
	 */
	public JPanel getImpGUI(String idMetadata) { 
		idMDThes = idMetadata;
		if (_panelImp != null){
			return _panelImp;
		}

		_panelImp = new JPanel();
		_panelImp.setPreferredSize(new Dimension(350, 150));
		_panelImp.setMinimumSize(new Dimension(350, 150));
		_panelImp.setMaximumSize(new Dimension(350, 150));
		_panelImp.setLayout(new GridBagLayout());
		
		p_impFile = new JPanel();
		p_impFile.setPreferredSize(new Dimension(350, 50));
		p_impFile.setMinimumSize(new Dimension(350, 50));
		p_impFile.setMaximumSize(new Dimension(350, 50));
		p_impFile.setLayout(new GridBagLayout());
		l_impFile.setText(res.getString("SKOS_FILE"));
		b_selectImpFile.setText("...");
		b_selectImpFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				b_selectImpFile_actionPerformed();
			}
		});
		// Row layout: label, expanding path field, then the selector button.
		p_impFile.add(l_impFile, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 5),
						0, 0));
		// The text field takes the next-to-last cell, the button takes the rest of the row, and the
		// weight of 100 gives all extra width to the text field.
		p_impFile.add(tf_impFile, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, GridBagConstraints.RELATIVE, 1, 100.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0,
										0, 5), 0, 0));
		p_impFile.add(b_selectImpFile, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, GridBagConstraints.REMAINDER, 1, 0.0,
						0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0,
										0, 5), 0, 0));

		p_disambiguate = new JPanel();
		p_disambiguate.setPreferredSize(new Dimension(350, 50));
		p_disambiguate.setMaximumSize(new Dimension(350, 50));
		p_disambiguate.setMinimumSize(new Dimension(350, 50));
		p_disambiguate.setLayout(new GridBagLayout());
		p_disambiguate.add(disambiguateCB, new GridBagConstraints(0, 0, 1, 1, 100.0,
						0.0, GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));

        p_impButton = new JPanel();
        p_impButton.setPreferredSize(new Dimension(350, 50));
        p_impButton.setMaximumSize(new Dimension(350, 50));
        p_impButton.setMinimumSize(new Dimension(350, 50));
		b_ThesImport.setText(res.getString("Load_thesaurus"));
		b_ThesImport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The import runs synchronously inside the listener, so the button stays disabled
				// until importFile has shown its result dialog.
				b_ThesImport.setEnabled(false);
				b_ImportThesaurus_actionPerformed();
				b_ThesImport.setEnabled(true);
			}
		});
        p_impButton.add(b_ThesImport, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));

        // The three rows are stacked top to bottom with equal weights. The file row is anchored to
        // the top and the button row to the bottom.
        _panelImp.add(p_impFile, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
        _panelImp.add(p_disambiguate, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTH, GridBagConstraints.VERTICAL,
						new Insets(0, 0, 0, 0), 0, 0));
        _panelImp.add(p_impButton, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
						GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));

        return _panelImp;
    }

	/**
	 * On reuse, this refreshes the name field, idMDThes and the default target path, which is the
	 * user's home directory joined with the id. On first use it builds the panel with the same
	 * values.
	 */
	public JPanel getExpGUI(String idMetadata) { 
		if (_panelExp != null){
			tf_ThesName.setText(idMetadata);
			idMDThes = idMetadata;
			tf_expFile.setText(System.getProperty("user.home") + File.separator + idMetadata);
			return _panelExp;
		}
		
		idMDThes = idMetadata;
		
		_panelExp = new JPanel();
		_panelExp.setPreferredSize(new Dimension(350, 200));
		_panelExp.setMaximumSize(new Dimension(350, 200));
		_panelExp.setMinimumSize(new Dimension(350, 200));
		_panelExp.setLayout(new GridBagLayout());


		p_ThesName = new JPanel();
		p_ThesName.setPreferredSize(new Dimension(350, 50));
		p_ThesName.setMaximumSize(new Dimension(350, 50));
		p_ThesName.setMinimumSize(new Dimension(350, 50));
		p_ThesName.setLayout(new GridBagLayout());
		l_ThesName.setText(res.getString("Thes_Name"));
		tf_ThesName.setText(idMetadata);
		// The name field only displays the id. The export uses idMDThes and not this field's text.
		tf_ThesName.setEditable(false);
		tf_ThesName.setEnabled(false);
		p_ThesName.add(l_ThesName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0,
										5), 0, 0));
		p_ThesName.add(tf_ThesName, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, GridBagConstraints.REMAINDER, 1, 100.0, 0.0,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));

		p_expFile = new JPanel();
		p_expFile.setPreferredSize(new Dimension(350, 50));
		p_expFile.setMaximumSize(new Dimension(350, 50));
		p_expFile.setMinimumSize(new Dimension(350, 50));
		p_expFile.setLayout(new GridBagLayout());
		l_expFile.setText(res.getString("File_"));
		tf_expFile.setText(System.getProperty("user.home") + File.separator + idMDThes );
		b_selectExpFile.setText("...");
		b_selectExpFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				b_selectExpFile_actionPerformed();
			}
		});
		p_expFile.add(l_expFile, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 5),
						0, 0));
		p_expFile.add(tf_expFile, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, GridBagConstraints.RELATIVE, 1, 100.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0,
										0, 5), 0, 0));
		p_expFile.add(b_selectExpFile, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, GridBagConstraints.REMAINDER, 1, 0.0,
						0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0,
										0, 5), 0, 0));

		// This must run before p_format.add(cb_format), because cb_format stays null until
		// rellenaFormatos creates it.
		rellenaFormatos();
		p_format = new JPanel();
		p_format.setPreferredSize(new Dimension(350, 50));
		p_format.setMaximumSize(new Dimension(350, 50));
		p_format.setMinimumSize(new Dimension(350, 50));
		p_format.setLayout(new GridBagLayout());
		l_format.setText(res.getString("FORMAT"));
		p_format.add(l_format, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0,
										5), 0, 0));
		p_format.add(cb_format, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, GridBagConstraints.REMAINDER, 1, 100.0, 0.0,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));

        p_expButton = new JPanel();
        p_expButton.setPreferredSize(new Dimension(350, 50));
        p_expButton.setMaximumSize(new Dimension(350, 50));
        p_expButton.setMinimumSize(new Dimension(350, 50));
        p_expButton.setLayout(new GridBagLayout());
		b_ThesExport.setText(res.getString("Dump_thesaurus"));
		b_ThesExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disabled for the duration of the synchronous export, then re-enabled after the
				// result dialog.
				b_ThesExport.setEnabled(false);
				b_ExportThesaurus_actionPerformed();
				b_ThesExport.setEnabled(true);
			}
		});
        p_expButton.add(b_ThesExport, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));

        // Four stacked rows: name, file, format and button. The button row is anchored to the
        // bottom.
        _panelExp.add(p_ThesName, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
        _panelExp.add(p_expFile, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTH, GridBagConstraints.VERTICAL,
						new Insets(0, 0, 0, 0), 0, 0));
        _panelExp.add(p_format, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
        _panelExp.add(p_expButton, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
						GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));

        return _panelExp;
    }
	
	/**
	 * Parses the string into a DOM with external entities and external DTD loading turned off,
	 * then reads the root element's xml:lang attribute. DOM returns an empty string when the
	 * attribute is absent; this method returns null when parsing fails.
	 */
	private String getLanguageFromXML (String xml) {
		// Parseamos el documento
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// Sin entidades externas
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource( new StringReader(xml) ) );
    		Element raiz = doc.getDocumentElement();
    		return (raiz.getAttribute("xml:lang"));			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same parsing as getLanguageFromXML, but returns the root element's fileID attribute.
	 * importFile uses it to check whether the imported thesaurus reached the repository.
	 */
	private String getFileIdFromXML (String xml) {
		// Parseamos el documento
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// Sin entidades externas
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource( new StringReader(xml) ) );
    		Element raiz = doc.getDocumentElement();
    		return (raiz.getAttribute("fileID"));			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Finds metadata for a thesaurus file by base name, meaning the text before the first dot. For
	 * "geo.skos.xml" the base is "geo", so "geo.MD.DC.xml" in the same directory is loaded and
	 * "geography.xml" is not. The list passed to the catalog holds the XML strings followed by one
	 * Boolean, which is true only when the metadata was generated from the template.
	 */
	private void importFile(File data) {

		try {
			List metadata = new ArrayList();

			String dataFile = data.getName();
			String dataName = dataFile;
			int ind = dataFile.indexOf(".");
			if (ind >= 0) {
				dataName = dataFile.substring(0, ind);
			}

			File dir = data.getParentFile();
			File posmeta[] = dir.listFiles();
			for (int i = 0; i < posmeta.length; i++) {
				String file = posmeta[i].getName();
				String fileName = file;
				if (file.indexOf(".") >= 0) {
					fileName = file.substring(0, file.indexOf("."));
				}
				// The thesaurus file itself shares the base name, so it is excluded here by its
				// full name.
				if ((!file.equals(dataFile)) && (fileName.equals(dataName))) {
					metadata.add(loadXMLFile(posmeta[i].getAbsolutePath()));
				}
			}

			// When no sibling matched, metadata is generated from the repository template, named
			// after the base name.
			if (metadata.size() == 0) {
				String MD = _thesManager.generateMetadata(
								dataName,
								loadXMLFile(
												"repository/Plantilla.MD.DC.xml"));
				metadata.add(MD);
				metadata.add(new Boolean(true));
			}
			else {
				metadata.add(new Boolean(false));
			}

			Thesaurus thes = _thesManager.importThesaurus(
							new FileInputStream(data), metadata);

			// When the option is checked, disambiguation uses the first entry of the first lexical
			// database row the catalog lists.
			if (disambiguateCB.isSelected()) {
				String[][] lexicalDBS = _thesManager.getAllLexicalDatabase();
				// Se usa la primera base de datos léxica disponible
				_thesManager.disambiguate(thes, lexicalDBS[0][0]);
				
			}


			// Success is checked by looking for a file in repository/thesaurus whose name contains
			// the first metadata entry's fileID after its first character. If the fileID cannot be
			// read, new String(null) throws, and the catch below shows the error message.
			String fileName = new String(getFileIdFromXML((String)metadata.get(0)));
			File f = new File("repository/thesaurus/");
			File files[] = f.listFiles();
			for (int i = 0; i < files.length; i++) {
				String file = files[i].getName();
				if (file.indexOf(fileName) > 0) {
					JOptionPane
									.showMessageDialog(WinApplication
													.getTopLevelFrame(),
													res.getString("Thes_loaded"));
					return;
				}
			}
			// Reached when no repository file matched, even though importThesaurus returned
			// without an exception.
			JOptionPane.showMessageDialog(
							WinApplication.getTopLevelFrame(),
							res.getString("Thes_loaded_err"));


		}
		catch (Exception er) {
			er.printStackTrace();
			JOptionPane.showMessageDialog(
							WinApplication.getTopLevelFrame(),
							res.getString("Thes_loaded_err"));
		}

	}
	
	/**
	 * Metodo que lee el archivo "skos" seleccionado y en caso de poder
	 * importarlo muestra un mensaje confirmandolo y en otro caso mandando el mensaje
	 * de error correspondiente.
	 */
	private void b_ImportThesaurus_actionPerformed() {
		// If the path is a directory, every entry ending in ".skos.xml" is imported separately,
		// and each import shows its own dialog. Other files are skipped. Any other path is
		// imported as a single file.
		File data = new File(tf_impFile.getText());
		if (data.isDirectory()){
			File posmeta[] = data.listFiles();
			for (int i = 0; i < posmeta.length; i++) {
				String file = posmeta[i].getName();
				if (file.endsWith(".skos.xml")){
					importFile (posmeta[i]);
				}
			}
			return;
		}
		else {
			importFile (data);
		}
	}

	/**
	 * Metodo que crea el archivo "skos" con el nombre y la ubicacion
	 * seleccionada y en caso de poder guardarlo muestra un mensaje
	 * confirmandolo y en otro caso mandando el mensaje de error correspondiente.
	 */
	private void b_ExportThesaurus_actionPerformed() {
		// Nothing happens until a panel getter has set idMDThes. The thesaurus is loaded fresh,
		// not taken from the cache.
		if (idMDThes != null){
			Thesaurus selectedThes = getNewThesaurus(idMDThes);

			String name = tf_expFile.getText();
			// The selected combo index is mapped through formats_codes to choose between the
			// tabular and the SKOS export.
			if (formats_codes[cb_format.getSelectedIndex()] == PUNTOS) {
				// The tabular file goes to the path as typed; a bare name lands in the user's home.
				if (name.lastIndexOf(File.separatorChar) < 0) {
					name = System.getProperty("user.home") + File.separator + name;
				}
				exportToTabular(selectedThes, name);
			}
			else {
			// Only the first metadata entry of the thesaurus is written to the metadata file.
			String metadata = (String) selectedThes.getThesaurusMetadata().get(0);

			String fileName;

			// Both paths end up with matching names. "/data/geo" gives "/data/geo.skos.xml" and
			// "/data/geo.MD.DC.xml", while "/data/geo.skos.xml" keeps its name and gets
			// "/data/geo.MD.DC.xml".
			if (name.endsWith(".skos.xml")) {
				fileName = name.substring(0, name.lastIndexOf(".skos.xml"));
				fileName += ".MD.DC.xml";
			}
			else {
				fileName = name + ".MD.DC.xml";
				name = name + ".skos.xml";
			}

			// A name with no separator is taken as relative to the user's home directory. The
			// metadata and SKOS paths are both adjusted, so the two files stay together.
			if (name.lastIndexOf(File.separatorChar) < 0) {
				fileName = System.getProperty("user.home") + File.separator
								+ fileName;
				name = System.getProperty("user.home") + File.separator + name;
			}

			// The files are written in order: metadata first, then the SKOS file, then the mapping
			// file.
			FileManager.saveFile(fileName, metadata);
			selectedThes.exportThesaurus(name);

			// The mapping path is built from the raw text field, not from the adjusted name, and a
			// bare name gets the same home-directory prefix. It replaces from the last dot, so
			// "geo.skos.xml" gives "geo.skos.skosMapping.xml" and "geo" gives "geo.skosMapping.xml".
			int index = tf_expFile.getText().lastIndexOf(".");
			String filePath;
			if (index > 0){
				filePath = tf_expFile.getText().substring(0, index) + ".skosMapping.xml";
			}
			else{
				filePath = tf_expFile.getText() + ".skosMapping.xml";
			}
			if (filePath.lastIndexOf(File.separatorChar) < 0) {
				filePath = System.getProperty("user.home") + File.separator + filePath;
			}

			selectedThes.exportDisambiguation(filePath);
			}

			// Success is judged only by the SKOS (or tabular) file existing afterwards. That file may already
			// have been there before the export.
			File f = new File(name);
			if (f.exists()) {
				JOptionPane.showMessageDialog(
								WinApplication.getTopLevelFrame(),
								res.getString("Thes_dumped") + name);
			}
			else {
				JOptionPane.showMessageDialog(WinApplication.getTopLevelFrame(),
								res.getString("Thes_dumped_err"));
			}
		}
	}

	/**
	 * Writes one tab-separated line per term and language, walking the tree depth-first from each
	 * top term. Exceptions are only printed, so the caller learns of a failure only through its
	 * later file-existence check.
	 */
	private void exportToTabular(Thesaurus thes, String file2Export) {

		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(file2Export));

			List tt = thes.getTopTerms();
			String[] lang = thes.getThesaurusLanguages();

			for (int i = 0; i < tt.size(); i++) {
				ThesaurusTerm t = (ThesaurusTerm) tt.get(i);
				// Each top term starts with an array of nulls, so every language begins at level 0
				// with no path prefix.
				exportInnerTabular(thes, lang, t, bw, new String[lang.length]);
			}
			bw.close();
		}
		catch (Exception er) {
			er.printStackTrace();
		}
	}

	/**
	 * Metodo que recorre el tesauro expandiendolo y incluyendo la informacion
	 * en formato "Excel"
	 * 
	 * @param thes
	 *            tesauro a exportar
	 * @param langs
	 *            idiomas en los que se encuentra el tesauro
	 * @param tt
	 *            elemento a anadir al fichero de tesauro
	 * @param bw
	 *            variable donde se graba el texto que ira en el fichero
	 * @param baseString
	 *            cadena que se anade a la informacion del fichero
	 */
	private void exportInnerTabular(Thesaurus thes, String[] langs,
	                                ThesaurusTerm tt, BufferedWriter bw,
	                                String[] baseString) {

		try {
			String uri = tt.getName();
			String thesname = thes.getName();

			// A new array for each term keeps a child's dotted path from leaking into its
			// siblings, which all receive the same parent array.
			String[] extendedbs = new String[baseString.length];

			for (int i = 0; i < langs.length; i++) {
				String label = "";
				String scopenote = "";
				String lang = langs[i];
				// A term's label in a language is the name of the first term linked by "TRA_" plus
				// the language code, and its scope note is the first linked by "SN" plus the code.
				// A missing link leaves an empty column.
				List ll = thes.getRelatedTerms(tt, "TRA_" + lang);
				if (ll.size() > 0) {
					ThesaurusTerm tp = (ThesaurusTerm) ll.get(0);
					label = tp.getName();
				}
				List ls = thes.getRelatedTerms(tt, "SN" + lang);
				if (ls.size() > 0) {
					ThesaurusTerm tp = (ThesaurusTerm) ls.get(0);
					scopenote = tp.getName();
				}

				// Builds a dotted path from the labels. With parent path "Water" and label
				// "Rivers" the result is "Water.Rivers". An empty parent path, which happens when
				// the parent had no label in that language, restarts the path at this label.
				if (baseString[i] != null && baseString[i].length() > 0) { // nivel 1 o superior
					extendedbs[i] = baseString[i] + "." + label;

				}
				else { // nivel 0
					extendedbs[i] = label;
				}

				// Takes the text after the last slash, so "a/b/term7" gives "term7". When there is
				// no slash, lastIndexOf gives -1, and adding 1 keeps the whole uri.
				String urired = uri.substring(uri.lastIndexOf("/") + 1);
				// Columns are full uri, uri tail, thesaurus name, language, dotted path and scope
				// note.
				String out = uri + "\t" + urired + "\t" + thesname + "\t"
								+ lang + "\t" + extendedbs[i] + "\t" + scopenote
								+ "\n";

				bw.write(out);

			}
			// The method recurses into narrower terms, passing this term's paths down, so the
			// recursion depth follows the depth of the hierarchy.
			List hijos = thes.getNarrowRelations(tt);
			for (int i = 0; i < hijos.size(); i++) {
				ThesaurusTerm t = (ThesaurusTerm) hijos.get(i);
				exportInnerTabular(thes, langs, t, bw, extendedbs);
			}

		}
		catch (Exception er) {
			er.printStackTrace();
		}
	}

	/**
	 * Reads a file through a namespace-aware SAX reader with external entities and external DTD
	 * loading turned off. An identity transform then reserializes it as UTF-8 text indented by two
	 * spaces. Any failure prints the path and returns null, and importFile passes that null on.
	 */
	public static String loadXMLFile(String filePath){
		try {
			InputSource in = new InputSource(new FileInputStream(filePath));
			TransformerFactory tFactory = SAXTransformerFactory.newInstance();

			Transformer transformer = tFactory.newTransformer();

			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer
							.setOutputProperty(
											"{http://xml.apache.org/xslt}indent-amount",
											"2");
			StringWriter strWtr = new StringWriter();
			StreamResult strResult = new StreamResult(strWtr);

			// Lector SAX sin entidades externas
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			transformer.transform(new SAXSource(spf.newSAXParser().getXMLReader(), in), strResult);
			// Closes the file stream opened for the InputSource once the transform has finished.
			in.getByteStream().close();

			return strResult.getWriter().toString();
		}
		catch (Exception e) {
			System.out.println("-->> Error al cargar el fichero: " + filePath);
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * If the chooser returns no file, the path field keeps its previous text.
	 */
	private void b_selectImpFile_actionPerformed() {
		File fich = _chooser.getFileSelected(WinApplication.getTopLevelFrame());
		if (fich != null) {
			tf_impFile.setText(fich.getPath());
		}
	}

	/**
	 * Choosing a directory appends idMDThes as the base name. For example "/data" with id "abc"
	 * becomes "/data/abc", which the SKOS export then extends with ".skos.xml".
	 */
	private void b_selectExpFile_actionPerformed() {
		File fich = _chooser.getFileSelected(WinApplication.getTopLevelFrame());
		if (fich != null) {
			if (fich.isDirectory())
			tf_expFile.setText(fich.getPath() + File.separator + idMDThes);
			else
				tf_expFile.setText(fich.getPath());
			
		}
	}

	/**
	 * Builds a new combo box whose items follow formats_names in the same order as formats_codes,
	 * so the selected index works as a format index.
	 */
	private void rellenaFormatos() {
		Vector formats = new Vector();
		for (int i = 0; i < formats_codes.length; i++)
			formats.add(res.getString(formats_names[i]));
		cb_format = new EComboBox(formats);
	}
}
