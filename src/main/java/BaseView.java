import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A view with up to three buttons: hint on the left soft key, caption on the fire key, icon on
 * the right soft key.
 */
public class BaseView extends Canvas {
	/**
	 * Compile-time constants, so they are inlined; press() maps them to left, right and centre.
	 */
	public static final int LEFT_SOFT_KEY = -6;
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int FIRE_KEY = -5;
	public Button hint;
	public Button caption;
	public Button icon;

	public void paint(Graphics g) {
		paintButtons(g, hint, caption, icon);
	}

	/**
	 * Presses the button of the key.
	 */
	public void resize(int key) {
		press(key, hint, caption, icon);
	}

	/**
	 * The per-frame step of the view; the views that move add theirs.
	 */
	public void refresh() {
	}

	/**
	 * Any button may be null and is then skipped; a later one draws over an earlier one.
	 */
	static void paintButtons(Graphics g, Button left, Button centre, Button right) {
		if (left != null) {
			left.paint(g);
		}
		if (centre != null) {
			centre.paint(g);
		}
		if (right != null) {
			right.paint(g);
		}
	}

	/**
	 * Presses left, centre or right for the left soft, fire or right soft key; false when the
	 * key has no button.
	 */
	static boolean press(int key, Button left, Button centre, Button right) {
		// Any other key gives no button, so press returns false and the caller may use the key
		// itself.
		Button button = key == LEFT_SOFT_KEY ? left : key == FIRE_KEY ? centre : key == RIGHT_SOFT_KEY ? right : null;
		if (button == null) {
			return false;
		}
		button.press();
		return true;
	}
}
