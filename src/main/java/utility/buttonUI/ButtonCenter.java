package utility.buttonUI;

import java.awt.Font;

import javax.swing.JButton;

public class ButtonCenter extends JButton {
	/**
	 * A null font keeps the look and feel's font.
	 */
	public ButtonCenter(String text, Font font) {
		super(text);
		setFont(font);
	}
}
