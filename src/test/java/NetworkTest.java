import static org.junit.Assert.*;

import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class NetworkTest {
	private byte[] pad;
	private int sendPos, recvPos;

	@Before
	public void setUp() throws Exception {
		// Stops any client left running by an earlier test before the shared state is reset.
		SocketClient.getInstance().stop();
		Thread.sleep(50);
		TestSupport.start();
		SocketClient.setSession(SocketClient.getInstance(), GameClient.getInstance());
	}

	// plays the server's side of the key exchange on the next client, sending a plain frame first
	private Socket accept(ServerSocket server, byte[] plain) throws IOException {
		Socket s = server.accept();
		s.setSoTimeout(3000);
		DataInputStream in = new DataInputStream(s.getInputStream());
		// The client asks for the key with type -27 and an empty body.
		assertEquals(-27, in.readByte());
		assertEquals(0, in.readShort());
		byte[] key = { 5, -7, 33, 100, -128 };
		DataOutputStream out = new DataOutputStream(s.getOutputStream());
		// This frame comes ahead of the key, so the client must read it unencrypted.
		out.write(plain);
		out.writeByte(-27);
		out.writeShort(6);
		// The key length comes first, then the key itself: six body bytes in all.
		out.writeByte(5);
		out.write(key);
		out.flush();
		pad = key;
		// Each pad byte becomes the XOR of all key bytes up to it: pad[1] = -7 ^ 5 = -4.
		for (int i = 0; i < 4; i++)
			pad[i + 1] ^= pad[i];
		// Each direction keeps its own position in the pad, and both start from 0 after the key.
		sendPos = recvPos = 0;
		return s;
	}

	private int dec(InputStream in) throws IOException {
		int b = (in.read() ^ pad[recvPos]) & 0xFF;
		// The pad repeats every 5 bytes.
		recvPos = (recvPos + 1) % pad.length;
		return b;
	}

	private void send(OutputStream out, byte[] b) throws IOException {
		for (int i = 0; i < b.length; i++) {
			out.write(b[i] ^ pad[sendPos]);
			sendPos = (sendPos + 1) % pad.length;
		}
	}

	@Test
	public void testConnectAndKeyExchange() throws Exception {
		ServerSocket server = new ServerSocket(0);
		server.setSoTimeout(3000);
		Player me = Player.getLocal();
		int x = me.x, y = me.y;
		boolean ready = Player.ready;
		SocketClient client = SocketClient.getInstance();
		client.connect("localhost", server.getLocalPort());
		assertTrue(((Chunker) Game.activeDialog).done);
		// -32 marks a four-byte length. Here that is type 4, length 7, then map 66, zone 1, x 12,
		// y 34.
		Socket s = accept(server, new byte[] { -32, 4, 0, 0, 0, 7, 0, 66, 1, 0, 12, 0, 34 });
		for (int i = 0; i < 300 && (Game.activeDialog != null || !SocketClient.running); i++)
			Thread.sleep(10);
		assertNull(Game.activeDialog);
		assertTrue(SocketClient.running);
		assertEquals(66, MapInfo.mapId);

		GameClient.getInstance().sendChat("", "hi");
		InputStream in = s.getInputStream();
		assertEquals(10, dec(in));
		// Java evaluates operands left to right, so the first byte read is the high one.
		byte[] data = new byte[dec(in) << 8 | dec(in)];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) dec(in);
		DataInputStream chat = new DataInputStream(new ByteArrayInputStream(data));
		assertEquals("", chat.readUTF());
		assertEquals("hi", chat.readUTF());

		OutputStream out = s.getOutputStream();
		// Type 8 with an empty body kills the local player.
		send(out, new byte[] { 8, 0, 0 });
		for (int i = 0; i < 300 && !me.dead; i++)
			Thread.sleep(10);
		assertTrue(me.dead);
		// This one is XORed: map 77, zone 2, x 123, and the bytes -1, -45 give y -45. It also
		// clears dead.
		send(out, new byte[] { -32, 4, 0, 0, 0, 7, 0, 77, 2, 0, 123, -1, -45 });
		for (int i = 0; i < 300 && MapInfo.mapId != 77; i++)
			Thread.sleep(10);
		assertEquals(77, MapInfo.mapId);
		assertEquals(2, MapInfo.zoneId);
		assertEquals(123, me.x);
		assertEquals(-45, me.y);
		assertFalse(me.dead);
		// Player is shared across tests, so its place and ready flag are put back.
		me.x = x;
		me.y = y;
		Player.ready = ready;
		client.stop();
		s.close();
		server.close();
		Thread.sleep(100);
	}

	@Test
	public void testConnectFailsOrDrops() throws Exception {
		SocketClient client = SocketClient.getInstance();
		ServerSocket gone = new ServerSocket(0);
		gone.close();
		// The port was just closed, so the connection fails and an error dialog replaces the wait
		// dialog.
		client.connect("localhost", gone.getLocalPort());
		BaseChunker wait = Game.activeDialog;
		for (int i = 0; i < 300 && (Game.activeDialog == wait || Game.activeDialog == null); i++)
			Thread.sleep(10);
		assertNotNull(((Chunker) Game.activeDialog).centerButton);
		assertFalse(SocketClient.running);
		assertFalse(client.connected);

		Game.activeDialog = null;
		ServerSocket server = new ServerSocket(0);
		server.setSoTimeout(3000);
		client.connect("localhost", server.getLocalPort());
		Socket s = accept(server, new byte[0]);
		for (int i = 0; i < 300 && Game.activeDialog != null; i++)
			Thread.sleep(10);
		Thread.sleep(700);
		// Dropping an established connection must also bring a dialog with a centre button.
		s.close();
		server.close();
		for (int i = 0; i < 300 && Game.activeDialog == null; i++)
			Thread.sleep(10);
		assertNotNull(((Chunker) Game.activeDialog).centerButton);
		assertFalse(client.connected);
		Game.activeDialog = null;
		Thread.sleep(100);
	}

	@Test
	public void testEffectImageAskedOnceAndCached() throws Exception {
		Vector queue = SocketClient.getQueue(SocketClient.getInstance()).messages;
		SocketClient.getInstance().connected = true;
		// The first call has no image yet and queues one request; the second call queues none.
		assertNull(SpriteCache.getImage(4321).handle);
		SpriteCache.getImage(4321);
		assertEquals(1, queue.size());
		Message asked = (Message) queue.elementAt(0);
		assertEquals(125, asked.type);
		// The body is byte 1, then 4321 as a big-endian short: 0x10, 0xE1.
		assertArrayEquals(new byte[] { 1, 0x10, (byte) 0xE1 }, asked.buffer.toByteArray());

		InputStream in = getClass().getResourceAsStream("/img/1433.png");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;)
			png.write(b);
		EffectImageCache.loadAutoEffect((short) 4321, png.toByteArray());
		assertNotNull(SpriteCache.getImage(4321).handle);

		// Empty bytes leave the effect without an image and queue no further request.
		EffectImageCache.loadAutoEffect((short) 4322, new byte[0]);
		assertNull(EffectImageCache.getEffect((short) 4322).image);
		assertEquals(1, queue.size());
		SocketClient.getInstance().connected = false;
		queue.removeAllElements();
	}
}
