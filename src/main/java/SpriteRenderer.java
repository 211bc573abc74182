import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteRenderer {
	/**
	 * Draws the image id of the ImageCache, whole, with transform and anchor; nothing while it
	 * is missing.
	 */
	public static void drawFrame(Graphics g, int id, int x, int y, int transform, int anchor) {
		// id becomes the cache key: 5 loads /img/5.png.
		Image image = ImageCache.get(String.valueOf(id));
		if (image != null) {
			// Takes the whole image as one region, so the transform applies to all of it.
			g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
		}
	}
}
