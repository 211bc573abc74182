/**
 * The view in front (the Game, or the input view while it is open) and the screen's size.
 */
public final class Screen {
	/**
	 * Button 8882 sets it back to the Game when no dialog is open.
	 */
	public static BaseView current;
	public static int width;
	public static int height;

	public static Game getInstance() {
		return Game.getInstance();
	}
}
