/**
 * Heights from the device's default font: the soft-key bar (height) and a line of text
 * (charHeight).
 */
public final class Font {
	public static int charHeight = javax.microedition.lcdui.Font.getDefaultFont().getHeight();
	/**
	 * Four pixels taller than a line of text; buttons take 2 less.
	 */
	public static int height = charHeight + 4;
}
