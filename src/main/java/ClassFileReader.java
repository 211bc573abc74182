/**
 * Parses a binary stream from reader.input into shared static keyed tables, using instances of
 * this class as record nodes. load clears the shared tables, then reads six sections of group
 * records (three sections sized by one count byte, three by a second), then a run of key/value
 * pairs, then keyed sets of six short arrays. Each group record becomes an instance holding its
 * value in attributeCount, with its children in tableG, where each child keeps its entry and field
 * counts. Any exception stops parsing where it is, so callers should read the static tables only
 * after load has run.
 */
public final class ClassFileReader {
    public static Table tableA = new Table();
    public static Table tableB = new Table();
    public static Table tableC = new Table();
    public static Table tableD = new Table();
    public static Table tableE = new Table();
    public static Table secondaryTable = new Table();
    private static Table tableF = new Table();
    /**
     * Children of a group record, keyed by the decimal string of each child's short key.
     */
    public Table tableG = new Table();
    public static Table tableH = new Table();
    /**
     * entryCount and fieldCount are set only on child nodes; attributeCount is set only on group
     * records and pair entries.
     */
    public int entryCount = 0;
    public int fieldCount = 0;
    public int attributeCount;

    public static void load(Message reader) {
        try {
            // Clearing first makes a load replace, not merge with, what these tables held from an
            // earlier call.
            tableC.entries.clear();
            tableA.entries.clear();
            tableB.entries.clear();
            secondaryTable.entries.clear();
            tableD.entries.clear();
            tableE.entries.clear();
            tableH.entries.clear();
            // One unsigned count from 0 to 255 sizes the next three sections alike, so tableA,
            // tableB and tableC each get groupCount records, read in that order.
            int groupCount = reader.input.readUnsignedByte();
            int i, j;
            for (i = 0; i < groupCount; ++i) {
                // length counts the record's shorts, two for key and value plus three per child,
                // so the inner loop runs once per started triple: length 8 gives j of 0 and 3, so
                // two children, and a length of 2 or less gives none.
                byte length = reader.input.readByte();
                short key = reader.input.readShort();
                short value = reader.input.readShort();
                ClassFileReader entry;
                (entry = new ClassFileReader()).attributeCount = value;
                // each child takes three shorts: key, entry count, field count
                for (j = 0; j < length - 2; j += 3) {
                    short childKey = reader.input.readShort();
                    short childEntries = reader.input.readShort();
                    short childFields = reader.input.readShort();
                    ClassFileReader child;
                    (child = new ClassFileReader()).entryCount = childEntries;
                    child.fieldCount = childFields;
                    // The signed short becomes a decimal string key, so a child key of -1 is
                    // stored as "-1".
                    entry.tableG.put(String.valueOf(childKey), child);
                }

                tableA.put(String.valueOf(key), entry);
            }

            // Same record layout as the first pass, now filling tableB.
            for (i = 0; i < groupCount; ++i) {
                byte length = reader.input.readByte();
                short key = reader.input.readShort();
                short value = reader.input.readShort();
                ClassFileReader entry;
                (entry = new ClassFileReader()).attributeCount = value;

                for (j = 0; j < length - 2; j += 3) {
                    short childKey = reader.input.readShort();
                    short childEntries = reader.input.readShort();
                    short childFields = reader.input.readShort();
                    ClassFileReader child;
                    (child = new ClassFileReader()).entryCount = childEntries;
                    child.fieldCount = childFields;
                    entry.tableG.put(String.valueOf(childKey), child);
                }

                tableB.put(String.valueOf(key), entry);
            }

            // Third pass with the same layout, filling tableC.
            for (i = 0; i < groupCount; ++i) {
                byte length = reader.input.readByte();
                short key = reader.input.readShort();
                short value = reader.input.readShort();
                ClassFileReader entry;
                (entry = new ClassFileReader()).attributeCount = value;

                for (j = 0; j < length - 2; j += 3) {
                    short childKey = reader.input.readShort();
                    short childEntries = reader.input.readShort();
                    short childFields = reader.input.readShort();
                    ClassFileReader child;
                    (child = new ClassFileReader()).entryCount = childEntries;
                    child.fieldCount = childFields;
                    entry.tableG.put(String.valueOf(childKey), child);
                }

                tableC.put(String.valueOf(key), entry);
            }

            int pairCount = reader.input.readUnsignedByte();

            // i steps by two, so a pairCount of 4 reads two key/value pairs and 5 reads three;
            // each pair becomes an instance with only attributeCount set.
            for (i = 0; i < pairCount; i += 2) {
                short key = reader.input.readShort();
                short value = reader.input.readShort();
                ClassFileReader entry;
                (entry = new ClassFileReader()).attributeCount = value;
                tableF.put(String.valueOf(key), entry);
            }

            // A second count sizes the next three sections alike, filling tableD, tableE and
            // secondaryTable in that order.
            int secondGroupCount = reader.input.readUnsignedByte();

            for (i = 0; i < secondGroupCount; ++i) {
                byte length = reader.input.readByte();
                short key = reader.input.readShort();
                short value = reader.input.readShort();
                ClassFileReader entry;
                (entry = new ClassFileReader()).attributeCount = value;

                for (j = 0; j < length - 2; j += 3) {
                    short childKey = reader.input.readShort();
                    short childEntries = reader.input.readShort();
                    short childFields = reader.input.readShort();
                    ClassFileReader child;
                    (child = new ClassFileReader()).entryCount = childEntries;
                    child.fieldCount = childFields;
                    entry.tableG.put(String.valueOf(childKey), child);
                }

                tableD.put(String.valueOf(key), entry);
            }

            for (i = 0; i < secondGroupCount; ++i) {
                byte length = reader.input.readByte();
                short key = reader.input.readShort();
                short value = reader.input.readShort();
                ClassFileReader entry;
                (entry = new ClassFileReader()).attributeCount = value;

                for (j = 0; j < length - 2; j += 3) {
                    short childKey = reader.input.readShort();
                    short childEntries = reader.input.readShort();
                    short childFields = reader.input.readShort();
                    ClassFileReader child;
                    (child = new ClassFileReader()).entryCount = childEntries;
                    child.fieldCount = childFields;
                    entry.tableG.put(String.valueOf(childKey), child);
                }

                tableE.put(String.valueOf(key), entry);
            }

            for (i = 0; i < secondGroupCount; ++i) {
                byte length = reader.input.readByte();
                short key = reader.input.readShort();
                short value = reader.input.readShort();
                ClassFileReader entry;
                (entry = new ClassFileReader()).attributeCount = value;

                for (j = 0; j < length - 2; j += 3) {
                    short childKey = reader.input.readShort();
                    short childEntries = reader.input.readShort();
                    short childFields = reader.input.readShort();
                    ClassFileReader child;
                    (child = new ClassFileReader()).entryCount = childEntries;
                    child.fieldCount = childFields;
                    entry.tableG.put(String.valueOf(childKey), child);
                }

                secondaryTable.put(String.valueOf(key), entry);
            }

            // Read as a signed byte, so a count byte of 128 or more is negative and the loop below
            // does not run.
            byte arrayCount = reader.input.readByte();

            for (i = 0; i < arrayCount; ++i) {
                short key = reader.input.readShort();
                // Each key maps to exactly six arrays read back to back, each prefixed by its own
                // byte size.
                int[][] arrays = new int[6][];

                for (j = 0; j < 6; ++j) {
                    byte size = reader.input.readByte();
                    // A negative size byte throws NegativeArraySizeException, which ends the load
                    // through the catch below.
                    arrays[j] = new int[size];

                    for (int k = 0; k < size; ++k) {
                        // readShort gives a signed value, so stored ints range from -32768 to
                        // 32767.
                        arrays[j][k] = reader.input.readShort();
                    }
                }

                tableH.put(String.valueOf(key), arrays);
            }
        } catch (Exception e) {
            // Any exception from the reads ends parsing here without being reported, so tables
            // filled before the failure keep their new entries while cleared tables not yet
            // reached stay empty.
            return;
        }
    }
}
