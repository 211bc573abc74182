import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A skill effect, built from the server's effect message (7), whose layout is:
 * [short sprite][byte mode][boolean hidden][int duration in ms];
 * [byte n] then n regions of the sprite's sheet, each [short x][short y][short width][short height];
 * [byte n] then n steps, each [byte parts] then per part [byte region][short offsetX][short offsetY][byte flip];
 * [byte n] then n ticks, each [byte step]: the step shown on that tick.
 * Modes 0 and 1 play once; mode 2 loops until the duration has passed; mode 3 loops, resting for
 * the duration after each round.
 */
public final class Effect {
	public short sprite;
	public int mode;
	public boolean isHidden;
	public boolean isFinished;
	public boolean expired;
	public int tick;
	public int frameIndex;
	public int[] frameDelays;
	public EffPart[] frames;
	public Vector parts = new Vector();
	/** When a mode 2 effect expires. */
	public long startTime;
	/** When a resting mode 3 effect plays again. */
	public long endTime;
	private final int duration;

	public Effect(DataInputStream in) throws IOException {
		sprite = in.readShort();
		mode = in.readByte();
		isHidden = in.readBoolean();
		// The duration in ms, read once; it times both expiry and rest.
		duration = in.readInt();
		// Holds the expiry, not the start: for a duration of 2000 read at time t, it is t + 2000.
		startTime = System.currentTimeMillis() + duration;
		// Counts are signed bytes: 128 to 255 read as negative, and then this array creation
		// throws.
		frames = new EffPart[in.readByte()];
		for (int i = 0; i < frames.length; i++) {
			EffPart region = frames[i] = new EffPart();
			region.x = in.readShort();
			region.y = in.readShort();
			region.width = in.readShort();
			region.height = in.readShort();
		}
		int steps = in.readByte();
		for (int i = 0; i < steps; i++) {
			EffectFrame step = new EffectFrame();
			int count = in.readByte();
			for (int j = 0; j < count; j++) {
				Part part = new Part();
				part.index = in.readByte();
				part.offsetX = in.readShort();
				part.offsetY = in.readShort();
				// 1 mirrors the part; see Part.
				part.flip = in.readByte();
				step.parts.addElement(part);
			}
			parts.addElement(step);
		}
		frameDelays = new int[in.readByte()];
		for (int i = 0; i < frameDelays.length; i++) {
			// Holds, for each tick, the index into parts of the step shown.
			frameDelays[i] = in.readByte();
		}
	}

	public boolean isVisible() {
		return !expired;
	}

	/**
	 * true rests the effect for its duration; false plays it again.
	 */
	public void setActive(boolean finished) {
		isFinished = finished;
		// Either way the next rest or play is timed from now: endTime is now plus the duration.
		endTime = System.currentTimeMillis() + duration;
	}
}
