/*
 * A text document that refuses any insert that would pass limit or that does not match pattern.
 */
package utility.plain;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Holds at most limit characters; type 1 takes digits only.
 */
public class JTextFieldLimit extends PlainDocument {
	private int limit;
	protected String pattern;

	public JTextFieldLimit(int limit, int type) {
		this.limit = limit;
		this.pattern = type == 1 ? "[0-9]*" : ".*";
	}

	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		// The whole insert is refused, not cut: with limit 3 and 12 already held, pasting 34 adds
		// nothing.
		if (str != null && getLength() + str.length() <= limit && str.matches(pattern)) {
			super.insertString(offset, str, attr);
		}
	}
}
