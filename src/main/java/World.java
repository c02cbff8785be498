public final class World {

    public static void initActorState(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setupGroup(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static byte[] open(String name) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setupLayout(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setupView(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setupBody(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getManager() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Segment load(byte[] values, Segment text) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int presetOf(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }
}
