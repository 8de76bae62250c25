package server.gui.utility;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;

import server.utility.util.URLUtil;
import utility.labelUI.MyLabelUI;

/**
 * A screen's title with its icon, and a line of detail under it.
 */
public class PanelTitleInner extends JPanel {
	public PanelTitleInner(String icon, String title, Font titleFont, String detail, Font detailFont) {
		super(new BorderLayout());
		MyLabelUI lbTitle = new MyLabelUI(title, titleFont);
		lbTitle.setIcon(URLUtil.createImageIcon(getClass(), icon, true));
		add(lbTitle, BorderLayout.PAGE_START);
		add(new MyLabelUI(detail, detailFont), BorderLayout.CENTER);
	}
}
