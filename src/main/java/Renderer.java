/*
 * Draws a sprite frame as a tile, then, until limit milliseconds have passed since startTime,
 * outlines the unexpired part of the tile in grey, flickering while running. Once that time is up,
 * running is cleared. The getters return Frame's values when its flags are set, else the instance
 * fields.
 */
import javax.microedition.lcdui.Graphics;

public final class Renderer {
	public boolean running = false;
	public Sprite[] tiles;
	public int width, height;
	public int limit, index, count;
	public short delay;
	public int offsetX, offsetY;
	public long startTime;
	public Sprite sprite;

	public final void drawTile(int x, int y, Graphics c) {
		SpriteRenderer.drawFrame(c, sprite.index, x, y, 0, RenderSettings.mode);
		long d;
		if ((d = System.currentTimeMillis() - startTime) < limit) {
			c.setColor(0x00333333);
			// Frames 3 to 5 of every 6 use the lighter grey.
			if (running && Clock.frame % 6 > 2)
				c.setColor(0x00444444);

			// cover the part of the tile whose time has not passed yet
			int h = (int) (d * 18 / limit);
			// With limit 1000 and 500 ms elapsed, h is 9, so the outline of the 18-pixel tile
			// centred on x, y starts at y and is 9 high.
			c.drawRect(x - 9, y - 9 + h, 18, 18 - h);
		} else
			running = false;
	}

	public final boolean isWithinLimit() {
		if ((System.currentTimeMillis() - startTime) < limit)
			return true;

		return false;
	}

	public final int getLevel() {
		if (Frame.hasWidth)
			return Frame.width;

		return width;
	}

	public final int getScore() {
		if (Frame.hasHeight)
			return Frame.height;

		return height;
	}

	public final int getCount() {
		if (Frame.hasCount)
			return Frame.count;

		return count;
	}

}
