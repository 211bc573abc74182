import javax.microedition.lcdui.Graphics;

/**
 * The framed box of dialogs; it leaves the colour of their text set.
 */
public final class DialogFrame {
	public static void draw(int x, int y, int w, int h, Graphics g) {
		g.setColor(0x102040);
		g.fillRect(x, y, w, h);
		g.setColor(0xa0b0ff);
		// w - 1 and h - 1 keep the outline inside the filled box.
		g.drawRect(x, y, w - 1, h - 1);
		g.setColor(0xffffff);
	}
}
