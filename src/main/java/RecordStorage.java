import javax.microedition.rms.RecordStore;

public final class RecordStorage {
	/**
	 * The first record of the record store name; null when there is none.
	 */
	public static byte[] read(String name) {
		RecordStore store = null;
		try {
			// false: a missing store is not created, and the lookup then returns null.
			store = RecordStore.openRecordStore(name, false);
			// Record ids start at 1, so this is the first record that was added.
			return store.getRecord(1);
		} catch (Exception e) {
			return null;
		} finally {
			if (store != null) {
				try {
					store.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}
	}
}
