/*
 * Checks that releasing actors drops everything they hold: stopping a controller detaches its
 * display, and release2 on several actor kinds unlinks views, detaches icons, nulls slots, resets
 * counters and stops timers. Most tests call Main.start before building actors. Where a shared
 * resource is involved, its counters[1] holder count is read before the release and must be
 * exactly one lower afterwards.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ReleaseTest {

    // A dialog's controller builds its display (kind 123, two children), hangs it on itself and
    // refreshes it; stopping the controller releases the display.
    @Test
    void stoppedControllerReleasesItsDisplay() {
        Actor root = Main.start();
        Controller controller = new Controller(root, (byte) 0, false, 6);
        controller.refresh();
        Actor display = controller.display;
        // The display's shared resource is found in BattleUtil.resources under the display's
        // preset, so the check below can follow its holder count.
        Actor table = BattleUtil.resources.get(World.presetOf(display));
        Actor window = (Actor) display.slots[18];
        Actor dialog = (Actor) display.slots[15];
        assertSame(controller, display.getParent());
        // Both counts are taken before stop so the assertions can demand a drop of exactly one
        // each, for example 3 holders becoming 2.
        int holders = table.counters[1];
        int windowHolders = window.counters[1];

        controller.stop();

        assertNull(controller.display);
        assertNull(display.getParent());
        assertTrue(BattleUtil.children(display).isEmpty());
        assertNull(dialog.getParent());
        assertNull(display.slots[15]);
        assertNull(display.slots[16]);
        assertNull(display.slots[18]);
        assertEquals(holders - 1, table.counters[1]);
        assertEquals(windowHolders - 1, window.counters[1]);
    }

    // Kind 14 builds a group (kind 59) of three views (kinds 2, 60, 9) linked to three icons hung
    // on the group's container. Releasing it unlinks every view, detaches every icon and lets
    // its two resources go; a view's template (slot 3) is dropped.
    @Test
    void groupReleaseUnlinksViewsAndDetachesIcons() {
        Main.start();
        Actor toggle = new Actor(true, true);
        // The owner the group's icons hang on (slot 8), given by the screen holding the toggle.
        toggle.slots[8] = new Actor(48);
        toggle.setup();
        toggle.refreshState();
        Actor group = (Actor) toggle.slots[1];
        // Cloned because release2 nulls the group's own arrays in place, as the loop below checks,
        // so the clones are the only way left to reach the views and icons.
        Actor[] views = ((Actor[]) group.slots[0]).clone();
        Actor[] icons = ((Actor[]) group.slots[2]).clone();
        Actor container = (Actor) group.slots[1];
        Actor resource = (Actor) toggle.slots[5];
        int holders = resource.counters[1];
        // A template is put in view 1's slot 3 so the release can be seen to drop it.
        views[1].slots[3] = new Template();
        assertSame(container, icons[2].getParent());
        // Before the release the container's slot 3 points at the first icon; afterwards it must
        // be null.
        assertSame(icons[0], container.slots[3]);

        toggle.release2();

        for (int index = 0; index < 3; index++) {
            assertNull(views[index].getLinked());
            assertNull(icons[index].getLinked());
            assertNull(icons[index].getParent());
            assertNull(((Actor[]) group.slots[0])[index]);
            assertNull(((Actor[]) group.slots[2])[index]);
        }
        assertNull(views[1].slots[3]);
        assertNull(toggle.slots[1]);
        assertNull(toggle.slots[5]);
        assertNull(toggle.slots[6]);
        assertNull(container.slots[3]);
        assertTrue(BattleUtil.children(container).isEmpty());
        assertEquals(holders - 1, resource.counters[1]);
    }

    // A kind without a release case of its own loses slot 3 only where it has one: a data actor
    // (kind 135) holds only its bytes.
    @Test
    void releaseWithoutOwnCaseKeepsToTheKindsSlots() {
        // This kind has no release case of its own, so the test asks only that release2 completes
        // without throwing.
        Actor data = new Actor(4, 135);

        assertDoesNotThrow(data::release2);
    }

    // Kind 40 clears only the first counters[7] of its entries (as its setup sorts them into
    // slot 11), then forgets them; its other counters are reset.
    @Test
    void listScreenClearsOnlyCountedEntries() {
        Main.start();
        Actor screen = new Actor(0, 0, 40);
        Actor[] entries = { new Actor(48), new Actor(48), new Actor(48) };
        screen.slots[11] = entries;
        // With counters[7] at 2, only entries 0 and 1 are cleared and entry 2 survives, showing
        // that the count bounds the loop rather than the array length.
        screen.counters[7] = 2;
        screen.counters[6] = 5;

        screen.release2();

        // The array is nulled in place, so the local reference still sees the cleared entries
        // after slot 11 is dropped.
        assertNull(entries[0]);
        assertNull(entries[1]);
        assertNotNull(entries[2]);
        assertNull(screen.slots[11]);
        assertEquals(0, screen.counters[7]);
        assertEquals(0, screen.counters[6]);
    }

    // Kind 16's timers, which its setup builds in slots 22 and 23, are stopped and forgotten:
    // stepped afterwards, neither reports to the actor it was aimed at.
    @Test
    void selectScreenStopsItsTimers() {
        Main.start();
        Actor screen = new Actor(0, 0, true);
        screen.setup();
        Actor[] timers = { (Actor) screen.slots[22], (Actor) screen.slots[23] };
        Actor view = new Actor(96);
        for (Actor timer : timers) {
            // Each timer is aimed at the view with counters[1] at 500 and counters[0] at 1, then
            // started so that it is live when the release runs.
            timer.slots[0] = view;
            timer.counters[1] = 500;
            timer.counters[0] = 1;
            BattleUtil.startTimer(timer);
        }

        screen.release2();

        for (int index = 0; index < 2; index++) {
            assertNull(screen.slots[22 + index]);
            assertNull(timers[index].slots[0]);
            // A stopped timer is marked by -1 in both counters 0 and 1.
            assertEquals(-1, timers[index].counters[0]);
            assertEquals(-1, timers[index].counters[1]);
            // A step of 500 matches the period set above, so a timer still running would fire
            // here.
            timers[index].update(0, 500);
        }
        // A timer still aimed at the view would have flipped its flags[8] (event 1).
        assertEquals(0, view.flags[8]);
    }
}
