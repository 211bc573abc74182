/**
 * Starts the emulator once, then makes the local player and the Game as the MIDlet does; each
 * call puts the world in front, with no dialog, no chat and nothing queued to send.
 */
final class TestSupport {
	private static boolean started;

	static synchronized void start() {
		// The emulator and the Game are built once per JVM; later calls only reset the shared
		// state below.
		if (!started) {
			started = true;
			org.microemu.app.Headless.main(new String[0]);
			Player.local = new Player();
			new Game();
		}
		Game.activeDialog = null;
		Screen.current = Game.getInstance();
		ChatService.getInstance().running = false;
		SocketClient.getQueue(SocketClient.getInstance()).messages.removeAllElements();
	}
}
