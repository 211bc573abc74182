/*
 * Simulates and draws two kinds of particle kept in World.particles. The constructor taking a
 * Player makes a homing particle: it rises to a random height, flies toward that player, and
 * removes itself when it arrives or its countdown runs out. The two-argument constructor makes a
 * cluster of five points that sway sideways while climbing, until one point passes y 0. update
 * advances one frame using Clock.frame and may remove the particle from the shared list; draw
 * renders either kind, alternating between two sprite frames.
 */
import javax.microedition.lcdui.Graphics;

public final class Particle {

    private int x;
    private int y;
    /**
     * For the homing kind, anchorY is the height to climb to; for the cluster, the anchor is the
     * centre the points sway around.
     */
    private int anchorX;
    private int anchorY;
    /**
     * Homing kind only: 1 while rising, 2 while chasing the target.
     */
    private int state;
    private int life;
    /**
     * 1 selects homing behaviour, 2 the cluster; update and draw branch on it.
     */
    private int type;
    private Player target;
    /**
     * Cluster kind only: one entry per point, and directions holds +1 or -1 for each point's
     * sideways step.
     */
    private int[] xs;
    private int[] ys;
    private int[] directions;

    public Particle(int _ox,
            int _oy,
            Player _target) {
        x = _ox;
        y = _oy;
        anchorX = _ox;
        // rise a random height above the spawn point before homing in
        anchorY = _oy
                - (GameMath.random(40)
                + 20);
        state = 1;
        type = 1;
        target = _target;
    }

    public Particle(int _x,
            int _y) {
        state = 1;
        type = 2;
        anchorX = _x;
        anchorY = _y;
        xs = new int[5];
        ys = new int[5];
        directions = new int[5];
        life = 300;
        for (int i = 0; i
                < xs.length; i++) {
            xs[i] = GameMath.randomBetween(_x
                    - 20, _x + 20);
            ys[i] = _y
                    - 10;
            // Even-indexed points start moving right and odd ones left, so the cluster spreads
            // both ways.
            directions[i] = i
                    % 2 == 0 ? 1 : -1;
        }
    }

    public final void update() {
        if (type
                == 1) {
            // With no target, a homing particle removes itself at once.
            if (target
                    == null) {
                World.particles.removeElement(this);
                return;
            }
            if (state
                    == 1) {
                if (y
                        > anchorY) {
                    y -= 2;
                    // For a non-negative frame, frame % 3 gives 0, 1 or 2, so x changes by +1, 0
                    // or -1 in turn. A rise of 30 pixels takes 15 frames.
                    x += 1
                            - Clock.frame
                            % 3;
                } else {
                    state = 2;
                }
                // Life is reset on every rising frame, so the chase countdown of 100 starts only
                // once state becomes 2.
                life = 100;
                return;
            }
            life--;
            // move faster while far away from the target
            if (GameMath.abs(target.x
                    - x)
                    >= 50
                    && GameMath.abs(target.y
                    - y)
                    >= 50) {
                // Example: 100 pixels off in x and 60 in y gives steps of 10 and 6. The quarter
                // step applies as soon as either axis is under 50.
                x += (target.x
                        - x)
                        / 10;
                y += (target.y
                        - y)
                        / 10;
            } else {
                x += (target.x
                        - x)
                        / 4;
                y += (target.y
                        - y)
                        / 4;
            }
            // Once the countdown runs out, the particle snaps to the target's mid-height while
            // life runs from -1 to -5, and it is removed when life reaches -6.
            if (life
                    < 0) {
                x = target.x;
                y = target.y
                        - target.height
                        / 2;
                if (life
                        < -5) {
                    World.particles.removeElement(this);
                    return;
                }
            } else if (GameMath.abs(target.x
                    - x)
                    < 10
                    && GameMath.abs(target.y
                    - y)
                    < 10) {
                // Before the timeout, arrival means being within 9 pixels of target.x and target.y
                // on both axes.
                World.particles.removeElement(this);
                return;
            }
        } else if (type
                == 2) {
            for (int i = 0; i
                    < xs.length; i++) {
                // Each point climbs by frame % 5 pixels, 0 to 4, so the climb is uneven.
                ys[i] -= Clock.frame
                        % 5;
                if (directions[i]
                        == -1) {
                    xs[i]--;
                } else {
                    xs[i]++;
                }
                // sway back and forth around the anchor
                if (xs[i]
                        <= anchorX
                        - 20
                        || xs[i]
                        >= anchorX
                        + 20) {
                    directions[i] = -directions[i];
                }
                // One point passing y 0 removes the whole cluster, but the loop still moves the
                // remaining points.
                if (ys[i]
                        < 0) {
                    World.particles.removeElement(this);
                }
            }
        }
    }

    public final void draw(Graphics g) {
        if (type
                == 1) {
            // Frames where Clock.frame % 5 is 3 or 4 use sprite 1433, and the other three use
            // 1434.
            if (Clock.frame
                    % 5 > 2) {
                SpriteRenderer.drawFrame(g,
                        1433,
                        x,
                        y,
                        0, 3);
                return;
            }
            SpriteRenderer.drawFrame(g,
                    1434,
                    x,
                    y,
                    0, 3);
            return;
        }
        // Each cluster point uses the same alternating sprite as the homing kind.
        for (int i = 0; i
                < xs.length; i++) {
            if (Clock.frame
                    % 5 > 2) {
                SpriteRenderer.drawFrame(g,
                        1433,
                        xs[i],
                        ys[i],
                        0, 3);
            } else {
                SpriteRenderer.drawFrame(g,
                        1434,
                        xs[i],
                        ys[i],
                        0, 3);
            }
        }
    }
}
