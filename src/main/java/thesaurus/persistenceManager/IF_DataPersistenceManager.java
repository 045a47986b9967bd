/*
 * Declares viewer lookup by format and parameters, plus data import and export by URI.
 */
package thesaurus.persistenceManager;

import java.util.HashMap;

public interface IF_DataPersistenceManager  {

	public IF_DataViewer getThesaurusBean (String format, HashMap params);
	
	public void importData (String uri);
	
	public void exportData (String uri);		
}
