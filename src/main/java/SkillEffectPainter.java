/*
 * Holds a list of Effect objects, draws the current frame of each one and advances or removes them
 * on each update. The paint methods look up the effect's frame in parts by frameIndex. They map
 * every Part through frames[part.index] to a source rectangle in the sprite image, clamp it and
 * draw it at the base position plus the part's offset. updateEffects steps tick through
 * frameDelays to pick frameIndex, sets flags by mode and removes expired entries, so painting
 * shows whatever frame the last update chose.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class SkillEffectPainter {

	/**
	 * Entries may be null; every loop here skips them.
	 */
	public Vector effects = new Vector();

	public final void paintBottomEff(Graphics g, int basePosX, int basePosY, int j1) {
		for (int i = 0; i < effects.size(); i++) {
			Effect eff;
			if ((eff = (Effect) effects.elementAt(i)) != null) {
				int tempY = basePosY;
				// Hidden effects are pushed down by j1 plus 4, e.g. basePosY 100 and j1 20 draw at
				// y 124.
				if (eff.isHidden) {
					tempY = basePosY + j1 + 4;
				}
				int posY = tempY;
				int posX = basePosX;
				Effect eff2 = eff;
				Graphics g2 = g;
				try {
					// Checking frameIndex against parts.size makes an out-of-range frame draw
					// nothing instead of throwing.
					if (eff2.isVisible() && !eff2.isFinished && eff2.frameIndex < eff2.parts.size()) {
						Vector effectParts = ((EffectFrame) eff2.parts.elementAt(eff2.frameIndex)).parts;
						for (int j = 0; j < effectParts.size(); j++) {
							Part part = (Part) effectParts.elementAt(j);
							EffPart part2 = eff2.frames[part.index];
							Sprite spr;
							// The image is fetched per part, and a sprite that is not loaded only
							// skips that part.
							if ((spr = SpriteCache.getImage(eff2.sprite)) == null || spr.handle == null) {
								continue;
							}
							short offsetX = part.offsetX;
							int imageWidth = part2.width;
							int imageHeight = part2.height;
							short sourceX = part2.x;
							short sourceY = part2.y;
							// clamp the source region to the image bounds
							if (sourceX > spr.handle.getWidth()) {
								sourceX = 0;
							}
							if (sourceY > spr.handle.getHeight()) {
								sourceY = 0;
							}
							// Example: image width 64, sourceX 50, part width 20 gives a drawn
							// width of 14; a sourceX of 70 is first reset to 0.
							if (sourceX + imageWidth > spr.handle.getWidth()) {
								imageWidth = spr.handle.getWidth() - sourceX;
							}
							if (sourceY + imageHeight > spr.handle.getHeight()) {
								imageHeight = spr.handle.getHeight() - sourceY;
							}
							// A flip value of 1 maps to the MIDP mirror transform 2; anchor 0
							// places the region's top-left at the target point.
							g2.drawRegion(spr.handle, sourceX, sourceY, imageWidth, imageHeight, part.flip == 1 ? 2 : 0, posX + offsetX, posY + part.offsetY, 0);
						}
					}
				} catch (Exception ex) {
					// An exception stops only the current effect; the outer loop continues with
					// the next one.
					ex.printStackTrace();
					System.err.println("Err DataSkillEff  paintBottomEff:" + eff2.sprite);
				}
			}
		}
	}

	/**
	 * Same body and log text as paintBottomEff, so both draw identically.
	 */
	public final void paintBottomEffAlt(Graphics g, int basePosX, int basePosY, int j1) {
		for (int i = 0; i < effects.size(); i++) {
			Effect eff;
			if ((eff = (Effect) effects.elementAt(i)) != null) {
				int tempY = basePosY;
				if (eff.isHidden) {
					tempY = basePosY + j1 + 4;
				}
				int posY = tempY;
				int posX = basePosX;
				Effect eff2 = eff;
				Graphics g2 = g;
				try {
					if (eff2.isVisible() && !eff2.isFinished && eff2.frameIndex < eff2.parts.size()) {
						Vector effectParts = ((EffectFrame) eff2.parts.elementAt(eff2.frameIndex)).parts;
						for (int j = 0; j < effectParts.size(); j++) {
							Part part = (Part) effectParts.elementAt(j);
							EffPart part2 = eff2.frames[part.index];
							Sprite spr;
							if ((spr = SpriteCache.getImage(eff2.sprite)) == null || spr.handle == null) {
								continue;
							}
							short offsetX = part.offsetX;
							int imageWidth = part2.width;
							int imageHeight = part2.height;
							short sourceX = part2.x;
							short sourceY = part2.y;
							// clamp the source region to the image bounds
							if (sourceX > spr.handle.getWidth()) {
								sourceX = 0;
							}
							if (sourceY > spr.handle.getHeight()) {
								sourceY = 0;
							}
							if (sourceX + imageWidth > spr.handle.getWidth()) {
								imageWidth = spr.handle.getWidth() - sourceX;
							}
							if (sourceY + imageHeight > spr.handle.getHeight()) {
								imageHeight = spr.handle.getHeight() - sourceY;
							}
							g2.drawRegion(spr.handle, sourceX, sourceY, imageWidth, imageHeight, part.flip == 1 ? 2 : 0, posX + offsetX, posY + part.offsetY, 0);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					System.err.println("Err DataSkillEff  paintBottomEff:" + eff2.sprite);
				}
			}
		}
	}

	/**
	 * b and type are only read after the loop, to decide on a full clear.
	 */
	public final void updateEffects(byte b, int type) {
		for (int i = 0; i < effects.size(); i++) {
			Effect eff;
			if ((eff = (Effect) effects.elementAt(i)) != null) {
				Effect eff2 = eff;
				if (eff.parts.size() > 0) {
					try {
						if (!eff2.isFinished) {
							switch (eff2.mode) {
							// tick is incremented before it is read, so frameDelays[0] appears
							// only after a wrap. With a length of 3, ticks 1 and 2 pass, then 3
							// wraps to 0, sets expired and the effect is removed in this same
							// call.
							case 0:
								eff2.tick++;
								if (eff2.tick >= eff2.frameDelays.length) {
									eff2.expired = true;
									eff2.tick = 0;
								}
								eff2.frameIndex = eff2.frameDelays[eff2.tick];
								break;
							case 1:
								eff2.tick++;
								if (eff2.tick >= eff2.frameDelays.length) {
									eff2.tick = 0;
									eff2.expired = true;
								}
								eff2.frameIndex = eff2.frameDelays[eff2.tick];
								break;
							// Loops its frames until startTime is in the past, then expires.
							case 2:
								eff2.tick++;
								if (eff2.startTime - System.currentTimeMillis() < 0L) {
									eff2.expired = true;
								}
								if (eff2.tick >= eff2.frameDelays.length) {
									eff2.tick = 0;
								}
								eff2.frameIndex = eff2.frameDelays[eff2.tick];
								break;
							// Never expires here; each wrap calls setActive(true) again.
							case 3:
								eff2.tick++;
								if (eff2.tick >= eff2.frameDelays.length) {
									eff2.tick = 0;
									eff2.setActive(true);
								}
								eff2.frameIndex = eff2.frameDelays[eff2.tick];
								break;
							default:
								break;
							}
						} else if (eff2.endTime - System.currentTimeMillis() < 0L) {
							eff2.setActive(false);
						}
					} catch (Exception ex) {
					}
				}
				// Expired effects are removed here in the same pass; the next one moves into this index.
				if (eff.expired) {
					effects.removeElement(eff);
					i--;
				}
			}
		}
		// these (b, type) combinations clear every effect
		if ((b == 0) && (type == 14)) {
			effects.removeAllElements();
		}
		if ((b == 1) && (type == 0)) {
			effects.removeAllElements();
		}
	}
}
