/**
 * Receives the presses of buttons: the button's id and argument.
 */
public interface ChatCallback {
	/**
	 * id tells apart the buttons that share one listener, as in Game.
	 */
	void dispatch(int id, Object arg);
}
