import java.util.Vector;

/**
 * The list of entries, and the look-up of the characters they bind.
 */
public final class Registry {
	public static Vector entries = new Vector();

	/**
	 * The character in view with that id, else null.
	 */
	public static Player findTarget(int id) {
		// A linear scan; if an id appears twice, the first match wins.
		for (int i = 0; i < TargetList.entries.size(); i++) {
			Player player = (Player) TargetList.entries.elementAt(i);
			if (player.id == id) {
				return player;
			}
		}
		return null;
	}
}
