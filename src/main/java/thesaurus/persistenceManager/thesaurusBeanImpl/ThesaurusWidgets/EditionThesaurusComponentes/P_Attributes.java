/*
 * Swing panel that edits the attributes of one thesaurus term: its language-tagged relation
 * values, its notations and its top-term flag. configureGUI builds two tables, and createAdapters
 * then ties each combo or text field to one column of one of them. The panel stays non-editable
 * until setSelectedTerm stores the term URI, reads its relations from the Thesaurus into the two
 * table models and sets the checkbox. save writes the non-empty rows back through addRelation and
 * sets the top-term flag. dropRelations is the separate step that removes every relation of the
 * term. Clicking a table, its header or its scroll pane highlights that table's header.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import application.controlledList.MutableCBThesaurus;

import iaaa.application.AppProperties;
import iaaa.gui.basic.ETextArea;
import iaaa.gui.basic.ETextField;
import iaaa.gui.basic.GUIMethods;
import iaaa.pattern.gui.adapter.table.Text2TextTableAdapter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import thesaurus.gui.basic.table.CBTable;
import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.pattern.gui.adapter.table.MutableCBThesaurus2TextTableAdapter;
import thesaurus.pattern.gui.adapter.table.ThesBean2TextTableAdapter;
import thesaurus.persistenceManager.FC_ThesaurusPersistenceManager;
import thesaurus.persistenceManager.IF_ThesaurusBean;

public class P_Attributes extends JPanel
{
	private static final long serialVersionUID = -2503695509709538786L;
	/**
	 * Supplies every label text in this panel, looked up under the keys Language, Type, TopTerm,
	 * Value, Notations and Atributes.
	 */
	private ResourceBundle res = AppProperties.getResourceBundle(P_Attributes.class);
	/**
	 * The thesaurus being edited. Every read and write in setSelectedTerm, save and dropRelations
	 * goes through it.
	 */
	Thesaurus _thes;
	Thesaurus _thesLang;
	List _languages;
	/**
	 * Starts empty, so save and dropRelations do nothing until setSelectedTerm has stored a
	 * non-empty URI.
	 */
	String _uriSelected = "";
	
	// Tabla destino
	AttributesTableModel AttribModel;
	/**
	 * Created in configureGUI. Column positions are addressed through the models' Type, Language
	 * and Value constants.
	 */
	AttributesNotationTableModel AttribModelNotation;	

	// ADAPTADORES
	private MutableCBThesaurus2TextTableAdapter a_lang;
	/**
	 * Each adapter links one editor component to one column index of one table; all are built in
	 * createAdapters.
	 */
	private ThesBean2TextTableAdapter a_type;
	private Text2TextTableAdapter a_value;
	
	private ThesBean2TextTableAdapter a_NotationType;
	private Text2TextTableAdapter a_NotationValue;

	// COMPONENTES DE LA GUI
	JPanel panelAtributtes = new JPanel();
	JPanel panelNotations = new JPanel();
	JCheckBox checkTops;
	CBTable tabla = new CBTable();
	/**
	 * Loaded from THES_REL_LANG_TYPE and linked to the Type column of tabla.
	 */
	IF_ThesaurusBean comboType;
	/**
	 * Built first from the DataLangCode thesaurus with an empty list. setSelectedTerm then clears
	 * it and refills it with the edited thesaurus' languages.
	 */
	MutableCBThesaurus comboLangs;
	JScrollPane textScrollPane = new JScrollPane();
	ETextArea textPane = new ETextArea();
	JPanel panelCombos = new JPanel();
	JPanel panelTexto = new JPanel();
	JScrollPane sp_tabla = new JScrollPane();

	CBTable tablaNotations = new CBTable();
	/**
	 * Loaded from THES_NOTATION_TYPE and linked to the Type column of tablaNotations.
	 */
	IF_ThesaurusBean comboNotations;
	ETextField textNotations = new ETextField();
	JPanel panelCombosNotations = new JPanel();
	JScrollPane sp_tablaNotations = new JScrollPane();

	// Recursos para hacer el efecto de "Selected" del panel empleado
	Color selectedElement = new Color(200, 200, 255);
	/**
	 * Never assigned, so it stays null. In Swing, setBackground(null) makes a header take its
	 * parent's background again.
	 */
	Color baseColor;
	/**
	 * Shared by the panel, both tables, their headers and their scroll panes, so a click on any of
	 * them reaches SomethingSelected.
	 */
	MouseAdapter mouseAdapter = new MouseAdapter()
	{
		public void mouseClicked(MouseEvent e)
		{
			SomethingSelected(e);
		}
	};

	/**
	 * Constructor
	 */
	public P_Attributes (Thesaurus thes)
	{
		_thes = thes;
		// All components, models and adapters are built here at construction time; loading term
		// data waits for setSelectedTerm.
		configureGUI();
	}

	/**
	 * Builds the attributes and notations sections in one fixed order: combos first, then models
	 * and tables, then layout, adapters and listeners. Everything ends non-editable.
	 */
	protected void configureGUI()
	{
		// SETTING ATTRIBUTES COMBOS
		FC_ThesaurusPersistenceManager manager = new FC_ThesaurusPersistenceManager();
		// This language thesaurus backs comboLangs until a term is selected.
		_thesLang 	  = manager.getThesaurus("DataLangCode");
		
		// The combos use the default locale's language, while both table models take the language
		// from AppProperties; the two can differ.
		String lang = Locale.getDefault().getLanguage();
		HashMap params = new HashMap();
		java.util.List languagesToLoad = new ArrayList(); 
		languagesToLoad.add(lang);
		// For now the map holds only languagesToLoad, with the single entry lang. The type combo
		// is built from this one-key map.
		params.put("languagesToLoad", languagesToLoad);
		comboType = manager.getThesaurusBean("THES_REL_LANG_TYPE", lang, "COMBO_BOX", params);
		comboLangs = new MutableCBThesaurus(_thesLang, lang, true, new ArrayList());
		
		// organizacion del panel superior
		panelCombos.setLayout(new GridBagLayout());
		JLabel l_langs = new JLabel(res.getString("Language"));
		JLabel l_Type = new JLabel(res.getString("Type"));
		// One row of label, combo, label, combo. RELATIVE places each cell after the previous one,
		// and the weight of 50 on each combo splits extra width evenly between them.
		panelCombos.add(l_Type, new GridBagConstraints (0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, 
				GridBagConstraints.NONE, 
				new Insets(5, 5, 5, 5), 0, 0));		
		panelCombos.add(comboType.getPanel(), new GridBagConstraints (GridBagConstraints.RELATIVE, 0, 1, 1, 50.0, 0.0, 
			    GridBagConstraints.WEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 0, 0));		
		panelCombos.add(l_langs, new GridBagConstraints (GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, 
				GridBagConstraints.NONE, 
				new Insets(5, 5, 5, 5), 0, 0));
		panelCombos.add(comboLangs, new GridBagConstraints (GridBagConstraints.RELATIVE, 0, 1, 1, 50.0, 0.0, 
				GridBagConstraints.WEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 0, 0));		
		// The value text area sits in a scroll pane, and panelTexto lets that pane fill its whole
		// cell in both directions.
		textScrollPane.getViewport().add(textPane);
		panelTexto.setLayout(new GridBagLayout());
		panelTexto.add(textScrollPane, new GridBagConstraints (0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, 			
				GridBagConstraints.BOTH,
				new Insets (5,5,5,5), 0, 0));
		
		// SETTING CHECKBOXS
		checkTops = new JCheckBox(res.getString("TopTerm"), false);
	
		// SETTING ATTRIBUTES TABLE
		AttribModel = new AttributesTableModel(AppProperties.getLanguage().getLanguage());
		// The model must be installed before the column model is read; otherwise the getColumn
		// calls below have no columns to return.
		tabla.setModel (AttribModel);
		TableColumnModel tcm = tabla.getColumnModel ();		 
		// The indices 0, 1 and 2 follow the order of the model's Type, Language and Value names,
		// so each localized header lands on its matching column.
		TableColumn tc = tcm.getColumn (AttributesTableModel.Type);
		tc.setHeaderValue (res.getString("Type"));	
		tc = tcm.getColumn (AttributesTableModel.Language);
		tc.setHeaderValue (res.getString("Language"));	
		tc = tcm.getColumn (AttributesTableModel.Value);
		tc.setHeaderValue (res.getString("Value"));	

		sp_tabla.getViewport().add(tabla, BorderLayout.CENTER);
		// SCROLLPANE MINIMUM SIZES
		sp_tabla.setMinimumSize (new Dimension (100, 100));
		// A 100x100 minimum and preferred size gives the table a base size in GridBag, and extra
		// room is then shared out by weight.
		sp_tabla.setPreferredSize (new Dimension (100, 100));

		// NOTATIONS

		// SETTING NOTATIONS COMBOS
		params.put("isEditable", "true");
		// By now params also holds isEditable set to true, so this combo receives both keys while
		// comboType received only languagesToLoad.
		comboNotations = manager.getThesaurusBean("THES_NOTATION_TYPE", lang, "COMBO_BOX", params);
		
		// organizacion del panel superior notations
		panelCombosNotations.setLayout(new GridBagLayout());
		JLabel l_TypeNotations = new JLabel(res.getString("Type"));
		panelCombosNotations.add(l_TypeNotations, new GridBagConstraints (0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, 
				GridBagConstraints.NONE, 
				new Insets(5, 5, 5, 5), 0, 0));		
		panelCombosNotations.add(comboNotations.getPanel(), new GridBagConstraints (GridBagConstraints.RELATIVE, 0, 1, 1, 50.0, 0.0, 
			    GridBagConstraints.WEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 0, 0));		
		JLabel l_TextoNotations = new JLabel(res.getString("Value"));
		panelCombosNotations.add(l_TextoNotations, new GridBagConstraints (GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, 
				GridBagConstraints.NONE, 
				new Insets(5, 5, 5, 5), 0, 0));
		panelCombosNotations.add(textNotations, new GridBagConstraints (GridBagConstraints.RELATIVE, 0, 1, 1, 50.0, 0.0, 
				GridBagConstraints.WEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 0, 0));

		// The notation model has only two columns, Type and Value, with no language column.
		AttribModelNotation = new AttributesNotationTableModel(AppProperties.getLanguage().getLanguage());
		tablaNotations.setModel (AttribModelNotation);
		TableColumnModel tcmN = tablaNotations.getColumnModel ();
		TableColumn tcN = tcmN.getColumn (AttributesNotationTableModel.Type);
		tcN.setHeaderValue (res.getString("Type"));	
		tcN = tcmN.getColumn (AttributesNotationTableModel.Value);
		tcN.setHeaderValue (res.getString("Value"));	
	
		sp_tablaNotations.getViewport().add(tablaNotations, BorderLayout.CENTER);
		// SCROLLPANE MINIMUM SIZES
		sp_tablaNotations.setMinimumSize (new Dimension (100, 100));
		sp_tablaNotations.setPreferredSize (new Dimension (100, 100));

		// ATRIBUTTES PANEL
		panelAtributtes.setBorder(BorderFactory.createEtchedBorder());
		panelAtributtes.setLayout(new GridBagLayout());					
		// Rows 1 to 4 hold the table, the combos, the Value label and the text panel; row 0 is
		// left empty. The table and the text panel both have weighty 100, so they share extra
		// height equally.
		panelAtributtes.add(sp_tabla, new GridBagConstraints(0, 1, 1, 1, 100.0, 100.0, 
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		panelAtributtes.add(panelCombos, new GridBagConstraints(0, 2, GridBagConstraints.REMAINDER, 1, 100.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		JLabel l_Texto = new JLabel(res.getString("Value"));
		panelAtributtes.add(l_Texto, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));
		// The text panel is given its own 100x50 base size so it keeps a height of its own next to
		// the table.
		panelTexto.setMinimumSize(new Dimension (100, 50));
		panelTexto.setPreferredSize(new Dimension (100, 50));
		panelAtributtes.add(panelTexto, new GridBagConstraints (0, 4, 1, 1, 100.0, 100.0,
				GridBagConstraints.WEST, 	GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
		
		// NOTATIONS
		panelNotations.setBorder(BorderFactory.createEtchedBorder());
		panelNotations.setLayout(new GridBagLayout());
		// The notations section stacks a title, the table and the combo row, with the last two
		// sharing extra space.
		panelNotations.add(new JLabel(res.getString("Notations")), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		panelNotations.add(sp_tablaNotations, new GridBagConstraints(0, 1, 1, 1, 100.0, 100.0, 
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		panelNotations.add(panelCombosNotations, new GridBagConstraints (0, 2, 1, 1, 100.0, 100.0,
				GridBagConstraints.WEST, 	GridBagConstraints.BOTH,
				new Insets (5,5,5,5), 0, 0));
				
		// MAIN PANEL
		setLayout (new GridBagLayout ());
		Border borde = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
		setBorder (borde);
		// The main column holds, from top to bottom: the title, the top-term checkbox, the
		// attributes section and the notations section. Both sections have weight 100, so they
		// split extra height evenly.
		this.add (new JLabel(res.getString("Atributes")), new GridBagConstraints (0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets (5,5,5,5), 0, 0));
		this.add(checkTops, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		this.add(panelAtributtes, new GridBagConstraints (0, 2, 1, 1, 100.0, 100.0, 
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets (5,5,5,5), 0, 0));	
		this.add(panelNotations, new GridBagConstraints (0, 3, 1, 1, 100.0, 100.0, 
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets (5,5,5,5), 0, 0));	
		
		this.setVisible (true);

		// Must run after both tables have their models and every combo and text field exists,
		// because the adapters take those components and column indices.
		createAdapters();

		// MOUSE ADAPTER
		addMouseListener(mouseAdapter);
		// Listeners go on the table, its header and its scroll pane alike, because
		// SomethingSelected resolves the right header from any of these three source types.
		tabla.addMouseListener(mouseAdapter);
		tabla.getTableHeader().addMouseListener(mouseAdapter);
		sp_tabla.addMouseListener(mouseAdapter);
		tablaNotations.addMouseListener(mouseAdapter);
		tablaNotations.getTableHeader().addMouseListener(mouseAdapter);
		sp_tablaNotations.addMouseListener(mouseAdapter);

		// Los componentes no son editables hasta que se selecciona un termino
		GUIMethods.setComponentsEditable(this, false);  

	}
	/**
	 * Creates five adapters: three for the attributes table's Type, Language and Value columns,
	 * and two for the notations table's Type and Value columns.
	 */
	protected void createAdapters ()
	{

		a_lang = new MutableCBThesaurus2TextTableAdapter(comboLangs, tabla, AttributesTableModel.Language);
		a_type = new ThesBean2TextTableAdapter(comboType, tabla, AttributesTableModel.Type);
		a_value = new Text2TextTableAdapter(textPane, tabla, AttributesTableModel.Value, true);
		
		a_NotationType = new ThesBean2TextTableAdapter(comboNotations, tablaNotations, AttributesNotationTableModel.Type);
		a_NotationValue = new Text2TextTableAdapter(textNotations, tablaNotations, AttributesNotationTableModel.Value, true);
	}
	/**
	 * Highlights the header of the table related to the clicked component so that the user can easily see which one was selected.
	 */
	public void SomethingSelected(MouseEvent e)
	{
		// Primero restauro el color del panel seleccionado
		tabla.getTableHeader().setBackground(baseColor);
		// Both headers are reset first, so after each click at most one header remains
		// highlighted.
		tablaNotations.getTableHeader().setBackground(baseColor);
		// Ahora buena parte del panel seleccionado
		JComponent p_activo = (JComponent)e.getSource();
		// A click on a table, its header or its scroll pane highlights that table's header. Any
		// other source only resets both headers.
		if (p_activo instanceof JTable)
			((JTable)p_activo).getTableHeader().setBackground(selectedElement);
		else 
			if (p_activo instanceof JTableHeader)
				p_activo.setBackground(selectedElement);
			else
				// esto es por su la colocación de las tablas en la interfaz de usuario.
				if (p_activo instanceof JScrollPane)
				{
					// Works because each scroll pane's viewport holds exactly one child, the table
					// added in configureGUI. Only sp_tabla and sp_tablaNotations carry this
					// listener.
					JTable t_activo = (JTable)((JScrollPane)p_activo).getViewport().getComponent(0);
					t_activo.getTableHeader().setBackground(selectedElement);
				} 
	}

	/**
	 * Stores the URI, enables editing and replaces the contents of both tables and the checkbox
	 * with the term's stored data. Any unsaved rows are discarded.
	 */
	public void setSelectedTerm(String uri) {
		_uriSelected = uri;

		GUIMethods.setComponentsEditable(this, true);

		//Cargamos las relaciones termino-idiomas
		String[] langs = _thes.getThesaurusLanguages();
		// The language list and comboLangs are rebuilt from the thesaurus. If
		// getThesaurusLanguages returns null, both stay empty and no attribute rows are loaded.
		List languages = new ArrayList();
		comboLangs.removeAllItems();
		for(int i=0; langs!=null && i< langs.length;i++){
			languages.add(langs[i]);
			comboLangs.addItem(langs[i]);
		}		

		// Cargar los atributos del termino
		Vector attributes = new Vector();
		// The relation name is the type followed by the language code: a type T with language en
		// queries the relation named "Ten". Rows come out grouped by type, then by language, then
		// in the order of the related terms.
		String [] relations = Thesaurus.RELATION_LANG_TYPES;

		for(int i=0;i<relations.length;i++){
			String relation = relations[i];
			for(int j=0; j < languages.size();j++){
				String lang = (String)languages.get(j);
				List rel = _thes.getRelatedTerms(new ThesaurusTerm (uri), relation+lang);  
				for(int z=0; z< rel.size(); z++){
					ThesaurusTerm TT = (ThesaurusTerm)rel.get(z); 
					// The related term's name becomes the Value cell, while the loop's type and
					// language fill the other two cells.
					String label = TT.getName();

					MD_Attribute attrib = new MD_Attribute();
					attrib.setLanguage(lang);
					attrib.setType(relation);
					attrib.setValue(label);
					
					attributes.add(attrib);				
				}
			}
		}

		//Cargar los atributos en la tabla
		AttribModel.setRows(attributes);

		// NOTATIONS
		Vector notations = new Vector();
		// Notations are the terms related through "NOT". Each one's data type URI fills the Type
		// cell and its name fills the Value cell.
		List thesNotations = _thes.getRelatedTerms(new ThesaurusTerm (uri), "NOT");  
		for(int i=0; i< thesNotations.size(); i++){
			ThesaurusTerm TT = (ThesaurusTerm) thesNotations.get(i);

			MD_Notation notation = new MD_Notation();
			notation.setType(TT.getDataTypeUri());
			notation.setValue(TT.getName());
						
			notations.add(notation);
		}

		
		//Cargar las notaciones en la tabla
		AttribModelNotation.setRows(notations);		
		
		//CHECK TOP TERM
		if(_thes.isTopTerm (new ThesaurusTerm(_uriSelected)))
			checkTops.setSelected(true);
		else
			checkTops.setSelected(false);
		
	}

	/**
	 * Removes every relation of the selected term from the thesaurus and leaves both tables as
	 * they are. It does nothing when no term is selected.
	 */
	public void dropRelations() {
		if(_uriSelected!=null && !(_uriSelected.equalsIgnoreCase(""))){
			
			// Borrar las relaciones
			_thes.removeAllRelations(new ThesaurusTerm(_uriSelected));
			
		}		
	}

	/**
	 * Writes every complete row of both tables as a relation of the selected term, then stores the
	 * checkbox as the top-term flag. It only adds relations; removing old ones is the job of
	 * dropRelations.
	 */
	public void save() {

		if(_uriSelected!=null && !(_uriSelected.equalsIgnoreCase(""))){

			//GUARDAR TODOS LOS ATRIBUTOS DE LA TABLA
			List attributes = AttribModel.getRows();
			for (int i=0; i<attributes.size(); i++)
			{
				MD_Attribute attrib = (MD_Attribute)attributes.get(i);
				String relation = attrib.getType();
				String lang = attrib.getLanguage();
				String value = attrib.getValue();
				// A row is written only if type, language and value are all non-null and
				// non-empty. For example, a row with a type and a value but no language is
				// skipped.
				if (relation!=null && !(relation.equalsIgnoreCase("")) && lang!=null && !(lang.equalsIgnoreCase("")) 
						&& value!=null && !(value.equalsIgnoreCase("")))
				{
					// The relation name is rebuilt as type plus language, the same way
					// setSelectedTerm split it, so loaded rows are written back under the same
					// name.
					_thes.addRelation(new ThesaurusTerm(_uriSelected), new ThesaurusTerm(value), relation+lang);					
				}
			}	
			
			// NOTATIONS
			List notations = AttribModelNotation.getRows();
			for (int i=0; i<notations.size(); i++)
			{
				MD_Notation notation = (MD_Notation)notations.get(i);
				String type = notation.getType();
				String value = notation.getValue();
				// A notation row is skipped unless both its type and its value are present.
				if (type!=null && !(type.equalsIgnoreCase("")) && value!=null && !(value.equalsIgnoreCase("")))
				{
					// The Type cell goes back into the data type URI, mirroring how getDataTypeUri
					// filled it on load.
					ThesaurusTerm TT = new ThesaurusTerm(value);
					TT.setDataTypeUri(type);
					
					_thes.addRelation(new ThesaurusTerm(_uriSelected), TT, ("NOT"));					
				}
			}			
			
			//CHECK TOP TERM
			if(checkTops.isSelected())
				_thes.setTopTerm (new ThesaurusTerm(_uriSelected), true);
			else
				_thes.setTopTerm (new ThesaurusTerm(_uriSelected), false);			
			
		}		
	}
}
