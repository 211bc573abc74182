import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows the Game, starts its loop and connects to the server named by the settings
 * server.host and server.port (default localhost:14444).
 */
public class GameMidlet extends MIDlet {
	public static byte key;

	protected void startApp() {
		// startApp runs again after a pause; the existing Game is kept, so nothing is built twice.
		if (Game.getInstance() != null) {
			return;
		}
		// Made before the Game and its loop, which read the local player every frame.
		Player.local = new Player();
		Game game = new Game();
		Display.getDisplay(this).setCurrent(game);
		new Thread(game).start();
		SocketClient.setSession(SocketClient.getInstance(), GameClient.getInstance());
		String host = System.getProperty("server.host");
		String port = System.getProperty("server.port");
		// A port that is not a number makes parseInt throw.
		SocketClient.getInstance().connect(host == null ? "localhost" : host,
				port == null ? 14444 : Integer.parseInt(port));
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
