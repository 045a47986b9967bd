package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.EditionThesaurusComponentes;

import thesaurus.pattern.gui.adapter.table.GenericComboTableModel;

/**
 * Table model for the attributes table. Each row is an MD_Attribute with Type, Language and Value
 * columns.
 */
public class AttributesTableModel extends GenericComboTableModel
{

	private static final long serialVersionUID = -8689638972679354958L;

	//  Nombre de los campos disponibles
	private static String [] _atributeName = { "Type", "Language", "Value" };
	
	// Tipo de los datos de cada campo
	static Class[] _clases = null;
	
	// Identificadores del dato que me intersan
	public static final int Type = 0;
	public static final int Language = 1;
	public static final int Value = 2;
	
	// combos del <Type> y del <Language>
	private static final int[] campos2showType = {0, 1};
	/**
	 * Parallel to campos2showType. Column 0 uses THES_REL_LANG_TYPE and column 1 uses
	 * DataLangCode.
	 */
	private static final String[] prop2showType = {"THES_REL_LANG_TYPE", "DataLangCode"};

	/**
	 * @param language idioma seleccionado
	 */
	public AttributesTableModel(String language)
	{
		super(campos2showType, prop2showType, language );
	}
	
	public Class getRowObjectClass()
	{
		return MD_Attribute.class;
	}

	public String [] getAttributeNames()
	{
		return _atributeName;
	}

	public int getColumnCount ()
	{
		// Must equal the length of _atributeName. The Type, Language and Value indexes depend on
		// this order.
		return 3;
	}

	public Class [] getClassArray()
	{
		return _clases;
	}
	/**
	 * _clases is static, so this changes the class array for every instance.
	 */
	public void setClassArray (Class [] tabla)
	{
		_clases = tabla;
	}
	
	public void setValueAt(Object value, int row, int col) {
		super.setValueAt(value, row, col);
	}	
}
