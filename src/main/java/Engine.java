public final class Engine {

    public static short getMode() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setSlotLevel(byte value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void prepare(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void link(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void markSlot(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor findChild(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }
}
