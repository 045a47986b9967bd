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
	public IF_ThesaurusBean getThesaurusBean (String idMetadata, String language, String graphicType, HashMap params);
	
	public JPanel getImpGUI (String idMetadata);
	
	public JPanel getExpGUI (String idMetadata);

	/**
	 * Returns the stored thesaurus whose metadata has the given identifier.
	 */
	public Thesaurus getThesaurus ( String idMetadata);
	
	public List getThesaurusMDXML (String idMetadata);
}
