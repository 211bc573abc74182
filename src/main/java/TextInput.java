import javax.microedition.lcdui.Graphics;

/**
 * A one-line text field: the keys typed into it (index 0 any text, 1 digits only), its prompt
 * while it is empty, a blinking caret and its delete button (icon).
 */
public final class TextInput implements ChatCallback {
	public String tag;
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean visible;
	public int maxLength = 40;
	public int index;
	public String text = "";
	public String prompt = "";
	public Button icon = new Button(ServiceCode.SERVICE_BROADCAST_INFO, this, 0, null);
	private int caret;

	/**
	 * Types the character of key, when it is one the field takes.
	 */
	public void typeKey(int key) {
		// Keys below space, including negative soft-key codes, are dropped. maxLength bounds only
		// typed text, as setText takes any length.
		if (key < ' ' || text.length() >= maxLength || index == 1 && (key < '0' || key > '9')) {
			return;
		}
		text += (char) key;
	}

	public void onInput(InputEvent event) {
		typeKey(event.keyCode);
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Deletes the last character.
	 */
	public void deleteLast() {
		if (text.length() > 0) {
			text = text.substring(0, text.length() - 1);
		}
	}

	/**
	 * Shows the caret at once.
	 */
	public void requestFocus() {
		caret = 0;
	}

	/**
	 * The per-frame step of the caret's blink.
	 */
	public void blink() {
		caret++;
	}

	public void paint(Graphics g) {
		if (!visible) {
			return;
		}
		g.setColor(0xffffff);
		g.fillRect(x, y, width, height);
		g.setColor(0x000000);
		g.drawRect(x, y, width, height);
		// Grey applies only when the prompt is drawn in place of empty text.
		if (text.length() == 0) {
			g.setColor(0x808080);
		}
		TextFont.regular.drawString(g, text.length() > 0 ? text : prompt, x + 2, y + 1, 0);
		// The caret shows on blink steps 0 to 4 of every 10; requestFocus sets the step back to 0.
		if (caret % 10 < 5) {
			// The caret sits one pixel past the text, which starts at x + 2. With empty text it
			// sits at x + 3, over the prompt.
			int caretX = x + 3 + TextFont.regular.font.stringWidth(text);
			g.setColor(0x000000);
			g.drawLine(caretX, y + 2, caretX, y + height - 2);
		}
	}

	/**
	 * The delete button's press.
	 */
	public void dispatch(int id, Object arg) {
		// id and arg are ignored; every dispatch deletes one character.
		deleteLast();
	}
}
