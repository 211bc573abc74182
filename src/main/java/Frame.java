/**
 * Values that override a Renderer's width, height and count when their flags are set.
 */
public final class Frame {
	public static boolean hasWidth;
	/**
	 * Each value counts only while its flag is set.
	 */
	public static int width;
	public static boolean hasHeight;
	public static int height;
	public static boolean hasCount;
	public static int count;
}
