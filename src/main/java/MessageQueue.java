import java.util.Vector;

/**
 * The messages waiting to be sent on its client's connection, oldest first.
 */
final class MessageQueue {
	/**
	 * The Forwarder takes from index 0, so messages go first in, first out.
	 */
	public Vector messages = new Vector();
	final SocketClient client;

	MessageQueue(SocketClient client) {
		this.client = client;
	}
}
