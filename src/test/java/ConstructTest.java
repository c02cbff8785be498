/*
 * Checks what building actors produces: the kind each constructor settles on, which children a
 * kind creates and parents, and the counters it starts with. Engine.mode is read when an actor of
 * kind 34 is built and decides the root's extra in slot 9. Level tables and table headers read
 * from a named segment are checked for their starting values, including a name with nothing to
 * read.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConstructTest {

    @Test
    void buildsEachKindWithItsLayoutAndChildren() {
        Actor root = Main.start();
        assertEquals(80, root.kind);
        assertEquals(64, ((Actor) root.slots[10]).kind);
        assertEquals(191, new Actor(0, 0, 26).kind);
        assertEquals(121, new Actor(2).kind);
        assertEquals(173, new Actor(5, 81).kind);
        Actor list = new Actor(0, 0, 122);
        assertSame(list, ((Actor) list.slots[11]).getParent());
        assertSame(list, ((Actor) list.slots[10]).getParent());
        Actor battle = new Actor(0, 0, 149);
        // A kind-149 battle starts counters five to eight at 4, 1, -1 and -1.
        assertArrayEquals(new int[] { 4, 1, -1, -1 }, new int[] { battle.counters[5], battle.counters[6], battle.counters[7], battle.counters[8] });
        assertEquals(107, ((Actor) battle.slots[8]).kind);
        assertEquals(30, ((Actor) battle.slots[17]).kind);
    }

    @Test
    void theEngineModeChoosesTheRootsExtra() {
        Actor root = Main.start();
        int[][] extras = { { 6, 148 }, { 9, 36 }, { 5, 182 }, { 11, 126 }, { 7, 24 } };
        for (int[] extra : extras) {
            Engine.mode = (short) extra[0];
            new Actor(34);
            assertEquals(extra[1], ((Actor) root.slots[9]).kind);
        }
        // Mode 3 is not one of the five modes above, so building kind 34 clears the extra the
        // previous pass left in slot 9 instead of keeping it.
        Engine.mode = 3;
        new Actor(34);
        assertNull(root.slots[9]);
    }

    @Test
    void levelsStartAtAHundredForSlotsZeroToFourAndSix() {
        Main.start();
        int[][] levels = (int[][]) new Actor(27).slots[3];
        for (int slot = 0; slot < 12; slot++) {
            // Only slots zero to four and six start their first level at 100; slots five and seven
            // to eleven start at 0.
            assertEquals(slot <= 4 || slot == 6 ? 100 : 0, levels[slot][0], "slot " + slot);
        }
    }

    private static Actor table(String name) {
        return new Actor(new Segment(name.getBytes(), 4), 86);
    }

    @Test
    void aTableHeaderNeverStartsPastItsEnd() {
        Main.start();
        Actor shipped = table("table");
        // Counters one, three and four of the header read 24, 8 and 8 for this name, 16 each for
        // "zero" and 12 each for "order".
        assertArrayEquals(new int[] { 24, 8, 8 }, new int[] { shipped.counters[1], shipped.counters[3], shipped.counters[4] });
        Actor zero = table("zero");
        assertArrayEquals(new int[] { 16, 16, 16 }, new int[] { zero.counters[1], zero.counters[3], zero.counters[4] });
        Actor order = table("order");
        assertArrayEquals(new int[] { 12, 12, 12 }, new int[] { order.counters[1], order.counters[3], order.counters[4] });
        Actor missing = table("missing");
        // A name with nothing to read leaves slot 2 empty and counter one at 0.
        assertNull(missing.slots[2]);
        assertEquals(0, missing.counters[1]);
    }
}
