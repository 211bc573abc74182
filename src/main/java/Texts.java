/**
 * The wait dialog's text.
 */
public final class Texts {
	/**
	 * Written as Unicode escapes, so the source file's encoding cannot change the text.
	 */
	public static final String defaultMessage = "Vui l\u00f2ng ch\u1edd...";
}
