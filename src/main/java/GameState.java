/**
 * How the connection is opened (a suffix for the device's own socket interface) and the state
 * the client is in.
 */
public final class GameState {
	/**
	 * When set, the connection string gets the device's own suffix.
	 */
	public static boolean useConnectionSuffix;
	public static boolean deviceSide;
	public static int state;
	public static int lastState;
}
