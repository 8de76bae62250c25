/*
 * A shared constant colour: red 127, green 157, blue 185.
 */
package server.utility.util;

import java.awt.Color;

public class ColorUtil {
	public static final Color colorBorderTxt = new Color(127, 157, 185);
}
