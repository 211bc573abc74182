/**
 * The sprites of the effect sheets.
 */
public final class SpriteCache {
	/**
	 * A sprite for effect sheet id; its handle is null until the sheet has arrived.
	 */
	public static Sprite getImage(int id) {
		CacheEntry entry;
		// the sheet may arrive on the reader thread while it is looked up here
		synchronized (EffectImageCache.effects) {
			entry = EffectImageCache.getEffect((short) id);
		}
		// An unknown id gives no sprite at all, unlike a known sheet that has not arrived yet.
		if (entry == null) {
			return null;
		}
		Sprite sprite = new Sprite(0, 0);
		sprite.index = id;
		sprite.handle = entry.image;
		return sprite;
	}
}
