import javax.microedition.lcdui.Image;

/**
 * An effect sheet: its image (null until it is had) and when it was last asked for, in seconds.
 */
public final class CacheEntry {
	/**
	 * Null until the sheet arrives, so readers must check it before drawing.
	 */
	public Image image;
	public int lastUsed;
}
