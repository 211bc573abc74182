import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClassFileReaderTest {
	@BeforeClass
	public static void start() {
		TestSupport.start();
	}

	// The block: a record in each of tableA..C, one pair, a record in each of tableD..secondaryTable
	// (keys 1..6, values 10..60; tableA's has one child), then arrayCount sets: 7 holds six arrays
	// of one short, 8 starts with size8; then zeros enough to read past.
	private static void load(int childKey, int arrayCount, int size8) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		for (int key = 1; key <= 6; key++) {
			if (key == 4) {
				out.writeByte(2); // two shorts: one pair
				out.writeShort(11);
				out.writeShort(110);
				out.writeByte(1);
			}
			// Record length in shorts: tableA's record holds five (key, value, child key,
			// entryCount, fieldCount), the others hold two.
			out.writeByte(key == 1 ? 5 : 2);
			out.writeShort(key);
			out.writeShort(key * 10);
			if (key == 1) {
				// 0xFFFF reads back as the signed short -1, which gives the child key "-1".
				out.writeShort(childKey);
				out.writeShort(3);
				out.writeShort(4);
			}
		}
		out.writeByte(arrayCount);
		out.writeShort(7);
		for (int j = 0; j < 6; j++) {
			out.writeByte(1);
			// Values run from -2500 to 2500, so negative shorts are read and checked too.
			out.writeShort(1000 * j - 2500);
		}
		out.writeShort(8);
		out.writeByte(size8);
		for (int j = 0; j < 5; j++)
			out.writeByte(0);
		out.write(new byte[600]);
		GameClient.getInstance().handlePacket(new Message((byte) 3, bytes.toByteArray()));
	}

	private static int value(Table table, String key) {
		// attributeCount holds a record's second short, so key k gives 10 times k.
		return ((ClassFileReader) table.get(key)).attributeCount;
	}

	@Test
	public void testLoadFromServerMessage() throws Exception {
		load(9, 2, 0);
		ClassFileReader a = (ClassFileReader) ClassFileReader.tableA.get("1");
		ClassFileReader child = (ClassFileReader) a.tableG.get("9");
		assertEquals(3, child.entryCount);
		assertEquals(4, child.fieldCount);
		assertEquals(10, value(ClassFileReader.tableA, "1"));
		assertEquals(20, value(ClassFileReader.tableB, "2"));
		assertEquals(30, value(ClassFileReader.tableC, "3"));
		assertEquals(40, value(ClassFileReader.tableD, "4"));
		assertEquals(50, value(ClassFileReader.tableE, "5"));
		assertEquals(60, value(ClassFileReader.secondaryTable, "6"));
		int[][] arrays = (int[][]) ClassFileReader.tableH.get("7");
		for (int j = 0; j < 6; j++)
			assertArrayEquals(new int[] { 1000 * j - 2500 }, arrays[j]);
		// The sixth size of set 8 comes from the written zeros, so its array is empty.
		assertEquals(0, ((int[][]) ClassFileReader.tableH.get("8"))[5].length);
	}

	@Test
	public void testSignedReads() throws Exception {
		// A count of 200 written as a byte reads back as -56, and no set is loaded.
		load(0xFFFF, 200, 0);
		assertNotNull(((ClassFileReader) ClassFileReader.tableA.get("1")).tableG.get("-1"));
		assertEquals(60, value(ClassFileReader.secondaryTable, "6"));
		assertTrue(ClassFileReader.tableH.entries.isEmpty());

		// A size of -1 loses set 8 but keeps set 7 and the earlier tables.
		load(9, 2, -1);
		assertEquals(60, value(ClassFileReader.secondaryTable, "6"));
		assertNotNull(ClassFileReader.tableH.get("7"));
		assertNull(ClassFileReader.tableH.get("8"));
	}
}
