/*
 * A login dialog with user and password fields, Log In and Close buttons that run the caller's
 * listeners, and a message line that the caller fills through CreateLabel after checking the
 * entries.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import server.utility.util.URLUtil;

/**
 * Asks for a user and a password. Its callers never show it, so it shows itself; with modal
 * false it does not block them.
 */
public class DialogLogIn extends JDialog {
	private JTextField userField = new JTextField(12);
	private JPasswordField passField = new JPasswordField(12);
	private JLabel lbMessage = new JLabel(" ");

	public DialogLogIn(JFrame frame, String title, String icon, String label, ActionListener login, ActionListener close, boolean modal) {
		// With modal true, the setVisible at the end blocks until the dialog is closed, so the
		// constructor returns only then.
		super(frame, title, modal);
		JButton btLogin = new JButton("Log In");
		btLogin.addActionListener(login);
		JButton btClose = new JButton("Close");
		btClose.addActionListener(close);
		JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 5, 5));
		fieldPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		fieldPanel.add(new JLabel("User:"));
		fieldPanel.add(userField);
		fieldPanel.add(new JLabel("Password:"));
		fieldPanel.add(passField);
		fieldPanel.add(btLogin);
		fieldPanel.add(btClose);
		// The icon comes from the shared images folder; when it is missing, the header shows the
		// text alone.
		add(new JLabel(label, URLUtil.createImageIcon(getClass(), icon, true), JLabel.LEFT), BorderLayout.PAGE_START);
		add(fieldPanel, BorderLayout.CENTER);
		add(lbMessage, BorderLayout.PAGE_END);
		pack();
		// Placed after pack so the dialog is centred on frame at its real size.
		setLocationRelativeTo(frame);
		setVisible(true);
	}

	public JTextField getUserField() {
		return userField;
	}

	public String getUserName() {
		// The user name is trimmed but the password is not, so spaces in the password count.
		return userField.getText().trim();
	}

	public String getPassWord() {
		return new String(passField.getPassword());
	}

	/**
	 * Shows a message under the fields, in red unless ok.
	 */
	public void CreateLabel(String icon, String message, boolean ok) {
		lbMessage.setIcon(URLUtil.createImageIcon(getClass(), icon, true));
		lbMessage.setText(message);
		lbMessage.setForeground(ok ? Color.BLACK : Color.RED);
		// Packed again so that a longer message is not cut off.
		pack();
	}
}
