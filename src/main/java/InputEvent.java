/**
 * A key pressed on the chat field.
 */
public final class InputEvent {
	/**
	 * The raw code from keyPressed, including the soft keys' negative codes.
	 */
	public int keyCode;

	public InputEvent(int keyCode) {
		this.keyCode = keyCode;
	}
}
