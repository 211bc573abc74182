import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One message of the protocol: its type, and either what is written into it (buffer, through
 * out) or what is read from it (input).
 */
public final class Message {
	public byte type;
	public ByteArrayOutputStream buffer;
	public DataOutputStream out;
	public DataInputStream input;

	/**
	 * For sending: the body is written through out, and input stays null.
	 */
	public Message(byte type) {
		this.type = type;
		buffer = new ByteArrayOutputStream();
		out = new DataOutputStream(buffer);
	}

	/**
	 * For receiving: the body is read through input, and out and buffer stay null.
	 */
	public Message(byte type, byte[] data) {
		this.type = type;
		input = new DataInputStream(new ByteArrayInputStream(data));
	}

	/**
	 * Errors on close are ignored.
	 */
	public void close() {
		try {
			if (out != null) {
				out.close();
			}
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
		}
	}
}
