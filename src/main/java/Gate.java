/**
 * Decides whether a Reading passes by checking its score against a fixed threshold, after running
 * Stage initialization and storing a level; the static tables hold six aligned entries each, with
 * slot 0 as filler.
 */
public final class Gate extends Stage {

    private int level;

    private static int[] firstTable = {0,
            1, 1, 72, 72, 27, 27};
    private static int[] secondTable = {0,
            9, 9, 10, 10, 11, 11};
    private static int[] thirdTable = {0,
            0, 1, 0, 1, 0, 1};
    private static int[] codeTable = {0,
            94, 114, 99, 109, 105, 119};
    /**
     * Slot 0 holds -1 instead of an offset, so only indexes 1 to 6 carry real values.
     */
    private static int[] offsetTable = {-1,
            40, 49, 58, 67, 76, 85};
    private static int[] offsetTableB = {-1,
            41, 50, 59, 68, 77, 86};
    private static int[] offsetTableC = {-1,
            42, 51, 60, 69, 78, 87};

    public Gate(int n) {
        super.init();
        level = n;
    }

    public final boolean passes(Reading r) {
        // The bound is inclusive: a score of 20 passes, while 19 fails.
        return r.score >= 20;
    }

}
