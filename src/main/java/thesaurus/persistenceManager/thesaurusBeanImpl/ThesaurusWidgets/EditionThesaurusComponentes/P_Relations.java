/*
 * Shows the relations of one thesaurus term as rows of (type, target) in a table, and lets the
 * user edit the current row through a relation-type combo box and a URI text field with a
 * term-picker button. The combo and text field are bound to the table's Type and Uri columns by
 * two adapters, so edits in them reach the selected row. setSelectedTerm fills the table from the
 * thesaurus and makes the panel editable; before it is called every component stays read-only and
 * save does nothing. save writes each complete row back with addRelation. As a
 * PropertyChangeListener, the panel receives the picker dialog's selection and copies its URI into
 * the text field.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import iaaa.application.AppProperties;
import iaaa.application.Application;
import iaaa.application.WinApplication;
import iaaa.gui.basic.EButton;
import iaaa.gui.basic.ETextField;
import iaaa.gui.basic.GUIMethods;
import iaaa.pattern.gui.adapter.table.Text2TextTableAdapter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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
import thesaurus.pattern.gui.adapter.table.ThesBean2TextTableAdapter;
import thesaurus.persistenceManager.FC_ThesaurusPersistenceManager;
import thesaurus.persistenceManager.IF_SelectedTerm;
import thesaurus.persistenceManager.IF_ThesaurusBean;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusBeanImplFactory;

public class P_Relations extends JPanel implements PropertyChangeListener {

    private static final long serialVersionUID = -2503695509709538786L;
    /**
     * Supplies every label, tooltip and dialog text shown by this panel.
     */
    private ResourceBundle res = AppProperties.getResourceBundle(P_Relations.class);

    Thesaurus _thes;
    /**
     * _uriSelected is the term whose relations are loaded; while it is empty, save returns at
     * once. _langSelected is only used as the language of the picker dialog.
     */
    String _uriSelected = "", _langSelected = "";

    /**
     * Holds one MD_Relation per table row; setSelectedTerm replaces the rows and save reads them
     * back.
     */
    RelationsTableModel AttribModel;

    private Text2TextTableAdapter a_uri;
    private ThesBean2TextTableAdapter a_type;
    
    CBTable tabla = new CBTable();

    IF_ThesaurusBean comboType;

    ETextField textField = new ETextField();

    JPanel panelCombos = new JPanel();
    JPanel panelTexto = new JPanel();
    
    JScrollPane sp_tabla = new JScrollPane();

    EButton buttonSelect = null;

    /**
     * Background given to the table header when the table area is clicked.
     */
    Color selectedElement = new Color(200, 200, 255);
    Color baseColor;

    /**
     * One shared listener is registered on the panel, the table, its header and the scroll pane,
     * so a click on any of them updates the header highlight.
     */
    MouseAdapter mouseAdapter = new MouseAdapter() {

        @Override
        public void mouseClicked(MouseEvent e) {
            SomethingSelected(e);
        }
    };


    public P_Relations(Thesaurus thes) {
        _thes = thes;
        configureGUI();
    }


    protected void configureGUI() {

        // The relation-type combo loads only the JVM default locale's language, through the
        // languagesToLoad parameter.
        FC_ThesaurusPersistenceManager manager = new FC_ThesaurusPersistenceManager();
        String lang = Locale.getDefault().getLanguage();

        HashMap params = new HashMap();
        List languagesToLoad = new ArrayList();
        languagesToLoad.add(lang);
        params.put("languagesToLoad", languagesToLoad);

        comboType = manager.getThesaurusBean("THES_REL_TYPE", lang, "COMBO_BOX", params);

        panelCombos.setLayout(new GridBagLayout());
        
        JLabel l_Type = new JLabel(res.getString("Type"));

        panelCombos.add(l_Type,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        panelCombos.add(comboType.getPanel(),
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        // The model is built with the application's configured language, which can differ from the
        // default-locale language used for the combo above.
        AttribModel = new RelationsTableModel(AppProperties.getLanguage().getLanguage());

        tabla.setModel(AttribModel);
        // Headers are looked up by the model's column index constants, so they stay correct if the
        // column order in RelationsTableModel changes together with those constants.
        TableColumnModel tcm = tabla.getColumnModel();
        TableColumn tc = tcm.getColumn(RelationsTableModel.Type);
        tc.setHeaderValue(res.getString("Type"));
        tc = tcm.getColumn(RelationsTableModel.Uri);
        tc.setHeaderValue(res.getString("Uri"));

        // The table goes into the viewport, which is what SomethingSelected relies on when it
        // takes viewport component 0 as the JTable.
        sp_tabla.getViewport().add(tabla, BorderLayout.CENTER);

        sp_tabla.setMinimumSize(new Dimension(100, 100));
        sp_tabla.setPreferredSize(new Dimension(100, 100));

        buttonSelect = new EButton();
        buttonSelect.setToolTipText(res.getString("SelectTerm"));
        buttonSelect.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                b_selectTerm();
            }
        });
        buttonSelect.setIcon(
            Application.getProperties().getPropertyAsImageIcon("image_thesauro_view"));

        panelTexto.setLayout(new GridBagLayout());
        
        JLabel l_Uri = new JLabel(res.getString("Uri"));

        panelTexto.add(l_Uri,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        panelTexto.add(textField,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        panelTexto.add(buttonSelect,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        setLayout(new GridBagLayout());
        Border borde = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
        this.setBorder(borde);

        this.add(new JLabel(res.getString("Relations")),
            new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        
        this.add(sp_tabla,
            new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.WEST, 
            GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

        // Bottom row: the combo panel takes column 0 with weight 1.0, and the text panel spans
        // five columns with weight 5.0, so extra width goes mostly to the URI field.
        this.add(panelCombos,
            new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 100, 0));

        this.add(panelTexto,
            new GridBagConstraints(1, 2, 5, 1, 5.0, 0.0, GridBagConstraints.EAST, 
            GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        this.setVisible(true);

        // Must run after comboType, the table model and textField exist, because the adapters bind
        // to all three.
        createAdapters();

        this.addMouseListener(mouseAdapter);
        tabla.addMouseListener(mouseAdapter);
        tabla.getTableHeader().addMouseListener(mouseAdapter);
        sp_tabla.addMouseListener(mouseAdapter);

        // Everything starts read-only; only setSelectedTerm turns editing on.
        GUIMethods.setComponentsEditable(this, false);
    }

    /**
     * Links the combo to the Type column and the text field to the Uri column, using the column
     * index constants.
     */
    protected void createAdapters() {

        a_type = new ThesBean2TextTableAdapter(comboType, tabla,
            RelationsTableModel.Type);
        a_uri = new Text2TextTableAdapter(textField, tabla, RelationsTableModel.Uri, true);

    }

    /**
     * Resets the header colour first, then highlights the header that belongs to the clicked
     * component. A click on the panel itself matches none of the branches, so the header is only
     * reset.
     */
    public void SomethingSelected(MouseEvent e) {
        tabla.getTableHeader().setBackground(baseColor);
        JComponent p_activo = (JComponent) e.getSource();

        if (p_activo instanceof JTable) {
            ((JTable) p_activo).getTableHeader().setBackground(selectedElement);
        }
        else if (p_activo instanceof JTableHeader) {
            p_activo.setBackground(selectedElement);
        }
        else if (p_activo instanceof JScrollPane) {
            // The scroll pane's viewport holds tabla, so component 0 is the table.
            JTable t_activo = (JTable) ((JScrollPane) p_activo).getViewport().
                getComponent(0);
            t_activo.getTableHeader().setBackground(selectedElement);
        }

    }

    /**
     * Opens a modal term picker over every language of the thesaurus, preselected with the current
     * text. Because this panel is registered as the picker's listener, a pick writes its URI into
     * textField while the dialog is still open.
     */
    protected void b_selectTerm() {
        HashMap params = new HashMap();
        String[] langs = _thes.getThesaurusLanguages();
        List l = new ArrayList();
        for (int i = 0; i < langs.length; i++) {
            l.add(langs[i]);
        }
        params.put("languagesToLoad", l);

        IF_ThesaurusBean TB = ThesaurusBeanImplFactory.createThesaurusBean(
            _thes, _langSelected, "TREE_LIST_SEARCH", params);
        TB.addListener(this);

        Object[] options = {
            res.getString("Select"),
            res.getString("Cancel")};

        String lastText = textField.getText();
        TB.setSelectedTerm(lastText);

        // Synthetic focus events around the dialog make the text changes made during it fall
        // between a focus gain and a focus loss on the uri adapter.
        a_uri.focusGained(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
        int optionChosen = JOptionPane.showOptionDialog(
            WinApplication.getTopLevelFrame(),
            TB.getPanel(),
            res.getString("SelectUri"),
            JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
            null,
            options,
            res.getString("Select"));

        // Cancel is the second option, index 1, which equals NO_OPTION, so the earlier text is
        // restored. Closing the window returns CLOSED_OPTION (-1) instead, which keeps the picked
        // URI.
        if (optionChosen == JOptionPane.NO_OPTION) {
            textField.setText(lastText);
        }
        a_uri.focusLost(new FocusEvent(this, FocusEvent.FOCUS_LOST));

    }


    /* (non-Javadoc).
     *
     * @see
     * java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent).
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Expects a List of IF_SelectedTerm. Only the first entry is used, and a null or empty
        // list leaves the field unchanged.
        List selectedTerms = (List) evt.getNewValue();
        if (selectedTerms != null && selectedTerms.size() > 0) {
            IF_SelectedTerm termSelected = (IF_SelectedTerm)
                selectedTerms.get(0);
            textField.setText(termSelected.getTermUri());
        }
    }

    /**
     * Rebuilds every row: one row for each term related to uri under each type in RELATION_TYPES.
     * Example: two types with 2 and 1 related terms give 3 rows. The Uri column receives each
     * related term's name.
     */
    public void setSelectedTerm(String uri) {

        _uriSelected = uri;

        GUIMethods.setComponentsEditable(this, true);
        Vector attributes = new Vector();

        String[] relations = Thesaurus.RELATION_TYPES;
        for (int i = 0; i < relations.length; i++) {
            String relation = relations[i];

            List rel = _thes.getRelatedTerms(new ThesaurusTerm(uri), relation);

            for (int j = 0; j < rel.size(); j++) {
                ThesaurusTerm TT = (ThesaurusTerm) rel.get(j);
                String label = TT.getName();

                MD_Relation attrib = new MD_Relation();
                attrib.setType(relation);
                attrib.setUri(label);

                attributes.add(attrib);
            }
        }
        // Replaces whatever rows the table held before.
        AttribModel.setRows(attributes);
    }

    /**
     * Only adds relations, from _uriSelected to each row's Uri under the row's type. Rows missing
     * a type or a target are skipped, and no relation is removed for a row that is no longer in
     * the table.
     */
    public void save() {
        if (_uriSelected == null || _uriSelected.equalsIgnoreCase("")) {
            return;
        }
        List attributes = AttribModel.getRows();
        for (int i = 0; i < attributes.size(); i++) {

            MD_Relation attrib = (MD_Relation) attributes.get(i);

            String relation = attrib.getType();
            String uri = attrib.getUri();

            if (relation == null || relation.equalsIgnoreCase("") ||
                uri == null || uri.equalsIgnoreCase("")) {
                continue;
            }

            _thes.addRelation(
                new ThesaurusTerm(_uriSelected), new ThesaurusTerm(uri), relation);
        }
    }

    /**
     * Stores the language that b_selectTerm uses for its picker tree.
     */
    public void setLanguage(String language) {
        _langSelected = language;
    }
}
