import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EventsTest {

    // A kind-16 screen set up as the program sets it up, with its move timer (slot 22) and
    // waypoint table (slot 29).
    private static Actor selectScreen() {
        Main.start();
        Actor screen = new Actor(0, 0, true);
        screen.refreshState();
        screen.setup();
        return screen;
    }

    // The selector's new index (-125) moves the marker from the shown index to it over 500 time
    // units: two waypoints from the offset tables, the move timer aimed and started.
    @Test
    void selectionStartsMoveBetweenWaypoints() {
        Actor screen = selectScreen();
        Actor selector = (Actor) screen.slots[8];
        // The selector's value 2 becomes the screen's new index in counters[7].
        selector.counters[2] = 2;
        Actor clock = (Actor) ((Actor) screen.slots[22]).slots[2];
        // A clock left partway, at 300, is rewound to 0 when the new move starts.
        clock.counters[2] = 300;

        screen.accepts(selector, -125, 0);

        short[] keys = (short[]) screen.slots[29];
        assertEquals(2, screen.counters[7]);
        assertEquals(1, screen.flags[0]);
        // Waypoint entries 7 to 12 hold times 0 and 500 and the offsets taken from the tables.
        assertArrayEquals(new short[] { 0, 500, 0, -31, 0, 0 }, java.util.Arrays.copyOfRange(keys, 7, 13));
        Actor animator = (Actor) screen.slots[22];
        assertEquals(500, animator.counters[1]);
        // The animator moves the node in the screen's slot 1.
        assertSame(screen.slots[1], animator.slots[0]);
        assertEquals(0, clock.counters[2]);
        // Slot 13 stays hidden while the move runs.
        assertFalse(Logic.isShown((Actor) screen.slots[13]));
    }

    // While a move runs a new selection is ignored; once the move reports its end (event 1,
    // value 2) the next selection moves again.
    @Test
    void selectionDuringMoveIsBlocked() {
        Actor screen = selectScreen();
        Actor selector = (Actor) screen.slots[8];
        selector.counters[2] = 2;
        screen.accepts(selector, -125, 0);

        // A second selection during the move is dropped, so the index stays 2 rather than becoming
        // 1.
        selector.counters[2] = 1;
        screen.accepts(selector, -125, 0);
        assertEquals(2, screen.counters[7]);

        // Event 1 with value 2 ends the move and clears flags[0].
        screen.accepts(null, 1, 2);
        assertEquals(0, screen.flags[0]);
        screen.accepts(selector, -125, 0);
        assertEquals(1, screen.counters[7]);
    }

    // Answers 1 (yes) and 2 (no) to -119 or -125 resolve a pending question once; other values
    // leave it open. With no delegate (slot 1) the event is refused untouched.
    @Test
    void dialogResolvesOnceOnYesOrNo() {
        Main.start();
        Actor dialog = new Actor(44);
        Actor question = (Actor) dialog.slots[0];
        Actor delegate = new Actor(0, 0, 40);
        dialog.slots[1] = delegate;
        Actor item = new Actor(77);
        // setPending puts the item into the question's slot 5.
        GameLogic.setPending(item, question);
        question.slots[6] = new Actor(48);

        // Value 3 is neither yes nor no, so the item and slot 6 are kept.
        dialog.accepts(null, -119, 3);
        assertSame(item, question.slots[5]);
        assertNotNull(question.slots[6]);

        // No (2) clears the item and slot 6 and leaves the toggle at 0.
        dialog.accepts(null, -125, 2);
        assertNull(question.slots[5]);
        assertNull(question.slots[6]);
        assertEquals(0, question.toggle);

        // Once resolved, a later yes changes nothing.
        dialog.accepts(null, -119, 1);
        assertEquals(0, question.toggle);

        GameLogic.setPending(item, question);
        // Yes on a freshly pending question sets the toggle to 1 and clears the item.
        dialog.accepts(null, -119, 1);
        assertEquals(1, question.toggle);
        assertNull(question.slots[5]);

        dialog.slots[1] = null;
        GameLogic.setPending(item, question);
        assertFalse(dialog.accepts(null, -119, 2));
        assertSame(item, question.slots[5]);
    }

    // Only -109 closes the scene's script, also when raised on a screen hanging on the scene: it
    // goes up from the screen by default.
    @Test
    void onlyCloseEventClosesScript() {
        Actor root = Main.start();
        Actor screen = new Actor(0, 0, 40);
        BattleUtil.setParent(root, screen);

        // -110 is not a close event, even on the scene itself.
        assertFalse(root.accepts(null, -110, 0));
        // The screen does not report other events as handled.
        assertFalse(screen.accepts(null, 1, 0));
        assertTrue(screen.accepts(null, -109, 0));
        assertTrue(root.accepts(null, -109, 0));
    }

    // An event that none of a display's rows takes comes back false once, not handed between the
    // display and its rows; the map's dialogs hand it to the same display.
    @Test
    void eventNoRowTakesComesBackFalse() {
        Actor map = Boot.mapOpened();
        Controller dialog = new Controller(map, 10);
        BuildingCodec.appendEntry(dialog, (Actor) map.slots[14]);
        map.update(Main.STEP, Main.STEP);
        Actor display = dialog.display;
        assertEquals(157, display.kind);

        // A single false answer shows the event is not passed back and forth between the display
        // and its rows.
        assertFalse(display.accepts(null, 77, 0));
        assertTrue(((Actor) map.slots[14]).dispatch(77, 0));
    }
}
