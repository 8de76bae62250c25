package server.file;

import server.utility.file.FileUtility;

/**
 * The program's folders: the current path, where its files are, and DATA under it, where the
 * copies got from the TAFFs are kept. Both end with a separator.
 */
public class FileIOManager {
	private String curPath;

	public FileIOManager(String path) {
		curPath = FileUtility.checkBackSlash(path);
	}

	public String getCurPath() {
		return curPath;
	}

	public String getPathDATA() {
		return curPath + "DATA" + java.io.File.separator;
	}
}
