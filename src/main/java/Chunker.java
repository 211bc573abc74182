/*
 * Shows a message box anchored near the bottom of the screen. setContent wraps the text to fit
 * between the side margins and places up to three buttons on one bottom row. draw sizes a frame
 * from the wrapped line count, then paints the lines and the base-class drawing. update runs an
 * optional countdown that closes the dialog at zero.
 */
import javax.microedition.lcdui.Graphics;

final
public class Chunker
        extends BaseChunker {
    private String[] parts;
    public boolean done;
    public int count;
    private int boxHeight;
    private int limit = 30;

    public Chunker() {
        // narrower side margin on small screens
        if (Game.screenWidth <= 176) {
            limit = 10;
        }
    }

    public final void show() {
        // Default message with no buttons.
        setContent(Texts.defaultMessage, null, null, null);
        Game.activeDialog = this;
    }

    public final void setContent(String text,
            Button left,
            Button center,
            Button right) {
        // Wrap width is the screen width minus both margins and 40 more; at width 240 with limit
        // 30 that is 240 - 100 = 140.
        parts = TextFont.regular.wrap(text, Game.screenWidth - ((limit << 1) + 40));
        leftButton = left;
        centerButton = center;
        rightButton = right;
        // three buttons share the bottom row when a center button is present
        if (center != null) {
            center.x = Game.screenWidth / 2 - 35;
            center.y = Game.screenHeight - 26;
            if (left != null) {
                // At width 240 this puts left at 5, center at 85 and right at 165, all 80 apart.
                left.x = Game.screenWidth / 2 - 115;
                left.y = Game.screenHeight - 26;
            }
            if (right != null) {
                right.x = Game.screenWidth / 2 + 45;
                right.y = Game.screenHeight - 26;
            }
        } else {
            if (left != null) {
                left.x = Game.screenWidth / 2 - 80;
                left.y = Game.screenHeight - 26;
            }
            if (right != null) {
                right.x = Game.screenWidth / 2 + 10;
                right.y = Game.screenHeight - 26;
            }
        }
        // New content always starts with the indicator off.
        done = false;
        boxHeight = 80;
        // Up to four lines keep the fixed height of 80; five or more grow with the line count plus
        // 20.
        if (parts.length >= 5) {
            boxHeight = parts.length * TextFont.regular.lineHeight + 20;
        }
    }

    public final void draw(Graphics g) {
        // Leaves 38 pixels under the box for the button row at screenHeight - 26.
        int top = Game.screenHeight - boxHeight - 38;
        DialogFrame.draw(limit, top, Game.screenWidth - (limit << 1), boxHeight, g);
        // vertically center the text block inside the box
        int y = top + (boxHeight - parts.length * TextFont.regular.lineHeight) / 2 - 2;
        if (done) {
            // Shifts the text down to make room for the indicator drawn above the first line.
            y += 8;
            Game.drawIndicator(Game.centerX, y - 12, g);
        }
        int i = 0;
        while (i < parts.length) {
            TextFont.regular.drawString(g, parts[i], Game.centerX, y, 2);
            i++;
            y += TextFont.regular.lineHeight;
        }
        super.draw(g);
    }

    public final void update() {
        // countdown that closes the dialog when it runs out
        if (count > 0) {
            count--;
            // A count of n closes the dialog on the n-th update, when it runs out.
            if (count == 0) {
                Game.closeDialog();
            }
        }
        super.update();
    }
}
