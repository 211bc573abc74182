import javax.microedition.lcdui.Graphics;

/**
 * The anchor icons are drawn with: centred on their point.
 */
public final class RenderSettings {
	/**
	 * Not final, so a change affects every later drawFrame that uses it.
	 */
	public static int mode = Graphics.HCENTER | Graphics.VCENTER;
}
