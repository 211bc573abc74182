import javax.microedition.lcdui.Graphics;

public final class Stepper {

	private int state, phase;
	public int counter = 0;

	private int mode;

	// for halving
	private int ticks = 0;

	public Stepper(final int state, final int phase, final int mode) {
		this.state = state;
		this.phase = phase;
		this.mode = mode;
	}

	// Mode 0 advances every call; modes 1 to 5 advance every second call.
	public final void step() {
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

	public final void step(final Graphics il) {
		if (mode == 0) {
			// The third argument scales counter by the per-mode stride, e.g. counter 4 in mode 3
			// gives 4 << 3 = 32.
			il.drawRegion(Constants.TABLE_0, 0, counter * 3, 3, 3, 0, state, phase, 0);
		} else if (mode == 1) {
			il.drawRegion(Constants.TABLE_1, 0, counter * 20, 20, 20, 0, state, phase, 33);
		} else if (mode == 2) {
			// Mode 2 multiplies counter by 15 while passing 14 next.
			il.drawRegion(Constants.TABLE_2, 0, counter * 15, 14, 15, 0, state + 20, phase + 4, 20);
		} else if (mode == 3) {
			il.drawRegion(Constants.TABLE_3, 0, counter << 3, 8, 8, 0, state + 20, phase + 4, 20);
		} else if (mode == 4) {
			il.drawRegion(Constants.TABLE_4, 0, counter << 3, 8, 8, 0, state + 20, phase + 4, 20);
		} else if (mode == 5) {
			il.drawRegion(Constants.TABLE_5, 0, counter * 14, 14, 14, 0, state + 20, phase + 4, 20);
		}
	}

}
