/*
 * Builds the main window and carries every exchange with the TAFFs. The constructor reads TAFF.txt
 * into the list and wires the menu to menuAction, which puts a screen into the content panel
 * through ShowPanel. Screens call CallResultCommandPanel, which sends to each selected TAFF
 * through Send and Connect and returns a result table. That table is also kept in tables so
 * GenerateTableCommand can show it again. The screens share two fields: connected, set by
 * GenerateAutoConnect, and loginCommand, set by setLoginCommand and read by menuAction.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import server.file.FileIOManager;
import server.file.PwdManager;
import server.gui.hardware.TAFFConfiguration2Panel;
import server.gui.hardware.UpdateFirmwarePanel;
import server.gui.utility.Dialogbox;
import server.util.LabelUtil;
import server.util.TAFFCommand;
import server.utility.file.FileUtility;

/**
 * The main window: the TAFF list from TAFF.txt in the current path (one TAFF a line:
 * id,model,host,port), a menu of the screens, the screen shown, and a status line. It also
 * talks to the TAFFs; the protocol is written at the top of stubs/TaffDevice.java.
 */
public class GuiCenter {
	private JFrame frame = new JFrame("TAFF Server");
	private FileIOManager fileIO = null;
	private PwdManager pwd = null;
	private JList<String> taffList = null;
	/**
	 * A single space rather than an empty string keeps the status line its height when nothing is
	 * shown; ClearTextMouseListener restores the same space.
	 */
	private JLabel lbStatus = new JLabel(" ");
	private JPanel content = new JPanel(new BorderLayout());
	/**
	 * Empty until setLoginCommand is called; menuAction compares it with the Update Firmware code
	 * to decide whether a login is still needed.
	 */
	private String loginCommand = "";
	/**
	 * False until GenerateAutoConnect reaches a TAFF; screens read it through checkConnectionTAFF.
	 */
	private boolean connected = false;
	// The last result table of each command, for GenerateTableCommand.
	private HashMap<String, JTable> tables = new HashMap<String, JTable>();

	/**
	 * The window is built on the event dispatch thread and rooted at the working directory, so
	 * TAFF.txt, USERS.txt and the firmware files are looked up there.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new GuiCenter(System.getProperty("user.dir")).getFrame().setVisible(true);
			}
		});
	}

	public GuiCenter(String path) {
		fileIO = new FileIOManager(path);
		pwd = new PwdManager(fileIO);
		Vector<String> taffs = new Vector<String>();
		try {
			for (String line : Files.readAllLines(Paths.get(fileIO.getCurPath() + "TAFF.txt"))) {
				if (line.trim().length() > 0) {
					taffs.add(line.trim());
				}
			}
		} catch (IOException e) {
		}
		taffList = new JList<String>(taffs);

		JMenu menu = new JMenu("Hardware");
		// Both items share menuAction, which tells them apart by their text, the default action
		// command of a JMenuItem.
		menu.add(new JMenuItem(LabelUtil.menuTaffConfig2)).addActionListener(menuAction);
		menu.add(new JMenuItem(LabelUtil.menuUpdateFirmware)).addActionListener(menuAction);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu);
		frame.setJMenuBar(menuBar);
		frame.add(new JScrollPane(taffList), BorderLayout.WEST);
		frame.add(content, BorderLayout.CENTER);
		frame.add(lbStatus, BorderLayout.PAGE_END);
		frame.setSize(1000, 720);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public JFrame getFrame() {
		return frame;
	}

	/**
	 * Shows one screen in the main window; null leaves it empty.
	 */
	public void ShowPanel(JComponent panel) {
		// Swing does not lay a container out again after removeAll, so revalidate and repaint are
		// needed or the old screen stays drawn.
		content.removeAll();
		if (panel != null) {
			content.add(panel, BorderLayout.CENTER);
		}
		content.revalidate();
		content.repaint();
	}

	/**
	 * Hovering a registered component shows the name given by its setName in the status line;
	 * leaving it clears the line.
	 */
	public void RegisterMouseListener(Component[] compArray) {
		for (int i = 0; i < compArray.length; i++) {
			compArray[i].addMouseListener(statusListener);
		}
	}

	public void ClearTextMouseListener() {
		lbStatus.setText(" ");
	}

	public void setLoginCommand(String command) {
		loginCommand = command;
	}

	public boolean CheckSelectTAFF() {
		return !taffList.isSelectionEmpty();
	}

	public void ShowDialogWarningSelectTAFF() {
		Dialogbox.createDialogWarning(frame, "Select TAFF", "Please select one or more TAFFs.");
	}

	public boolean checkConnectionTAFF() {
		return connected;
	}

