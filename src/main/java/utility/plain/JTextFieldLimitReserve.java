package utility.plain;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Holds at most limit characters; type 1 takes letters only, and upper makes them capitals.
 */
public class JTextFieldLimitReserve extends JTextFieldLimit {
	private boolean upper;

	public JTextFieldLimitReserve(int limit, int type, boolean upper) {
		super(limit, 0);
		if (type == 1) {
			pattern = "[A-Za-z]*";
		}
		this.upper = upper;
	}

	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		super.insertString(offset, upper && str != null ? str.toUpperCase() : str, attr);
	}
}
