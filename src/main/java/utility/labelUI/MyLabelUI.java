/*
 * A JLabel whose constructors can also set the font and the horizontal alignment.
 */
package utility.labelUI;

import java.awt.Font;

import javax.swing.JLabel;

public class MyLabelUI extends JLabel {
	public MyLabelUI(String text) {
		super(text);
	}

	public MyLabelUI(String text, Font font) {
		super(text);
		setFont(font);
	}

	public MyLabelUI(String text, int align, Font font) {
		super(text, align);
		setFont(font);
	}
}
