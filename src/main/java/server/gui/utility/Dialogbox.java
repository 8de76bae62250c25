/*
 * Two warnings: a message box that blocks until dismissed, and an OK/Cancel dialog built for the
 * caller to show.
 */
package server.gui.utility;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class Dialogbox {
	public static void createDialogWarning(JFrame frame, String title, String message) {
		// showMessageDialog blocks until the user presses OK.
		JOptionPane.showMessageDialog(frame, message, title, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * A modal dialog that the caller shows. OK runs ok, which must close it; Cancel closes it.
	 * The cancel listener and icon are not used by this program.
	 */
	public static JDialog createDialogWarningConfirm(JFrame frame, String title, String message, ActionListener ok,
			ActionListener cancel, Icon icon) {
		// Modal, so the caller's setVisible(true) blocks until ok or Cancel disposes the dialog.
		final JDialog dialog = new JDialog(frame, title, true);
		JButton btOk = new JButton("OK");
		btOk.addActionListener(ok);
		JButton btCancel = new JButton("Cancel");
		// Cancel disposes the dialog without telling the caller.
		btCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(btOk);
		buttonPanel.add(btCancel);
		// Uses the look and feel's own warning icon.
		JLabel lbMessage = new JLabel(message, UIManager.getIcon("OptionPane.warningIcon"), JLabel.LEFT);
		lbMessage.setBorder(new EmptyBorder(10, 10, 10, 10));
		dialog.add(lbMessage, BorderLayout.CENTER);
		dialog.add(buttonPanel, BorderLayout.PAGE_END);
		dialog.pack();
		dialog.setLocationRelativeTo(frame);
		// Returned packed and centred on frame, but not shown.
		return dialog;
	}
}
