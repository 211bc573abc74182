import javax.microedition.lcdui.Graphics;

/**
 * A framed box with lines of text, centred, from its top.
 */
public final class TextPainter {
	public static void drawLines(Graphics g, int x, int y, int w, int h, String[] lines) {
		DialogFrame.draw(x, y, w, h, g);
		for (int i = 0; i < lines.length; i++) {
			// Each line is centred on the box's middle, starting 4 pixels below its top, one
			// lineHeight apart.
			TextFont.regular.drawString(g, lines[i], x + w / 2, y + 4 + i * TextFont.regular.lineHeight, 2);
		}
	}
}
