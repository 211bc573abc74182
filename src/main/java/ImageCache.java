import javax.microedition.lcdui.Image;

/**
 * The images of the jar, /img/<key>.png, each loaded once.
 */
public final class ImageCache {
	private static final Table images = new Table();

	public static Image get(String key) {
		Image image = (Image) images.get(key);
		if (image == null) {
			image = ResourceImages.load("/img/" + key + ".png");
			// A missing image is not stored, so each later get tries the jar again.
			if (image != null) {
				images.put(key, image);
			}
		}
		return image;
	}
}
