package thesaurus.persistenceManager;

import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import thesaurus.model.persistence.Thesaurus;

/**
 *	Interface to manage thesauri.
 *	It gives access to thesaurus viewer beans, to import and export GUIs,
 *	to the stored thesaurus and to its MDXML representation.
 **/

public interface IF_ThesaurusManager {

	/**
	 * Returns a viewer of the given graphic type for the named thesaurus, in the given language.
	 */
	public IF_ThesaurusBean getThesaurusBean (String TypeGraphic, String language, String thesaurusName, HashMap params);
	
	public JPanel getImpGUI (String thesaurusFormat);
	
	public JPanel getExpGUI (String thesaurusFormat);

	/**
	 * Returns the stored thesaurus for the given type.
	 */
	public Thesaurus getThesaurus ( String DEFTYPE);
	
	public List getThesaurusMDXML (String format);
}
