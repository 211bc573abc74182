/**
 * Holds globally shared string slots: every member is a public static non-final field, and the
 * class declares no methods or initializers, so it carries no logic of its own. Each field starts
 * as null, so code that reads one must run after something assigns it.
 */
public final class EncodedStringTable {

	/**
	 * These fields are neither volatile nor guarded by locks, so a write from one thread is not
	 * guaranteed to be visible to another thread without outside synchronization.
	 */
	public static String encodedText1;
	public static String encodedText2;
	public static String encodedText3;
	public static String encodedText4;
	public static String encodedText5;
	public static String encodedText6;
	public static String encodedText7;
	public static String encodedText8;
	public static String encodedText9;
	public static String encodedText10;
	public static String encodedText11;
	public static String encodedText12;
	public static String encodedText13;
	/**
	 * No length is fixed here; the array's size and contents come from whatever assigns the
	 * reference, so readers should null-check it before indexing.
	 */
	public static String[] encodedTextArray1;
	public static String encodedText14;
	public static String encodedText15;
	public static String encodedText16;
	public static String encodedText17;
	public static String encodedText18;
	public static String encodedText19;
	public static String encodedText20;
	public static String encodedText21;
	public static String encodedText22;
	public static String encodedText23;
	public static String encodedText24;
	public static String encodedText25;
	public static String[] encodedTextArray2;
	public static String[] encodedTextArray3;
	/**
	 * The rows of this array of arrays may differ in length, because Java does not require nested
	 * arrays to be rectangular.
	 */
	public static String[][] encodedTextGrid;
	public static String[] encodedTextArray4;
	public static String[] encodedTextArray5;
	public static String[] encodedTextArray6;
	public static String[] encodedTextArray7;
	public static String[] encodedTextArray8;
	public static String[] encodedTextArray9;
	public static String[] encodedTextArray10;
	public static String[] encodedTextArray11;
	public static String[] encodedTextArray12;
	public static String[] encodedTextArray13;
	public static String[] encodedTextArray14;
	public static String[] encodedTextArray15;
	public static String[] encodedTextArray16;
	public static String[] encodedTextArray17;
	public static String[] encodedTextArray18;

}
