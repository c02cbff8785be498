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
        actor.slots[3] = template;
    }

    // A layout box takes its descriptor and follows its source, to which it is linked.
    public static void setup(Actor source, Descriptor descriptor, Actor box) {
        World.initActorState(box);
        box.slots[1] = descriptor;
        if (source != null) {
            Engine.link(box, source);
        }
    }

    // A completion timer runs on the source scheduler in slot 2 and reports the given index.
    public static void bind(Actor source, int index, Actor timer) {
        timer.slots[2] = source;
        timer.counters[0] = index;
    }

}
