/**
 * Records the player's map, zone and coordinates when the page starts, then on each update calls
 * moveTo toward that spot until the live map matches and the zone matches or ignoreZone is set, at
 * which point it clears the target. While paused it finishes the page once the player is ready.
 * Unless ignoreDeath is set, a dead player triggers onDead first. Attacks are always made from the
 * player's current position.
 */
final public class SelfAttackPage extends BasePage {
    @Override
    public final void init() {
        super.init();
        // This snapshot is taken once, and update compares the live MapInfo values against it.
        mapId = MapInfo.mapId;
        zoneId = MapInfo.zoneId;
        posX = Player.getLocal().x;
        posY = Player.getLocal().y;
    }

    @Override
    public final void update() {
        // maps 134-137 are remembered globally
        if (mapId
                == 134
                || mapId
                == 135
                || mapId
                == 136
                || mapId
                == 137) {
            GlobalState.savedMapId = mapId;
        }
        if (BasePage.isPaused()) {
            // While paused and the player is not ready, nothing happens and the check repeats next
            // update.
            if (Player.ready) {
                BasePage.finish(true);
                return;
            }
        } else {
            if (!BasePage.ignoreDeath
                    && Player.getLocal().dead) {
                onDead();
                return;
            }
            if (mapId
                    == MapInfo.mapId
                    && (ignoreZone
                    || zoneId
                    == MapInfo.zoneId)) {
                // Arrived, so -1 clears both the target index and the target position.
                setTargetIndex(-1);
                setTargetPosition(-1,
                        -1);
                return;
            }
            // Movement is only requested when the player is ready; otherwise the next update
            // retries.
            if (Player.ready) {
                moveTo(mapId,
                        zoneId,
                        posX,
                        posY);
            }
        }
    }

    @Override
    protected final Position getAttackPosition(Player source,
            int range, int skillIndex,
            Player target,
            boolean force) {
        // prepareAttack runs only for an enabled, non-empty target list, but both paths return the
        // source's own coordinates.
        if (TargetList.enabled
                && TargetList.entries.size()
                > 0) {
            prepareAttack(skillIndex,
                    force);
            return BasePage.positionAt(source.x,
                    source.y);
        }
        return BasePage.positionAt(source.x,
                source.y);
    }

    public final String toString() {
        return "T\u1ef1 \u0111\u00e1nh";
    }

}
