/*
 * A text field drawn with a one-pixel line border in the given colour, using the given font.
 */
package utility.fieldUI;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class JTextFieldBorder extends JTextField {
	public JTextFieldBorder(Color color, Font font) {
		setBorder(new LineBorder(color));
		setFont(font);
	}
}
