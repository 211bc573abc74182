/*
 * Animates a frame counter at a fixed point: step() advances it at a rate set by the mode, and
 * step(Graphics) draws that frame, cut from a vertical strip image chosen by the mode.
 */
import javax.microedition.lcdui.Graphics;

public final class Stepper {

	private int x, y;
	public int counter = 0;

	private int mode;

	// for halving
	private int ticks = 0;

	public Stepper(final int x, final int y, final int mode) {
		this.x = x;
		this.y = y;
		this.mode = mode;
	}

	// Mode 0 advances every call; modes 1 to 5 advance every second call.
	public final void step() {
		// Any mode outside 0 to 5 matches no branch, so counter never advances.
		if (mode == 1) {
			ticks++;
			if (ticks % 2 == 0) {
				counter++;
			}
		} else if (mode == 0) {
			counter++;
		} else if (mode == 2 || mode == 3 || mode == 4 || mode == 5) {
			ticks++;
			if (ticks % 2 == 0) {
				counter++;
			}
		}
	}

	/**
	 * Frames stack vertically, so the source y is counter times the frame height; for example,
	 * mode 1 with counter 2 copies the 20x20 region at y 40, anchored bottom-centre at (x, y).
	 */
	public final void step(final Graphics g) {
		if (mode == 0) {
			g.drawRegion(Constants.STRIP_0, 0, counter * 3, 3, 3, 0, x, y, 0);
		} else if (mode == 1) {
			g.drawRegion(Constants.STRIP_1, 0, counter * 20, 20, 20, 0, x, y, Graphics.BOTTOM | Graphics.HCENTER);
		} else if (mode == 2) {
			g.drawRegion(Constants.STRIP_2, 0, counter * 15, 14, 15, 0, x + 20, y + 4, Graphics.TOP | Graphics.LEFT);
		} else if (mode == 3) {
			// counter << 3 equals counter * 8, the 8-pixel frame height.
			g.drawRegion(Constants.STRIP_3, 0, counter << 3, 8, 8, 0, x + 20, y + 4, Graphics.TOP | Graphics.LEFT);
		} else if (mode == 4) {
			g.drawRegion(Constants.STRIP_4, 0, counter << 3, 8, 8, 0, x + 20, y + 4, Graphics.TOP | Graphics.LEFT);
		} else if (mode == 5) {
			g.drawRegion(Constants.STRIP_5, 0, counter * 14, 14, 14, 0, x + 20, y + 4, Graphics.TOP | Graphics.LEFT);
		}
	}

}
