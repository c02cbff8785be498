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

    public static void setAsset(Segment text, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isComplete(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void useItem(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }
}
