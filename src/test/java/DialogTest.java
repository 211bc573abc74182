import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class DialogTest {
	private static ByteArrayOutputStream buf;
	private Game game;
	private ChatService chat;

	@Before
	public void reset() {
		TestSupport.start();
		game = Game.getInstance();
		chat = ChatService.getInstance();
		// TestSupport leaves the chat's handler and typed text as they were, so they are reset
		// here.
		chat.handler = null;
		chat.worker.text = "";
	}

	static Vector queue() {
		// Messages the client queued to send; TestSupport empties this before each test.
		return SocketClient.getQueue(SocketClient.getInstance()).messages;
	}

	static DataInputStream sent(int i, int type) {
		Message m = (Message) queue().elementAt(i);
		assertEquals(type, m.type);
		return new DataInputStream(new ByteArrayInputStream(m.buffer.toByteArray()));
	}

	static DataOutputStream out() {
		buf = new ByteArrayOutputStream();
		return new DataOutputStream(buf);
	}

	static void receive(int type) throws Exception {
		GameClient.getInstance().handlePacket(new Message((byte) type, buf.toByteArray()));
	}

	@Test
	public void testChat() throws Exception {
		// Typing a letter with the world in front opens the chat with that letter.
		game.keyPressed('h');
		assertTrue(chat.running);
		assertEquals("h", chat.worker.text);
		game.keyPressed('i');
		game.keyPressed(-6);
		assertEquals(1, queue().size());
		// A chat goes out as type 10: first the recipient, empty here, then the text.
		DataInputStream in = sent(0, 10);
		assertEquals("", in.readUTF());
		assertEquals("hi", in.readUTF());
		game.keyPressed('a');
		game.keyPressed('b');
		game.keyPressed(-6);
		// The second -6 sends nothing; only "hi" is queued.
		assertEquals(1, queue().size());
		game.keyPressed(-7);
		// The first -7 removes one character; the next -7 closes the chat.
		assertEquals("a", chat.worker.text);
		assertTrue(chat.running);
		game.keyPressed(-7);
		assertFalse(chat.running);
	}

	@Test
	public void testCloseAfterSendText() {
		chat.sendText("x");
		assertTrue(chat.running);
		chat.dispatch(8001, null);
		assertFalse(chat.running);
	}

	@Test
	public void testMessageDialog() throws Exception {
		out().writeUTF("A rather long message that has to be wrapped over several lines of the box");
		// The byte after the text is how many updates the dialog lasts: 3 here and 1 below. 0
		// keeps it until -5.
		buf.write(3);
		receive(1);
		Chunker dialog = (Chunker) Game.activeDialog;
		assertEquals(Game.screenWidth / 2 - 35, dialog.centerButton.x);
		assertEquals(Game.screenHeight - 26, dialog.centerButton.y);
		Image image = Image.createImage(Game.screenWidth, Game.screenHeight);
		dialog.draw(image.getGraphics());
		int[] px = new int[1];
		image.getRGB(px, 0, 1, 12, Game.screenHeight - 40, 1, 1);
		// getRGB includes alpha, so only the low 24 bits are compared.
		assertEquals(0x102040, px[0] & 0xffffff);
		Game.activeDialog.update();
		Game.activeDialog.update();
		assertSame(dialog, Game.activeDialog);
		Game.activeDialog.update();
		assertNull(Game.activeDialog);

		GameClient.getInstance().showMessage("one", 1);
		Game.activeDialog.update();
		assertNull(Game.activeDialog);
		GameClient.getInstance().showMessage("stays", 0);
		for (int i = 0; i < 50; i++) {
			Game.activeDialog.update();
		}
		assertNotNull(Game.activeDialog);
		game.keyPressed(-5);
		assertNull(Game.activeDialog);

		Button left = new Button("L", game, 1, null);
		Button right = new Button("R", game, 2, null);
		dialog.setContent("three", left, new Button("C", game, 3, null), right);
		// Three buttons sit 80 pixels apart: the centre minus 115, minus 35 and plus 45.
		assertEquals(Game.screenWidth / 2 - 115, left.x);
		assertEquals(Game.screenWidth / 2 + 45, right.x);
	}

	@Test
	public void testInputView() throws Exception {
		out().writeUTF("Code?");
		// Input kind 1 takes digits only, so the 'x' typed below is dropped.
		buf.write(1);
		receive(2);
		assertTrue(Screen.current instanceof MainView);
		game.keyPressed('4');
		game.keyPressed('x');
		game.keyPressed('2');
		assertEquals("42", ((MainView) Screen.current).renderer.text);
		game.keyPressed(-7);
		// -7 deletes the 2; -5 then sends the answer as type 11 and returns to the game.
		game.keyPressed(-5);
		assertEquals(1, queue().size());
		assertEquals("4", sent(0, 11).readUTF());
		assertSame(game, Screen.current);

		receive(2);
		// The same prompt arrives again; -6 closes it without sending.
		game.keyPressed(-6);
		assertSame(game, Screen.current);
		assertEquals(1, queue().size());
	}
}
