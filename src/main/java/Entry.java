/**
 * Holds one entry that pairs a code derived from its kind and a label with either a rank and extra
 * value or a player id, enabled flag and resolved target. The static helpers walk Registry.entries
 * to re-resolve or clear targets by id, casting each element to Entry.
 */
public final class Entry {

    public int id;
    public int rank;
    public short code;
    public String label;
    public boolean enabled;
    /**
     * Stays null unless the id constructor or refreshAll resolves it; clearById resets it to null.
     */
    public Player target;
    public int extra;

    /**
     * This form leaves id at 0 and target null, so refreshAll will later look up id 0 unless that
     * is the local player's id.
     */
    public Entry(byte kind,
            int rank, String label, int extra) {
        // Kinds 0 to 6 each map to a fixed code; any other kind leaves code at 0.
        switch (kind) {
            case 0:
                code = 647;
                break;
            case 1:
                code = 1182;
                break;
            case 2:
                code = 1181;
                break;
            case 3:
                code = 643;
                break;
            case 4:
                code = 645;
                break;
            case 5:
                code = 676;
                break;
            case 6:
                code = 1119;
                break;
            default:
                break;
        }
        this.label = label;
        this.rank = rank;
        this.extra = extra;
    }

    public Entry(int id,
            byte kind, String label, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
        switch (kind) {
            case 0:
                code = 647;
                break;
            case 1:
                code = 1182;
                break;
            case 2:
                code = 1181;
                break;
            case 3:
                code = 643;
                break;
            case 4:
                code = 645;
                break;
            case 5:
                code = 676;
                break;
            case 6:
                code = 1119;
                break;
            default:
                break;
        }
        this.label = label;
        // The current target is taken directly instead of being looked up by id.
        if (id == Player.getLocal().id) {
            target = Player.getLocal();
            return;
        }
        // Ids other than the local player's are resolved through the registry.
        target = Registry.findTarget(id);
    }

    public static void refreshAll() {
        for (int i = 0; i
                < Registry.entries.size(); i++) {
            Entry entry;
            // The local player's entry is skipped, so its target keeps whatever it already holds.
            if ((entry = (Entry) Registry.entries.elementAt(i)).id
                    != Player.getLocal().id) {
                entry.target = Registry.findTarget(entry.id);
            }
        }
    }

    public static void clearById(int id) {
        for (int j = 0; j
                < Registry.entries.size(); j++) {
            Entry entry;
            // Only the first entry with a matching id is cleared; the return stops the loop, so
            // duplicates later in the list keep their targets.
            if ((entry = (Entry) Registry.entries.elementAt(j)).id
                    == id) {
                entry.target = null;
                return;
            }
        }
    }
}
