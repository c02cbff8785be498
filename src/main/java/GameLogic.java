public final class GameLogic {

    public static boolean dispatchEvent(Actor actor, int value, int value2, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean forwardEvent(Actor actor, int value, int value2, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setConfirmed(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPending(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void update() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean matches(short value, short value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setAsset(Segment asset, Actor actor) {
        actor.slots[2] = asset;
    }

    // A player is complete once its second value reaches 8.
    public static boolean isComplete(Actor player) {
        return BuildingCodec.getValue(2, player) >= 8;
    }

    public static void useItem(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }
}
