/*
 * Shows wrapped text above a one-line text input, with hint, caption and icon buttons along the
 * bottom. drawLabel lays these out and makes this the current screen, then paint, resize and
 * refresh pass to the input before the base view.
 */
import javax.microedition.lcdui.Graphics;

public final class MainView
		extends BaseView {
	private int defaultSize = 40;

	public MainView() {
		// narrow screens get a smaller margin
		if (Screen.width <= 176) {
			defaultSize = 10;
		}
		renderer = new TextInput();
		renderer.x = defaultSize + 10;
		renderer.y = Screen.height - Font.charHeight - 43;
		// The input is inset by the margin plus 10 on each side; on a 240-wide screen that gives
		// x=50 and width 140.
		renderer.width = Screen.width - 2 * (defaultSize + 10);
		renderer.height = Font.charHeight + 2;
		renderer.visible = true;
		icon = renderer.icon;
	}

	private String[] labels;
	public TextInput renderer;

	/**
	 * Wraps the given text into lines and lays out the buttons.
	 */
	public final void drawLabel(String label, Button button, int mySize) {

		try {

			renderer.setText("");
			renderer.index = mySize;
			// The wrap width leaves the margin on both sides, for example 240 - 80 = 160.
			labels = TextFont.regular.wrap(label, Screen.width - (defaultSize << 1));
			hint = new Button(StringIDs.HINT, Screen.getInstance(), 8882, null);
			caption = button;

			if (hint != null) {
				hint.x = Screen.width / 2 - 160;
				hint.y = Screen.height - 26;
			}

			if (caption != null) {
				caption.x = Screen.width / 2 - 35;
				caption.y = Screen.height - 26;
			}

			if (icon != null) {
				icon.x = Screen.width / 2 + 88;
				icon.y = Screen.height - 26;
			}
			Screen.current = this;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void paint(Graphics g) {
		TextPainter.drawLines(g, defaultSize, Screen.height - 77 - Font.height,
				Screen.width - (defaultSize << 1), 69, labels);
		renderer.paint(g);
		super.paint(g);
	}

	public final void resize(int number) {

		// The number reaches the input as a key before base handling.
		renderer.typeKey(number);
		super.resize(number);

	}

	public final void refresh() {
		renderer.blink();
		super.refresh();

	}
}
