/**
 * The wait dialog shown while the connection is made.
 */
final class ConnectingScreen {
	private static Chunker dialog;

	static void show() {
		dialog = new Chunker();
		dialog.show();
		dialog.done = true;
	}

	static void close() {
		// Closes only its own dialog, so a message shown in the meantime stays open.
		if (Game.activeDialog == dialog) {
			Game.closeDialog();
		}
	}
}
