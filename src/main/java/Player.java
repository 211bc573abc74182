/**
 * A character in view; the local one's skill effects and skill tile are drawn in the world.
 */
public final class Player {
	public static final int SKILL_ICON = 1435;
	static Player local;
	/**
	 * Shared by all players: false from a move until the map message arrives.
	 */
	public static boolean ready;
	public int id;
	public int x;
	public int y;
	/**
	 * The default height, passed when the bottom effects are drawn.
	 */
	public int height = 30;
	public boolean dead;
	public SkillEffectPainter effects = new SkillEffectPainter();
	public Renderer skill = new Renderer();

	public Player() {
		skill.sprite = new Sprite(0, 0);
		skill.sprite.index = SKILL_ICON;
		skill.limit = 1500;
	}

	public static Player getLocal() {
		return local;
	}
}
