import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The font of the text: wrapping to a width, and drawing aligned left (0), right (1) or centred
 * (2) at the top.
 */
public final class TextFont {
	public static TextFont regular = new TextFont(javax.microedition.lcdui.Font.getDefaultFont());
	public int lineHeight;
	final javax.microedition.lcdui.Font font;

	private TextFont(javax.microedition.lcdui.Font font) {
		this.font = font;
		lineHeight = font.getHeight();
	}

	/**
	 * Breaks text into lines at its spaces so that each fits width; a word wider than width
	 * stands alone.
	 */
	public String[] wrap(String text, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		// The loop runs once past the last space, so the final word is kept. Empty text gives one
		// empty line.
		while (start <= text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			String joined = line.length() == 0 ? word : line + " " + word;
			// A word moves down only when the line already holds something, so an overlong word
			// never leaves an empty line behind.
			if (line.length() > 0 && font.stringWidth(joined) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = joined;
			}
			start = end + 1;
		}
		lines.addElement(line);
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public void drawString(Graphics g, String s, int x, int y, int align) {
		g.setFont(font);
		// The text is always anchored at the top; any align other than 1 or 2 draws it left.
		g.drawString(s, x, y, Graphics.TOP | (align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT));
	}
}
