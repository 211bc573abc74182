/**
 * <p> A final class holding static string fields and string arrays shared by the rest of the program.
 */
public final class EncodedStrings {
	/**
	 * No initializer exists in this class, so each field starts as null when the class loads and
	 * holds a value only after other code assigns one.
	 */
	public static String encodedText01;
	public static String encodedText02;
	public static String encodedText03;
	public static String encodedText04;
	public static String encodedText05;
	public static String encodedText06;
	public static String encodedText07;
	/**
	 * Unlike its neighbours this field is an array reference; it also starts as null, so an array
	 * must be assigned before indexing it or reading its length.
	 */
	public static String[] encodedTexts08;
	public static String encodedText09;
	public static String encodedText10;
	public static String encodedText11;
	/**
	 * Another array reference, null by default like encodedTexts08; its length comes only from
	 * whatever array is assigned to it.
	 */
	public static String[] encodedTexts12;
	public static String encodedText13;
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
	public static String encodedText26;
	public static String encodedText27;
	public static String encodedText28;
	public static String encodedText29;
	public static String encodedText30;
	public static String encodedText31;
	public static String encodedText32;
	public static String encodedText33;
	public static String encodedText34;
	public static String encodedText35;
	public static String encodedText36;
	public static String encodedText37;
	public static String encodedText38;
	/**
	 * None of these fields is final, so any class can replace a value at any time, and every
	 * reader sees the one shared static value.
	 */
	public static String encodedText39;
	public static String encodedText40;
	public static String encodedText41;
	public static String encodedText42;
	public static String encodedText43;
	public static String encodedText44;
}
