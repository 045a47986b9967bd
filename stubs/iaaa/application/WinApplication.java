package iaaa.application;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

/**
 * Stands in for the maker's windowed host application: it owns the top-level frame that dialogs
 * take as their parent (null when there is no display).
 */
public class WinApplication extends Application {

	private static JFrame _frame = null;

	public static synchronized JFrame getTopLevelFrame() {
		if (_frame == null && !GraphicsEnvironment.isHeadless()) {
			_frame = new JFrame(getProperties().getProperty("title", ""));
		}
		return _frame;
	}
}
