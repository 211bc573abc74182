/*
 * GameServer - a small stand-in for the game's server, for testing the client.
 * It is NOT the real game server (that server is not rebuilt here); it only
 * speaks the same framing and answers a handful of messages:
 *   -27 key exchange: sends a fresh random XOR key, then all traffic is XORed
 *   125 effect image: sends stubs/eff/<id>.png if present (else length 0)
 *   12  move: echoed back as type 4 (the same place)
 *   10 chat, 11 input answer, 13 attack and anything else: printed
 * One client at a time.
 *
 * Run: java stubs/GameServer.java [port]      (default port 14444)
 *
 * Console: each stdin line sends one message to the connected client:
 *   <type> <field> <field> ...
 * type is a byte (may be negative); fields are written in order:
 *   b:<n> byte   s:<n> short   i:<n> int   z:true|false boolean
 *   u:<text> UTF string (writeUTF); with spaces: u:"Xin chao ban"; u: or u:"" is empty
 *   f:<path> raw bytes of a file (no length prefix)
 * Example: 1 u:"Xin chao" b:3
 */
import java.io.*;
import java.net.*;
import java.util.Random;

public class GameServer {
	static DataInputStream in;
	static OutputStream out;
	static byte[] pad;
	static int sendPos, recvPos;
	static String line;	// console line being parsed
	static int pos;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 14444;
		ServerSocket ss = new ServerSocket(port);
		System.out.println("stand-in server listening on port " + port);
		Thread console = new Thread(new Runnable() {
			public void run() { consoleLoop(); }
		});
		console.setDaemon(true);
		console.start();
		while (true) {
			Socket s = ss.accept();
			System.out.println("client connected: " + s.getRemoteSocketAddress());
			synchronized (GameServer.class) {
				in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
				out = new BufferedOutputStream(s.getOutputStream());
				pad = null;
			}
			try {
				while (true) readFrame();
			} catch (IOException e) {
				// EOF or reset: the client is gone
			}
			synchronized (GameServer.class) {
				try { s.close(); } catch (IOException e) { }
				out = null;
				pad = null;
			}
			System.out.println("client disconnected");
		}
	}

	static int dec(int b) {
		if (pad == null) return b;
		b = (pad[recvPos] ^ b) & 0xFF;
		recvPos = (recvPos + 1) % pad.length;
		return b;
	}

	static int enc(int b) {
		if (pad == null) return b & 0xFF;
		b = (pad[sendPos] ^ b) & 0xFF;
		sendPos = (sendPos + 1) % pad.length;
		return b;
	}

	static int readByte() throws IOException {
		int b = in.read();
		if (b < 0) throw new EOFException();
		return b;
	}

	static void readFrame() throws IOException {
		byte type = (byte) dec(readByte());
		int len;
		if (type == -31) len = (readByte() << 8) | readByte();
		else {
			int hi = dec(readByte());
			len = (hi << 8) | dec(readByte());
		}
		byte[] data = new byte[len];
		for (int i = 0; i < len; i++) data[i] = (byte) dec(readByte());
		handle(type, data);
	}

	static synchronized void send(int type, byte[] data) throws IOException {
		if (out == null) throw new IOException("no client");
		int len = data.length;
		if (len > 65535) {
			out.write(enc(-32));
			out.write(enc(type));
			out.write(enc(len >> 24));
			out.write(enc(len >> 16));
			out.write(enc(len >> 8));
			out.write(enc(len));
		} else {
			out.write(enc(type));
			out.write(enc(len >> 8));
			out.write(enc(len));
		}
		for (int i = 0; i < len; i++) out.write(enc(data[i]));
		out.flush();
	}

	static void handle(byte type, byte[] data) throws IOException {
		DataInputStream d = new DataInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bo);
		if (type == -27) {
			Random r = new Random();
			int n = 8 + r.nextInt(9);
			byte[] k = new byte[n];
			r.nextBytes(k);
			o.writeByte(n);
			o.write(k);
			synchronized (GameServer.class) {
				pad = null;
				send(-27, bo.toByteArray()); // plain
				byte[] p = (byte[]) k.clone();
				for (int i = 0; i < n - 1; i++) p[i + 1] ^= p[i];
				sendPos = 0;
				recvPos = 0;
				pad = p;
			}
			System.out.println("key sent (" + n + " bytes)");
		} else if (type == 125) {
			d.readByte();
			short id = d.readShort();
			File f = new File("stubs/eff/" + id + ".png");
			byte[] img = f.isFile() ? readFile(f.getPath()) : new byte[0];
			o.writeShort(id);
			o.writeInt(img.length);
			o.write(img);
			send(125, bo.toByteArray());
			System.out.println("effect image " + id + " asked, sent " + img.length + " bytes");
		} else if (type == 10) {
			String to = d.readUTF();
			System.out.println("chat to='" + to + "' text='" + d.readUTF() + "'");
		} else if (type == 11) {
			System.out.println("input answer '" + d.readUTF() + "'");
		} else if (type == 12) {
			short map = d.readShort();
			byte zone = d.readByte();
			short x = d.readShort(), y = d.readShort();
			System.out.println("move map=" + map + " zone=" + zone + " x=" + x + " y=" + y);
			o.writeShort(map);
			o.writeByte(zone);
			o.writeShort(x);
			o.writeShort(y);
			send(4, bo.toByteArray());
		} else if (type == 13) {
			int target = d.readInt();
			System.out.println("attack target=" + target + " skill=" + d.readByte());
		} else {
			System.out.println("message type " + type + " (" + data.length + " bytes)");
		}
	}

	static byte[] readFile(String path) throws IOException {
		DataInputStream f = new DataInputStream(new FileInputStream(path));
		byte[] b = new byte[(int) new File(path).length()];
		f.readFully(b);
		f.close();
		return b;
	}

	static void consoleLoop() {
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
			while ((line = r.readLine()) != null) {
				line = line.replace('\t', ' ').trim();
				if (line.length() == 0) continue;
				pos = 0;
				try {
					int type = Byte.parseByte(next());
					ByteArrayOutputStream bo = new ByteArrayOutputStream();
					DataOutputStream o = new DataOutputStream(bo);
					String f;
					while ((f = next()) != null) {
						String v = f.length() > 2 ? f.substring(2) : "";
						if (f.startsWith("b:")) o.writeByte(Byte.parseByte(v));
						else if (f.startsWith("s:")) o.writeShort(Short.parseShort(v));
						else if (f.startsWith("i:")) o.writeInt(Integer.parseInt(v));
						else if (f.startsWith("z:")) o.writeBoolean(v.equals("true"));
						else if (f.startsWith("u:")) o.writeUTF(v);
						else if (f.startsWith("f:")) o.write(readFile(v));
						else throw new IllegalArgumentException("bad field '" + f + "'");
					}
					send(type, bo.toByteArray());
					System.out.println("sent " + type + " (" + bo.size() + " bytes)");
				} catch (Exception e) {
					System.out.println("error: " + e.getMessage());
				}
			}
		} catch (IOException e) {
			System.out.println("console closed: " + e.getMessage());
		}
	}

	// Next field of the console line, or null at its end; u:"..." runs to the next double quote.
	static String next() {
		while (pos < line.length() && line.charAt(pos) == ' ') pos++;
		if (pos >= line.length()) return null;
		int end;
		String t;
		if (line.startsWith("u:\"", pos)) {
			end = line.indexOf('"', pos + 3);
			if (end < 0) throw new IllegalArgumentException("missing closing quote");
			t = "u:" + line.substring(pos + 3, end);
			end++;
		} else {
			end = line.indexOf(' ', pos);
			if (end < 0) end = line.length();
			t = line.substring(pos, end);
		}
		pos = end;
		return t;
	}
}
