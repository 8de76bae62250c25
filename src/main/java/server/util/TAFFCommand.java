package server.util;

/**
 * The TAFF command codes and the combo lists of TAFFConfiguration2Panel, whose indexes are the
 * codes kept in MURD67_2.CFG.
 */
public class TAFFCommand {
	public static final String updateFirmware = "70";

	public static final String[] activeList = {"No", "Yes"};
	public static final String[] proxFormatList = {"Decimal", "Hexadecimal"};
	public static final String[] typeReader2List = {"Time Attendance", "Access Control"};
}
