/*
 * A Swing panel for a firmware update screen. It lists the firmware file expected for each device
 * model under the current path and marks any that are missing. The first constructor builds the
 * screen at once. The second shows a login dialog first and builds the screen only after
 * LoginAction accepts the password. The update button checks the connection, offering an
 * auto-connect confirm if needed, and then checks that a TAFF is selected. It then swaps the
 * listing inside resultPanel for guiCenter's result panel and shows a Renew button, which swaps a
 * freshly built listing back in.
 */
package server.gui.hardware;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.file.PwdManager;
import server.gui.GuiCenter;
import server.gui.dialogbox.DialogLogIn;
import server.gui.utility.CreateFileChooser;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.utility.file.FileUtility;
import server.utility.file.FilterFile;
import server.utility.gui.Accessory;
import server.utility.process.DestroyDialogbox;
import server.utility.util.ColorUtil;
import server.utility.util.URLUtil;

import utility.borderUI.ComponentTitledBorder;
import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

/**
 * The panel's visible content changes only by swapping detailPanel in and out of the center of
 * resultPanel; every swap is followed by invalidate and validate on resultPanel.
 */
public class UpdateFirmwarePanel extends JPanel 
{
	private GuiCenter guiCenter  = null;
	private FileIOManager fileIO = null;
	/**
	 * Passed on to guiCenter both when building the result panel and when recording the login
	 * command.
	 */
	private String command		 = null;
	private JFrame frame		 = null;
	/**
	 * Set by CommandAction when the connection is down, so that AutoConnection can close the same
	 * dialog.
	 */
	private JDialog dlgConfirm	 = null;
	/**
	 * Holds whichever panel currently sits in resultPanel, so a later swap knows what to remove.
	 */
	private JPanel detailPanel	 = null;
	private JPanel resultPanel	 = null;
	/**
	 * Hidden until SendCommand shows a result, and hidden again by NewMenuAction.
	 */
	private JButton btReNew		 = null;
	/**
	 * Assigned only in CreateFirmwarePanel_SelectFile, so GenerateDataRequest needs that method to
	 * have run first.
	 */
	private JTextFieldBorder txtFile = null;
	/*
	 * Login
	 */
	private PwdManager pwd	   	 = null;
	/**
	 * Set only by the login constructor; it stays null otherwise, which is why both login
	 * listeners check for null.
	 */
	private DialogLogIn dlgLogin = null;
	/**
	 * Started on the login dialog in the login constructor; a successful login calls
	 * setDone(false) on it.
	 */
	private DestroyDialogbox dlgThread = null;
	
