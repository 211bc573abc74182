/**
 * The base of the game's stages; init() sets one up.
 */
public class Stage {
	/**
	 * Empty by default; subclasses override it to set themselves up.
	 */
	public void init() {
	}
}
