/*
 * Keeps effect images in a table keyed by the effect id as a decimal string, loading them lazily.
 * getEffect tries the record store first, then, at most every ten seconds per entry, a bundled PNG
 * and a server request; loadAutoEffect fills the same entry from the reply bytes.
 */
import javax.microedition.lcdui.Image;

public final class EffectImageCache {
	public static Table effects = new Table();
	public static Table autoEffects = new Table();
	
	public static CacheEntry getEffect(short effect) {
		CacheEntry img = null;
		try {
			img = (CacheEntry) effects.get(String.valueOf(effect));
			if (img == null || img != null && img.image == null) {

				long data = System.currentTimeMillis();
				if (img == null) {
					img = new CacheEntry();
					// Stored before decoding so the lastUsed stamp persists across failed loads,
					// which is what makes the ten-second throttle work.
					effects.put(String.valueOf(effect), img);
				}
				
				// The record store is reread on every call while the image stays null; only the
				// fallbacks are throttled.
				img.image = ImageDecoder.decode(RecordStorage.read("effect " + String.valueOf(effect)));

				// retry the fallbacks at most once every 10 seconds
				if (img.image == null && (((System
						.currentTimeMillis() / 1000) - img.lastUsed) > 10)) {
					img.lastUsed = (int) (System.currentTimeMillis() / 1000);

					if (effect >= 0) {
						img.image = ResourceImages.load("/eff_auto/" + effect
								+ ".png");
					}
					SocketClient session;
					if (img.image == null && (session = SocketClient.getInstance()).connected) {
						GameClient client = GameClient.getInstance();
						final short eff = effect;
						final GameClient sender = client;
						Message pkt=null;
						try {
							(pkt=new Message((byte) 125)).out.writeByte(1);
							pkt.out.writeShort(eff);
							sender.connection.enqueue(pkt);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							pkt.close();
						}
						img.lastUsed = (int) (System.currentTimeMillis() / 1000);
					}
					data = System.currentTimeMillis() - data;
				}
			} else {
				System.currentTimeMillis();
			}
		} catch (Exception e) {
			// Any exception makes the caller get null instead of the entry.
			img = null;
		}

		return img;
	}
	
	public static void loadAutoEffect(short effect, byte[] data) {
		CacheEntry img = null;
    	try {
	    	img = (CacheEntry)effects.get(String.valueOf(effect));
	    	if (img==null)
	    		img = new CacheEntry();
	    	effects.put(String.valueOf(effect), img);
	    	if (data.length>0) {
	    		img.image = Image.createImage(data, 0, data.length);
	    	}else {
	    		// An empty payload leaves the image null and restarts the ten-second wait before
	    		// getEffect retries its fallbacks.
	    		img.lastUsed = (int) (System.currentTimeMillis() / 1000);
	    	}
	    	System.currentTimeMillis();
    	} catch(Exception e){	}
	}
}
