package server.utility.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtility {
	public static String checkBackSlash(String path) {
		return path.endsWith(File.separator) ? path : path + File.separator;
	}

	public static boolean checkFileOnly(String fileName) {
		return new File(fileName).isFile();
	}

	/**
	 * Returns null when the file can't be read.
	 */
	public static byte[] readFileToByte(String fileName) {
		try {
			return Files.readAllBytes(new File(fileName).toPath());
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Writes data as path/name, making the folder when it is missing and replacing the file.
	 */
	public static boolean writeDataToFileOnReplace(String path, String name, byte[] data) {
		try {
			File folder = new File(path);
			folder.mkdirs();
			Files.write(new File(folder, name).toPath(), data);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
