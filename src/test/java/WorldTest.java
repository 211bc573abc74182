import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class WorldTest {
	private Game game;
	private Player me;

	@Before
	public void reset() {
		TestSupport.start();
		game = Game.getInstance();
		me = Player.getLocal();
		World.particles.removeAllElements();
		TargetList.entries.removeAllElements();
		Registry.entries.removeAllElements();
		me.effects.effects.removeAllElements();
		me.skill.startTime = 0;
		me.skill.running = false;
		me.dead = false;
		// With these flags off, the skill getters fall back to the skill's own fields, as the end
		// of testSkillTileCooldown checks.
		Frame.hasWidth = Frame.hasHeight = Frame.hasCount = false;
		BasePage.finish(false);
		Clock.frame = 0;
	}

	static Image black(int w, int h) {
		Image image = Image.createImage(w, h);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, w, h);
		return image;
	}

	static int pixel(Image image, int x, int y) {
		int[] px = new int[1];
		image.getRGB(px, 0, 1, x, y, 1, 1);
		return px[0] & 0xffffff;
	}

	static void effect(int mode) throws Exception {
		DataOutputStream o = DialogTest.out();
		// Effect id 77 matches the image loaded through loadAutoEffect.
		o.writeShort(77);
		o.writeByte(mode);
		o.writeBoolean(false);
		o.writeInt(0);
		o.writeByte(1);
		o.writeInt(0);
		o.writeShort(6);
		o.writeShort(6);
		o.writeByte(2);
		for (int step = 0; step < 2; step++) {
			o.writeByte(1);
			o.writeByte(0);
			// Frame 0 draws at (2, 3) and frame 1 at (10, 3), so from (20, 20) they land on pixels
			// (22, 23) and then (30, 23).
			o.writeShort(2 + step * 8);
			o.writeShort(3);
			o.writeByte(0);
		}
		o.writeByte(2);
		o.writeByte(0);
		o.writeByte(1);
		DialogTest.receive(7);
	}

	int effectPixel(int x, int y) {
		Image image = black(40, 40);
		me.effects.paintBottomEff(image.getGraphics(), 20, 20, 30);
		return pixel(image, x, y);
	}

	@Test
	public void testSkillEffect() throws Exception {
		InputStream png = getClass().getResourceAsStream("/img/1434.png");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b = png.read(); b >= 0; b = png.read()) {
			bytes.write(b);
		}
		EffectImageCache.loadAutoEffect((short) 77, bytes.toByteArray());
		effect(0);
		assertEquals(1, me.effects.effects.size());
		assertEquals(0xff8020, effectPixel(22, 23));
		// One update moves the effect to frame 1; the next one ends this two-frame effect.
		me.effects.updateEffects((byte) 0, 0);
		assertEquals(1, ((Effect) me.effects.effects.elementAt(0)).frameIndex);
		assertEquals(0xff8020, effectPixel(30, 23));
		assertEquals(0, effectPixel(22, 23));
		int updates = 1;
		while (me.effects.effects.size() > 0 && updates < 10) {
			me.effects.updateEffects((byte) 0, 0);
			updates++;
		}
		assertEquals(2, updates);

		effect(2);
		// Mode 2 ends by time: after 2 ms, one update removes it.
		Thread.sleep(2);
		me.effects.updateEffects((byte) 0, 0);
		assertEquals(0, me.effects.effects.size());
		effect(0);
		effect(3);
		// Updating with 1 removes both the mode 0 and the mode 3 effect at once.
		me.effects.updateEffects((byte) 1, 0);
		assertEquals(0, me.effects.effects.size());
	}

	@Test
	public void testParticles() throws Exception {
		me.x = 40;
		me.y = 50;
		particle(1, 60, 200);
		Image image = black(Game.screenWidth, Game.screenHeight);
		((Particle) World.particles.elementAt(0)).draw(image.getGraphics());
		assertEquals(0xff8020, pixel(image, 60, 200));
		// The particle outlives 5 steps, then ends within 60.
		assertEquals(5, steps(5));
		image = black(Game.screenWidth, Game.screenHeight);
		// At frame 3 a type 1 particle is drawn 10 pixels higher, in another colour.
		Clock.frame = 3;
		((Particle) World.particles.elementAt(0)).draw(image.getGraphics());
		assertEquals(0xffe060, pixel(image, 60, 190));
		assertEquals(0, pixel(image, 60, 200));
		assertTrue(steps(60) < 60);

		particle(2, 100, 30);
		assertTrue(steps(50) < 50);
	}

	static void particle(int type, int x, int y) throws Exception {
		DataOutputStream o = DialogTest.out();
		o.writeByte(type);
		o.writeShort(x);
		o.writeShort(y);
		DialogTest.receive(6);
	}

	int steps(int max) {
		int n = 0;
		// Steps until the world has no particles or max is reached, and returns the steps taken.
		while (World.particles.size() > 0 && n < max) {
			Clock.frame++;
			game.refresh();
			n++;
		}
		return n;
	}

	@Test
	public void testSkillTileCooldown() throws Exception {
		Renderer skill = me.skill;
		game.keyPressed(-5);
		assertEquals(1, DialogTest.queue().size());
		DataInputStream in = DialogTest.sent(0, 13);
		// With no target the attack carries -1, followed by the skill's index.
		assertEquals(-1, in.readInt());
		assertEquals(skill.index, in.readByte());
		assertTrue(skill.isWithinLimit());
		assertEquals(0x4080ff, tile(skill, 0, 0));
		// The cooldown overlay's shade follows Clock.frame: 0x333333 at frame 0 and 0x444444 at
		// frame 3.
		assertEquals(0x333333, tile(skill, -9, 5));
		Clock.frame = 3;
		assertEquals(0x444444, tile(skill, -9, 5));
		// Moving startTime back by 2000 ends the cooldown: the overlay goes and running turns
		// false.
		skill.startTime -= 2000;
		assertEquals(0, tile(skill, -9, 5));
		assertFalse(skill.running);

		Frame.hasWidth = Frame.hasHeight = Frame.hasCount = true;
		Frame.width = 5;
		Frame.height = 6;
		Frame.count = 7;
		assertEquals(5, skill.getLevel());
		assertEquals(6, skill.getScore());
		assertEquals(7, skill.getCount());
		Frame.hasWidth = Frame.hasHeight = Frame.hasCount = false;
		assertEquals(skill.width, skill.getLevel());
	}

	static int tile(Renderer skill, int dx, int dy) {
		Image image = black(40, 40);
		skill.drawTile(20, 20, image.getGraphics());
		return pixel(image, 20 + dx, 20 + dy);
	}

	@Test
	public void testViewfinder() throws Exception {
		Scene.sprite = -1;
		game.pointerPressed(60, 110);
		// The pointer's effect on Scene.sprite lands later, so this polls for up to two seconds.
		for (int i = 0; i < 200 && Scene.sprite != 33; i++) {
			Thread.sleep(10);
		}
		assertEquals(33, Scene.sprite);
		Image image = Image.createImage(Game.screenWidth, Game.screenHeight);
		game.paint(image.getGraphics());
		assertEquals(0xffffff, pixel(image, 60, 110));
	}

	static void map(int map, int zone, int x, int y) throws Exception {
		DataOutputStream o = DialogTest.out();
		o.writeShort(map);
		o.writeByte(zone);
		o.writeShort(x);
		o.writeShort(y);
		DialogTest.receive(4);
	}

	static void character(int id, int x, int y) throws Exception {
		DataOutputStream o = DialogTest.out();
		o.writeInt(id);
		o.writeShort(x);
		o.writeShort(y);
		DialogTest.receive(5);
	}

	@Test
	public void testAutoPage() throws Exception {
		map(5, 1, 40, 50);
		// -7 starts the auto page at the place just received.
		game.keyPressed(-7);
		assertEquals("T\u1ef1 \u0111\u00e1nh", BasePage.current.toString());
		map(6, 0, 100, 100);
		// Away from the start, refresh sends a type 12 move back to map 5, zone 1, at (40, 50).
		game.refresh();
		game.refresh();
		assertEquals(1, DialogTest.queue().size());
		DataInputStream in = DialogTest.sent(0, 12);
		assertEquals(5, in.readShort());
		assertEquals(1, in.readByte());
		assertEquals(40, in.readShort());
		assertEquals(50, in.readShort());
		// ready stays false until the map answer comes.
		assertFalse(Player.ready);
		map(5, 1, 70, 80);
		assertTrue(Player.ready);
		character(7, 90, 90);
		game.refresh();
		// With a character in view, refresh attacks it by id without moving the player.
		assertEquals(7, DialogTest.sent(1, 13).readInt());
		assertEquals(70, me.x);
		assertEquals(80, me.y);
		DialogTest.out();
		// Type 8 kills the player, and the next refresh ends the auto page.
		DialogTest.receive(8);
		game.refresh();
		assertNull(BasePage.current);

		map(5, 1, 70, 80);
		game.keyPressed(-7);
		assertNotNull(BasePage.current);
		// A second -7 ends the page on the next refresh.
		game.keyPressed(-7);
		game.refresh();
		assertNull(BasePage.current);
	}

	@Test
	public void testEntries() throws Exception {
		// Entry targets resolve by id: 7 to the character once it appears, and the player's own 3
		// to the player.
		me.id = 3;
		entry(7);
		Entry entry = (Entry) Registry.entries.elementAt(0);
		assertNull(entry.target);
		character(7, 10, 10);
		assertSame(TargetList.entries.elementAt(0), entry.target);
		entry(3);
		assertSame(me, ((Entry) Registry.entries.elementAt(1)).target);
		Entry.clearById(7);
		assertNull(entry.target);
	}

	static void entry(int id) throws Exception {
		DataOutputStream o = DialogTest.out();
		o.writeInt(id);
		o.writeByte(1);
		o.writeUTF("Boss");
		o.writeBoolean(true);
		// Type 9 carries an id, a byte, a name and a flag.
		DialogTest.receive(9);
	}

	@Test
	public void testPublicCalls() {
		Sprite sprite = new Sprite(1, 2);
		sprite.index = 33;
		Image image = black(80, 80);
		sprite.draw(image.getGraphics());
		assertEquals(0xffffff, pixel(image, 36, 70));
		// Sprite 33 draws at (36, 70) but not five pixels lower; while suspended, nothing is
		// drawn.
		assertEquals(0, pixel(image, 36, 75));
		RenderState.suspended = true;
		image = black(80, 80);
		sprite.draw(image.getGraphics());
		RenderState.suspended = false;
		assertEquals(0, pixel(image, 36, 70));

		Stepper every = new Stepper(5, 6, 0);
		Stepper half = new Stepper(30, 40, 1);
		for (int i = 0; i < 3; i++) {
			every.step();
			half.step();
		}
		assertEquals(3, every.counter);
		// Mode 0 counts every step; mode 1 counted once in three steps.
		assertEquals(1, half.counter);
		image = black(80, 80);
		every.step(image.getGraphics());
		half.step(image.getGraphics());
		assertEquals(0xff0000, pixel(image, 5, 6));
		// Mode 1 draws 5 pixels above its point; mode 0 draws on it.
		assertEquals(0x00ff00, pixel(image, 30, 35));

		Reading reading = new Reading();
		reading.score = 19;
		assertFalse(new Gate(1).passes(reading));
		reading.score = 20;
		// Gate 1 needs a score of at least 20.
		assertTrue(new Gate(1).passes(reading));
	}
}
