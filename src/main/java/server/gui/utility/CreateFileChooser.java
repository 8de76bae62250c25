/*
 * Makes a chooser that starts in path with filter set; the caller shows it.
 */
package server.gui.utility;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class CreateFileChooser {
	public JFileChooser createFileChooserOpen(String path, FileFilter filter) {
		JFileChooser chooser = new JFileChooser(path);
		chooser.setFileFilter(filter);
		return chooser;
	}
}
