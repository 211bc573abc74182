/**
 * The auto-play page: one runs at a time (current) and the Game steps it each frame. Its update()
 * steers it; its attack step, while it runs and the player is not travelling, attacks the first
 * character in view whenever the skill is ready, from the place getAttackPosition gives.
 */
public abstract class BasePage {
	public static BasePage current;
	public static boolean ignoreDeath;
	private static boolean paused;
	public int mapId;
	public int zoneId;
	public int posX;
	public int posY;
	public boolean ignoreZone;
	/**
	 * -1 means no target; init sets it back to -1 on every start.
	 */
	private int targetIndex = -1;
	private int targetX = -1;
	private int targetY = -1;
	private int skill;

	public static void start(BasePage page) {
		current = page;
		paused = false;
		page.init();
	}

	public static boolean isPaused() {
		return paused;
	}

	/**
	 * The player pauses the running page; it ends once a trip under way is done.
	 */
	static void pause() {
		// Only the attack step stops; the page's update still runs each frame.
		paused = true;
	}

	public static void finish(boolean stopped) {
		current = null;
		paused = false;
	}

	public void init() {
		// The local player's skill is the default; prepareAttack can change it.
		skill = Player.getLocal().skill.index;
		setTargetIndex(-1);
		setTargetPosition(-1, -1);
	}

	public abstract void update();

	public void onDead() {
		finish(false);
	}

	public void setTargetIndex(int index) {
		targetIndex = index;
	}

	public void setTargetPosition(int x, int y) {
		targetX = x;
		targetY = y;
	}

	/**
	 * Travels to the place once per trip: the player is not ready until the map message comes.
	 */
	public void moveTo(int map, int zone, int x, int y) {
		// While a trip to the same place is under way, nothing is sent again; a new place is sent
		// at once.
		if (!Player.ready && targetX == x && targetY == y) {
			return;
		}
		setTargetPosition(x, y);
		Player.ready = false;
		GameClient.getInstance().move(map, zone, x, y);
	}

	public static Position positionAt(int x, int y) {
		return new Position(x, y);
	}

	/**
	 * Chooses the skill the attacks use.
	 */
	public void prepareAttack(int skill, boolean force) {
		this.skill = skill;
	}

	protected abstract Position getAttackPosition(Player source, int range, int skillIndex, Player target,
			boolean force);

	/**
	 * The running page's step: its update, then its attack step.
	 */
	static void step() {
		// Kept in a local so the check below sees whether update finished or replaced the page.
		BasePage page = current;
		if (page == null) {
			return;
		}
		page.update();
		Player me = Player.getLocal();
		// isWithinLimit() false is the skill being ready; the same test guards the fire key in
		// Game.
		if (current == page && !paused && Player.ready && TargetList.entries.size() > 0
				&& !me.skill.isWithinLimit()) {
			Player target = (Player) TargetList.entries.elementAt(0);
			Position place = page.getAttackPosition(me, me.skill.getLevel(), me.skill.index, target, false);
			me.x = place.x;
			me.y = place.y;
			// Sends page.skill, the one prepareAttack chose, not the tile's index used for the
			// position.
			GameClient.getInstance().attack(target, page.skill);
		}
	}
}
