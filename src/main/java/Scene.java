/**
 * The overlay sprite drawn over the world where it was placed; -1 while it is hidden.
 */
public final class Scene {
	public static int sprite = -1;
	public static int x;
	public static int y;

	/**
	 * Hides the overlay when it shows sprite id.
	 */
	public static void reset(byte id) {
		// Only the sprite being shown is hidden; any other id leaves it in place.
		if (sprite == id) {
			sprite = -1;
		}
	}
}
