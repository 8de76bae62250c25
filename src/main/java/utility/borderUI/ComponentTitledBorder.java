package utility.borderUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * A line border round container, titled with the text of comp when comp is a label.
 */
public class ComponentTitledBorder extends TitledBorder {
	public ComponentTitledBorder(Component comp, JComponent container, Font font, Color color, int gap) {
		super(new LineBorder(Color.GRAY), comp instanceof JLabel ? ((JLabel) comp).getText() : "", LEADING, TOP, font);
	}
}
