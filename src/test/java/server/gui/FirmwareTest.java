/*
 * Tests the Update Firmware item, menu item 1, which first asks for a login checked against the
 * USERS.txt that GuiTest writes. Only the admin account opens the firmware screen, and after that
 * the login is kept for later opens. The firmware screen lists the expected files of the temporary
 * folder.
 */
package server.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.Test;

import server.gui.dialogbox.DialogLogIn;
import server.util.LabelUtil;

/**
 * Update Firmware's login and its list of firmware files.
 */
public class FirmwareTest extends GuiTest {
	/**
	 * Static and taking the test, so other test classes can log in the same way; the fields are
	 * filled on the event thread, and the button is clicked later so the modal dialog does not
	 * block.
	 */
	static void login(GuiTest test, String user, String password) throws Exception {
		DialogLogIn dialog = (DialogLogIn) test.dialog();
		test.edt(() -> {
			dialog.getUserField().setText(user);
			test.all(dialog.getContentPane(), JPasswordField.class).get(0).setText(password);
		});
		test.click(test.find(dialog, JButton.class, "Log In"));
	}

	@Test
	public void loginTakesAnAdminAndIsRecordedUntilClosed() throws Exception {
		start("");
		menu(1);
		click(find(dialog(), JButton.class, "Close"));
		assertNull(dialog());
		menu(1);
		login(this, "admin", "wrong");
		JDialog dialog = dialog();
		// A wrong password keeps the dialog open and shows the login error.
		assertNotNull(find(dialog, JLabel.class, LabelUtil.msg_err_login));
		login(this, "clerk", "secret");
		// A right password on the user role is still refused: the same dialog stays open.
		assertEquals(dialog, dialog());
		assertNull(find(frame(), JButton.class, LabelUtil.menuUpdateFirmware));
		login(this, "admin", "secret");
		assertNull(dialog());
		assertNotNull(find(frame(), JButton.class, LabelUtil.menuUpdateFirmware));
		menu(1);
		// Once an admin has logged in, opening the item again shows no dialog.
		assertNull(dialog());
		assertNotNull(find(frame(), JButton.class, LabelUtil.menuUpdateFirmware));
	}

	@Test
	public void listsEachModelsFile() throws Exception {
		write("FW_CRU67.BIN", "firmware");
		start("");
		menu(1);
		login(this, "admin", "secret");
		assertNotNull(find(frame(), JLabel.class, dir.getPath() + File.separator));
		// Only one firmware file is written, and four entries are expected to report it missing.
		assertEquals(4, count("[ File not found. ]"));
	}
}
