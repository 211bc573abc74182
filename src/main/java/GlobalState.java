/**
 * The map the auto page remembers across pages.
 */
public final class GlobalState {
	/**
	 * Static, so it outlives any page that is started again.
	 */
	public static int savedMapId;
}
