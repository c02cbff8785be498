public final class ActorOps {

    // A waypoint table uses the key table layout (kind 75, see Helpers.readKey): keys[0] keys
    // with their times from keys[7] on, then their values, keys[1] to a key. A table whose count
    // is not set yet holds as many keys as its length has room for.
    public static void setWaypoint(int index, short time, int[] position, short[] keys) {
        keys[1] = (short) position.length;
        if (keys[0] == 0) {
            // With 37 places and two channels, 30 places remain after the header, and three per
            // key (a time and two values) give room for 10 keys.
            keys[0] = (short) ((keys.length - 7) / (1 + position.length));
        }
        keys[7 + index] = time;
        for (int channel = 0; channel < position.length; channel++) {
            // The values start after all keys[0] times: with 10 keys and two channels, key 3's
            // second channel sits at 7 + 10 + 3 * 2 + 1 = 24.
            keys[7 + keys[0] + index * position.length + channel] = (short) position[channel];
        }
    }

    // An event no part of an object takes goes up to the node the object hangs on, unless that
    // node is the one offering it down.
    public static boolean handleDefault(Actor sender, int event, int value, Actor actor) {
        Actor parent = actor.getParent();
        // A parent that is offering the event down is skipped, so an event is not passed back up
        // to the node it came from.
        return parent != null && !GameLogic.offering.contains(parent) && parent.accepts(sender, event, value);
    }

    // The delegate (a controller or any object) handles the event as its own; no delegate, no
    // handling.
    public static boolean delegateEvent(Actor sender, int event, int value, Actor delegate) {
        return delegate != null && delegate.accepts(sender, event, value);
    }

    public static void setTemplate(Template template, Actor actor) {
        actor.slots[3] = template;
    }

    // A layout box takes its descriptor and follows its source, to which it is linked.
    public static void setup(Actor source, Descriptor descriptor, Actor box) {
        // Fresh state comes first, so the descriptor set next is not cleared.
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
