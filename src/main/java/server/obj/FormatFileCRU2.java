/*
 * Holds the fifteen MURD67_2.CFG values as text, one array slot for each line of the file.
 * SetValuesToObj fills the slots from a file's bytes, the named getters and setters read and
 * change single slots, and getDataCFG turns the slots back into file bytes.
 */
package server.obj;

/**
 * The MURD67_2.CFG record: fifteen values, one a line, in the order of the fields below.
 */
public class FormatFileCRU2 {
	/**
	 * Slots stay null until set or read; a slot's index is its line number counted from 0.
	 */
	private String[] values = new String[15];

	public byte[] getDataCFG() {
		StringBuffer data = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			// A null slot is written as an empty line, so the result always has fifteen lines,
			// each ending in a newline; first values 5 and 123 give 5\n123\n and so on.
			data.append(values[i] == null ? "" : values[i]).append("\n");
		}
		return data.toString().getBytes();
	}

	/**
	 * A value missing from data reads as "".
	 */
	public void SetValuesToObj(byte[] data) {
		// Splits on \n or \r\n so that either line ending reads; lines past the fifteenth are
		// ignored, and a short file leaves the remaining slots as empty strings. Decoding uses the
		// platform's default charset, as getDataCFG's encoding does.
		String[] lines = new String(data).split("\r?\n");
		for (int i = 0; i < values.length; i++) {
			values[i] = i < lines.length ? lines[i].trim() : "";
		}
	}

	public String getTimeShowMsg() { return values[0]; }
	public void setTimeShowMsg(String value) { values[0] = value; }
	public String getTimeOnPicture() { return values[1]; }
	public void setTimeOnPicture(String value) { values[1] = value; }
	public String getWriteTrans() { return values[2]; }
	public void setWriteTrans(String value) { values[2] = value; }
	public String getTz0Unlock() { return values[3]; }
	public void setTz0Unlock(String value) { values[3] = value; }
	public String getCardAntiPB() { return values[4]; }
	public void setCardAntiPB(String value) { values[4] = value; }
	public String getProxFormat() { return values[5]; }
	public void setProxFormat(String value) { values[5] = value; }
	public String getFingerSecurity() { return values[6]; }
	public void setFingerSecurity(String value) { values[6] = value; }
	public String getRd2Mode() { return values[7]; }
	public void setRd2Mode(String value) { values[7] = value; }
	public String getRd2Duty() { return values[8]; }
	public void setRd2Duty(String value) { values[8] = value; }
	public String getVdoVolume() { return values[9]; }
	public void setVdoVolume(String value) { values[9] = value; }
	public String getScreenServer() { return values[10]; }
	public void setScreenServer(String value) { values[10] = value; }
	public String getCamera() { return values[11]; }
	public void setCamera(String value) { values[11] = value; }
	public String getCapturePreview() { return values[12]; }
	public void setCapturePreview(String value) { values[12] = value; }
	public String getMifareSTD() { return values[13]; }
	public void setMifareSTD(String value) { values[13] = value; }
	public String getMifareUID() { return values[14]; }
	public void setMifareUID(String value) { values[14] = value; }
}
