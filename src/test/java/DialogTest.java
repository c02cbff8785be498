/*
 * Drives map dialogs without the full program loop: a controller is appended to the map's dialog
 * list in slot 14, and one map update brings its display up. Keys go either through Main.press,
 * which hands them to the open screen, or straight to the controller. Each test reads the records
 * the canvas collects, clearing them after each read. It then checks how a closed dialog leaves
 * the list after a few more frames. The order matters: a dialog must be appended and updated once
 * before its display exists or it takes keys.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DialogTest {

    // Time passes for the map, whose dialogs (slot 14) run before the rest of it.
    private static void frames(Actor map, int count) {
        for (int index = 1; index <= count; index++) {
            // Frame n ends at n times Main.STEP with one STEP elapsed, so time keeps rising from
            // call to call.
            map.update(index * Main.STEP, Main.STEP);
        }
    }

    // The dialog joins the map's dialogs and is run until it is up.
    private static Controller up(Controller dialog, Actor map) {
        // Appending alone does not bring the dialog up; the single frame that follows does, which
        // the not-idle check confirms.
        BuildingCodec.appendEntry(dialog, (Actor) map.slots[14]);
        frames(map, 1);
        assertFalse(dialog.isIdle());
        return dialog;
    }

    private static Integer[] records() {
        Integer[] records = Logic.canvas.records.toArray(new Integer[0]);
        // Clearing after each read means the next call returns only records written since.
        Logic.canvas.records.clear();
        return records;
    }

    @Test
    void keyFiveOnFreeGroundOpensTheCellDialogAndKeySixClosesIt() {
        Actor map = Boot.mapOpened();
        Cursor cursor = BattleUtil.getSelector((Actor) map.slots[13]);
        cursor.column = 40;
        cursor.row = 30;
        assertTrue(Main.press(5, Boot.context()));
        Controller dialog = (Controller) map.slots[11];
        // Key five on free ground opens a controller in state 4 with subtype 4, stored in map slot
        // 11 and counted once in the dialog list.
        assertEquals(4, dialog.state2);
        assertEquals(4, dialog.subtype);
        Actor dialogs = (Actor) map.slots[14];
        assertEquals(1, dialogs.counters[0]);
        assertArrayEquals(new Integer[] { 24 }, records());
        frames(map, 1);
        Actor display = dialog.display;
        assertEquals(155, display.kind);
        assertTrue(Logic.isShown(display) && dialog.isAllowed() && !dialog.isIdle());
        // Free ground is neither built nor water or rock: frame 11, named by its type.
        assertEquals(11, ((Actor) display.slots[15]).toggle);
        assertEquals("0", Boot.text(display));
        assertEquals("0", Boot.text((Actor) ((Actor[]) display.slots[30])[2]));
        // While it is up every other key is taken and the map's cursor stays.
        assertTrue(Main.press(3, Boot.context()));
        assertEquals(40, cursor.column);
        // The dialog takes key 3 and the map's cursor stays; releasing key 5 is refused, and only
        // key 6 closes it.
        assertFalse(dialog.keyReleased(5));
        assertTrue(Main.press(6, Boot.context()));
        assertArrayEquals(new Integer[] { 11 }, records());
        assertTrue(dialog.isIdle());
        assertFalse(Logic.isShown(display));
        assertNull(map.slots[11]);
        frames(map, 3);
        // Three frames after closing, the list's count is back to 0, and the dialog has dropped
        // its display and refuses input.
        assertEquals(0, dialogs.counters[0]);
        assertNull(dialog.display);
        assertFalse(dialog.isAllowed());
    }

    @Test
    void keysNineAndFifteenWrapOverThirteenEntriesThatAreInRange() {
        Actor map = Boot.mapOpened();
        // Phase 4 is one for which a battle opens its dialog in state 10.
        Logic.statusOf(BuildingCodec.getSession()).category = 4;
        Controller dialog = up(new Controller(map, 10), map);
        Actor display = dialog.display;
        assertEquals(157, display.kind);
        Slot moving = ((Slot[]) Boot.context().slots[10])[1];
        // With the moving slot inactive, key 9 leaves the selection in counter 8 at 0.
        moving.active = false;
        assertTrue(dialog.keyPressed(9));
        assertEquals(0, display.counters[8]);
        moving.active = true;
        int[] seen = new int[4];
        for (int index = 0; index < 2; index++) {
            dialog.keyPressed(9);
            seen[index] = display.counters[8];
        }
        for (int index = 2; index < 4; index++) {
            dialog.keyPressed(15);
            seen[index] = display.counters[8];
        }
        // From 0, key 9 steps back and wraps: 0 to 12, then 11. Key 15 steps forward: 11 to 12,
        // then 12 wraps to 0, so entries run 0 to 12.
        assertArrayEquals(new int[] { 12, 11, 12, 0 }, seen);
        // With entry 12 disabled, key 9 from 0 no longer lands on 12 and the selection stays at 0.
        BattleUtil.setEnabled(false, BattleUtil.getItem(12, display));
        dialog.keyPressed(9);
        assertEquals(0, display.counters[8]);
        // Key 5 closes it.
        dialog.keyReleased(5);
        assertTrue(dialog.isIdle());
    }

    @Test
    void stateSevenMapsKeysToOptionsByMode() {
        Actor map = Boot.mapOpened();
        Controller dialog = up(new Controller(map, 7), map);
        int[] stages = new int[8];
        int[] keys = { 3, 4, 5 };
        for (int index = 0; index < 3; index++) {
            // Stage is reset to 9 before each key, so an unchanged 9 means the key set nothing.
            dialog.stage = 9;
            assertTrue(dialog.keyReleased(keys[index]));
            stages[index] = dialog.stage;
        }
        dialog.hasKey = true;
        dialog.wide = true;
        dialog.keyReleased(3);
        stages[3] = dialog.stage;
        dialog.keyReleased(4);
        stages[4] = dialog.stage;
        dialog.mode2 = 1;
        for (int index = 0; index < 3; index++) {
            dialog.keyReleased(keys[index]);
            stages[5 + index] = dialog.stage;
        }
        // With no flags, keys 3 and 4 leave stage 9 and key 5 gives 5. With hasKey and wide set,
        // keys 3 and 4 give 6 and 7. With mode2 at 1, keys 3, 4 and 5 give 0, 2 and 1.
        assertArrayEquals(new int[] { 9, 9, 5, 6, 7, 0, 2, 1 }, stages);
        dialog.keyReleased(1);
        assertEquals(4, dialog.stage);
        dialog.keyReleased(2);
        assertEquals(3, dialog.stage);
        // When half a second has passed for the map, the pending timer reports the option back,
        // once: option 3 writes record 13 and closes.
        frames(map, 9);
        // Nine frames pass with no record, so the report waits for the tenth.
        assertEquals(0, records().length);
        frames(map, 1);
        assertArrayEquals(new Integer[] { 13 }, records());
        assertTrue(dialog.isIdle());
        frames(map, 3);
        Controller other = up(new Controller(map, 7), map);
        // Key 6 writes record 1, closes the dialog and resets the root's counter one from 5 to 0.
        BuildingCodec.getRootNode().counters[1] = 5;
        assertTrue(other.keyReleased(6));
        assertArrayEquals(new Integer[] { 1 }, records());
        assertEquals(0, BuildingCodec.getRootNode().counters[1]);
        assertTrue(other.isIdle());
    }

    @Test
    void stateEightWritesRecordSevenForSubtypesZeroToEightAndTenOtherwise() {
        Actor map = Boot.mapOpened();
        byte[] subtypes = { 0, 8, 9, -1 };
        Integer[] written = new Integer[4];
        for (int index = 0; index < 4; index++) {
            // Each dialog is built with a subtype and state 8; key 3 is taken yet writes nothing.
            Controller dialog = up(new Controller(map, subtypes[index], false, 8), map);
            assertTrue(dialog.keyReleased(3));
            assertEquals(0, records().length);
            // Keys 5 and 6 alternate across the four passes, so either key writes the record and
            // closes.
            assertTrue(dialog.keyReleased(index % 2 == 0 ? 5 : 6));
            written[index] = records()[0];
            assertTrue(dialog.isIdle());
            // Three frames let the closed dialog leave the list before the next one is appended.
            frames(map, 3);
        }
        // Subtypes 0 and 8 write record 7, while 9 and -1 fall outside zero to eight and write 10.
        assertArrayEquals(new Integer[] { 7, 7, 10, 10 }, written);
    }

    @Test
    void stateFiveTurnsOffOnItsEventsYetReportsThemUnhandled() {
        Actor map = Boot.mapOpened();
        Controller dialog = up(new Controller(map, 1, 5), map);
        // Event 3 is reported unhandled and leaves the dialog up.
        assertFalse(dialog.handleEvent(3));
        assertFalse(dialog.isIdle());
        // Key 6 sends event 4 to the owner, whose dialogs get it: this one turns off.
        assertTrue(dialog.keyReleased(6));
        assertTrue(dialog.isIdle());
        frames(map, 3);
        for (int event : new int[] { 2, 5, 7 }) {
            Controller next = up(new Controller(map, 0, 5), map);
            // Events 2, 5 and 7 each turn a fresh state-5 dialog off, yet handleEvent still
            // answers false.
            assertFalse(next.handleEvent(event));
            assertTrue(next.isIdle());
            frames(map, 3);
        }
        // No state-5 event writes a record.
        assertTrue(Arrays.asList(records()).isEmpty());
    }
}
