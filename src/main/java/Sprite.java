/*
 * Draws the image cached under this sprite's index at a canvas point derived from a grid cell,
 * skipping the draw while rendering is suspended or no image is cached.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
    public int index;
    public Image handle;

    private int x;
    private int y;


    public Sprite(int col, int row) {
        // convert into canvas coordinates
        x = col * 24 + 12;
        // Example: cell (1, 0) gives x 36, y 27, and draw anchors the image's bottom centre there.
        y = row * 24 + 24 + 3;
    }

    private Image findImage() {
        return ImageCache.get(String.valueOf(index));
    }

    public final void draw(Graphics g) {
        if (!RenderState.suspended) {
            // The cache key is the decimal string of index, looked up again for the draw itself.
            if (findImage() != null) {
                g.drawImage(findImage(), x, y, Graphics.BOTTOM | Graphics.HCENTER);
            }
        }
    }
}
