import java.util.Vector;

/**
 * One step of an effect: the parts drawn together.
 */
public final class EffectFrame {
	/**
	 * Holds Part objects, in the order they were read.
	 */
	public Vector parts = new Vector();
}
