/**
 * Thread running a short sprite animation at a fixed position.
 */
public final class Animator implements Runnable {
    private final int count;
    private final int x;
    private final int y;

    Animator(int count, int x, int y) {
        this.count = count;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        final byte VIEWFINDER_SPRITE = 33;

        Scene.reset(VIEWFINDER_SPRITE);

        Game.getInstance()
                .prepareSprite(VIEWFINDER_SPRITE);

        // redraw the sprite every 20 ms
        for (int i = 0; i < count; i++) {
            Game.getInstance()
                    .drawSprite((byte) 0, VIEWFINDER_SPRITE, x, y);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
    }
}
