/*
 * Drives the whole window against stub TAFFs on local ports. Each test writes TAFF.txt through
 * start, opens a screen with menu, selects list rows, clicks buttons by their text and answers
 * dialogs by their title. It then checks the Result column and the files in the stubs' folders and
 * in DATA.
 */
package server.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.Test;

import server.util.LabelUtil;
import utility.fieldUI.JTextFieldBorder;

/**
 * The commands sent to TAFFs played by stubs/TaffDevice.java.
 */
public class CommandTest extends GuiTest {
	File taff1;
	File taff2;

	void startWith(String model1, int port1, String model2, int port2) throws Exception {
		start("1," + model1 + ",127.0.0.1," + port1 + "\n2," + model2 + ",127.0.0.1," + port2 + "\n");
	}

	void startTwo() throws Exception {
		taff1 = new File(dir, "taff1");
		taff2 = new File(dir, "taff2");
		startWith("CRU-67", stub(taff1), "CRU-77", stub(taff2));
	}

	void select(int... rows) throws Exception {
		// Swing components are changed on the event dispatch thread; the first list in the frame
		// is the TAFF list.
		edt(() -> all(frame(), JList.class).get(0).setSelectedIndices(rows));
	}

	void button(String text) throws Exception {
		click(find(frame(), JButton.class, text));
	}

	String result(int row) {
		// Column 2 of the first table is the Result column.
		return all(frame(), JTable.class).get(0).getValueAt(row, 2).toString();
	}

	JTextFieldBorder timeShowPic() {
		return all(frame(), JTextFieldBorder.class).get(0);
	}

	@Test
	public void setConfigThenGetConfigThenAClientsCopy() throws Exception {
		startTwo();
		menu(0);
		select(0, 1);
		edt(() -> timeShowPic().setText("123"));
		button("Set Config");
		// The program is not yet connected, so the first send asks to connect.
		answer(LabelUtil.dlg_program_connect, "OK");
		assertEquals("OK", result(0));
		assertEquals("OK", result(1));
		String cfg = read(new File(taff2, "MURD67_2.CFG"));
		// The 123 typed in the first bordered field lands on the file's second line.
		assertTrue(cfg.startsWith("5\n123\n"));
		assertNull(find(frame(), JButton.class, "Get Config"));

		// Renew brings back the form of the current path, which has no file here.
		button("Renew");
		// 010 is the form's value for that field when the current path has no MURD67_2.CFG.
		assertEquals("010", timeShowPic().getText());
		button("Get Config");
		assertEquals("OK", result(1));
		// The DATA copy for id 2 equals what that TAFF holds.
		assertEquals(cfg, read(new File(dir, "DATA/2/MURD67_2.CFG")));

		// A double click opens that TAFF's copy; Back returns to the table.
		JTable table = all(frame(), JTable.class).get(0);
		edt(() -> {
			table.setRowSelectionInterval(1, 1);
			// A synthetic two-click event reaches the table's listener, which opens the copy for
			// the selected row.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		assertEquals("123", timeShowPic().getText());
		button("  Back ");
		assertEquals("OK", result(1));
		assertNotNull(find(frame(), JButton.class, "Get Config"));
		assertNotNull(find(frame(), JButton.class, "Renew"));
	}

	@Test
	public void notConnectedGetSendsGetAndSetChecksItsFieldsFirst() throws Exception {
		taff1 = new File(dir, "taff1");
		Files.createDirectories(taff1.toPath());
		Files.write(new File(taff1, "MURD67_2.CFG").toPath(), ConfigurationTest.FILE.getBytes());
		start("1,CRU-67,127.0.0.1," + stub(taff1) + "\n");
		menu(0);
		select(0);
		edt(() -> timeShowPic().setText(""));
		button("Set Config");
		// An empty field stops Set Config with a data error before anything is sent.
		answer(LabelUtil.msg_err_data, "OK");
		assertNull(dialog());
		button("Get Config");
		// Get Config is the first send, so the connect question comes now.
		answer(LabelUtil.dlg_program_connect, "OK");
		assertEquals(ConfigurationTest.FILE, read(new File(dir, "DATA/1/MURD67_2.CFG")));
	}

	@Test
	public void updateFirmwareSendsEachModelItsOwnFile() throws Exception {
		write("FW_CRU67.BIN", "cru67");
		write("FW_CRU77.tar", "cru77 firmware");
		taff1 = new File(dir, "taff1");
		taff2 = new File(dir, "taff2");
		// The third TAFF has nothing listening on its port and no firmware file, so it fails
		// before connecting.
		start("1,CRU-67,127.0.0.1," + stub(taff1) + "\n2,CRU-77,127.0.0.1," + stub(taff2)
				+ "\n3,ACU-77,127.0.0.1," + freePort() + "\n");
		menu(1);
		FirmwareTest.login(this, "admin", "secret");
		select(0, 1, 2);
		button(LabelUtil.menuUpdateFirmware);
		answer(LabelUtil.dlg_program_connect, "OK");
		// The counts are the file lengths: cru67 is 5 bytes and cru77 firmware is 14.
		assertEquals("OK, 5 bytes", result(0));
		assertEquals("OK, 14 bytes", result(1));
		assertEquals("Error: FW_ACU77.tar not found", result(2));
		assertEquals("cru67", read(new File(taff1, "FIRMWARE")));
		assertEquals("cru77 firmware", read(new File(taff2, "FIRMWARE")));

		// Renew lists the files again.
		write("FW_ACU77.tar", "acu77");
		button("Renew");
		assertEquals(2, count("[ File not found. ]"));
	}

	@Test
	public void noSelectionNoAnswerAndAnError() throws Exception {
		startWith("CRU-67", freePort(), "CRU-77", freePort());
		menu(0);
		button("Get Config");
		answer(LabelUtil.dlg_program_connect, "OK");
		// Two connect dialogs: the question, then the warning that no TAFF answered.
		answer(LabelUtil.dlg_program_connect, "OK");
		// Without a connection, no table is built.
		assertTrue(all(frame(), JTable.class).isEmpty());

		stop();
		taff1 = new File(dir, "taff1");
		startWith("CRU-67", stub(taff1), "CRU-77", freePort());
		menu(0);
		button("Get Config");
		answer(LabelUtil.dlg_program_connect, "OK");
		// Connected now, but nothing is selected.
		answer("Select TAFF", "OK");
		select(0, 1);
		button("Get Config");
		// The stub's folder has no MURD67_2.CFG, so its error text fills the row, while the second
		// TAFF's connection is refused.
		assertEquals("Error: no MURD67_2.CFG", result(0));
		assertTrue(result(1).startsWith("Error: Connection refused"));
		// A failed Get Config writes no copy.
		assertFalse(new File(dir, "DATA/1/MURD67_2.CFG").exists());
	}
}
