/**
 * The chat buttons' captions: send, delete, close.
 */
public final class ServiceCode {
	/**
	 * Compile-time constants, inlined where used; a change needs those classes recompiled.
	 */
	public static final String SERVICE_CHAT_SHARE_INFO = "G\u1eedi";
	public static final String SERVICE_BROADCAST_INFO = "X\u00f3a";
	public static final String SERVICE_NONE = "\u0110\u00f3ng";
}
