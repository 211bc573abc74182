/**
 * A part of an effect's step: which region of the sheet, where from the base point, and whether
 * it is mirrored (flip 1).
 */
public final class Part {
	/**
	 * An index into the effect's frames, its regions of the sheet.
	 */
	public int index;
	public short offsetX;
	public short offsetY;
	public int flip;
}
