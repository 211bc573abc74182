import javax.microedition.lcdui.Graphics;

/**
 * A button with its caption (style); pressing it calls its listener with its id and argument.
 */
public final class Button {
	public String style;
	public int x;
	public int y;
	private final ChatCallback listener;
	private final int id;
	private final Object arg;

	public Button(String style, ChatCallback listener, int id, int x, int y) {
		// This form has no argument; x and y are set after the other constructor.
		this(style, listener, id, null);
		this.x = x;
		this.y = y;
	}

	public Button(String style, ChatCallback listener, int id, Object arg) {
		this.style = style;
		this.listener = listener;
		this.id = id;
		this.arg = arg;
	}

	public void press() {
		// The listener must not be null, or pressing throws.
		listener.dispatch(id, arg);
	}

	int width() {
		// Six pixels of padding on each side: a caption 40 wide gives 52.
		return TextFont.regular.font.stringWidth(style) + 12;
	}

	public void paint(Graphics g) {
		int width = width();
		g.setColor(0x303060);
		g.fillRect(x, y, width, Font.height - 2);
		g.setColor(0xffffff);
		g.drawRect(x, y, width, Font.height - 2);
		TextFont.regular.drawString(g, style, x + width / 2, y + 1, 2);
	}
}
