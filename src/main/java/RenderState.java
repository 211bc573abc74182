/**
 * Set while sprites are not to be drawn.
 */
public final class RenderState {
	/**
	 * Static: one switch for all sprites.
	 */
	public static boolean suspended = false;
}
