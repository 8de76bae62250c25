/*
 * A grey matte border whose edge widths come from the given insets.
 */
package utility.borderUI;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.border.MatteBorder;

public class TableBorder extends MatteBorder {
	public TableBorder(Insets insets) {
		super(insets, Color.GRAY);
	}
}
