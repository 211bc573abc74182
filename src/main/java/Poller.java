/**
 * Polls the connection until its key exchange is done, then marks it running and closes the
 * connecting screen; stop() ends the polling.
 */
final class Poller implements Runnable {
	/**
	 * Static, so stop() ends any poller; the constructor clears it for the next one.
	 */
	private static boolean stopped;

	Poller() {
		stopped = false;
	}

	static void stop() {
		stopped = true;
	}

	public void run() {
		SocketClient client = SocketClient.getInstance();
		while (!stopped) {
			if (client.encrypted) {
				SocketClient.running = true;
				ConnectingScreen.close();
				return;
			}
			// Waits between checks so the loop does not spin.
			SocketClient.pause(100);
		}
	}
}
