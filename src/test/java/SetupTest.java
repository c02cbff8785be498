import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// Actor.setup() of the kinds the program builds, through the real root, context and game.
class SetupTest
{
    // The game builds its details (the map of tiles) before any screen that shows the map opens.
    private static Actor game()
    {
        Main.start();
        Actor game = BuildingCodec.getGame();
        game.slots[4] = new Actor(0, 83);
        return game;
    }

    private static void setSwitch(int index, boolean value)
    {
        ((boolean[]) BattleUtil.getSettings().slots[0])[index] = value;
    }

    // The map screen, as the boot script's -55 opens it: its labels show their bundle texts, the
    // map joins the draw list right after the bundle's anchor, and the map's grids are built.
    @Test
    void mapScreenSetsUpItsPartsAndMap()
    {
        game();
        Actor screen = new Actor(0, 0, 21);
        // Setup must leave kind 21 in mode 1 and fill the slots read below: bundle 4, labels 5 and
        // 6, list 7 and map 13.
        screen.setup();
        Actor bundle = (Actor) screen.slots[4];
        Actor list = (Actor) screen.slots[7];
        Actor map = (Actor) screen.slots[13];
        Actor anchor = (Actor) BuildingCodec.getResource(12, bundle);
        assertSame(BuildingCodec.getResource(0x21, bundle), BuildingCodec.texts.get((Actor) screen.slots[6]));
        assertSame(BuildingCodec.getResource(0x1e, bundle), BuildingCodec.texts.get((Actor) screen.slots[5]));
        assertEquals(-0x2d, (int) BattleUtil.presets.get((Actor) screen.slots[5]));
        assertSame(map, anchor.slots[0]);
        assertSame(map, list.slots[2]);
        assertSame(anchor, list.slots[3]);
        assertSame(list, map.getParent());
        assertEquals(1, screen.mode);
        // An empty map: every cell is an unlisted tile, terrain 5, with no corner.
        byte[] terrain = new byte[4875];
        java.util.Arrays.fill(terrain, (byte) 5);
        // Slot 6 holds one terrain byte for each of the 4875 cells and slot 7 one corner byte for
        // each, all zero here.
        assertArrayEquals(terrain, (byte[]) map.slots[6]);
        assertArrayEquals(new byte[4875], (byte[]) map.slots[7]);
        assertEquals(4500, map.counters[0]);
        assertEquals(1, map.toggle);
        // A second setup finds its parts made and keeps them.
        screen.setup();
        assertSame(bundle, screen.slots[4]);
        assertSame(map, anchor.slots[0]);
    }

    // A pending mode is used once and cleared to -1; the next setup falls back to mode 0x16.
    @Test
    void pendingModeIsUsedOnceThenCleared()
    {
        Actor session = BattleUtil.getProfile(game());
        // Switch 0 on makes the settings non-empty, so mode 7 is kept. The next test leaves it off
        // and mode 7 is dropped.
        setSwitch(0, true);
        session.flags[1] = 7;
        ((Config) session.slots[1]).link = session;
        // The link was set just before this call so the test can show that setup clears it to
        // null.
        session.setup();
        assertEquals(null, ((Config) session.slots[1]).link);
        assertEquals(7, session.mode);
        assertEquals(-1, session.flags[1]);
        session.setup();
        assertEquals(0x16, session.mode);
        assertEquals(-1, session.flags[1]);
    }

    // With empty settings a pending mode is dropped and the session takes mode 0.
    @Test
    void emptySettingsDropThePendingMode()
    {
        Actor session = BattleUtil.getProfile(game());
        session.flags[1] = 7;
        session.setup();
        assertEquals(0, session.mode);
        assertEquals(-1, session.flags[1]);
    }

    // The name "MG_Impl" is trimmed and put in lower case before it is compared with the names
    // registry; slot 2 of the registry gives variant 3, and no match gives variant 0.
    @Test
    void namesPickTheVariant()
    {
        game();
        Actor order = (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[13];
        order.setup();
        assertEquals(0, order.counters[0]);
        Actor names = (Actor) BuildingCodec.registry.slots[2];
        // The registry name is stored already lower case, so it only matches after setup trims and
        // lowers the actor's name.
        names.slots[2] = new Segment(BuildingCodec.toChars("mg_impl"), 4);
        order.setup();
        assertEquals(3, order.counters[0]);
    }

    // A list screen: entries 5 and 6 of its bundle are its list's items, the first is selected
    // and bound to the target, and the item with command -30 is removed under a window of type 13.
    @Test
    void listScreenFillsItsList()
    {
        game();
        Actor parent = new Actor(0, 0, 13);
        // A parent whose counters[0] is 13 counts as a window of type 13, the case in which the
        // item with command -30 is removed.
        parent.counters[0] = 13;
        Actor screen = new Actor(0, 0, 122);
        screen.slots[0] = parent;
        screen.setup();
        Actor bundle = (Actor) screen.slots[4];
        Actor list = (Actor) screen.slots[8];
        assertEquals(2, list.counters[1]);
        assertEquals(0, list.counters[2]);
        assertSame(BuildingCodec.getResource(5, bundle), BattleUtil.getItem(0, list));
        assertSame(BattleUtil.getItem(0, list), ((Actor) screen.slots[11]).slots[8]);
        assertTrue(((Actor) screen.slots[6]).slots[0] != null);

        Actor second = new Actor(0, 0, 122);
        second.slots[0] = parent;
        // This screen has its list before setup, with one blank item that carries command -30.
        // Setup must keep working with that list and still end with two items, none of them -30.
        second.slots[8] = BattleUtil.newList(second);
        BattleUtil.setLabel((Actor) second.slots[8], new Segment(4), true);
        BattleUtil.getItem(0, (Actor) second.slots[8]).flags[10] = -30;
        second.setup();
        assertEquals(2, ((Actor) second.slots[8]).counters[1]);
        assertEquals(-1, BuildingCodec.indexOfValue((Actor) second.slots[8], -30));
    }

    // A pending slot keeps its choice even when locked (slot 1 is, while slot 0 is not done) and
    // starts a 3000-tick timer aimed at slots[1].
    @Test
    void pendingSlotStartsTheTimer()
    {
        Actor game = game();
        Actor state = BuildingCodec.getState(game);
        game.counters[0] = 1;
        ((boolean[]) state.slots[1])[1] = true;
        Actor screen = new Actor(0, 0, true);
        // Slot 1 is pending, so the screen keeps it even though it is locked. counters[7] and
        // flags[3] both become 1, and the timer aims at slots[1].
        screen.setup();
        Actor timer = (Actor) screen.slots[23];
        assertEquals(1, screen.counters[7]);
        assertEquals(1, screen.flags[3]);
        assertEquals(3000, timer.counters[1]);
        assertSame(screen.slots[1], timer.slots[0]);
        assertEquals(0, screen.flags[2]);

        // Without a pending choice a locked slot falls back to the first unlocked one.
        ((boolean[]) state.slots[1])[1] = false;
        // Slot 1 is no longer pending, so the locked choice falls back to slot 0.
        Actor other = new Actor(0, 0, false);
        other.setup();
        assertEquals(0, other.counters[7]);
        assertEquals(0, other.flags[3]);
    }
}
