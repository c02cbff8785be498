/*
 * Checks how the opened map and its neighbours answer keys and commands. Direction commands move
 * the map cursor one cell and stop at zero. Key five either records a column and row pair or
 * queues a controller on the map's dispatcher in slot 14. A dispatcher asks its controllers in
 * order and stops at the first that takes a key. Other checks cover kind-149 list picking and
 * kind-144 paging, and boot commands that build the game and queue map screens on the opener. Most
 * tests begin with Boot.mapOpened so the map is the opener's current screen.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class KeysTest {

    private static Actor opener() {
        return (Actor) Boot.context().slots[15];
    }

    private static Cursor mapCursor(Actor map) {
        return BattleUtil.getSelector((Actor) map.slots[13]);
    }

    // A key as the program's start hands it to the open screen.
    private static boolean press(int key) {
        return Main.press(key, Boot.context());
    }

    @Test
    void directionKeysStepTheCursorOnTheGrid() {
        Actor map = Boot.mapOpened();
        Cursor cursor = mapCursor(map);
        cursor.column = 40;
        cursor.row = 30;
        // Command 1 decreases the row and 2 increases it; 3 decreases the column and 4 increases
        // it, so 30 goes to 29 and then 31, and 40 goes to 39 and back to 40.
        assertTrue(map.handleCommand(1));
        assertEquals(29, cursor.row);
        assertTrue(map.handleCommand(2));
        assertTrue(map.handleCommand(2));
        assertEquals(31, cursor.row);
        assertTrue(map.handleCommand(3));
        assertEquals(39, cursor.column);
        assertTrue(map.handleCommand(4));
        assertEquals(40, cursor.column);
        assertEquals(1, map.mode);
        cursor.column = 0;
        cursor.row = 0;
        // At column 0 and row 0, commands 1 and 3 leave the cursor unmoved rather than going
        // negative.
        map.handleCommand(1);
        map.handleCommand(3);
        assertEquals(0, cursor.column);
        assertEquals(0, cursor.row);
        // Key code 5 has no mapping and yields -1.
        assertEquals(-1, BattleUtil.mapKeyCode(5));
    }

    @Test
    void keyFiveOutsideTheFrameRecordsAPairAndInsideQueuesAController() {
        Actor map = Boot.mapOpened();
        // The map is made the current screen with nothing queued, so key five reaches it.
        opener().slots[0] = map;
        opener().slots[1] = null;
        Cursor cursor = mapCursor(map);
        cursor.column = 5;
        cursor.row = 90;
        assertTrue(press(5));
        // Cell (5, 90) lies outside the frame, so the pair is stored under the game and no
        // controller opens.
        Selection pair = BuildingCodec.pairs.get(BuildingCodec.getGame());
        assertEquals(5, pair.column);
        assertEquals(90, pair.row);
        // -45 brings the cursor to the nearest frame cell.
        assertEquals(33, cursor.column);
        assertEquals(83, cursor.row);
        assertNull(map.slots[11]);

        Logic.canvas.records.clear();
        // The second press at (33, 83) is inside the frame and queues a state-4 controller aimed
        // at that cell.
        assertTrue(press(5));
        Controller controller = (Controller) map.slots[11];
        assertEquals(4, controller.state2);
        assertEquals(33, controller.target.tileX);
        assertEquals(83, controller.target.tileY);
        Actor dispatcher = (Actor) map.slots[14];
        assertEquals(1, dispatcher.counters[0]);
        assertSame(controller, ((Controller[]) dispatcher.slots[0])[0]);
        // Queuing the controller writes record 24 and puts it first in the dispatcher.
        assertTrue(Logic.canvas.records.contains(24));
    }

    @Test
    void aUnitUnderTheCursorTakesNoController() {
        Actor map = Boot.mapOpened();
        Cell2 unit = new Cell2();
        unit.tileX = 50;
        unit.tileY = 40;
        unit.size = 2;
        // A size-2 unit at (50, 40) covers (51, 41), so key five there queues nothing.
        unit.type = 3;
        ((java.util.Vector) BuildingCodec.getWorld().slots[4]).addElement(unit);
        Cursor cursor = mapCursor(map);
        cursor.column = 51;
        cursor.row = 41;
        assertTrue(map.handleCommand(5));
        assertNull(map.slots[11]);
        assertEquals(0, ((Actor) map.slots[14]).counters[0]);
    }

    @Test
    void unknownKeysAndCommandsAnswerFalse() {
        Actor map = Boot.mapOpened();
        assertFalse(map.isAllowed(99));
        assertEquals(5, mapCursor(map).state);
        assertFalse(map.handleCommand(99));
        assertFalse(map.accepts(99));
        assertFalse(BuildingCodec.handleCommand(-70));
        // mapCommand(-70) yields 6 even though handleCommand(-70) refuses it; -91 has no mapping
        // and yields -1.
        assertEquals(6, BuildingCodec.mapCommand(-70));
        assertEquals(-1, BuildingCodec.mapCommand(-91));
    }

    @Test
    void theFirstAcceptingControllerEndsTheSearch() {
        Actor map = Boot.mapOpened();
        Actor dispatcher = new Actor(30);
        // An empty dispatcher allows nothing.
        assertFalse(dispatcher.isAllowed(1));
        BuildingCodec.appendEntry(new Controller(map, (byte) 4, new Cell2(), 4), dispatcher);
        // A second entry counted but never filled would fail if it were asked.
        dispatcher.counters[0] = 2;
        assertTrue(dispatcher.isAllowed(1));
        for (int index = 2; index < 8; index++) {
            BuildingCodec.appendEntry(new Controller(map, (byte) 4, new Cell2(), 4), dispatcher);
        }
        // Six appends on top of a count of 2 leave the count at 5, not 8.
        assertEquals(5, dispatcher.counters[0]);
    }

    @Test
    void keysEightToTenPickListsZeroToTwo() {
        Main.start();
        Actor screen = new Actor(0, 0, 149);
        Actor list = (Actor) ((Actor) screen.slots[8]).slots[0];
        Actor target = (Actor) BuildingCodec.getGame().slots[6];
        for (int key = 10; key >= 8; key--) {
            // Keys 10, 9 and 8 pick lists 2, 1 and 0, and the same index goes to flag 2 of the
            // game's slot-6 actor.
            assertTrue(screen.handleCommand(key));
            assertEquals(key - 8, list.counters[0]);
            assertEquals(key - 8, target.flags[2]);
        }
        // The list already picked hides or shows the body instead.
        Actor body = (Actor) screen.slots[8];
        boolean hidden = BattleUtil.isHidden(body);
        // After the loop list 0 is already picked, so key 8 flips the body's hidden state instead.
        screen.handleCommand(8);
        assertEquals(!hidden, BattleUtil.isHidden(body));
    }

    @Test
    void kind144StepsItsPageAndStillAnswersFalse() {
        Main.start();
        Actor screen = new Actor(0, 0, 144);
        screen.setup();
        Actor state = BuildingCodec.getState(BuildingCodec.getGame());
        state.counters[0] = 1;
        // Key 11 does not move the page from 1 while slot 18 is inactive, and the key is still
        // refused.
        assertFalse(screen.isAllowed(11));
        assertEquals(1, state.counters[0]);
        ((Slot[]) Boot.context().slots[10])[18].active = true;
        assertFalse(screen.isAllowed(11));
        // With slot 18 active, key 11 steps the page from 1 to 0, stays at 0 on a second press,
        // and key 13 steps it back to 1.
        assertEquals(0, state.counters[0]);
        assertFalse(screen.isAllowed(11));
        assertEquals(0, state.counters[0]);
        assertFalse(screen.isAllowed(13));
        assertEquals(1, state.counters[0]);
        assertFalse(screen.isAllowed(12));
    }

    @Test
    void bootAndBoardCommandsBuildTheGameAndOpenTheMap() {
        Main.start();
        Actor game = BuildingCodec.getGame();
        assertFalse(BattleUtil.isBusy());
        // The boot's -55 on a game never built builds it from the saved entries first.
        assertTrue(BuildingCodec.handleCommand(-55));
        assertNull(opener().slots[1]);
        assertEquals(0, game.mode);
        assertEquals(1, game.toggle);
        assertTrue(BattleUtil.isBusy());
        assertTrue(BuildingCodec.handleCommand(-35));
        assertEquals(0, game.toggle);
        assertTrue(BuildingCodec.handleCommand(-54));
        Actor first = (Actor) opener().slots[1];
        assertEquals(21, first.kind);
        // -56 is refused.
        assertFalse(BuildingCodec.handleCommand(-56));
        assertTrue(BuildingCodec.handleCommand(-54));
        assertSame(first, opener().slots[1]);
        // A second -54 keeps the first kind-21 screen in slot 1 and queues another in slot 2.
        assertEquals(21, ((Actor) opener().slots[2]).kind);
    }
}
