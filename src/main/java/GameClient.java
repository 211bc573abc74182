import java.io.DataInputStream;
import java.io.IOException;

/**
 * The game session: it hands each server message to the part it fills and writes the client's
 * messages. Frames are what SocketClient.writeMessage and PacketReader do; layouts are in
 * DataOutputStream order, UTF being writeUTF.
 * Client to server: -27 (empty) key request; 125 [byte 1][short id] effect image request;
 * 10 chat [UTF to][UTF text]; 11 input answer [UTF text];
 * 12 move [short map][byte zone][short x][short y]; 13 attack [int target][byte skill].
 * Server to client: -27 [byte n][n bytes] key; 125 [short id][int n][n bytes] effect image
 * (n = 0: none); 1 message [UTF text][byte count] (closes after count updates, 0: stays);
 * 2 input [UTF prompt][byte type] (0 any text, 1 digits); 3 data block (ClassFileReader's
 * layout); 4 map [short map][byte zone][short x][short y]; 5 player [int id][short x][short y];
 * 6 particle [byte type][short x][short y] (1 homes on the player, 2 drifts up);
 * 7 effect (Effect's layout); 8 die; 9 entry [int id][byte kind][UTF label][boolean enabled].
 */
public final class GameClient implements Session, ChatCallback {
	private static final String OK = "OK";
	/**
	 * Made when the class loads, so getInstance never returns null.
	 */
	private static GameClient instance = new GameClient();
	public SocketClient connection = SocketClient.getInstance();
	private MainView view;

	public static GameClient getInstance() {
		return instance;
	}

	public void handlePacket(Message message) throws IOException {
		DataInputStream in = message.input;
		Player me = Player.getLocal();
		switch (message.type) {
		case 1:
			// Java evaluates arguments left to right, so these reads follow the wire order; keep
			// them in this order here and in cases 2 and 9.
			showMessage(in.readUTF(), in.readByte());
			break;
		case 2:
			// One input view is made and then reused for every later prompt.
			if (view == null) {
				view = new MainView();
			}
			view.drawLabel(in.readUTF(), new Button(OK, this, 11, null), in.readByte());
			break;
		case 3:
			ClassFileReader.load(message);
			break;
		case 4:
			MapInfo.mapId = in.readShort();
			MapInfo.zoneId = in.readByte();
			me.x = in.readShort();
			me.y = in.readShort();
			// A map message ends a trip: the player is alive again and moveTo may send the next
			// move.
			me.dead = false;
			Player.ready = true;
			break;
		case 5: {
			int id = in.readInt();
			Player player = Registry.findTarget(id);
			// A new id joins the list of those in view; a known one only moves.
			if (player == null) {
				player = new Player();
				player.id = id;
				TargetList.entries.addElement(player);
			}
			player.x = in.readShort();
			player.y = in.readShort();
			Entry.refreshAll();
			break;
		}
		case 6: {
			byte kind = in.readByte();
			short x = in.readShort();
			short y = in.readShort();
			// Only kind 1 follows the local player; every other kind is a plain particle.
			World.particles.addElement(kind == 1 ? new Particle(x, y, me) : new Particle(x, y));
			break;
		}
		case 7:
			me.effects.effects.addElement(new Effect(in));
			break;
		case 8:
			me.dead = true;
			break;
		case 9:
			Registry.entries.addElement(new Entry(in.readInt(), in.readByte(), in.readUTF(), in.readBoolean()));
			break;
		case 125: {
			short id = in.readShort();
			// n = 0 gives an empty array, which stands for no image.
			byte[] data = new byte[in.readInt()];
			in.readFully(data);
			// Same lock as SpriteCache.getImage, which reads the cache on another thread.
			synchronized (EffectImageCache.effects) {
				EffectImageCache.loadAutoEffect(id, data);
			}
			break;
		}
		// Unknown types are ignored and their bodies left unread.
		default:
			break;
		}
	}

	public void onConnectionLost() {
		connection.stop();
		showMessage("M\u1ea5t k\u1ebft n\u1ed1i", 0);
	}

	public void onConnectFailed() {
		connection.stop();
		showMessage("Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i", 0);
	}

	/**
	 * The input view's OK button (11): sends the answer and closes the view.
	 */
	public void dispatch(int id, Object arg) {
		// Only the input view's OK button uses this listener, so every press sends the answer.
		Message message = new Message((byte) 11);
		try {
			message.out.writeUTF(view.renderer.text);
			connection.enqueue(message);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 8882 closes an open dialog first; only when none is open does the Game come back to the
		// front.
		Game.getInstance().dispatch(8882, null);
	}

	void showMessage(String text, int count) {
		Chunker dialog = new Chunker();
		dialog.setContent(text, null, new Button(OK, Game.getInstance(), 8882, null), null);
		dialog.count = count;
		// A new message takes the place of the active dialog.
		Game.activeDialog = dialog;
	}

	void sendChat(String to, String text) {
		Message message = new Message((byte) 10);
		try {
			message.out.writeUTF(to);
			message.out.writeUTF(text);
			connection.enqueue(message);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void move(int map, int zone, int x, int y) {
		Message message = new Message((byte) 12);
		try {
			// writeShort and writeByte keep only the low 16 and 8 bits, so zone 300 would be sent
			// as 44.
			message.out.writeShort(map);
			message.out.writeByte(zone);
			message.out.writeShort(x);
			message.out.writeShort(y);
			connection.enqueue(message);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the local player's skill on target (none: -1): its cooldown starts and the attack is
	 * sent.
	 */
	void attack(Player target, int skill) {
		Renderer tile = Player.getLocal().skill;
		// The cooldown starts when the attack is queued, not when the server answers.
		tile.startTime = System.currentTimeMillis();
		tile.running = true;
		Message message = new Message((byte) 13);
		try {
			message.out.writeInt(target == null ? -1 : target.id);
			message.out.writeByte(skill);
			connection.enqueue(message);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
