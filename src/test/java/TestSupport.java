/**
 * Starts the emulator once, then makes the local player and the Game as the MIDlet does.
 */
final class TestSupport {
	private static boolean started;

	static synchronized void start() {
		if (!started) {
			started = true;
			org.microemu.app.Headless.main(new String[0]);
			Player.local = new Player();
			new Game();
		}
	}
}
