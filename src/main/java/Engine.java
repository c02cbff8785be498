import java.util.Hashtable;

public final class Engine {

    // Which actor each actor is linked to, both ways.
    static final Hashtable<Actor, Actor> links = new Hashtable<>();
    // The primary mode the game runs in.
    static short mode;

    public static short getMode() {
        return mode;
    }

    public static void setSlotLevel(byte slot, int level, Actor table) {
        ((int[][]) table.slots[3])[slot][0] = level;
    }

    // An animator's output holds four channels, the next key's four and a cached copy of four.
    public static void prepare(Actor animator) {
        animator.slots[1] = new int[12];
        animator.flags[0] = 0;
    }

    public static void link(Actor first, Actor second) {
        links.put(first, second);
        links.put(second, first);
    }

    // Pushes a step code onto the script's stack; counters[0] is the top, -1 when empty.
    public static void markSlot(int step, Actor script) {
        // The top goes up before the write, so from -1 the first step lands at index 0. A push
        // past the array's end throws.
        script.counters[0]++;
        ((int[]) script.slots[0])[script.counters[0]] = step;
    }

}
