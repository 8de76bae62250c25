/*
 * The texts of the menus, labels, buttons and dialogs.
 */
package server.util;

public class LabelUtil {
	/**
	 * Also the menu item's action command, which GuiCenter.menuAction compares with this same
	 * constant.
	 */
	public static final String menuTaffConfig2 = "TAFF Configuration 2";
	public static final String lb_taff_config = "Edit MURD67_2.CFG, or get it from and set it to the selected TAFFs.";
	/**
	 * Also the Update Firmware menu text and, in the tests, the text of the button that sends
	 * firmware.
	 */
	public static final String menuUpdateFirmware = "Update Firmware";
	public static final String lb_select_taff = "Select the TAFFs, then ";
	public static final String bt_renew = "Renew";
	public static final String bt_browser = "Browse...";
	public static final String lb_log_in = "Log in to go on.";
	public static final String dlg_err_open_file = "Open File";
	public static final String msg_err_open_file = "MURD67_2.CFG is not in the current path.";
	public static final String msg_err_data = "Data Error";
	public static final String dlg_confirm_open_file = "Confirm Open File";
	public static final String msg_confirm_default = "Replace the form with the default values?";
	public static final String msg_confirm_currently = "Replace the form with MURD67_2.CFG of the current path?";
	public static final String dlg_confirm_save_file = "Confirm Save File";
	public static final String msg_confirm_save = "Save the form as MURD67_2.CFG in the current path?";
	/**
	 * Title of the connect dialogs; the tests find and answer dialogs by this title.
	 */
	public static final String dlg_program_connect = "Connect";
	public static final String msg_confirm_program_connect = "The program is not connected. Connect to the TAFFs now?";
	public static final String dlg_login_update_firmware = "Log In: Update Firmware";
	public static final String msg_err_login = "Wrong user name or password.";
}
