/**
 * The caption of the button that closes a view.
 */
public final class StringIDs {
	/**
	 * Same text as ServiceCode.SERVICE_NONE; both are inlined where used.
	 */
	public static final String HINT = "\u0110\u00f3ng";
}
