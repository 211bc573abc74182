/**
 * The map and zone the local player is in.
 */
public final class MapInfo {
	/**
	 * Written only by the map message (4); readers see the last map received.
	 */
	public static int mapId;
	public static int zoneId;
}
