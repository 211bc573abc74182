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
	boolean wideLength;
	public String key;
	private final MessageQueue queue = new MessageQueue(this);
	private Session session;
	public Thread readThread;
	public Thread writeThread;
	public PacketReader reader;
	public int sentBytes;
	public int receivedBytes;
	public static byte xorKey;
	public static boolean closing;
	public static boolean running;
	public String trafficText;

	public static SocketClient getInstance() {
		return instance;
	}

	public final void connect(String host, int port) {
		String conn = String.valueOf(String.valueOf((new StringBuffer(
				(new String(new char[] { 's', 'o', 'c', 'k', 'e', 't', ':', '/', '/' })))).append(host).append(
				(new String(new char[] { ':' }))).append(port)));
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
		if (!connected && !connecting) {
			wideLength = false;
			socket = null;
			SocketClient.host = host;
			SocketClient.port = port;
			xorKey = GameMidlet.key;
			readThread = new Thread(new ConnectionTask(this, this, conn));
			ConnectingScreen.show();
			readThread.start();
		}
	}

	public final void enqueue(Message message) {
		queue.messages.addElement(message);
	}

	private synchronized void writeMessage(Message message) {
		byte abyte0[] = null;
		abyte0 = message.buffer.toByteArray();
		try {
			if (wideLength) {
				byte byte0 = encode(message.type);
				output.writeByte(byte0);
			} else {
				output.writeByte(message.type);
			}
			new StringBuffer("cmd send ---> ").append(message.type);
			int i;
			if (abyte0 != null) {
				i = abyte0.length;
				byte byte2;
				byte byte3;
				if (message.type == -31 || !wideLength) {
					output.writeShort(i);
				} else {
					byte2 = encode((byte) (i >> 8));
					output.writeByte(byte2);
					byte3 = encode((byte) i);
					output.writeByte(byte3);
				}
				if (wideLength) {
					for (int j = 0; j < abyte0.length; j++) {
						abyte0[j] = encode(abyte0[j]);
					}
				}
				output.write(abyte0);
				sentBytes += 5 + abyte0.length;
			} else {
				output.writeShort(0);
				sentBytes += 5;
			}

			output.flush();
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
	}

	private byte encode(byte byte0) {
		byte byte1 = (byte) (payload[keyB++] & 0xff);
		byte0 = (byte) (byte1 ^ byte0 & 0xff);
		if (keyB >= payload.length) {
			keyB = (byte) (keyB % payload.length);
		}
		return byte0;
	}

	public static String host = null;

	public final void stop() {
		Poller.stop();
		reset();
	}

	public final void reset() {
		payload = null;
		keyA = 0;
		keyB = 0;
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

	// same XOR as encode, but advances keyA instead of keyB
	static byte decode(SocketClient client, byte byte0) {
		byte byte1 = (byte) (client.payload[client.keyA++] & 0xff);
		byte0 = (byte) (byte1 ^ byte0 & 0xff);
		if (client.keyA >= client.payload.length) {
			client.keyA = (byte) (client.keyA % client.payload.length);
		}
		return byte0;
	}

	public final void startThread() {
		if (GameState.state != GameState.lastState) {
			Screen.current.refresh();
		}
		if (closing) {
			wakeAll();
			return;
		}
		closing = true;
		(new Thread(new Forwarder(this))).start();
	}

	private static Object lock = new Object();

	public static void wakeAll() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	static void pause(long l) {
		try {
			synchronized (lock) {
				lock.wait(l);
			}
		} catch (Exception exception) {
		}
	}

	public byte[] payload = null;
	private byte keyA;
	private byte keyB;// sendKey

	long lastTime;
}
