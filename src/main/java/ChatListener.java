/**
 * Where the chat's text goes: sendMessage when it is sent, close when the chat ends.
 */
public interface ChatListener {
	/**
	 * to names the recipient; GameClient writes it before the text.
	 */
	void sendMessage(String text, String to);

	void close();
}
