import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The chat box: it sends the player's chat to the server and shows the last lines sent, until
 * the chat is closed.
 */
public final class ChatWidget implements ChatListener {
	private final Vector lines = new Vector();
	private boolean visible;

	public void sendMessage(String text, String to) {
		GameClient.getInstance().sendChat(to, text);
		lines.addElement(text);
		// Only the last three lines are kept, and the box is three lines high.
		if (lines.size() > 3) {
			lines.removeElementAt(0);
		}
		// Each send shows the box again, even after close.
		visible = true;
	}

	public void close() {
		visible = false;
	}

	void paint(Graphics g) {
		if (visible) {
			String[] shown = new String[lines.size()];
			lines.copyInto(shown);
			TextPainter.drawLines(g, 16, Font.height + 4, Game.screenWidth - 32,
					3 * TextFont.regular.lineHeight + 8, shown);
		}
	}
}
