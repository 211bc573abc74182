import java.util.Vector;

/**
 * The particles in the world.
 */
public final class World {
	/**
	 * Static and shared by everything; WorldTest empties it before each test.
	 */
	public static Vector particles = new Vector();
}
