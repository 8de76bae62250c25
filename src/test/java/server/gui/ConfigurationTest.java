/*
 * Exercises the configuration screen opened by the first menu's item 0, with GuiCenter started on
 * an empty TAFF list before each test. Tests write MURD67_2.CFG into the temporary folder, then
 * check that the screen shows either the file's values or the defaults. They also cover the
 * Default File, Open File and Save File buttons with their confirm and error dialogs. Controls are
 * picked by their position in the order they were added, so any change to the screen's layout
 * shifts these indexes.
 */
package server.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Before;
import org.junit.Test;

import server.util.LabelUtil;
import utility.comboboxUI.MyComboBox;
import utility.fieldUI.JTextFieldBorder;

/**
 * The start and TAFF Configuration 2 on the local MURD67_2.CFG.
 */
public class ConfigurationTest extends GuiTest {
	// Every value off its default: the numeric lists by text, the others by index.
	static final String FILE = "7\n25\n1\n1\n0\n1\n3\n1\nI\n9\n0\n0\n1\n1\n0\n";

	@Before
	public void open() throws Exception {
		// An empty TAFF.txt means no terminals are listed, so only the menu's screens are under
		// test.
		start("");
	}

	/**
	 * Index 0 is the first combo box added anywhere under the content pane, nested panels
	 * included.
	 */
	List<MyComboBox> combos() {
		return all(frame(), MyComboBox.class);
	}

	List<JTextFieldBorder> fields() {
		return all(frame(), JTextFieldBorder.class);
	}

	void button(String text) throws Exception {
		click(find(frame(), JButton.class, text));
	}

	/**
	 * These five controls stand for the whole default set; a change to a default or to the control
	 * order must be mirrored here.
	 */
	void assertDefaults() {
		assertEquals("5", combos().get(0).getSelectedItem());
		assertEquals("010", fields().get(0).getText());
		assertEquals("O", fields().get(1).getText());
		assertEquals(1, combos().get(8).getSelectedIndex());
		assertEquals("6", combos().get(5).getSelectedItem());
	}

	@Test
	public void showsTheFileOrTheDefaults() throws Exception {
		// Opened before any file exists, the screen must fall back to defaults; reopening after
		// the write shows the screen reads the file on each open.
		menu(0);
		assertDefaults();
		// FILE puts "7" in combo 0, "25" in field 0 and "I" in field 1, all off their defaults.
		write("MURD67_2.CFG", FILE);
		menu(0);
		assertEquals("7", combos().get(0).getSelectedItem());
		assertEquals("25", fields().get(0).getText());
		assertEquals(1, combos().get(6).getSelectedIndex());
		assertEquals("I", fields().get(1).getText());
		assertEquals(0, combos().get(8).getSelectedIndex());
	}

	@Test
	public void defaultFileAfterConfirm() throws Exception {
		write("MURD67_2.CFG", FILE);
		menu(0);
		button("Default File");
		// Cancel must keep the loaded values, so field 0 still reads "25" rather than "010".
		answer(LabelUtil.dlg_confirm_open_file, "Cancel");
		assertEquals("25", fields().get(0).getText());
		button("Default File");
		answer(LabelUtil.dlg_confirm_open_file, "OK");
		assertDefaults();
	}

	@Test
	public void openFileReloadsOrWarns() throws Exception {
		menu(0);
		button("Open File");
		// With no file, confirming leads to a second, error dialog, and the screen stays on its
		// defaults.
		answer(LabelUtil.dlg_confirm_open_file, "OK");
		answer(LabelUtil.dlg_err_open_file, "OK");
		assertDefaults();
		write("MURD67_2.CFG", FILE);
		button("Open File");
		answer(LabelUtil.dlg_confirm_open_file, "OK");
		assertEquals("25", fields().get(0).getText());
		assertEquals("9", combos().get(7).getSelectedItem());
	}

	@Test
	public void saveChecksTheFieldsThenWritesWhatOpenReads() throws Exception {
		File cfg = new File(dir, "MURD67_2.CFG");
		menu(0);
		// An empty first field must be refused with the data error, before any confirm dialog.
		edt(() -> fields().get(0).setText(""));
		button("Save File");
		answer(LabelUtil.msg_err_data, "OK");
		edt(() -> {
			fields().get(0).setText("25");
			fields().get(1).setText("");
		});
		button("Save File");
		answer(LabelUtil.msg_err_data, "OK");
		// Both refused saves must leave no file behind.
		assertFalse(cfg.exists());

		edt(() -> {
			fields().get(1).setText("I");
			combos().get(0).setSelectedItem("7");
			combos().get(6).setSelectedIndex(1);
			combos().get(7).setSelectedItem("9");
			combos().get(12).setSelectedIndex(1);
		});
		button("Save File");
		answer(LabelUtil.dlg_confirm_save_file, "OK");
		assertTrue(cfg.exists());
		// Reopening the screen reads the saved file back, so every value set above must come
		// through unchanged.
		menu(0);
		assertEquals("25", fields().get(0).getText());
		assertEquals("7", combos().get(0).getSelectedItem());
		assertEquals(1, combos().get(6).getSelectedIndex());
		assertEquals("I", fields().get(1).getText());
		assertEquals("9", combos().get(7).getSelectedItem());
		assertEquals(1, combos().get(12).getSelectedIndex());
	}

	@Test
	public void reader2ModeSetsTheDutyEditable() throws Exception {
		menu(0);
		edt(() -> {
			fields().get(1).setText("");
			combos().get(6).setSelectedIndex(1);
		});
		assertFalse(fields().get(1).isEditable());
		// Picking index 1 of combo 6 locks field 1 and puts back "O", even though it was just
		// cleared.
		assertEquals("O", fields().get(1).getText());
		edt(() -> combos().get(6).setSelectedIndex(0));
		assertTrue(fields().get(1).isEditable());
	}

	@Test
	public void startShowsTheTAFFsAndTheStatusLine() throws Exception {
		stop();
		// Two lines in TAFF.txt must give two entries in the first list.
		start("1,CRU-67,127.0.0.1,9001\n2,CRU-77,127.0.0.1,9002\n");
		assertEquals(2, all(frame(), JList.class).get(0).getModel().getSize());
		menu(0);
		JButton save = find(frame(), JButton.class, "Save File");
		edt(() -> save.dispatchEvent(new MouseEvent(save, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
		assertNotNull(find(frame(), JLabel.class, "Save Currently File"));
		edt(() -> save.dispatchEvent(new MouseEvent(save, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false)));
		// find returns only showing components, so null means the status text is hidden or gone
		// once the pointer leaves.
		assertNull(find(frame(), JLabel.class, "Save Currently File"));
		click(find(frame(), JButton.class, "Close"));
		// Close must take the configuration screen's buttons off the window.
		assertNull(find(frame(), JButton.class, "Save File"));
	}
}
