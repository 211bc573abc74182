/**
 * Groups public static String and String array fields with no initializers, so each starts as null
 * and holds whatever value any code last assigned, shared program-wide.
 */
public final class StringConstants {

    public static String String486, String487, String488, String489, String490, String491, String492, String493;

    /**
     * Arrays also start null, not empty, so indexing one before it is assigned throws
     * NullPointerException.
     */
    public static String[] String494;

    public static String String495, String496, String497, String498, String499, String500, String501, String502, String503;

    public static String[] String504;

    public static String String505, String506, String507, String508, String509, String510;

    public static String[] String511, String512, String513;

    public static String String514;

    public static String[] String515, String516, String517, String518, String519;

    public static String String520, String521, String522, String523;

    public static String[] String524;

    public static String String525, String526, String527, String528, String529;

}
