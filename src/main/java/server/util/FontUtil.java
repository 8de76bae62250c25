/*
 * Three shared fonts of the logical Dialog family: bold at 16 and 14 points, and plain at 14.
 */
package server.util;

import java.awt.Font;

public class FontUtil {
	public static final Font angsaBOLD16 = new Font(Font.DIALOG, Font.BOLD, 16);
	public static final Font angsaBOLD14 = new Font(Font.DIALOG, Font.BOLD, 14);
	public static final Font angsaNormal14 = new Font(Font.DIALOG, Font.PLAIN, 14);
}
