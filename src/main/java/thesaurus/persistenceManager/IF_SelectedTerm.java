/*
 * Describes one selected term: name, path, URI, codes per code-type URI, and thesaurus
 * identifiers.
 */
package thesaurus.persistenceManager;

import java.util.List;

public interface IF_SelectedTerm {

	public String getTermName ();
	
	public String getTermCode ();
	
	public String getTermCode (String uri);
	
	public String getTermPath ();
	
	public String getTermUri ();
	
	public List getThesIdentifiers ();
}
