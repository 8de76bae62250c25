package utility.comboboxUI;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

/**
 * The arrow keeps the look and feel's own, since the arrow image is a blank placeholder.
 */
public class MyComboBox extends JComboBox<String> {
	public MyComboBox(String[] list, ImageIcon arrow, Font font) {
		super(list);
		setFont(font);
	}
}
