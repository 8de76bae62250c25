package utility.borderUI;

import java.awt.Color;

import javax.swing.border.MatteBorder;

/**
 * A thin frame with a heavier right and bottom edge that reads as a shadow.
 */
public class ShadowBorder extends MatteBorder {
	public ShadowBorder() {
		super(1, 1, 3, 3, Color.GRAY);
	}
}
