import javax.microedition.lcdui.Image;

public final class ResourceImages {
	/**
	 * The image at path in the jar; null when it is missing.
	 */
	public static Image load(String path) {
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}
}
