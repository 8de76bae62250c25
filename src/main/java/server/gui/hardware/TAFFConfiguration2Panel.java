/*
 * Builds a Swing panel for editing the settings stored in MURD67_2.CFG and for exchanging them
 * with a TAFF device through GuiCenter. The constructor used picks the mode: a form loaded from
 * the current path, a form loaded from a client's data folder with a Back button, or a supplied
 * table with only a Get button. Get and Set first store "61" or "60" in the shared command field
 * and connect if needed. SendCommand then swaps the detail area for GuiCenter's result panel and
 * shows Renew. Renew rebuilds the form and the five-button row, while Default, Open and Save each
 * act only after a confirm dialog held in dlgConfirm.
 */
package server.gui.hardware;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.obj.FormatFileCRU2;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.TAFFCommand;
import server.utility.file.FileUtility;
import server.utility.gui.Accessory;
import server.utility.util.ColorUtil;
import server.utility.util.StringUtil;
import server.utility.util.URLUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.buttonUI.ButtonCenter;
import utility.comboboxUI.MyComboBox;
import utility.fieldUI.JTextFieldBorder;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;
import utility.plain.JTextFieldLimitReserve;

public class TAFFConfiguration2Panel extends JPanel {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	/**
	 * Holds "60" (Set) or "61" (Get) once a button sets it; SendCommand and BackAction branch on
	 * it, so it must be set before either of them runs.
	 */
	private String command = null;
	private JFrame frame = null;
	/**
	 * Non-null only from the client constructor; it makes CreateBody show Back instead of Renew
	 * and makes CreateDetails show that Back button.
	 */
	private String client = null; 
	
	/**
	 * Non-null only from the table constructor, which shows this table instead of the form; in
	 * that mode the form fields below stay null until Renew builds them.
	 */
	private JTable table = null;
	/**
	 * Holds the confirm dialog last shown; each Manage listener and AutoConnection hides and
	 * disposes it before doing its own work.
	 */
	private JDialog dlgConfirm = null;
	private JPanel introPanel = null;
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private JPanel panelBody = null;
	private JButton btReNew = null;
	private JButton btBack = null;
	private MyComboBox timeShowMsg = null;
	private JTextFieldBorder timeShowPic = null;
	private MyComboBox writeTrans = null;
	private MyComboBox tz0_Unlock = null;
	private MyComboBox cardAntiPB = null;
	private MyComboBox proxFormat = null;
	private MyComboBox fingerSecurity = null;
	private MyComboBox reader2Mode = null;
	private JTextFieldBorder reader2Duty = null;
	private MyComboBox videoVolume = null;
	private MyComboBox screenServer = null;
	private MyComboBox camera = null;
	private MyComboBox capPreview = null;
	private MyComboBox mifareSTD = null;
	private MyComboBox mifareUID = null;
	/**
	 * One arrow icon shared by every combo box made in CreateConfigurationPanel.
	 */
	private ImageIcon imageArrow = URLUtil.createImageIcon(getClass(), "arrow-black.gif", true);
 	
	/**
	 * Builds the form, then fills it from MURD67_2.CFG in the current path, or with defaults when
	 * that file is absent. The fields are set before CreateBody because it reads client and table.
	 */
	public TAFFConfiguration2Panel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		
		frame = guiCenter.getFrame();
		this.setLayout(new BorderLayout());
		this.add(CreateBody(), BorderLayout.CENTER);
		
