/*
 * Checks the life of a battle's score panel and of the opener that swaps screens. The progress
 * helper sets the state's done slots, the board's goals and the session's completion. A started
 * panel turns these into a capped, rounded percentage and counts down 3000 time units before
 * hiding. Dialog lists are checked for readiness and for stopping dispatch at the first dialog
 * that consumes. The opener is driven frame by frame until the queued screen replaces the current
 * one.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class LifecycleTest {

    // The game's progress: slots of its state done, goals of its board reached, its session
    // complete or not.
    private static void progress(int done, boolean goals, boolean complete) {
        Actor game = BuildingCodec.getGame();
        // Slot 0 of the state holds the done flags and slot 0 of the game's parent holds the goal
        // flags; session counter two is 8 when complete and 0 otherwise.
        boolean[] slots = (boolean[]) BuildingCodec.getState(game).slots[0];
        Arrays.fill(slots, false);
        Arrays.fill(slots, 0, done, true);
        Arrays.fill((boolean[]) BattleUtil.resolveParent(game).slots[0], goals);
        BuildingCodec.getSession().counters[2] = complete ? 8 : 0;
    }

    // A battle's score panel, started.
    private static Actor startedPanel() {
        // The panel comes from slot 8 of a new kind-149 battle and reads the progress on start.
        Actor panel = (Actor) new Actor(0, 0, 149).slots[8];
        panel.start();
        return panel;
    }

    @Test
    void aStartedPanelShowsThePercentageOfTheGameAndCountsDown() {
        Boot.mapOpened();
        // 3 of 9 slots (33.33), every goal (100 / 6 = 16.67) and the bonus (16.67) make 66.67.
        progress(3, true, true);
        Actor panel = startedPanel();
        assertEquals(67, panel.counters[0]);
        assertEquals("67%", Boot.text((Actor) panel.slots[0]));
        assertFalse(Helpers.isHeld(panel));
        // A countdown of 2999 keeps the panel shown; one more unit reaches 3000 and hides it.
        panel.update(0, 2999);
        assertTrue(Logic.isShown(panel));
        panel.update(0, 1);
        assertFalse(Logic.isShown(panel));
        panel.refresh();
        panel.stop();
    }

    @Test
    void thePercentageRoundsToTheNearestAndStopsAt100() {
        Boot.mapOpened();
        progress(3, false, false);
        assertEquals(33, startedPanel().counters[0]);
        progress(7, false, false);
        // 3 of 9 slots give 33.33, rounded to 33; 7 of 9 give 77.78, rounded to 78.
        assertEquals(78, startedPanel().counters[0]);
        progress(9, true, true);
        Actor panel = startedPanel();
        // Nine slots (100) plus goals (16.67) and the bonus (16.67) come to 133.33, held at 100.
        assertEquals(100, panel.counters[0]);
        assertEquals("100%", Boot.text((Actor) panel.slots[0]));
    }

    @Test
    void aLockedPanelHoldsItsCountdownAndARewindRestartsIt() {
        Boot.mapOpened();
        Actor panel = startedPanel();
        BuildingCodec.setLocked(true, panel);
        panel.update(0, 5000);
        // While locked, 5000 units pass and the countdown stays at its full 3000.
        assertEquals(3000, panel.counters[1]);
        Logic.rewind(panel);
        panel.update(0, 1000);
        // The rewind puts the countdown back to 3000, so 1000 units leave 2000.
        assertEquals(2000, panel.counters[1]);
    }

    @Test
    void dialogListsAreReadyWhenEmptyAndTheFirstConsumingDialogEndsDispatch() {
        Boot.mapOpened();
        Actor battle = new Actor(0, 0, 149);
        Actor dialogs = new Actor(30);
        assertTrue(dialogs.isReady());
        // An empty list is ready and advancing it reports false.
        assertFalse(dialogs.advance(0, Main.STEP));
        Controller passes = new Controller(battle, 0);
        Controller takes = new Controller(battle, 1);
        BuildingCodec.appendEntry(passes, dialogs);
        assertTrue(dialogs.isReady());
        // A subtype-0 dialog passes event 1 on, so a list holding only it answers false.
        assertFalse(dialogs.dispatch(1, 0));
        BuildingCodec.appendEntry(takes, dialogs);
        // A third place is counted but empty: dispatch must stop before it.
        dialogs.counters[0] = 3;
        assertTrue(dialogs.dispatch(1, 0));
    }

    @Test
    void theOpenerClosesAScreenAndOpensTheOneQueuedBehindIt() {
        Boot.mapOpened();
        Actor root = BuildingCodec.getRootNode();
        Actor opener = (Actor) Boot.context().slots[15];
        Actor old = (Actor) opener.slots[0];
        Actor next = new Actor(0, 0, 21);
        opener.slots[3] = old;
        opener.slots[2] = next;
        // The loop stops as soon as the swap is seen, or after seven frames.
        for (int index = 8; index <= 14 && opener.slots[0] != next; index++) {
            Main.frame(index * Main.STEP, Main.STEP, root, Boot.context());
        }
        assertSame(next, opener.slots[0]);
        // The new screen ends in state 5, and the old one ends in state 0 with no parent and is
        // removed from slot 3.
        assertEquals(5, Helpers.stateOf(next));
        assertEquals(0, Helpers.stateOf(old));
        assertNull(old.getParent());
        assertNull(opener.slots[3]);
        assertFalse(Logic.isBusy(opener));
    }

    @Test
    void aQueuedScreenWithAViewOpensAndShowsTheViewsLinkedActor() {
        Boot.mapOpened();
        Actor root = BuildingCodec.getRootNode();
        Actor opener = (Actor) Boot.context().slots[15];
        Actor screen = new Actor(0, 0, 49);
        opener.slots[1] = screen;
        for (int index = 8; index <= 14 && opener.slots[0] != screen; index++) {
            Main.frame(index * Main.STEP, Main.STEP, root, Boot.context());
        }
        // A kind-49 screen opens in state 5 and shows the actor in its view's slot 1, which links
        // back to the view.
        assertEquals(5, Helpers.stateOf(screen));
        Actor view = (Actor) screen.slots[10];
        assertTrue(Logic.isShown((Actor) view.slots[1]));
        assertSame(view, ((Actor) view.slots[1]).getLinked());
    }
}
