/**
 * A region of an effect's sheet.
 */
public final class EffPart {
	public short x;
	public short y;
	/**
	 * Read from shorts, so values stay within -32768 to 32767.
	 */
	public int width;
	public int height;
}
