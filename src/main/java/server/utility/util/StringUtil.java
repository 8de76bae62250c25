package server.utility.util;

public class StringUtil {
	/**
	 * The numbers from..to as text, with a leading zero below ten when pad is set.
	 */
	public static String[] getList(int from, int to, boolean pad) {
		String[] list = new String[to - from + 1];
		for (int i = from; i <= to; i++) {
			list[i - from] = (pad && i < 10 ? "0" : "") + i;
		}
		return list;
	}
}
