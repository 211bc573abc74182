import java.io.IOException;

/**
 * The game session the connection reports to: each message the server sends, and the
 * connection's end.
 */
public interface Session {
	/**
	 * May throw IOException when a body is shorter than its type's layout.
	 */
	void handlePacket(Message message) throws IOException;

	void onConnectionLost();

	void onConnectFailed();
}