	/**
	 * Builds the body straight away, with no login step.
	 */
	public UpdateFirmwarePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();	
		this.setLayout(new BorderLayout());
    	this.add(CreateBody(), BorderLayout.CENTER);
	}
	
	
	
	/**
	 * Leaves the panel empty; the body is added only by LoginAction after a correct password.
	 * LoginAction and CloseAction are instance field initializers, so they already hold listeners
	 * when the dialog is built here.
	 */
	public UpdateFirmwarePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, PwdManager pwd) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.pwd = pwd;
		this.frame = guiCenter.getFrame();		
		this.setLayout(new BorderLayout());
		dlgLogin = new DialogLogIn(frame, LabelUtil.dlg_login_update_firmware, "group-key.png", LabelUtil.lb_log_in, LoginAction, CloseAction,false);
		dlgThread = new DestroyDialogbox(dlgLogin);
		dlgThread.start();
		// Puts the caret in the user name field so typing can start at once.
		dlgLogin.getUserField().grabFocus();
	}
	
	//******************************************************************************
	//
	//** Main
	//
	//******************************************************************************
	private JComponent CreateBody() {	
		/*
		 * Intro Panel
		 */
		String menuTitle = LabelUtil.menuUpdateFirmware;
		// The subtitle is the lb_select_taff prefix followed directly by the menu title.
		String menuDetail = LabelUtil.lb_select_taff + menuTitle;
		JPanel introPanel = new JPanel(new BorderLayout());		
		introPanel.add(new PanelTitleInner("update-firmware.png", menuTitle, FontUtil.angsaBOLD16, menuDetail, FontUtil.angsaNormal14), BorderLayout.CENTER);
		// The Renew button sits at the east of the intro strip but starts hidden.
		introPanel.add(CreateButtonReNew(), BorderLayout.EAST);
		/*
		 * Detail Panel
		 */
		JPanel panelDetail = new JPanel(new BorderLayout());
		panelDetail.setBorder(new EmptyBorder(1,4,2,2));
		panelDetail.add(introPanel, BorderLayout.PAGE_START);
		// CreateDetails sets resultPanel and detailPanel as a side effect; SendCommand and
		// NewMenuAction depend on both being set.
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		panelDetail.add(CreateButton(), BorderLayout.PAGE_END);
		/*
		 * Main Panel
		 */
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);		
		JPanel panelBody = new PanelBasicClose(menuTitle, Color.white, FontUtil.angsaBOLD14, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelBody.add(panelDetail, BorderLayout.CENTER);
		return panelBody;
	}
	
	private JComponent CreateDetails() {		
		this.detailPanel = new JPanel(new BorderLayout());
		this.detailPanel.setBackground(Color.white);
		
		/*
		 * Other Panel
		 */
		detailPanel = (JPanel) CreateFirmwarePanel();
		// resultPanel stays fixed in the layout for the panel's whole life; only its center child
		// is replaced.
		this.resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.white);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		return resultPanel;
	}
	
	private JComponent CreateButton() {
		ButtonCenter btCommand = new ButtonCenter(LabelUtil.menuUpdateFirmware, FontUtil.angsaNormal14);
		btCommand.setName(LabelUtil.menuUpdateFirmware);
		// Each click goes through CommandAction, which checks the connection before anything is
		// sent.
		btCommand.addActionListener(CommandAction);
		
		Component[] compArray = { btCommand };
		// Registering with guiCenter lets it attach its shared mouse handling to this button.
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());		
		buttonPanel.add(btCommand);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 5, 5, 0, 10, 15, 25, 165);
		
		JPanel panelButton = new JPanel(new BorderLayout());
		panelButton.add(buttonPanel, BorderLayout.EAST);
		return panelButton;
	}
	
	private JComponent CreateButtonReNew() {
		Border empBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		Accessory accessor = new Accessory();		
		btReNew = accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(), null, true, URLUtil.createImageIcon(getClass(),"app-windows-new.png", true),
				URLUtil.createImageIcon(getClass(),"app-windows-new-rollver.png", true), "", FontUtil.angsaNormal14, Color.white, Color.black, 
				empBorder, empOutlineBorder, -3 , false);
		btReNew.setName("Upload Firmware Renew");
		// Hidden because there is no result to go back from until SendCommand succeeds.
		btReNew.setVisible(false);
		Component[] compArray = { btReNew };
		guiCenter.RegisterMouseListener(compArray);
		
		return btReNew;
	}
	
	//******************************************************************************
	//
	//** Firmware Panel
	//
	//******************************************************************************
	private JComponent CreateRemark(String fileName) {
		// The label is empty when checkFileOnly accepts the path and reads "[ File not found. ]"
		// otherwise. The check runs once, at build time, so a file added later shows as found only
		// after Renew rebuilds the listing.
		JLabel lbRemark = new JLabel();
		lbRemark.setFont(FontUtil.angsaNormal14);
		lbRemark.setForeground(Color.red);		
		
		if(FileUtility.checkFileOnly(fileName)) lbRemark.setText("");	 	// File Found
		else lbRemark.setText("[ File not found. ]");	// File not found.
		return lbRemark;
	}
	
	private JComponent CreateFirmwarePanel() {
		// Each file name is appended straight to this path with no separator. For example, "/fw/"
		// + "FW_CRU67.BIN" gives "/fw/FW_CRU67.BIN", so the path must already end with a separator
		// for any file to be found.
		String pathFW = fileIO.getCurPath();
		
		JPanel pnLocate = new JPanel(new GridLayout());
		pnLocate.add(new MyLabelUI("Location Of File: ", FontUtil.angsaNormal14));
		
		JPanel pnFW = new JPanel(new GridLayout());
		pnFW.add(new MyLabelUI("Firmware File For: ", FontUtil.angsaNormal14));
		
		JPanel pnPath = new JPanel(new GridLayout());
		pnPath.add(new MyLabelUI(pathFW, 2, FontUtil.angsaNormal14));
		
		//CRU-67
		JPanel pnCRU67 = new JPanel(new GridLayout());
		pnCRU67.add(new MyLabelUI("CRU-67 => FW_CRU67.BIN", 2, FontUtil.angsaNormal14));
		pnCRU67.add(CreateRemark(pathFW + "FW_CRU67.BIN"));
		
		//ACU-67
		JPanel pnACU67 = new JPanel(new GridLayout());
		pnACU67.add(new MyLabelUI("ACU-67 => FW_ACU67.BIN", 2 , FontUtil.angsaNormal14));
		pnACU67.add(CreateRemark(pathFW + "FW_ACU67.BIN"));
		
		//CRU-71
		JPanel pnCRU71 = new JPanel(new GridLayout());
		pnCRU71.add(new MyLabelUI("CRU-71 => FW_CRU71.tar", 2, FontUtil.angsaNormal14));
		pnCRU71.add(CreateRemark(pathFW + "FW_CRU71.tar"));
		
		//CRU-77
		JPanel pnCRU77 = new JPanel(new GridLayout());
		pnCRU77.add(new MyLabelUI("CRU-77 => FW_CRU77.tar", 2 , FontUtil.angsaNormal14));
		pnCRU77.add(CreateRemark(pathFW + "FW_CRU77.tar"));
		
		//ACU-77
		JPanel pnACU77 = new JPanel(new GridLayout());
		pnACU77.add(new MyLabelUI("ACU-77 => FW_ACU77.tar", 2, FontUtil.angsaNormal14));
		pnACU77.add(CreateRemark(pathFW + "FW_ACU77.tar"));
		
		// The firmwarePanel holds twelve children laid out as six rows of two. Row one is the
		// location label and the path. Row two is the "Firmware File For:" label and CRU-67. Rows
		// three to six each pair an empty label with one device. Adding a model means adding an
		// empty label and a device panel, and raising the row count passed to makeGridRow.
		JPanel firmwarePanel = new JPanel(new SpringLayout());
		firmwarePanel.setBackground(Color.WHITE);
		
		firmwarePanel.add(pnLocate);
		firmwarePanel.add(pnPath);
		
		firmwarePanel.add(pnFW);
		firmwarePanel.add(pnCRU67);		//CRU-67
		firmwarePanel.add(new MyLabelUI(""));	//Empty
		firmwarePanel.add(pnACU67);		//ACU-67
		
		firmwarePanel.add(new MyLabelUI(""));
		firmwarePanel.add(pnCRU71);		//CRU-71
		firmwarePanel.add(new MyLabelUI(""));
		firmwarePanel.add(pnCRU77);		//CRU-77
		firmwarePanel.add(new MyLabelUI(""));
		firmwarePanel.add(pnACU77);		//ACU-77
		
		// The first two arguments, 6 rows by 2 columns, must match the twelve children added
		// above.
		SpringUtilities.makeGridRow(firmwarePanel, 6, 2, 20, 10, 10, 3, 3, 5, 20);
		
		/*
		 * Description Panel
		 */
		JPanel descPanel = new JPanel(new SpringLayout());
		descPanel.setBackground(Color.WHITE);
		descPanel.setBorder(new ComponentTitledBorder(new JLabel(), descPanel,FontUtil.angsaBOLD14, descPanel.getBackground(), 5));
		descPanel.add(firmwarePanel);
		SpringUtilities.makeGridColRow(descPanel, 1, 1, 10, 10, 0, 0, 0, 10, 150, 10);
		
		/*
		 * Main Panel
		 */
		JPanel panelBody = new JPanel(new SpringLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(descPanel);		
		SpringUtilities.makeCompactGrid(panelBody, 1, 1, 10, 0, 10, 2);		
		return panelBody;					
	}
	
	/**
	 * Builds a file selection form: a read-only text field, a browse button that fills it, and two
	 * red remark lines shown when no firmware file is found.
	 */
	private JComponent CreateFirmwarePanel_SelectFile() {
		txtFile = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.angsaNormal14);
		txtFile.setEditable(false);		
		txtFile.setBackground(Color.white);	
		
		boolean ckFile = false;
		CreateFileChooser chooser = new CreateFileChooser();
		// The chooser opens in the current path and shows only files accepted by the firmware
		// filter.
		JFileChooser chooserFile = chooser.createFileChooserOpen(fileIO.getCurPath(), FilterFile.getFilterFirmware());		
		ButtonCenter btOpenFile = new ButtonCenter(LabelUtil.bt_browser, null);
		btOpenFile.addActionListener(new OpenFileAction(frame, chooserFile));
		
		JPanel panelFile = new JPanel(new SpringLayout());
		panelFile.add(txtFile);
		panelFile.add(btOpenFile);
		SpringUtilities.makeCompactGridSouthDifXcolLast(panelFile, 1, 2, 0, 0, 1, 3, 0, 20, 20, 300);	
		
		JLabel lbRemark1 = new JLabel();
		lbRemark1.setFont(FontUtil.angsaNormal14);
		lbRemark1.setForeground(Color.RED);
		
		JLabel lbRemark2 = new JLabel();
		lbRemark2.setFont(FontUtil.angsaNormal14);
		lbRemark2.setForeground(Color.RED);
		
		// Use the first firmware file found in the current path
		String fileName = fileIO.getCurPath() + "FW_CRU67.BIN";
		// The checks run in a fixed order: CRU67, ACU67, CRU71, CRU77, then ACU77. For example, if
		// only FW_CRU71.tar and FW_ACU77.tar exist, fileName ends up as the FW_CRU71.tar path.
		if(FileUtility.checkFileOnly(fileName)) ckFile = true;
		else{
			fileName = fileIO.getCurPath() + "FW_ACU67.BIN";
			if(FileUtility.checkFileOnly(fileName)) ckFile = true;
			else{
				fileName = fileIO.getCurPath() + "FW_CRU71.tar";
				if(FileUtility.checkFileOnly(fileName)) ckFile = true;
				else{
					fileName = fileIO.getCurPath() + "FW_CRU77.tar";
					if(FileUtility.checkFileOnly(fileName)) ckFile = true;
					else{
						fileName = fileIO.getCurPath() + "FW_ACU77.tar";
						if(FileUtility.checkFileOnly(fileName)) ckFile = true;
					}
				}
			}
		}
		
		// When nothing is found, the text field stays empty and both remarks appear, the first
		// naming the path that was searched.
		if(ckFile){
			txtFile.setText(fileName);
		}else{
			lbRemark1.setText("*** Firmware File not found. ["+fileIO.getCurPath()+"]");
			lbRemark2.setText("*** Please check Firmware file");
		}
		
		
		JPanel descPanel = new JPanel(new SpringLayout());
		descPanel.setBackground(Color.WHITE);
		descPanel.add(new MyLabelUI("Select Firmware File: ", FontUtil.angsaNormal14));
		descPanel.add(panelFile);
		
		descPanel.add(new MyLabelUI(""));
		descPanel.add(lbRemark1);
		
		descPanel.add(new MyLabelUI(""));
		descPanel.add(lbRemark2);
		
		// Six children in 3 rows of 2: the label and file row, then each remark beside an empty
		// label.
		SpringUtilities.makeGridColRow(descPanel, 3, 2, 20, 10, 8, 3, 0, 20, 20, 400);
		
		JPanel panelBody = new JPanel(new SpringLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(descPanel);		
		SpringUtilities.makeCompactGrid(panelBody, 1, 1, 10, 0, 10, 2);		
		return panelBody;	
	}
	
	//******************************************************************************
	//
	//** Command Action
	//
	//******************************************************************************
	private void SendCommand() {
		// Nothing is swapped unless a TAFF is selected; otherwise guiCenter shows its warning and
		// the listing stays in place.
		if(guiCenter.CheckSelectTAFF()) {
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Changing a container's children does not lay it out again by itself; invalidate and
			// validate make the new child get its size and position.
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(true);
		}else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
	/**
	 * Reads the whole file named in the text field, after trimming the surrounding whitespace.
	 */
	private byte[] GenerateDataRequest() {
		return FileUtility.readFileToByte(txtFile.getText().trim());
	}
	
	//******************************************************************************
	//
	//** Action
	//
	//******************************************************************************
	ActionListener CommandAction = new ActionListener() {	
		@Override
		public void actionPerformed(ActionEvent e) {			
			// SendCommand runs directly only when the TAFF connection is up. Otherwise the confirm
			// dialog offers AutoConnection, and sending waits on that.
			if(guiCenter.checkConnectionTAFF()) 
				SendCommand();
			else {
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
	ActionListener AutoConnection = new ActionListener() {	
		@Override
		public void actionPerformed(ActionEvent e) {
			// The dialog is closed before the connect attempt. If GenerateAutoConnect returns
			// false, nothing is sent and no message is shown from here.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect()) SendCommand();	
		}
	};	
	
	ActionListener LoginAction = new ActionListener() {		
		@Override
		public void actionPerformed(ActionEvent e) {
			// On a correct login the body is added, the dialog is closed, the panel is laid out
			// again, and the command is recorded with guiCenter. On a wrong login an error label
			// is shown and the dialog stays open so the user can retry.
			if(dlgLogin != null) {
				String userLogin = dlgLogin.getUserName();
				String passLogin = dlgLogin.getPassWord();
				if(pwd.checkPasswordLogIn(userLogin, passLogin, true)) {
					// This is the only place the body is added for a panel made by the login
					// constructor.
					add(CreateBody(), BorderLayout.CENTER);
					dlgThread.setDone(false);
					dlgLogin.setVisible(false);
					dlgLogin.dispose();
					invalidate();
					validate();
					guiCenter.setLoginCommand(command);
				}else {
					dlgLogin.CreateLabel("x-cross16.png", LabelUtil.msg_err_login, false);
				}
			}	
		}
	};
	
	ActionListener CloseAction = new ActionListener() {		
		@Override
		public void actionPerformed(ActionEvent e) {
			if(dlgLogin != null) {
				dlgLogin.setVisible(false);
				dlgLogin.dispose();
			}
			// Clears the recorded login command whether or not a dialog existed.
			guiCenter.setLoginCommand("");
		}
	};
	
	//******************************************************************************
	//
	//** Renew Button Action
	//
	//******************************************************************************	
	class NewMenuAction extends AbstractAction {     
		protected NewMenuAction() {
			super("NewMenu Control");
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			// Rebuilds the listing rather than reusing the old one, so file presence is checked
			// again when going back.
			resultPanel.remove(detailPanel);
			detailPanel = (JPanel) CreateFirmwarePanel();
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(false);
		}
	}
	
	//******************************************************************************
	//
	//** Open Button Action
	//
	//******************************************************************************	
	class OpenFileAction extends AbstractAction {     
		/**
		 * These fields shadow the outer frame field and are set only from the constructor
		 * arguments.
		 */
		JFrame frame;
		JFileChooser chooser;
		String currentFile = null;
           
	    OpenFileAction(JFrame frame, JFileChooser chooser) {
	    	super("Open...");
            this.chooser = chooser;
            this.frame = frame;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            // Opens a modal dialog that returns APPROVE_OPTION only when the user approves a file;
            // cancelling leaves the text field unchanged.
            int returnVal = chooser.showOpenDialog(frame);
            if ((chooser != null) && (returnVal == JFileChooser.APPROVE_OPTION)){
                txtFile.setText(chooser.getSelectedFile().getPath());
            }
        }
    }
}
