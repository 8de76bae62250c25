package server.utility.util;

import java.net.URL;

import javax.swing.ImageIcon;

public class URLUtil {
	/**
	 * Loads an image from the jar: from its images folder when shared is set, else beside cls.
	 * Returns null when there is none.
	 */
	public static ImageIcon createImageIcon(Class<?> cls, String name, boolean shared) {
		URL url = cls.getResource(shared ? "/images/" + name : name);
		return url == null ? null : new ImageIcon(url);
	}
}
