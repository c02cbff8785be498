public final class ActorOps {

    public static void setWaypoint(int value, short value2, int[] values, short[] values2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean handleDefault(Actor actor, int value, int value2, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean delegateEvent(Actor actor, int value, int value2, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setTemplate(Template template, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setup(Actor actor, Descriptor descriptor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void bind(Actor actor, int value, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getOwnerOf(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }
}
