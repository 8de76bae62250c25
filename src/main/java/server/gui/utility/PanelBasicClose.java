package server.gui.utility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.gui.GuiCenter;
import server.utility.util.URLUtil;
import utility.labelUI.MyLabelUI;

/**
 * A screen's frame: a title bar whose close box takes the screen off the main window. The
 * screen goes in the centre. The icon, rollover, tool tip and listener are not used by this
 * program.
 */
public class PanelBasicClose extends JPanel {
	public PanelBasicClose(String title, Color color, Font font, Border border, Icon icon, int gap, String closeIcon,
			String rollover, String toolTip, ActionListener listener, final GuiCenter guiCenter) {
		super(new BorderLayout());
		setBorder(border);
		JButton btClose = new JButton("Close", URLUtil.createImageIcon(getClass(), closeIcon, true));
		btClose.setName("Close " + title);
		btClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				guiCenter.ShowPanel(null);
			}
		});
		JPanel titlePanel = new JPanel(new BorderLayout());
		titlePanel.setBackground(color);
		titlePanel.setBorder(new EmptyBorder(2, gap, 2, 2));
		titlePanel.add(new MyLabelUI(title, font), BorderLayout.CENTER);
		titlePanel.add(btClose, BorderLayout.EAST);
		add(titlePanel, BorderLayout.PAGE_START);
	}
}
