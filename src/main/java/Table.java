import java.util.Hashtable;

/**
 * Values by their string key.
 */
public final class Table {
	public Hashtable entries = new Hashtable();

	/**
	 * Hashtable refuses a null key or value with NullPointerException; a repeated key replaces the
	 * old value.
	 */
	public void put(String key, Object value) {
		entries.put(key, value);
	}

	public Object get(String key) {
		return entries.get(key);
	}
}
