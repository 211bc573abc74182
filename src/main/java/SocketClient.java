/*
 * Singleton client that opens a socket connection and exchanges framed, optionally XOR-encoded
 * messages. connect builds a connection string and starts a ConnectionTask on a new thread.
 * Outgoing messages are added to a MessageQueue and written by writeMessage. Incoming bytes are
 * decoded with decode, using a receive index separate from the send index. The static helpers let
 * other classes set the output stream and session and reach the queue, while wakeAll and pause
 * share one lock for timed waits.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient
{
	protected static SocketClient instance = new SocketClient();
	public static int port;
	private DataOutputStream output;
	public SocketConnection socket;
	public DataInputStream input;
	public boolean connected;
	public boolean connecting;
	boolean encrypted;
	public String key;
	private final MessageQueue queue = new MessageQueue(this);
	private Session session;
	public Thread readThread;
	public Thread writeThread;
	public PacketReader reader;
	public int sentBytes;
	public int receivedBytes;
	public static byte xorKey;
	public static boolean forwarding;
	public static boolean running;
	public String trafficText;

	public static SocketClient getInstance() {
		return instance;
	}

	public final void connect(String host, int port) {
		String conn = String.valueOf(String.valueOf((new StringBuffer(
				(new String(new char[] { 's', 'o', 'c', 'k', 'e', 't', ':', '/', '/' })))).append(host).append(
				(new String(new char[] { ':' }))).append(port)));
		// The suffix is added only when useConnectionSuffix is set: ";interface=wifi" if
		// deviceSide is false, otherwise ";deviceside=true".
		if (GameState.useConnectionSuffix)
			if (!GameState.deviceSide)
				conn = String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(conn)))).append(
						(new String(new char[] { ';', 'i', 'n', 't', 'e', 'r', 'f', 'a', 'c', 'e', '=', 'w', 'i', 'f',
								'i' })))));
			else
				conn = String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(conn)))).append(
						(new String(new char[] { ';', 'd', 'e', 'v', 'i', 'c', 'e', 's', 'i', 'd', 'e', '=', 't', 'r',
								'u', 'e' })))));
		System.out.println(String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf((new String(
				new char[] { 'c', 'o', 'n', 'n', 'e', 'c', 't', ' ', 't', 'o', ' ', ' ' })))))).append(conn).append(
				(new String(new char[] { ' ', ':', ' ', ' ' }))).append(GameMidlet.key))));// 접속 듣슬때 출력
		// While a connection is open or being opened, the call only logs and starts no thread.
		if (!connected && !connecting) {
			encrypted = false;
			socket = null;
			SocketClient.host = host;
			SocketClient.port = port;
			// The key is copied here, so later changes to GameMidlet.key do not affect this
			// connection.
			xorKey = GameMidlet.key;
			readThread = new Thread(new ConnectionTask(this, this, conn));
			ConnectingScreen.show();
			readThread.start();
		}
	}

	public final void enqueue(Message message) {
		queue.messages.addElement(message);
	}

	/**
	 * Synchronized so that two messages cannot interleave their bytes on the stream. A frame is a
	 * type byte, a two-byte big-endian length and then the payload; a null payload sends a zero
	 * length.
	 */
	private synchronized void writeMessage(Message message) {
		byte data[] = message.buffer.toByteArray();
		try {
			if (encrypted) {
				output.writeByte(encode(message.type));
			} else {
				output.writeByte(message.type);
			}
			if (data != null) {
				int length = data.length;
				// For type -31 the length is written unencoded even when encryption is on.
				// Otherwise, a length of 300 becomes high byte 1 and low byte 44, each passed
				// through encode.
				if (message.type == -31 || !encrypted) {
					output.writeShort(length);
				} else {
					output.writeByte(encode((byte) (length >> 8)));
					output.writeByte(encode((byte) length));
				}
				if (encrypted) {
					for (int j = 0; j < data.length; j++) {
						data[j] = encode(data[j]);
					}
				}
				output.write(data);
				sentBytes += 5 + data.length;
			} else {
				output.writeShort(0);
				sentBytes += 5;
			}

			output.flush();
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
	}

	private byte encode(byte value) {
		// Each byte is XORed with the key byte at sendIndex, and the index wraps at the key
		// length: with a 4-byte key, index 4 becomes 0. sessionKey must be non-null here.
		byte keyByte = (byte) (sessionKey[sendIndex++] & 0xff);
		value = (byte) (keyByte ^ value & 0xff);
		if (sendIndex >= sessionKey.length) {
			sendIndex = (byte) (sendIndex % sessionKey.length);
		}
		return value;
	}

	public static String host = null;

	public final void stop() {
		Poller.stop();
		reset();
	}

	public final void reset() {
		// Clearing the key and both indices means the next session starts again at key position 0.
		sessionKey = null;
		receiveIndex = 0;
		sendIndex = 0;
		try {
			connected = false;
			connecting = false;
			if (socket != null) {
				socket.close();
				socket = null;
			}
			if (output != null) {
				output.close();
				output = null;
			}
			if (input != null) {
				input.close();
				input = null;
			}
			writeThread = null;

			System.gc();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	static void setOutput(SocketClient client, DataOutputStream stream) {
		client.output = stream;
	}

	static MessageQueue getQueue(SocketClient client) {
		return client.queue;
	}

	static void sendMessage(SocketClient client, Message message) {
		client.writeMessage(message);
	}

	static void setSession(SocketClient client, Session session) {
		client.session = session;
	}

	/**
	 * Every call replaces the reader stored on the client.
	 */
	PacketReader makeReader(SocketClient client) {
		client.reader = new PacketReader(client);
		return client.reader;
	}

	static Session getSession(SocketClient client) {
		return client.session;
	}

	static void resetClient(SocketClient client) {
		client.reset();
	}

	// same XOR as encode, but advances receiveIndex instead of sendIndex
	static byte decode(SocketClient client, byte value) {
		byte keyByte = (byte) (client.sessionKey[client.receiveIndex++] & 0xff);
		value = (byte) (keyByte ^ value & 0xff);
		if (client.receiveIndex >= client.sessionKey.length) {
			client.receiveIndex = (byte) (client.receiveIndex % client.sessionKey.length);
		}
		return value;
	}

	public final void startThread() {
		if (GameState.state != GameState.lastState) {
			Screen.current.refresh();
		}
		// Only the first call starts a Forwarder thread; later calls just wake the threads waiting
		// in pause.
		if (forwarding) {
			wakeAll();
			return;
		}
		forwarding = true;
		(new Thread(new Forwarder(this))).start();
	}

	private static Object lock = new Object();

	public static void wakeAll() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	/**
	 * Waits up to l milliseconds or until wakeAll; per Object.wait, 0 waits with no time limit.
	 * Exceptions are swallowed.
	 */
	static void pause(long l) {
		try {
			synchronized (lock) {
				lock.wait(l);
			}
		} catch (Exception exception) {
		}
	}

	public byte[] sessionKey = null;
	/**
	 * Send and receive each keep their own position in sessionKey, so the two directions advance
	 * through the key independently.
	 */
	private byte receiveIndex;
	private byte sendIndex;

	long lastTime;
}
