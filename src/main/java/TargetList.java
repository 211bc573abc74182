import java.util.Vector;

/**
 * The characters in view, and whether the auto page may target them.
 */
public final class TargetList {
	/**
	 * Static and shared by everything; WorldTest empties it before each test.
	 */
	public static Vector entries = new Vector();
	public static boolean enabled = true;
}
