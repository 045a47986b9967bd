package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import thesaurus.pattern.gui.adapter.table.GenericComboTableModel;

/**
 * Table model for the notations table. Each row is an MD_Notation with a Type column and a Value
 * column.
 */
public class AttributesNotationTableModel extends GenericComboTableModel
{

	private static final long serialVersionUID = -8689638972679354958L;

	//  Nombre de los campos disponibles
	private static String [] _atributeName = { "Type", "Value" };
	
	// Tipo de los datos de cada campo
	static Class[] _clases = null;
	
	// Identificadores del dato que me intersan
	public static final int Type = 0;
	public static final int Value = 1;
	
	// combo del <Type>
	private static final int[] campos2showType = {0};
	private static final String[] prop2showType = {"THES_NOTATION_TYPE"};

	/**
	 * @param language idioma seleccionado
	 */
	public AttributesNotationTableModel(String language)
	{
		// Only column 0 gets a combo property, from THES_NOTATION_TYPE. Column 1, Value, has no
		// entry here.
		super(campos2showType, prop2showType, language);
	}	
	
	public Class getRowObjectClass()
	{
		return MD_Notation.class;
	}

	public String [] getAttributeNames()
	{
		return _atributeName;
	}

	public int getColumnCount ()
	{
		// Must equal the length of _atributeName and stay in line with the Type and Value indexes.
		return 2;
	}

	public Class [] getClassArray()
	{
		return _clases;
	}
	/**
	 * _clases is static, so this setting is shared by every instance of the model.
	 */
	public void setClassArray (Class [] tabla)
	{
		_clases = tabla;
	}
	
	public void setValueAt(Object value, int row, int col) {
		super.setValueAt(value, row, col);
	}	
}
