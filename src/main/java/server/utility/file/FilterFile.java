/*
 * A chooser filter that shows folders and files ending in .BIN or .tar, in any case.
 */
package server.utility.file;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FilterFile {
	public static FileFilter getFilterFirmware() {
		return new FileNameExtensionFilter("Firmware (*.BIN, *.tar)", "BIN", "tar");
	}
}
