/**
 * Holds twenty-two public static String array fields and twenty-two public static String fields as
 * shared global state, with no methods or initializers, so every field starts as null and stays
 * null until assigned. Every field is mutable and reachable from any class, and its value is
 * shared by all readers in the same class loader. The trailing brackets on some array fields
 * declare the same String[] type as the leading form.
 */
public final class StringTables {

	public static String stringArray01[];
	public static String stringArray02[];
	public static String[] stringArray03;
	public static String[] stringArray04;
	public static String[] stringArray05;
	public static String[] stringArray06;
	public static String[] stringArray07;
	public static String stringArray08[];
	public static String stringArray09[];
	public static String stringArray10[];
	public static String stringArray11[];
	public static String stringArray12[];
	public static String stringArray13[];
	public static String stringArray14[];
	public static String stringArray15[];
	public static String stringArray16[];
	public static String stringArray17[];
	public static String stringArray18[];
	public static String stringArray19[];
	public static String stringArray20[];
	public static String stringArray21[];
	public static String stringArray22[];
	public static String text01;
	public static String text02;
	public static String text03;
	public static String text04;
	public static String text05;
	public static String text06;
	public static String text07;
	public static String text08;
	public static String text09;
	public static String text10;
	public static String text11;
	public static String text12;
	public static String text13;
	public static String text14;
	public static String text15;
	public static String text16;
	public static String text17;
	public static String text18;
	public static String text19;
	public static String text20;
	public static String text21;
	public static String text22;
}
