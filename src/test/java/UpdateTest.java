/*
 * Tests that drive actors of several kinds through update and check the counters, flags, slots,
 * positions and canvas records that result. Each test calls Main.start first, and several then run
 * Boot.frames so the boot context is populated before they build or fetch actors. Results are read
 * back through Boot.context slots, the canvas cue and area lists, and the BuildingCodec and
 * BattleUtil accessors, so each assertion depends on the state these static entry points share.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class UpdateTest {

    /**
     * Clones the array so a snapshot taken here is a separate array from the one the actor keeps.
     */
    private static short[] box(Actor actor) {
        return BuildingCodec.boxOf(actor).clone();
    }

    @Test
    void theBootScriptBuildsTheGameAndTheOpenerOpensTheMap() {
        Actor root = Main.start();
        // The opener is fetched before any frame runs, so the test can later read the map it
        // stores in its slot 0.
        Actor opener = (Actor) Boot.context().slots[15];
        Boot.frames(root, 2);
        // Steps 2 to 8 ran in two frames: the loading panel is up, the selector's default mode is
        // the primary one and the script is gone.
        assertNull(Boot.context().slots[0]);
        assertTrue(Logic.isShown((Actor) Boot.context().slots[6]));
        assertEquals(6, Engine.getMode());
        // Seven frames in all are needed before the opener has attached the map to the root.
        Boot.frames(root, 5);
        Actor map = (Actor) opener.slots[0];
        assertEquals(21, map.kind);
        assertEquals(5, Helpers.stateOf(map));
        assertSame(root, map.getParent());
        assertEquals(3, BuildingCodec.getGame().mode);
        assertFalse(Logic.isShown((Actor) Boot.context().slots[6]));
        // Slot 1 is expected to be cleared once the opener has done its work.
        assertNull(opener.slots[1]);
    }

    @Test
    void aMapRunsItsFirstDialogWhileItIsUpAndDropsItAfterItsTimer() {
        Actor root = Main.start();
        // Seven frames is the same point the first test reaches, so the opener's slot 0 already
        // holds the map here.
        Boot.frames(root, 7);
        Actor map = (Actor) ((Actor) Boot.context().slots[15]).slots[0];
        Actor dialogs = (Actor) map.slots[14];
        Controller dialog = new Controller(map, 2);
        // The dialog goes into the list held in the map's slot 14, which the map's own update
        // walks.
        BuildingCodec.appendEntry(dialog, dialogs);
        map.update(0, Main.STEP);
        assertEquals(1, dialog.phase);
        assertTrue(BattleUtil.isActiveType3(dialog));
        // With the mode switched off, the list counts down: two frames at Main.STEP still report
        // work, and the third reports none, zeroes the counter and clears the dialog's display.
        BattleUtil.setByMode(false, dialog);
        for (int frame = 0; frame < 2; frame++) {
            assertTrue(dialogs.advance(0, Main.STEP));
        }
        assertFalse(dialogs.advance(0, Main.STEP));
        assertEquals(0, dialogs.counters[0]);
        assertNull(dialog.display);
    }

    @Test
    void layoutBoxesFollowTheirSourceOnScreenAndInsetTheirBounds() {
        Main.start();
        Actor source = new Actor(48);
        BuildingCodec.setBounds((short) 10, (short) 20, (short) 60, (short) 90, source);
        Actor box = new Actor(source, (Descriptor) null, 180);
        // Source bounds (10, 20) to (60, 90) put the box at 60 and 90, the source's third and
        // fourth values.
        box.update(0, Main.STEP);
        assertEquals(60, BuildingCodec.getX(box));
        assertEquals(90, BattleUtil.getY(box));
        BuildingCodec.setBounds((short) 300, (short) 20, (short) 400, (short) 80, source);
        BuildingCodec.setBounds((short) 0, (short) 0, (short) 100, (short) 60, box);
        // With the source moved to 300..400, the box is expected at Canvas.WIDTH rather than 400.
        box.update(0, Main.STEP);
        assertEquals(Canvas.WIDTH, BuildingCodec.getX(box));
        // A 100 by 60 box gives 96 and 52, four and eight less than its size.
        assertEquals(96, box.flags[12]);
        assertEquals(52, box.flags[9]);
        Actor list = new Actor((Actor) null, (Descriptor) null, 138);
        BuildingCodec.setBounds((short) 0, (short) 0, (short) 100, (short) 60, list);
        list.update(0, Main.STEP);
        // Kind 138 with the same bounds is expected to give this inner rectangle in flags 5 to 8.
        assertArrayEquals(new short[] { 51, 42, 92, 96 }, new short[] { list.flags[5], list.flags[6], list.flags[7], list.flags[8] });
    }

    @Test
    void theSchedulerCarriesItsFractionStepsItsChildrenAndCompacts() {
        Main.start();
        Actor scheduler = new Actor(37);
        // With this starting fraction, a step of 3 adds 1 on the first update and 2 on the second,
        // so the part dropped first is carried into the next update.
        scheduler.counters[1] = 32768;
        Actor child = new Actor(37);
        Vector<Actor> children = (Vector<Actor>) scheduler.slots[0];
        children.addElement(child);
        scheduler.update(0, 3);
        assertEquals(1, child.counters[2]);
        scheduler.update(0, 3);
        assertEquals(3, child.counters[2]);
        // While paused the child's counter stays at 3.
        BattleUtil.setPaused(true, scheduler);
        scheduler.update(0, 3);
        assertEquals(3, child.counters[2]);
        BattleUtil.setPaused(false, scheduler);
        Actor last = new Actor(37);
        children.addElement(null);
        children.addElement(last);
        // A set toggle and a zero step make the update compact the list: the null entry goes, the
        // last child moves to index 1, and the toggle is reset.
        scheduler.toggle = 1;
        scheduler.update(0, 0);
        assertEquals(2, children.size());
        assertSame(last, children.elementAt(1));
        assertEquals(0, scheduler.toggle);
    }

    @Test
    void keyAnimationRoundsHalvesUpAndCrossesTheLoopPoint() {
        Main.start();
        Actor animation = new Actor(75);
        Actor target = new Actor(48);
        animation.slots[0] = target;
        // Two keys of two channels at 10 and 90 in a loop of 100: (0, 0) then (50, 80).
        animation.slots[2] = new short[] { 2, 2, 0, 0, 1, 100, 0, 10, 90, 0, 0, 50, 80 };
        // -95 wraps to 5, which lies between the key at 90 and the first key again at 110.
        animation.update(-95, Main.STEP);
        int[] output = (int[]) animation.slots[1];
        // Time 5 is 15 of the 20 units from the key at 90 toward the key at 110, so each channel
        // keeps a quarter of (50, 80): 12.5 rounds up to 13, and 20 stays 20.
        assertEquals(13, output[0]);
        assertEquals(20, output[1]);
        assertEquals(13, BuildingCodec.getX(target));
        assertEquals(20, BattleUtil.getY(target));
        // Time 50 is halfway from 10 to 90, so the channels are half of (50, 80).
        animation.update(50, Main.STEP);
        assertEquals(25, output[0]);
        assertEquals(40, output[1]);
    }

    @Test
    void emittersCatchUpOnEveryElapsedPeriodAndTriggerTheirEffectOnce() {
        Main.start();
        Actor emitter = new Actor(141);
        // One update of 250 is expected to catch up three entries into the list in slot 4's actor;
        // the emitter built with false adds none.
        emitter.update(0, 250);
        assertEquals(3, ((Vector<?>) ((Actor) emitter.slots[4]).slots[0]).size());
        Actor stopped = new Actor(false, 141);
        stopped.update(0, 250);
        assertEquals(0, ((Vector<?>) ((Actor) stopped.slots[4]).slots[0]).size());
        Actor withEffect = new Actor(98);
        Actor effect = new Actor(48);
        withEffect.slots[6] = effect;
        Logic.canvas.cues.clear();
        // Two updates of 200 add six entries but only one cue, so the effect in slot 6 is
        // triggered once.
        withEffect.update(0, 200);
        withEffect.update(0, 200);
        assertEquals(1, Logic.canvas.cues.size());
        assertEquals(6, ((Vector<?>) ((Actor) withEffect.slots[4]).slots[0]).size());
    }

    @Test
    void theShakeFadesWithItsTimeAndEndsWhereTheLayersRest() {
        Main.start();
        Actor frame = new Actor(0, 0, 100, 100, 0, 81);
        Actor back = (Actor) frame.slots[22];
        Actor front = (Actor) frame.slots[23];
        for (int round = 0; round < 30; round++) {
            // Resetting the timer before each update keeps 750 left after it, so the shake never
            // ends inside the loop.
            frame.counters[11] = 750 + Main.STEP;
            frame.update(0, Main.STEP);
            assertTrue(Math.abs(BuildingCodec.getX(front)) <= 4 && Math.abs(BattleUtil.getY(front)) <= 4);
            assertTrue(BuildingCodec.getX(back) <= 0 && BuildingCodec.getX(back) >= -8);
        }
        // An update longer than the time left ends the shake at zero and puts both layers back at
        // their rest position.
        frame.update(0, 1000);
        assertEquals(0, frame.counters[11]);
        assertEquals(0, BuildingCodec.getX(front));
        assertEquals(0, BattleUtil.getY(back));
    }

    @Test
    void theStatusFrameBlinksEvery250AndIsRedrawnOnlyWhenItMoves() {
        Boot.frames(Main.start(), 4);
        Actor battle = new Actor(0, 0, 149);
        // The battle is refreshed, set up and activated in this order before slot 10 holds the
        // panel.
        battle.refreshState();
        battle.setup();
        battle.activate();
        Actor panel = (Actor) battle.slots[10];
        Actor frame = (Actor) panel.slots[7];
        ((Cursor) frame.slots[1]).mode = 1;
        // 200 stays below 250, so the time is only kept.
        panel.update(0, 200);
        assertEquals(200, frame.counters[0]);
        assertEquals(0, frame.toggle);
        // Clearing first means only repaints from the next update are counted.
        Logic.canvas.areas.clear();
        panel.update(0, 100);
        // At 300 the frame blinks and the counter goes to 0, not to the 50 past 250.
        assertEquals(0, frame.counters[0]);
        assertEquals(1, frame.toggle);
        // Only the blink repaints: the frame's rectangle did not change.
        assertEquals(1, Logic.canvas.areas.stream().filter(area -> area[0] == frame.flags[0] && area[2] == frame.flags[2]).count());
    }

    @Test
    void battleStepsAreClampedTo500AndTheSequenceTimesOutAt3000() {
        Actor root = Main.start();
        Boot.frames(root, 4);
        Actor battle = new Actor(0, 0, 149);
        battle.flags[0] = 1;
        battle.counters[6] = 1000;
        // A step of 2000 is clamped so the counter ends at 500, not higher.
        battle.update(0, 2000);
        assertEquals(500, battle.counters[6]);
        Actor sequence = (Actor) Boot.context().slots[1];
        // 2999 does not fire; one more unit reaches 3000, sets counters[1] and clears counters[0].
        sequence.update(0, 2999);
        assertEquals(0, sequence.counters[1]);
        sequence.update(0, 1);
        assertEquals(1, sequence.counters[1]);
        assertEquals(0, sequence.counters[0]);
    }

    @Test
    void theTargetSetsUpARandomBoardAndSpawnsPiecesBelowItsLimit() {
        Actor root = Main.start();
        Boot.frames(root, 4);
        Actor target = Logic.target();
        target.flags[1] = 1;
        target.update(0, Main.STEP);
        // Two updates from state 1 set up the details and board before cells are written.
        target.update(0, Main.STEP);
        Actor details = (Actor) target.slots[5];
        Actor board = (Actor) target.slots[7];
        short[] cells = (short[]) details.slots[4];
        int limit = Helpers.limitFor(Helpers.indexOf((Actor) target.slots[1]));
        // Only the cell below the limit should spawn a piece; the one at the limit stays empty.
        cells[Logic.cellIndex(50, 40)] = (short) (0x7900 | (limit - 1));
        cells[Logic.cellIndex(60, 40)] = (short) (0x7900 | limit);
        target.update(0, Main.STEP);
        assertEquals(4, target.flags[1]);
        assertTrue(Logic.hasPiece(50, 40, board));
        assertFalse(Logic.hasPiece(60, 40, board));
        assertEquals(limit - 1, Logic.pieceAt(50, 40, board).level);
        // The spawned piece keeps the cell's level and is not an ally.
        assertFalse(Logic.isAlly(Logic.pieceAt(50, 40, board)));
    }
}