		SetValueToGUI(fileIO.getCurPath()+ "MURD67_2.CFG");
	}

	/**
	 * Same as the first constructor, but client is set first so the Back button is built, and
	 * values are read from the client's folder under the data path.
	 */
	public TAFFConfiguration2Panel(GuiCenter guiCenter, FileIOManager fileIO, String command, String client) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.client = client;
		
		frame = guiCenter.getFrame();
		this.setLayout(new BorderLayout());
		this.add(CreateBody(), BorderLayout.CENTER);
		
		SetValueToGUI(FileUtility.checkBackSlash(fileIO.getPathDATA() + client) + "MURD67_2.CFG");
	}
	
	/**
	 * Shows the given table with a single Get button; no values are loaded, since no form is built
	 * in this mode.
	 */
	public TAFFConfiguration2Panel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.table = table;
		
		frame = guiCenter.getFrame();
		this.setLayout(new BorderLayout());
		this.add(CreateBody(), BorderLayout.CENTER);
	}	

	/**
	 * Order matters here: introPanel creates btReNew or btBack before CreateDetails runs, and
	 * CreateDetails calls setVisible on whichever button this mode needs, so moving CreateDetails
	 * earlier would reach a button that does not exist yet.
	 */
	private JComponent CreateBody() {
		String menuTitle = LabelUtil.menuTaffConfig2;
		String menuDetail = LabelUtil.lb_taff_config;
		introPanel = new JPanel(new BorderLayout());
		
		introPanel.add(new PanelTitleInner("taff-config.png", menuTitle, FontUtil.angsaBOLD16, 
				menuDetail, FontUtil.angsaNormal14), BorderLayout.CENTER);
		if (client != null) {
			introPanel.add(CreateButtonBack(), BorderLayout.EAST);
		} else {
			introPanel.add(CreateButtonReNew(), BorderLayout.EAST);
		}
		
		panelBody = new JPanel(new BorderLayout());
		// In table mode the button row is a lone Get button for "61"; otherwise it holds the five
		// file and device buttons.
		if (table != null) {
			panelBody.add(CreateButtonCommand("61"), BorderLayout.PAGE_END);
		} else {
			panelBody.add(CreateButton(), BorderLayout.PAGE_END);
		}
		
		JPanel panelDetail = new JPanel(new BorderLayout());
		
		panelDetail.setBorder(new EmptyBorder(1, 4, 2, 2));
		panelDetail.add(introPanel, BorderLayout.PAGE_START);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		panelDetail.add(panelBody,  BorderLayout.PAGE_END);		
		
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);  
		// This local panelBody is a separate panel from the field of the same name; the field
		// keeps the button row that SendCommand and NewMenuAction replace, while this outer panel
		// is what the constructor adds.
		JPanel panelBody = new PanelBasicClose(menuTitle, Color.WHITE, FontUtil.angsaBOLD14, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelBody.add(panelDetail, BorderLayout.CENTER);
		return panelBody;
	}	
	
	/**
	 * The table or form ends up in detailPanel and is wrapped in resultPanel; later swaps only
	 * replace resultPanel's contents, so the wrapper keeps its place in the layout.
	 */
	private JComponent CreateDetails() {
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		if (table != null) {
			detailPanel = (JPanel) CreateTablePanel(table);
			btReNew.setVisible(true);
		} else {
			detailPanel = (JPanel) CreateConfigurationPanel();
			if (client != null) {
				btBack.setVisible(true);
			}
		}

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		return resultPanel;
	}

	/**
	 * Each button only sets an action command; buttonAction dispatches on "Default", "Open",
	 * "Save", "Get" or "Set", so changing one string here needs the matching change there.
	 */
	private JComponent CreateButton() {
		ButtonCenter btDefault = new ButtonCenter("Default File", FontUtil.angsaNormal14);
		btDefault.setName("Default File");
		btDefault.setActionCommand("Default");
		btDefault.addActionListener(buttonAction);
		
		ButtonCenter btOpen = new ButtonCenter("Open File", FontUtil.angsaNormal14);
		btOpen.setName("Open Currently File");
		btOpen.setActionCommand("Open");
		btOpen.addActionListener(buttonAction);
		
		ButtonCenter btSave = new ButtonCenter("Save File", FontUtil.angsaNormal14);
		btSave.setName("Save Currently File");
		btSave.setActionCommand("Save");
		btSave.addActionListener(buttonAction);
		
		ButtonCenter btGet = new ButtonCenter("Get Config", FontUtil.angsaNormal14);
		btGet.setName("Get File From TAFF");
		btGet.setActionCommand("Get");
		btGet.addActionListener(buttonAction);
		
		ButtonCenter btSet = new ButtonCenter("Set Config", FontUtil.angsaNormal14);
		btSet.setName("Set File To TAFF");
		btSet.setActionCommand("Set");
		btSet.addActionListener(buttonAction);
		
		Component[] compArray = {btDefault, btOpen, btSave, btSet, btGet};
		guiCenter.RegisterMouseListener(compArray);
	    JPanel buttonPanel = new JPanel(new SpringLayout());
	    buttonPanel.add(btDefault);
	    buttonPanel.add(btOpen);
	    buttonPanel.add(btSave);
	    // Get is added before Set, although compArray lists them the other way round; only this
	    // add order decides where they appear.
	    buttonPanel.add(btGet);
	    buttonPanel.add(btSet);	   
	    SpringUtilities.makeCompactGridButton(buttonPanel, 1, 5, 40, 5, 5, 0, 5, 0, 25, 110);
	    return buttonPanel; 
	}

	/**
	 * Maps "60" to a Set button and "61" to a Get button; any other code yields a button with
	 * empty text and an empty action command, which matches no branch in buttonAction.
	 */
	private JComponent CreateButtonCommand(String command) {
		String name = "";
		String desc = "";
		String act = "";
		if (command.equals("60")) {
			name = "Set Config";
			desc = "Set File To TAFF";
			act = "Set";
		} else if (command.equals("61")) {
			name = "Get Config";
			desc = "Get File From TAFF";
			act = "Get";
		}
		
		ButtonCenter btCommand = new ButtonCenter(name, FontUtil.angsaNormal14);
		btCommand.setName(desc);
		btCommand.setActionCommand(act);
		btCommand.addActionListener(buttonAction);
		
		Component[] compArray = {btCommand};
		guiCenter.RegisterMouseListener(compArray);
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.add(btCommand);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 5, 5, 0, 10, 15, 25, 165); 
  	    JPanel panelButton = new JPanel(new BorderLayout());
		panelButton.add(buttonPanel, BorderLayout.EAST);
		return panelButton;
	}
	
	/**
	 * Builds a fresh Renew button and stores it in btReNew, replacing any earlier one; it starts
	 * hidden and is shown by CreateDetails in table mode or by SendCommand.
	 */
	private JComponent CreateButtonReNew() {
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
	    
		Accessory accessor = new Accessory();
		
		btReNew  = accessor.createButton(
				   "Renew", "", new NewMenuAction(),
				   null,  true,
				   URLUtil.createImageIcon(getClass(), "app-windows-new.png",true), 
				   URLUtil.createImageIcon(getClass(), "app-windows-new-rollver.png", true), "", 
				   FontUtil.angsaNormal14, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
		btReNew.setName("Set TAFF Config2 Renew");
		btReNew.setVisible(false);
		
		Component[] compArray = {btReNew};
		guiCenter.RegisterMouseListener(compArray);
		return btReNew;
	}

	/**
	 * Builds the Back button for client mode; it starts hidden and CreateDetails makes it visible
	 * once the form exists.
	 */
	private JComponent CreateButtonBack() {
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
	    
		Accessory accessor = new Accessory();
		
		btBack  = accessor.createButton(
				   "  Back ", "", new BackAction(),
				   null,  true,
				   URLUtil.createImageIcon(getClass(), "go-back.png",true), 
				   URLUtil.createImageIcon(getClass(), "go-back.png", true), "", 
				   FontUtil.angsaNormal14, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
		btBack.setName("Back to Get Configuration2 File Report");
		btBack.setVisible(false);
		
		Component[] compArray = {btBack};
		guiCenter.RegisterMouseListener(compArray);
		return btBack;
	}
	
	private JComponent CreateTablePanel(JTable table) {
		JScrollPane scrollTable = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,  
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}

	/**
	 * Creates new controls for every form field on each call, so after Renew the fields point at
	 * the new controls and their values must be loaded again.
	 */
	private JComponent CreateConfigurationPanel() {
		timeShowMsg = new MyComboBox(StringUtil.getList(1, 9, false), imageArrow, FontUtil.angsaNormal14);
		timeShowPic = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.angsaNormal14);
		timeShowPic.setDocument(new JTextFieldLimit(3, 1));
		writeTrans = new MyComboBox(TAFFCommand.activeList, imageArrow, FontUtil.angsaNormal14);
		tz0_Unlock = new MyComboBox(TAFFCommand.activeList, imageArrow, FontUtil.angsaNormal14);
		cardAntiPB = new MyComboBox(TAFFCommand.activeList, imageArrow, FontUtil.angsaNormal14);
		proxFormat = new MyComboBox(TAFFCommand.proxFormatList, imageArrow, FontUtil.angsaNormal14);
		fingerSecurity = new MyComboBox(StringUtil.getList(1, 9, false), imageArrow, FontUtil.angsaNormal14);
		reader2Mode = new MyComboBox(TAFFCommand.typeReader2List, imageArrow, FontUtil.angsaNormal14);
		reader2Mode.addActionListener(reader2ModeAction);
		reader2Duty = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.angsaNormal14);
		reader2Duty.setDocument(new JTextFieldLimitReserve(1, 1, true));
		videoVolume = new MyComboBox(StringUtil.getList(0, 9, false), imageArrow, FontUtil.angsaNormal14);
		screenServer = new MyComboBox(TAFFCommand.activeList, imageArrow, FontUtil.angsaNormal14);
		camera = new MyComboBox(TAFFCommand.activeList, imageArrow, FontUtil.angsaNormal14);
		capPreview = new MyComboBox(TAFFCommand.activeList, imageArrow, FontUtil.angsaNormal14);
		mifareSTD = new MyComboBox(TAFFCommand.activeList, imageArrow, FontUtil.angsaNormal14);
		mifareUID = new MyComboBox(TAFFCommand.activeList, imageArrow, FontUtil.angsaNormal14);
		
		JPanel LeftPanel = new JPanel(new SpringLayout());	
		LeftPanel.setBackground(Color.WHITE);		
		LeftPanel.add(new MyLabelUI("Time Display Message (second):", FontUtil.angsaNormal14));
		LeftPanel.add(timeShowMsg);
		LeftPanel.add(new MyLabelUI("Time Display Picture (second):", FontUtil.angsaNormal14));
		LeftPanel.add(timeShowPic);
		LeftPanel.add(new MyLabelUI("Write Transaction Loop On TAFF:", FontUtil.angsaNormal14));
		LeftPanel.add(writeTrans);
		LeftPanel.add(new MyLabelUI("Timezone 0 Unlock:", FontUtil.angsaNormal14));
		LeftPanel.add(tz0_Unlock);
		LeftPanel.add(new MyLabelUI("Use Card Anti-PassBack:", FontUtil.angsaNormal14));
		LeftPanel.add(cardAntiPB);
		LeftPanel.add(new MyLabelUI("Proximity Card ID Format:", FontUtil.angsaNormal14));
		LeftPanel.add(proxFormat);
		LeftPanel.add(new MyLabelUI("Finger Security:", FontUtil.angsaNormal14));
		LeftPanel.add(fingerSecurity);
		LeftPanel.add(new MyLabelUI("Reader 2 Mode:", FontUtil.angsaNormal14));
		LeftPanel.add(reader2Mode);
		LeftPanel.add(new MyLabelUI("Reader 2 Duty:", FontUtil.angsaNormal14));
		LeftPanel.add(reader2Duty);
		LeftPanel.add(new MyLabelUI("Video Volume:", FontUtil.angsaNormal14));
		LeftPanel.add(videoVolume);
		LeftPanel.add(new MyLabelUI("Screen Server:", FontUtil.angsaNormal14));
		LeftPanel.add(screenServer);
		LeftPanel.add(new MyLabelUI("Camera:", FontUtil.angsaNormal14));
		LeftPanel.add(camera);
		LeftPanel.add(new MyLabelUI("Capture Preview:", FontUtil.angsaNormal14));
		LeftPanel.add(capPreview);
		LeftPanel.add(new MyLabelUI("Disable TAFF Std. Mifare Card:", FontUtil.angsaNormal14));
		LeftPanel.add(mifareSTD);
		LeftPanel.add(new MyLabelUI("Disable Mifare Card UID Mapping:", FontUtil.angsaNormal14));
		LeftPanel.add(mifareUID);
    
		// The first two numbers, 15 and 2, match the fifteen label-and-field pairs added above, so
		// adding a setting means changing this call too.
		SpringUtilities.makeCompactGridSouthDifXcolLast(LeftPanel, 15, 2, 50, 5, 10, 3, 0, 220, 20, 150);
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(LeftPanel, BorderLayout.CENTER);

		return panelBody;
	}	

	/**
	 * Acts only when GuiCenter reports a selected device; otherwise it shows a warning and leaves
	 * the panel unchanged. For "60" the form is encoded before the view is replaced, so the values
	 * sent are the ones last shown.
	 */
	private void SendCommand() {
		if (guiCenter.CheckSelectTAFF()) {
			// Index 1 is the east button added in CreateBody (Back or Renew) after the title at
			// index 0; it is replaced with a new Renew button so the user can return to the form.
			introPanel.remove(1);
			introPanel.add(CreateButtonReNew(), BorderLayout.EAST);
			if (command.equals("60")) {
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest());
			} else if (command.equals("61"))  {
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			}
			
			// resultPanel is kept and only its contents change, so the detail area stays in the
			// same place.
			resultPanel.removeAll();
			resultPanel.setBorder(new ShadowBorder());
			resultPanel.setBackground(Color.WHITE);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			btReNew.setVisible(true);
			// Index 0 is the only child of the button row; after the swap only the button for the
			// command just sent remains, so the same Get or Set can be repeated from the result
			// view.
			panelBody.remove(0);
			panelBody.add(CreateButtonCommand(command), BorderLayout.PAGE_END);
		} else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	/**
	 * Reads every form control into a FormatFileCRU2 and returns its encoded bytes; both Set and
	 * Save use it. Boxes built from TAFFCommand lists store their selected index as text, so the
	 * second entry of writeTrans gives "1", while timeShowMsg, fingerSecurity and videoVolume
	 * store the shown item, and the two text fields are trimmed.
	 */
	private byte[] GenerateDataRequest() {
		FormatFileCRU2 CRUconfig = new FormatFileCRU2();
		CRUconfig.setTimeShowMsg(timeShowMsg.getSelectedItem().toString());
		CRUconfig.setTimeOnPicture(timeShowPic.getText().trim());
		CRUconfig.setWriteTrans(Integer.toString(writeTrans.getSelectedIndex()));
		CRUconfig.setTz0Unlock(Integer.toString(tz0_Unlock.getSelectedIndex()));
		CRUconfig.setCardAntiPB(Integer.toString(cardAntiPB.getSelectedIndex()));
		CRUconfig.setProxFormat(Integer.toString(proxFormat.getSelectedIndex()));
		CRUconfig.setFingerSecurity(fingerSecurity.getSelectedItem().toString());
		CRUconfig.setRd2Mode(Integer.toString(reader2Mode.getSelectedIndex()));
		CRUconfig.setRd2Duty(reader2Duty.getText().trim());
		CRUconfig.setVdoVolume(videoVolume.getSelectedItem().toString());
		CRUconfig.setScreenServer(Integer.toString(screenServer.getSelectedIndex()));
		CRUconfig.setCamera(Integer.toString(camera.getSelectedIndex()));
		CRUconfig.setCapturePreview(Integer.toString(capPreview.getSelectedIndex()));
		CRUconfig.setMifareSTD(Integer.toString(mifareSTD.getSelectedIndex()));
		CRUconfig.setMifareUID(Integer.toString(mifareUID.getSelectedIndex()));
		return CRUconfig.getDataCFG();
	}
	
	/**
	 * Loads values from fileName when FileUtility finds the file; otherwise sets fixed defaults by
	 * position, for example the fifth timeShowMsg entry, the sixth videoVolume entry and "010" for
	 * the picture time.
	 */
	private void SetValueToGUI(String fileName) {
		if (FileUtility.checkFileOnly(fileName)) {
			FormatFileCRU2 obj = new FormatFileCRU2();	
			byte[] fileData = FileUtility.readFileToByte(fileName);
			obj.SetValuesToObj(fileData);
			SetConfigFileToGUI(obj);
		} else {
			timeShowMsg.setSelectedIndex(4);
			timeShowPic.setText("010");
			writeTrans.setSelectedIndex(0);
			tz0_Unlock.setSelectedIndex(0);
			cardAntiPB.setSelectedIndex(0);
			proxFormat.setSelectedIndex(0);
			fingerSecurity.setSelectedIndex(5);
			reader2Mode.setSelectedIndex(0);
			reader2Duty.setText("O");
			videoVolume.setSelectedIndex(5);
			screenServer.setSelectedIndex(1);
			camera.setSelectedIndex(1);
			capPreview.setSelectedIndex(1);
			mifareSTD.setSelectedIndex(0);
			mifareUID.setSelectedIndex(0);
		}
	}
	
	/**
	 * Each index-based box is set inside its own try, so a stored value that fails to parse or
	 * select leaves only that box as it was while the others still load. The three item-based
	 * boxes and the two text fields take the stored text directly.
	 */
	private void SetConfigFileToGUI(FormatFileCRU2 obj) {
		if (obj != null) {
			timeShowMsg.setSelectedItem(obj.getTimeShowMsg());
			timeShowPic.setText(obj.getTimeOnPicture());
			try {
				writeTrans.setSelectedIndex(Integer.parseInt(obj.getWriteTrans()));
			} catch (Exception e) { };
			try {
				tz0_Unlock.setSelectedIndex(Integer.parseInt(obj.getTz0Unlock()));
			} catch (Exception e) { };
			try {
				cardAntiPB.setSelectedIndex(Integer.parseInt(obj.getCardAntiPB()));
			} catch (Exception e) { };
			try {
				proxFormat.setSelectedIndex(Integer.parseInt(obj.getProxFormat()));
			} catch (Exception e) { };
			fingerSecurity.setSelectedItem(obj.getFingerSecurity());
			try {
				reader2Mode.setSelectedIndex(Integer.parseInt(obj.getRd2Mode()));
			} catch (Exception e) { };
			reader2Duty.setText(obj.getRd2Duty());
			videoVolume.setSelectedItem(obj.getVdoVolume());
			try {
				screenServer.setSelectedIndex(Integer.parseInt(obj.getScreenServer()));
			} catch (Exception e) { };
			try {
				camera.setSelectedIndex(Integer.parseInt(obj.getCamera()));
			} catch (Exception e) { };
			try {
				capPreview.setSelectedIndex(Integer.parseInt(obj.getCapturePreview()));
			} catch (Exception e) { };
			try {
				mifareSTD.setSelectedIndex(Integer.parseInt(obj.getMifareSTD()));
			} catch (Exception e) { };
			try {
				mifareUID.setSelectedIndex(Integer.parseInt(obj.getMifareUID()));
			} catch (Exception e) { };
		 }
	}	
	
	/**
	 * Renew returns from a table or result view to an editable form with the full button row.
	 */
	class NewMenuAction extends AbstractAction {
		protected NewMenuAction() {
			super("NewMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			resultPanel.removeAll();
			detailPanel = (JPanel) CreateConfigurationPanel();
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// invalidate and validate lay resultPanel out again after its child was replaced.
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(false);
			// Swaps the single-command row back for the five file and device buttons.
			panelBody.remove(0);
			panelBody.add(CreateButton(), BorderLayout.PAGE_END);
			// Values are loaded only after the new controls exist; this always reads the
			// current-path file, also in client mode.
			SetValueToGUI(fileIO.getCurPath()+ "MURD67_2.CFG");
		}
	}

	/**
	 * Back asks GuiCenter to rebuild the table view for the current command and then calls
	 * ClearTextMouseListener.
	 */
	class BackAction extends AbstractAction {
		protected BackAction() {
			super("BackAction");
		}

		public void actionPerformed(ActionEvent e) {
			guiCenter.GenerateTableCommand(command);
			guiCenter.ClearTextMouseListener();
		}
	}
	
	/**
	 * Index 0 makes Reader 2 Duty editable and index 1 makes it read-only; other indexes leave it
	 * as it was. An empty duty field is then refilled with "O", so a mode change never leaves it
	 * blank.
	 */
	ActionListener reader2ModeAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (reader2Mode.getSelectedIndex() == 0) {
				reader2Duty.setEditable(true);
			} else if (reader2Mode.getSelectedIndex() == 1) {
				reader2Duty.setEditable(false);
			}
			
			if (reader2Duty.getText().equals("")) {
				reader2Duty.setText("O");
			}
		}
	};
	
	/**
	 * The confirm dialog is closed before connecting. SendCommand then runs the command that the
	 * Get or Set button has set.
	 */
	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
	  		dlgConfirm.dispose();
	  		if (guiCenter.GenerateAutoConnect()) {
	  			SendCommand();
	  		}
		}
	};
	
	ActionListener ManageDefaultFileAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
	  		dlgConfirm.dispose();
	  		SetValueToGUI("");
		}
	};
		
	/**
	 * Open checks for the current-path file before loading; if FileUtility does not find it, a
	 * warning is shown and the form keeps its values.
	 */
	ActionListener ManageOpenFileAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
	  		dlgConfirm.dispose();
	  		String fileNameCFG = fileIO.getCurPath() + "MURD67_2.CFG";
			if (FileUtility.checkFileOnly(fileNameCFG)) {
				SetValueToGUI(fileNameCFG);
			} else {
				Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_open_file, LabelUtil.msg_err_open_file);
			}
		}
	};
	
	/**
	 * Save writes the encoded form to MURD67_2.CFG in the current path through
	 * writeDataToFileOnReplace; the field checks in buttonAction run before this dialog is opened.
	 */
	ActionListener ManageSaveFileAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
	  		dlgConfirm.dispose();
	  		FileUtility.writeDataToFileOnReplace(fileIO.getCurPath(), "MURD67_2.CFG", GenerateDataRequest());
		}
	};
	
	/**
	 * Dispatches the five button commands. Default, Open and Save touch only the local file and
	 * only after a confirm dialog; Get and Set go to the device directly when checkConnectionTAFF
	 * reports a connection, otherwise through AutoConnection once the user confirms.
	 */
	ActionListener buttonAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			String cmdAction = e.getActionCommand();
			if (cmdAction.equals("Default")) {			
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_confirm_open_file, LabelUtil.msg_confirm_default, 
										ManageDefaultFileAction, null, null);
		  		dlgConfirm.setVisible(true);
			} else if (cmdAction.equals("Open")) {
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_confirm_open_file, LabelUtil.msg_confirm_currently, 
											ManageOpenFileAction, null, null);
		  		dlgConfirm.setVisible(true);
			} else if (cmdAction.equals("Save")) {
				// Save requires the picture time, and requires the reader 2 duty only while mode
				// index 0 is selected, the mode that keeps the duty field editable; Set applies
				// the same two checks.
				if (timeShowPic.getText().trim().length() == 0) {
					Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, "Please insert Time Display Picture");
					timeShowPic.grabFocus();
				} else if (reader2Mode.getSelectedIndex() == 0 && reader2Duty.getText().trim().length() == 0) {
					Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, "Please insert Reader 2 Duty");
					reader2Duty.grabFocus();
				} else {
					dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_confirm_save_file, LabelUtil.msg_confirm_save,
											ManageSaveFileAction, null, null);
	   		  		dlgConfirm.setVisible(true);
				}
			} else if (cmdAction.equals("Get")) {
				// command is set before the connection check because SendCommand branches on it,
				// also when AutoConnection calls it.
				command = "61";
				if (guiCenter.checkConnectionTAFF()) {
					SendCommand();
				} else {
					dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, 
											AutoConnection, null, null);
			  		dlgConfirm.setVisible(true);
				}
			} else if (cmdAction.equals("Set")) {
				// The fields are checked before the connection, so the user is asked to connect
				// only with a complete form.
				if (timeShowPic.getText().trim().length() == 0) {
					Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, "Please insert Time Display Picture");
					timeShowPic.grabFocus();
				} else if (reader2Mode.getSelectedIndex() == 0 && reader2Duty.getText().trim().length() == 0) {
					Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, "Please insert Reader 2 Duty");
					reader2Duty.grabFocus();
				} else {
					command = "60";
					if (guiCenter.checkConnectionTAFF()) {
						SendCommand();
					} else {
						dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, 
												AutoConnection, null, null);
				  		dlgConfirm.setVisible(true);
					}
				}
			}
		}
	};
	
}
