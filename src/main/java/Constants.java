import javax.microedition.lcdui.Image;

/**
 * The Stepper's six frame strips, from the jar's images.
 */
public final class Constants {
	/**
	 * Loaded once, when this class is first used; a missing image leaves its strip null.
	 */
	public static Image STRIP_0 = ImageCache.get("step0");
	public static Image STRIP_1 = ImageCache.get("step1");
	public static Image STRIP_2 = ImageCache.get("step2");
	public static Image STRIP_3 = ImageCache.get("step3");
	public static Image STRIP_4 = ImageCache.get("step4");
	public static Image STRIP_5 = ImageCache.get("step5");
}
