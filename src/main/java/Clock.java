/**
 * The frame counter: the Game advances it once a frame.
 */
public final class Clock {
	/**
	 * Never reset, so after 2^31 frames it wraps to negative.
	 */
	public static int frame;
}
