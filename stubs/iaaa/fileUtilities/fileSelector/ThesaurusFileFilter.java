package iaaa.fileUtilities.fileSelector;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Stands in for the maker's file filter of thesaurus files: folders and SKOS files (*.skos.xml).
 */
public class ThesaurusFileFilter extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().endsWith(".skos.xml");
	}

	public String getDescription() {
		return "SKOS (*.skos.xml)";
	}
}
