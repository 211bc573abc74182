import javax.microedition.lcdui.Image;

public final class ImageDecoder {
	/**
	 * The image the bytes hold; null for no bytes or bad ones.
	 */
	public static Image decode(byte[] data) {
		if (data == null || data.length == 0) {
			return null;
		}
		try {
			return Image.createImage(data, 0, data.length);
		} catch (Exception e) {
			return null;
		}
	}
}
