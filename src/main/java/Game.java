import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The Canvas the MIDlet shows and its loop, about 20 frames a second. In front it draws the
 * world (particles, the local player's effects, the skill tile, the overlay sprite, the chat box)
 * or the view that is current, then the chat field while the chat runs, then the active dialog.
 */
public final class Game extends BaseView implements ChatCallback, Runnable {
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static BaseChunker activeDialog;
	public static boolean autoFocus = true;
	private static Game instance;
	private final ChatWidget chatWidget = new ChatWidget();
	private final SelfAttackPage page = new SelfAttackPage();
	private final ChatService chat;

	public Game() {
		instance = this;
		setFullScreenMode(true);
		// Set once here, so a later change of size is not picked up.
		screenWidth = Screen.width = getWidth();
		screenHeight = Screen.height = getHeight();
		centerX = screenWidth / 2;
		Screen.current = this;
		// The x given here is replaced on the next line, once the caption's width is known; 8883
		// ties this button to the auto page.
		icon = new Button(page.toString(), this, 8883, screenWidth - 53, screenHeight - Font.height + 1);
		// Right-aligned with a 1 pixel margin: on a screen 240 wide, a button 52 wide sits at x
		// 187.
		icon.x = screenWidth - icon.width() - 1;
		chat = ChatService.getInstance();
	}

	public static Game getInstance() {
		return instance;
	}

	public static void closeDialog() {
		activeDialog = null;
	}

	/**
	 * Three dots, one lit in turn: something is under way.
	 */
	public static void drawIndicator(int x, int y, Graphics g) {
		for (int i = 0; i < 3; i++) {
			// Each dot stays lit for 3 frames, a full cycle is 9 frames, at least 0.45 s at 50 ms
			// a frame.
			g.setColor(i == Clock.frame / 3 % 3 ? 0xffffff : 0x606060);
			g.fillArc(x - 13 + i * 10, y - 3, 6, 6, 0, 360);
		}
		g.setColor(0xffffff);
	}

	public void run() {
		while (true) {
			Clock.frame++;
			// Copied because activeDialog is changed from other threads between the check and the
			// call.
			BaseChunker dialog = activeDialog;
			if (dialog != null) {
				dialog.update();
			}
			// While another view is in front, the Game's own refresh, and with it the auto page,
			// does not run.
			Screen.current.refresh();
			repaint();
			serviceRepaints();
			try {
				// The 50 ms come on top of each frame's work, so frames run a little longer.
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	public void refresh() {
		Vector particles = World.particles;
		// Walked from the end, so a particle removed during its update does not cause the next to
		// be skipped.
		for (int i = particles.size() - 1; i >= 0; i--) {
			((Particle) particles.elementAt(i)).update();
		}
		Player.getLocal().effects.updateEffects((byte) 0, 0);
		BasePage.step();
		if (chat.running) {
			chat.worker.blink();
		}
		super.refresh();
	}

	public void paint(Graphics g) {
		g.setColor(0x507050);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (Screen.current != this) {
			Screen.current.paint(g);
		} else {
			Vector particles = World.particles;
			for (int i = 0; i < particles.size(); i++) {
				((Particle) particles.elementAt(i)).draw(g);
			}
			Player me = Player.getLocal();
			me.effects.paintBottomEff(g, me.x, me.y, me.height);
			me.skill.drawTile(screenWidth - 16, screenHeight - Font.height - 16, g);
			if (Scene.sprite >= 0) {
				SpriteRenderer.drawFrame(g, Scene.sprite, Scene.x, Scene.y, 0, RenderSettings.mode);
			}
			chatWidget.paint(g);
			// While the chat runs, the soft keys belong to its send and delete buttons, so the
			// Game's buttons are hidden.
			if (!chat.running) {
				super.paint(g);
			}
		}
		if (chat.running) {
			chat.worker.paint(g);
			chat.sendButton.paint(g);
			chat.deleteButton.paint(g);
		}
		// Drawn last so the dialog covers everything else.
		if (activeDialog != null) {
			activeDialog.draw(g);
		}
	}

	protected void keyPressed(int key) {
		BaseChunker dialog = activeDialog;
		if (chat.running) {
			// The fire key has no button here (centre is null), so it goes to the chat field along
			// with every other key.
			if (!press(key, chat.sendButton, null, chat.deleteButton)) {
				chat.handle(new InputEvent(key));
			}
		} else if (dialog != null) {
			// While a dialog is open, keys without a dialog button are dropped.
			press(key, dialog.leftButton, dialog.centerButton, dialog.rightButton);
		} else if (Screen.current != this) {
			Screen.current.resize(key);
		} else if (key >= ' ') {
			chat.send(key, chatWidget, "");
		} else if (key == FIRE_KEY) {
			Renderer skill = Player.getLocal().skill;
			if (!skill.isWithinLimit()) {
				Vector targets = TargetList.entries;
				// With nobody in view the attack goes out with no target (-1).
				GameClient.getInstance().attack(targets.size() > 0 ? (Player) targets.elementAt(0) : null,
						skill.index);
			}
		} else {
			// Any other key presses the Game's own buttons.
			resize(key);
		}
	}

	protected void pointerPressed(int x, int y) {
		new Thread(new Animator(25, x, y)).start();
	}

	/**
	 * 8882 closes the dialog or the view in front; 8883, the auto page's button, starts the
	 * page or pauses the one that runs.
	 */
	public void dispatch(int id, Object arg) {
		// A dialog is closed first; only when none is open does the Game come back to the front.
		if (id == 8882) {
			if (activeDialog != null) {
				closeDialog();
			} else {
				Screen.current = this;
			}
		} else if (BasePage.current == null) {
			BasePage.start(page);
		} else {
			// Pauses rather than finishes, so a trip under way can complete.
			BasePage.pause();
		}
	}

	public void prepareSprite(byte id) {
		// Loads the image into the cache ahead of drawSprite; the result is not needed here.
		ImageCache.get(String.valueOf(id));
	}

	public void drawSprite(byte frame, byte id, int x, int y) {
		Scene.x = x;
		Scene.y = y;
		Scene.sprite = id;
		repaint();
	}
}
