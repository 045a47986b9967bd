package iaaa.fileUtilities.fileSelector;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import iaaa.configuration.UserConfigurationManager;

/**
 * Stands in for the maker's file selector of its desktop framework: a Swing file chooser that
 * remembers its last folder in the user's settings under the given key.
 */
public class FileSelector {

	private FileFilter _filter;
	private String _configKey;
	private int _mode;
	private boolean _multi;

	/** mode is a JFileChooser selection mode, e.g. JFileChooser.FILES_AND_DIRECTORIES. */
	public FileSelector(FileFilter filter, String configKey, int mode, boolean multi) {
		_filter = filter;
		_configKey = configKey;
		_mode = mode;
		_multi = multi;
	}

	/** The chosen file or folder, or null when the user cancels. */
	public File getFileSelected(Component parent) {
		JFileChooser chooser = new JFileChooser(UserConfigurationManager.getLocaleProperty(_configKey));
		chooser.setFileFilter(_filter);
		chooser.setFileSelectionMode(_mode);
		chooser.setMultiSelectionEnabled(_multi);
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File f = chooser.getSelectedFile();
		UserConfigurationManager.setLocaleProperty(_configKey, chooser.getCurrentDirectory().getPath());
		return f;
	}
}
