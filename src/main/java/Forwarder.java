import java.util.Vector;

/**
 * The sender: while the client is connected and once the key is in, it sends the queued
 * messages in order, then pauses.
 */
final class Forwarder implements Runnable {
	private final SocketClient client;

	Forwarder(SocketClient client) {
		this.client = client;
	}

	public void run() {
		Vector messages = SocketClient.getQueue(client).messages;
		while (client.connected) {
			// Nothing is sent before the key exchange; messages stay queued until encrypted is
			// set.
			while (client.encrypted && messages.size() > 0) {
				Message message = (Message) messages.elementAt(0);
				messages.removeElementAt(0);
				SocketClient.sendMessage(client, message);
			}
			// Pauses between passes so the loop does not spin while the queue is empty.
			SocketClient.pause(10);
		}
	}
}