	/**
	 * Connected when one or more TAFFs of the list take a connection.
	 */
	public boolean GenerateAutoConnect() {
		// Reset first so that a run in which no TAFF answers reports false even after an earlier
		// success. Every entry is tried and each socket is closed at once, so only reachability is
		// checked; a line without host and port fields throws and counts as no answer.
		connected = false;
		for (int i = 0; i < taffList.getModel().getSize(); i++) {
			try {
				Connect(taffList.getModel().getElementAt(i).split(",")).close();
				connected = true;
			} catch (Exception e) {
			}
		}
		if (!connected) {
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_program_connect, "No TAFF answered.");
		}
		return connected;
	}

	public JPanel CallResultCommandPanel(GuiCenter gc, FileIOManager fileIO, String command) {
		return CallResultCommandPanel(gc, fileIO, command, new byte[0]);
	}

	/**
	 * Sends the command to each selected TAFF, with data or, for Update Firmware, the TAFF's own
	 * model's file, and returns a table of the results. A Get Config reply is kept as
	 * DATA/id/MURD67_2.CFG.
	 */
	public JPanel CallResultCommandPanel(final GuiCenter gc, final FileIOManager fileIO, final String command, byte[] data) {
		DefaultTableModel model = new DefaultTableModel(new String[] {"TAFF", "Model", "Result"}, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		// Only selected entries are sent to; with none selected the table comes back empty.
		for (String line : taffList.getSelectedValuesList()) {
			String[] taff = line.split(",");
			String result = "OK";
			try {
				byte[] request = data;
				if (command.equals(TAFFCommand.updateFirmware)) {
					// The firmware file follows the model: dashes are removed, then .BIN is added
					// when the model ends in 67 and .tar otherwise. CRU-67 gives FW_CRU67.BIN and
					// CRU-77 gives FW_CRU77.tar.
					String name = "FW_" + taff[1].replace("-", "") + (taff[1].endsWith("67") ? ".BIN" : ".tar");
					request = FileUtility.readFileToByte(fileIO.getCurPath() + name);
					// An unreadable file becomes this row's error, such as Error: FW_ACU77.tar not
					// found, before any connection is made, and the other TAFFs are still sent to.
					if (request == null) {
						throw new IOException(name + " not found");
					}
				}
				byte[] reply = Send(taff, command, request);
				// Code 61 gets the configuration: the reply replaces DATA/<id>/MURD67_2.CFG, and
				// the folder is made when missing.
				if (command.equals("61")) {
					FileUtility.writeDataToFileOnReplace(fileIO.getPathDATA() + taff[0], "MURD67_2.CFG", reply);
				} else if (command.equals(TAFFCommand.updateFirmware)) {
					// The reply's text goes between the words, so a reply of 5 reads OK, 5 bytes.
					result = "OK, " + new String(reply) + " bytes";
				}
			} catch (Exception e) {
				// Each failure stays in its own row, including a TAFF's own error text passed up
				// by Send, such as Error: no MURD67_2.CFG.
				result = "Error: " + e.getMessage();
			}
			model.addRow(new String[] {taff[0], taff[1], result});
		}
		final JTable table = new JTable(model);
		// Replaces the earlier table of the same command, so GenerateTableCommand shows the latest
		// run.
		tables.put(command, table);
		if (command.equals("61")) {
			// A double click opens the copy got from that TAFF.
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					int row = table.getSelectedRow();
					// Only a double click on a row whose result is exactly OK opens a copy, since
					// only then was DATA/<id>/MURD67_2.CFG written; column 0 holds the id.
					if (e.getClickCount() == 2 && row >= 0 && table.getValueAt(row, 2).equals("OK")) {
						ShowPanel(new TAFFConfiguration2Panel(gc, fileIO, command, table.getValueAt(row, 0).toString()));
					}
				}
			});
		}
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		return panel;
	}

	public void GenerateTableCommand(String command) {
		ShowPanel(new TAFFConfiguration2Panel(this, fileIO, command, tables.get(command)));
	}

	private Socket Connect(String[] taff) throws IOException {
		Socket socket = new Socket();
		// Connecting gives up after 2 seconds and each read after 10, so a silent TAFF fails its
		// row instead of hanging the window; a port that is not a number throws
		// NumberFormatException.
		socket.connect(new InetSocketAddress(taff[2].trim(), Integer.parseInt(taff[3].trim())), 2000);
		socket.setSoTimeout(10000);
		return socket;
	}

	/**
	 * One request a connection; a reply whose status is not 0 carries its error's text.
	 */
	private byte[] Send(String[] taff, String command, byte[] data) throws IOException {
		Socket socket = Connect(taff);
		try {
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			// Request framing: the command by writeUTF (a two-byte length, then its text), then a
			// four-byte big-endian data length, then the data.
			out.writeUTF(command);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			// Reply framing: a four-byte status, a four-byte length, then that many bytes;
			// readFully throws EOFException if the TAFF closes early.
			int status = in.readInt();
			byte[] reply = new byte[in.readInt()];
			in.readFully(reply);
			if (status != 0) {
				throw new IOException(new String(reply));
			}
			return reply;
		} finally {
			socket.close();
		}
	}

	MouseAdapter statusListener = new MouseAdapter() {
		public void mouseEntered(MouseEvent e) {
			lbStatus.setText(e.getComponent().getName());
		}

		public void mouseExited(MouseEvent e) {
			ClearTextMouseListener();
		}
	};

	/**
	 * Opens a screen. Update Firmware asks for a login unless setLoginCommand has recorded one.
	 */
	ActionListener menuAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals(LabelUtil.menuTaffConfig2)) {
				ShowPanel(new TAFFConfiguration2Panel(GuiCenter.this, fileIO, "60"));
			} else if (loginCommand.equals(TAFFCommand.updateFirmware)) {
				ShowPanel(new UpdateFirmwarePanel(GuiCenter.this, fileIO, TAFFCommand.updateFirmware));
			} else {
				ShowPanel(new UpdateFirmwarePanel(GuiCenter.this, fileIO, TAFFCommand.updateFirmware, pwd));
			}
		}
	};
}
