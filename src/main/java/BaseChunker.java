import javax.microedition.lcdui.Graphics;

/**
 * A dialog: its three buttons, drawn over the view; update() is its per-frame step.
 */
public class BaseChunker {
	public Button leftButton;
	public Button centerButton;
	public Button rightButton;

	public void draw(Graphics g) {
		BaseView.paintButtons(g, leftButton, centerButton, rightButton);
	}

	/**
	 * Empty here; the Game calls it once a frame while this dialog is active.
	 */
	public void update() {
	}
}
