package server.utility.gui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

public class Accessory {
	/**
	 * A button run by action, with text and icons. The tool tip, key, command and outline are not
	 * used by this program.
	 */
	public JButton createButton(String text, String toolTip, Action action, KeyStroke key, boolean enabled,
			ImageIcon icon, ImageIcon rollover, String command, Font font, Color background, Color foreground,
			Border border, Border outline, int gap, boolean filled) {
		JButton button = new JButton(action);
		button.setText(text);
		button.setIcon(icon);
		button.setRolloverIcon(rollover);
		button.setEnabled(enabled);
		button.setFont(font);
		button.setBackground(background);
		button.setForeground(foreground);
		button.setBorder(border);
		button.setIconTextGap(gap);
		button.setContentAreaFilled(filled);
		return button;
	}
}
