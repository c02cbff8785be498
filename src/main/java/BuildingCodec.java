import java.util.Hashtable;

public final class BuildingCodec {

    // Every placed actor's box as left, top, right and bottom.
    static final Hashtable<Actor, short[]> boxes = new Hashtable<>();
    // The text each label shows.
    static final Hashtable<Actor, Segment> texts = new Hashtable<>();
    // The world whose cells (Cell2) stand in slot 4.
    static Actor world;
    // The frame that takes the keys and the selection: the game, handed on by the program's start.
    static Actor activeFrame;
    // The map grid is 141 columns by 103 rows; its frame, the part a map view draws, is the middle
    // 75 by 65 cells: columns 33 to 107 and rows 19 to 83.
    static final int MAP_COLUMNS = 141;
    static final int MAP_ROWS = 103;
    static final int FRAME_LEFT = 33;
    static final int FRAME_TOP = 19;
    static final int FRAME_RIGHT = 107;
    static final int FRAME_BOTTOM = 83;
    // The cell each actor last recorded as a pair (a map picked outside its frame records it on the game).
    static final Hashtable<Actor, Selection> pairs = new Hashtable<>();

    public static Actor root;
    public static Actor registry;
    // Parent of each segment type, -1 where a type derives from none.
    public static byte[] typeParents = new byte[128];

    static {
        // Every type starts with no parent; without the fill a zero entry would read as deriving
        // from type 0.
        java.util.Arrays.fill(typeParents, (byte) -1);
    }

    // Moves the box to (x, y) and keeps its size.
    public static void setPosition(short x, short y, Actor actor) {
        short[] box = boxOf(actor);
        // The right and bottom edges move with the left and top. For example, box (10, 20, 50, 40)
        // moved to (5, 5) becomes (5, 5, 45, 25).
        setBounds(x, y, (short) (x + box[2] - box[0]), (short) (y + box[3] - box[1]), actor);
    }

    public static Actor getGame() {
        return (Actor) ((Actor) root.slots[10]).slots[5];
    }

    // Marks each visible child for repaint.
    public static void updateChildren(Actor parent) {
        for (Actor child : BattleUtil.children(parent)) {
            if (Logic.isShown(child)) {
                BattleUtil.invalidate(child);
            }
        }
    }

    // A node's frame is kept in its toggle.
    public static void setFrame(int value, Actor actor) {
        actor.toggle = (short) value;
        BattleUtil.invalidate(actor);
    }

    public static Actor getRootNode() {
        return root;
    }

    public static void setMode(int mode, Actor actor) {
        actor.mode = (short) mode;
    }

    // target takes a copy of source's text.
    public static void copy(Segment source, Segment target) {
        setBytesRange(source.bytes, 0, BattleUtil.cStringLength(source.bytes), target);
    }

    // A data actor is valid when it holds bytes, a session when a pose was chosen; anything else
    // when it exists.
    public static boolean isValid(Actor actor) {
        if (actor == null) {
            return false;
        }
        switch (actor.kind) {
            case 135:
                return actor.counters[0] > 0;
            case 94:
                // This compares the whole short. isIdle reads only the low byte, so a value of 255
                // is valid here and idle there.
                return actor.flags[0] != -1;
            default:
                return true;
        }
    }

    public static void setFlag(boolean flag, Actor actor) {
        actor.mode = (short) (flag ? 1 : 0);
        BattleUtil.invalidate(actor);
    }

    // Posting to the bucket: its second actor (kind 51) keeps the last message in counters[0],
    // for copyInto to read; the message then goes to the shared command handler, which opens
    // screens through the bucket's first actor, the opener.
    public static void sendMessage(int message, Bucket bucket) {
        // The message is stored before it is handled, so it stays the last one even when
        // handleCommand answers false.
        bucket.second.counters[0] = message;
        handleCommand(message);
    }

    public static int getValue(int index, Actor actor) {
        // Only a missing index past the end reads as 0; a negative index still throws.
        if (index >= actor.counters.length) {
            return 0;
        }
        return actor.counters[index];
    }

    // A locked actor takes no input: it is disabled.
    public static void setLocked(boolean locked, Actor actor) {
        BattleUtil.setEnabled(!locked, actor);
    }

    // Children with no box of their own take the actor's box; then all are marked for repaint.
    public static void layout(Actor actor) {
        short[] box = boxOf(actor);
        for (Actor child : BattleUtil.children(actor)) {
            // A zero width marks a child with no box of its own, even when its height is not zero.
            if (getWidth(child) == 0) {
                setBounds(box[0], box[1], box[2], box[3], child);
            }
        }
        Helpers.commit(actor);
    }

    // Lets go of every list the actor holds (its Actor[] slots, emptied so they are made again)
    // and repaints it.
    public static void rebuild(Actor actor) {
        for (Object value : actor.slots) {
            if (value instanceof Actor[]) {
                // The arrays are emptied in place and keep their length; anything else holding the
                // same array sees the nulls too.
                java.util.Arrays.fill((Actor[]) value, null);
            }
        }
        BattleUtil.invalidate(actor);
        updateChildren(actor);
    }

    // The actor picks the item at the index in its list (slot 8), when it has one.
    public static void selectByIndex(int index, Actor actor) {
        // The guard asks for a list of kind 88 in slot 8; any other actor ignores the call.
        if (actor.slots.length > 8 && actor.slots[8] instanceof Actor && ((Actor) actor.slots[8]).kind == 88) {
            select(index, true, (Actor) actor.slots[8]);
        }
    }

    // A header's or a name's variant is kept in counters[0].
    public static void setVariant(int value, Actor actor) {
        actor.counters[0] = value;
        BattleUtil.invalidate(actor);
    }

    // A session is idle when no pose plays (flags[0] is -1 in its low byte).
    public static boolean isIdle(Actor session) {
        // Only the low byte counts: a flags[0] of 255 or 0x01FF reads as -1 and is idle.
        return (byte) session.flags[0] == -1;
    }

    public static Actor getSecondaryFrame() {
        return (Actor) activeFrame.slots[6];
    }

    // The node leaves the draw list of the container it was attached to (its slot 1), the node it
    // hung on and the actor it was linked to; with a container given it is attached there anew.
    public static void relinkNode(Actor container, Actor node) {
        if (node == null) {
            return;
        }
        // The node is unlinked from its old container only when it is found in that container's
        // chain. The chain is walked from its head (slot 3) through each node's slot 0.
        if (node.slots.length > 1 && node.slots[1] instanceof Actor) {
            Actor old = (Actor) node.slots[1];
            for (Object item = old.slots.length > 3 ? old.slots[3] : null; item instanceof Actor; item = ((Actor) item).slots[0]) {
                if (item == node) {
                    detach(node, old);
                    break;
                }
            }
        }
        // Order matters: the link and the parent are dropped before the new attach. attach does
        // nothing when the container is null.
        clearLink(node);
        BattleUtil.detachActor(node);
        attach(container, node);
    }

    // The actor is no longer linked, and its partner no longer links back to it.
    public static void clearLink(Actor actor) {
        Actor partner = Engine.links.remove(actor);
        // The partner's entry goes only if it still points back, so a partner linked elsewhere
        // since keeps its own link.
        if (partner != null && Engine.links.get(partner) == actor) {
            Engine.links.remove(partner);
        }
    }

    // Lets one holder of a shared resource go; the resource is dropped when none is left.
    public static void releaseActor(Actor resource) {
        // counters[1] counts the holders and is decremented first; at 0 or below, one table entry
        // mapping to the resource is removed.
        if (resource != null && --resource.counters[1] <= 0) {
            BattleUtil.resources.values().remove(resource);
        }
    }

    // A screen's counters go back to zero, all but counters[7]: that index is reset by each
    // kind's own release (0, or -1 for "not set").
    public static void resetCounters(Actor screen) {
        for (int index = 0; index < screen.counters.length; index++) {
            if (index != 7) {
                screen.counters[index] = 0;
            }
        }
    }

    // An emitter takes a new entity (slot 5) to emit for: it starts its delay again, or stops
    // (state 3) when it is given none.
    public static void applyEntityChange(Actor entity, Actor emitter) {
        emitter.slots[5] = entity;
        // State 0 starts the emitter again and state 3 stops it. Either way the delay in
        // counters[3] restarts from zero.
        emitter.flags[8] = (short) (entity != null ? 0 : 3);
        emitter.counters[3] = 0;
    }

    public static Actor getActiveFrame() {
        return activeFrame;
    }

    // Every child hung on the actor is detached.
    public static void clearChildren(Actor actor) {
        java.util.Vector<Actor> children = BattleUtil.children(actor);
        // The loop ends only because detachActor takes the child out of this same vector; children
        // are taken from the end.
        while (!children.isEmpty()) {
            BattleUtil.detachActor(children.lastElement());
        }
    }

    // A screen is made ready to be refreshed again: what its refresh obtained and the children
    // hung on it are let go.
    public static void prepare(Actor screen) {
        BattleUtil.releaseAll(screen);
    }

    // The game is whole when it holds its three views: portrait (slot 0), view (1) and details (4).
    public static boolean isValidTriple(Actor game) {
        return game.slots[0] != null && game.slots[1] != null && game.slots[4] != null;
    }

    // A kind-149 screen goes back to the state it was built in: not running and nothing
    // selected. Its timeout is stopped by releaseTimer.
    public static void resetActor(Actor screen) {
        screen.flags[0] = 0;
        screen.flags[1] = 0;
        screen.counters[5] = 4;
        screen.counters[7] = -1;
        screen.counters[8] = -1;
    }

    // The controller leaves the list (kind 30) of the holder that runs it, keeping the order of
    // the others, and is stopped.
    public static void removeEntry(Controller controller, Actor holder) {
        // A holder of kind 30 is itself the list; any other holder is searched for lists among its
        // slots.
        for (Object slot : holder.kind == 30 ? new Object[] { holder } : holder.slots) {
            if (slot instanceof Actor && ((Actor) slot).kind == 30) {
                Actor list = (Actor) slot;
                Controller[] entries = (Controller[]) list.slots[0];
                for (int index = 0; index < list.counters[0]; index++) {
                    if (entries[index] == controller) {
                        // The later entries move down one place. For example, with 4 in use and
                        // the controller at 1, entries 2 and 3 move to 1 and 2.
                        System.arraycopy(entries, index + 1, entries, index, list.counters[0] - index - 1);
                        // The count falls first, so the now-duplicated last place is cleared.
                        entries[--list.counters[0]] = null;
                        break;
                    }
                }
            }
        }
        // The controller is stopped even when no list held it.
        controller.stop();
    }

    // The screen's timeout (counters[6]) stops counting, so it cannot expire once released.
    public static void releaseTimer(Actor screen) {
        screen.counters[6] = 0;
    }

    // A flushed table shows no page.
    public static void flushTable(Actor table) {
        showPage(0, true, table);
    }

    // The node is linked to the parent both ways in place of the link it had; a null parent only
    // drops the old link.
    public static void linkParent(Actor parent, Actor node) {
        Actor old = Engine.links.remove(node);
        if (old != null && Engine.links.get(old) == node) {
            Engine.links.remove(old);
        }
        if (parent != null) {
            Engine.link(parent, node);
        }
    }

    // Whether the actor's box waits to be repainted.
    public static boolean hasPending(Actor actor) {
        short[] box = Logic.bounds(actor);
        for (short[] area : Logic.canvas.areas) {
            // Areas are matched by content, so an equal box in another array also counts as
            // pending.
            if (java.util.Arrays.equals(area, box)) {
                return true;
            }
        }
        return false;
    }

    public static int combine(int seed, int value) {
        // combine(1, 2) is 33; large values wrap around as int overflow.
        return seed * 31 + value;
    }

    // The world's cell whose square covers the tile, or null.
    public static Cell2 getCell(int value, int value2, Actor actor) {
        for (Object element : (java.util.Vector) actor.slots[4]) {
            Cell2 cell = (Cell2) element;
            // The square is half-open: a cell at tileX 10 with size 3 covers columns 10, 11 and 12
            // but not 13.
            if (value >= cell.tileX && value < cell.tileX + cell.size && value2 >= cell.tileY && value2 < cell.tileY + cell.size) {
                return cell;
            }
        }
        return null;
    }

    public static boolean isBuilding(Cell2 cell) {
        return cell.type >= 2 && cell.type <= 6;
    }

    public static boolean isRoad(Cell2 cell) {
        return cell.type == 1;
    }

    // The map's tiles, 141 across and 103 down, row by row in slot 4; outside it there is none.
    public static short getTile(int value, int value2, Actor actor) {
        // Row-major: tile (5, 2) is entry 2 * 141 + 5 = 287. Off the grid the answer is 0, which
        // isFilled reads as empty.
        if (value < 0 || value >= 141 || value2 < 0 || value2 >= 103) {
            return 0;
        }
        return ((short[]) actor.slots[4])[value2 * 141 + value];
    }

    // A map is ready once both its grids are built; kept in its toggle.
    public static void setReady(boolean flag, Actor actor) {
        actor.toggle = (short) (flag ? 1 : 0);
    }

    public static Actor getSession() {
        return BattleUtil.getProfile(getGame());
    }

    // The scheduler (kind 37) runs the actor from now on.
    public static void bind(Actor actor, Actor actor2) {
        java.util.Vector children = (java.util.Vector) actor2.slots[0];
        // An actor already scheduled is not added twice.
        if (!children.contains(actor)) {
            children.addElement(actor);
        }
    }

    // The page shown is kept in the table's toggle; the flag asks for it to be marked at once.
    public static void showPage(int value, boolean flag, Actor actor) {
        actor.toggle = (short) value;
        if (flag) {
            BattleUtil.invalidate(actor);
        }
    }

    // A screen with a list: the panel's parts, with entries 5 and 6 of its bundle as the list's
    // items, and what its kind's setup reads besides.
    public static void setupScreen(Actor actor) {
        BattleUtil.setupPanel(actor);
        if (actor.slots.length <= 8) {
            return;
        }
        Actor bundle = (Actor) actor.slots[4];
        Actor list = (Actor) actor.slots[8];
        // Entries 5 and 6 become the list's items the first time; later setups find them made.
        if (bundle.slots[5] instanceof Segment) {
            for (int index = 5; index <= 6; index++) {
                BattleUtil.setLabel(list, (Segment) bundle.slots[index], true);
                bundle.slots[index] = BattleUtil.getLastEntry(list);
            }
        }
        switch (actor.kind) {
            case 40:
                // An empty slot 13 marks the first setup; later setups keep the entries already
                // built.
                if (actor.slots[13] == null) {
                    actor.slots[12] = list;
                    Actor entries = BattleUtil.newList(actor);
                    actor.slots[13] = entries;
                    // The bundle holds four entries: titles from 12, captions from 16, details
                    // from 20 and images from 25.
                    bundle.slots[9] = 4;
                    for (int index = 0; index < 4; index++) {
                        Actor image = new Actor(48);
                        image.slots[2] = new Sprite();
                        // The images fill bundle slots 25 to 28.
                        bundle.slots[25 + index] = image;
                        BattleUtil.setLabel(entries, (Segment) bundle.slots[12 + index], true);
                        BattleUtil.addChild(BattleUtil.getLastEntry(entries), new Actor(48));
                    }
                }
                break;
            case 151:
                if (actor.slots[15] == null) {
                    actor.slots[15] = new Actor(88);
                    BattleUtil.addChild(actor, (Actor) actor.slots[15]);
                }
                break;
            case 16:
                // Only missing parts are made, so setting up again adds no second child.
                for (int index : new int[] { 13, 14, 25 }) {
                    if (actor.slots[index] == null) {
                        actor.slots[index] = new Actor(48);
                        BattleUtil.addChild(actor, (Actor) actor.slots[index]);
                    }
                }
                for (int index = 0; index < 3; index++) {
                    // Only empty places are filled; sprites and byte arrays already set are kept.
                    if (((Sprite[]) actor.slots[15])[index] == null) {
                        ((Sprite[]) actor.slots[15])[index] = new Sprite();
                    }
                }
                for (int index = 0; index < 12; index++) {
                    if (((byte[][]) actor.slots[10])[index] == null) {
                        ((byte[][]) actor.slots[10])[index] = new byte[0];
                    }
                }
                // The list's first entry is bound to the actor in slot 19 on every setup of a
                // kind-16 screen.
                BattleUtil.bindTo(BattleUtil.getEntry(list, 0), (Actor) actor.slots[19]);
                break;
            default:
                break;
        }
    }

    // Selects the item at the index, kept within the list; only an empty list has none (-1).
    public static void select(int value, boolean flag, Actor actor) {
        int count = BattleUtil.children(actor).size();
        // The index is clamped. With 5 items, 9 becomes 4 and -3 becomes 0; with none, the result
        // is -1.
        actor.counters[2] = count == 0 ? -1 : Math.max(0, Math.min(value, count - 1));
        if (flag) {
            BattleUtil.invalidate(actor);
        }
    }

    public static boolean hasSelection(Actor actor) {
        return BattleUtil.getSelectedIndex(actor) >= 0;
    }

    // The slot's index on the state's current page of three.
    public static int toIndex(int value, Actor actor) {
        // Page 2, slot 1 gives index 7.
        return actor.counters[0] * 3 + value;
    }

    public static void applyLayout(Actor actor) {
        layout(actor);
    }

    // The sprite shows the given cell data; a place with no sprite yet has nothing to show it.
    public static void setCellData(byte[] data, Sprite sprite) {
        if (sprite != null) {
            sprite.data = data;
            // A null data array is recorded as size 0.
            sprite.size = data == null ? 0 : data.length;
        }
    }

    // The second of the settings' switches.
    public static boolean isHintEnabled() {
        // Index 1 of the settings' switch array.
        return ((boolean[]) BattleUtil.getSettings().slots[0])[1];
    }

    public static int getSize(Cell2 cell) {
        return cell.size;
    }

    // The list shows from the first index on and selects the second.
    public static void setSelection(Actor actor, int value, int value2) {
        actor.counters[0] = value;
        select(value2, true, actor);
    }

    // Appends the node to the container's draw list and puts it under the container in the node
    // tree. With no container there is nothing to draw it in.
    public static void attach(Actor actor, Actor actor2) {
        if (actor == null) {
            return;
        }
        // The node becomes the new tail: its container is slot 1, its next (slot 0) is cleared,
        // slot 3 is the head and slot 2 the tail.
        actor2.slots[1] = actor;
        actor2.slots[0] = null;
        // An empty chain takes the node as its head; otherwise the old tail's next points to it.
        if (actor.slots[3] == null) {
            actor.slots[3] = actor2;
        } else {
            ((Actor) actor.slots[2]).slots[0] = actor2;
        }
        actor.slots[2] = actor2;
        BattleUtil.addChild(actor, actor2);
    }

    // An entry of a screen's resource bundle (kind 135, one entry a slot); none past its end.
    public static Object getResource(int index, Actor bundle) {
        if (index < 0 || index >= bundle.slots.length) {
            return null;
        }
        return bundle.slots[index];
    }

    // Unlinks the node from the container's draw list and the node tree; it keeps its container.
    public static void detach(Actor actor, Actor actor2) {
        Actor previous = null;
        // This finds the node before the one removed; previous stays null when it is the head.
        for (Actor node = (Actor) actor2.slots[3]; node != null && node != actor; node = (Actor) node.slots[0]) {
            previous = node;
        }
        Actor next = (Actor) actor.slots[0];
        if (previous == null) {
            actor2.slots[3] = next;
        } else {
            previous.slots[0] = next;
        }
        if (actor2.slots[2] == actor) {
            // Removing the tail moves the tail back to the node before it, or to null when the
            // chain empties.
            actor2.slots[2] = previous;
        }
        actor.slots[0] = null;
        BattleUtil.detachActor(actor);
    }

    public static void setText(Segment text, Actor label) {
        texts.put(label, text);
        Logic.canvas.texts.addElement(text);
        BattleUtil.invalidate(label);
    }

    // The item goes under the list at the index, or at the end past it.
    public static void insertAt(Actor actor, int value, Actor actor2) {
        // The item is detached first, so reinserting it into the same list does not list it twice.
        BattleUtil.detachActor(actor2);
        java.util.Vector<Actor> children = BattleUtil.children(actor);
        // The index is clamped: 10 with 3 children inserts at 3, the end.
        children.insertElementAt(actor2, Math.max(0, Math.min(value, children.size())));
        BattleUtil.parents.put(actor2, actor);
        BattleUtil.invalidate(actor2);
    }

    public static void clearList(Actor actor) {
        // Items are removed from the end. The loop relies on removeItem lowering counters[1].
        while (actor.counters[1] > 0) {
            BattleUtil.removeItem(actor, actor.counters[1] - 1);
        }
        // -1 means nothing is selected.
        actor.counters[2] = -1;
    }

    // The saved games screen lists the game's records by name and selects the first.
    public static void openAltScreen(Actor actor) {
        Actor list = (Actor) actor.slots[8];
        // Empty record places are skipped, so list positions need not match record slots.
        for (Actor record : (Actor[]) ((Actor) root.slots[10]).slots[3]) {
            if (record != null) {
                BattleUtil.setLabel(list, (Segment) record.slots[1], true);
            }
        }
        select(0, true, list);
    }

    // The screen shows its list from the first item.
    public static void openScreen(Actor actor) {
        select(0, true, (Actor) actor.slots[8]);
    }

    public static boolean hasNext(Actor actor) {
        return actor.counters[0] < ((java.util.Vector) actor.slots[0]).size();
    }

    public static Cell2 next(Actor actor) {
        // counters[0] is the cursor; it moves past each cell as that cell is given.
        return (Cell2) ((java.util.Vector) actor.slots[0]).elementAt(actor.counters[0]++);
    }

    // A tile is filled when something stands on it: its low byte.
    public static boolean isFilled(int value, int value2, Actor actor) {
        // Only the low byte counts: a tile of 0x0300 is not filled.
        return (getTile(value, value2, actor) & 0xFF) != 0;
    }

    // The level a menu shows is kept in flags[0], its scroll offset in flags[1].
    public static void setLevel(int value, Actor actor) {
        actor.flags[0] = (short) value;
        BattleUtil.invalidate(actor);
    }

    public static void setOffset(int value, Actor actor) {
        actor.flags[1] = (short) value;
        BattleUtil.invalidate(actor);
    }

    // The menu's nine items become the sources of its rows, and slot 11 holds the node that the
    // rows hang from.
    public static void buildList(Actor actor) {
        if (actor.slots[11] == null) {
            actor.slots[11] = new Actor(48);
            BattleUtil.addChild(actor, (Actor) actor.slots[11]);
        }
        Actor[] items = (Actor[]) actor.slots[8];
        Actor[] sources = (Actor[]) actor.slots[15];
        for (int index = 0; index < sources.length; index++) {
            // Sources past the end of the items are cleared.
            sources[index] = index < items.length ? items[index] : null;
        }
    }

    // The map takes a copy of the tiles.
    public static void copyMap(Actor actor, Actor actor2) {
        // The map gets its own array, so its edits leave the source tiles unchanged.
        actor2.slots[0] = ((short[]) actor.slots[4]).clone();
        BattleUtil.invalidate(actor2);
    }

    public static byte[] toChars(String text) {
        byte[] bytes = new byte[text.length()];
        for (int index = 0; index < bytes.length; index++) {
            // Only the low 8 bits of each char are kept: 'é' (0xE9) becomes -23.
            bytes[index] = (byte) text.charAt(index);
        }
        return bytes;
    }

    // The prefix followed by the suffix, as a new segment.
    public static Segment join(Segment suffix, Segment prefix) {
        // The arguments are passed in reverse to concat, so the prefix comes first.
        return concat(prefix, suffix);
    }

    public static Actor[] wrap(Actor[] actors) {
        return actors;
    }

    // Gives the slot its id, its frame sequence and how it plays.
    public static void defineAnimation(int id, int[] frames, int count, int mode, Slot slot) {
        slot.index = id;
        // Only the first count frames are copied; a count past the array's length throws.
        slot.frames = new int[count];
        System.arraycopy(frames, 0, slot.frames, 0, count);
        slot.mode = (byte) mode;
    }

    public static short getWidth(Actor actor) {
        short[] box = boxOf(actor);
        // A box with right less than left gives a negative width.
        return (short) (box[2] - box[0]);
    }

    // A calendar keeps its month in flags[5] and its year in flags[6].
    public static void setMonth(int value, Actor actor) {
        actor.flags[5] = (short) value;
        BattleUtil.invalidate(actor);
    }

    public static void setYear(int value, Actor actor) {
        actor.flags[6] = (short) value;
        BattleUtil.invalidate(actor);
    }

    // A profile's score is its counters[0].
    public static int getScore(Actor actor) {
        return actor.counters[0];
    }

    public static Segment formatNumber(int value) {
        return new Segment(value, 4);
    }

    // The list scrolls so that the item at the index is the first shown; the flags ask for the
    // new position to be kept and shown.
    public static void scrollTo(int value, boolean flag, boolean flag2, Actor actor) {
        // A negative index leaves the list as it was.
        if (value < 0) {
            return;
        }
        if (flag) {
            actor.counters[0] = value;
        }
        if (flag2) {
            BattleUtil.invalidate(actor);
        }
    }

    // The entry at index of a kind-40 screen becomes the current one (counters[8]) and its item
    // in the list (slot 13) shows whether it is checked.
    public static void setChecked(int index, boolean checked, Actor screen) {
        screen.counters[8] = index;
        Actor item = BattleUtil.getItem(index, (Actor) screen.slots[13]);
        if (item != null) {
            Logic.setActive(checked, item);
        }
    }

    // An item by its one-byte id: the library (context slot 4) keeps one node per id, made on
    // first use; an id past its places has none.
    public static Actor lookup(byte id) {
        Actor library = (Actor) ((Actor) root.slots[10]).slots[4];
        Actor[] items = (Actor[]) library.slots[1];
        // The id is read unsigned: -1 is place 255.
        int index = id & 0xff;
        if (index >= items.length) {
            return null;
        }
        if (items[index] == null) {
            items[index] = new Actor(48);
        }
        return items[index];
    }

    // The index of the first item whose command is the value, or -1.
    public static int indexOfValue(Actor actor, int value) {
        java.util.Vector<Actor> items = BattleUtil.children(actor);
        for (int index = 0; index < items.size(); index++) {
            if (items.elementAt(index).flags[10] == value) {
                return index;
            }
        }
        return -1;
    }

    // A profile's option flags are the mode its session was set to.
    public static int getFlags(Actor profile) {
        return profile.mode;
    }

    // The details view is shown with its menu.
    public static void openDetails(Actor actor) {
        BattleUtil.setVisible(true, actor);
        BattleUtil.setVisible(true, (Actor) actor.slots[0]);
    }

    // A locked screen's list view takes no keys.
    public static void lock(Actor actor) {
        BattleUtil.setEnabled(false, (Actor) actor.slots[10]);
    }

    public static boolean isFinished(Actor actor) {
        return GameLogic.isComplete(actor);
    }

    // Drops the marker at the index; the later ones move down and the count in counters[0] falls.
    public static void removeAt(int value, Actor actor) {
        Actor[] markers = (Actor[]) actor.slots[7];
        BattleUtil.detachActor(markers[value]);
        // For example, removing 0 with 3 markers moves 2 down.
        System.arraycopy(markers, value + 1, markers, value, actor.counters[0] - value - 1);
        actor.counters[0]--;
        markers[actor.counters[0]] = null;
    }

    public static Actor getWorld() {
        if (world == null) {
            world = new Actor(33);
        }
        return world;
    }

    // A new marker for the cell at the screen position, counted in counters[0].
    public static void addMarker(int value, int value2, Cell2 cell, Actor actor) {
        Actor marker = new Actor(value, value2, cell.amount, cell);
        ((Actor[]) actor.slots[7])[actor.counters[0]++] = marker;
        BattleUtil.addChild(actor, marker);
        marker.setup();
    }

    // Names compare in lower case.
    public static void normalize(Segment text) {
        for (int index = 0; index < text.bytes.length; index++) {
            if (text.bytes[index] >= 'A' && text.bytes[index] <= 'Z') {
                // Only A to Z change; other bytes are kept.
                text.bytes[index] += 'a' - 'A';
            }
        }
    }

    // A screen's table is the shared resource of its preset; the screen holds it once more.
    public static void allocateTable(Actor screen) {
        BattleUtil.obtainSlot(World.presetOf(screen));
    }

    // The node's parent, when it has one, repaints its children.
    public static void refreshParent(Actor node) {
        Actor parent = node.getParent();
        if (parent != null) {
            updateChildren(parent);
        }
    }

    public static int mixBits(int id, int value) {
        // mixBits(6, 3) is 5. Different presets and items can give the same key.
        return id ^ value;
    }

    // The window on top: the one opening, else the one open, else the scene itself.
    public static Actor getActiveWindow() {
        Actor opener = (Actor) ((Actor) root.slots[10]).slots[15];
        // A window still opening (slot 1) is taken before the one already open (slot 0).
        if (opener.slots[1] != null) {
            return (Actor) opener.slots[1];
        }
        if (opener.slots[0] != null) {
            return (Actor) opener.slots[0];
        }
        return root;
    }

    // The levels of the scene's game: its view, which holds a board for each level.
    public static Actor getLevels(Actor scene) {
        return (Actor) ((Actor) ((Actor) scene.slots[10]).slots[5]).slots[1];
    }

    // The page screen shows the game state's previous page (counters[0], pages 0 to 2).
    public static void selectPrevious(Actor screen) {
        Actor state = getState(getGame());
        // The page stays within 0 to 2; at either end nothing changes and no tab is selected.
        if (state.counters[0] > 0) {
            state.counters[0]--;
            BattleUtil.selectTab(state.counters[0], screen);
        }
    }

    // The page screen shows the game state's next page.
    public static void selectNext(Actor screen) {
        Actor state = getState(getGame());
        if (state.counters[0] < 2) {
            state.counters[0]++;
            BattleUtil.selectTab(state.counters[0], screen);
        }
    }

    // The item list is shown with one of its three items (counters[0]) picked.
    public static boolean isSelectedItem(Actor list) {
        return Logic.isShown(list) && list.counters[0] >= 0 && list.counters[0] <= 2;
    }

    public static void resetFlagState(boolean hidden, Actor actor) {
        BattleUtil.setVisible(!hidden, actor);
    }

    // The item list picks the item (counters[0]).
    public static void setLength(int index, Actor list) {
        list.counters[0] = index;
        BattleUtil.invalidate(list);
    }

    // An event goes to the dialogs the screen holds, in order, until one takes it.
    public static void handleEvent(byte event, Actor screen) {
        Actor dialogs = BattleUtil.dialogsOf(screen);
        if (dialogs == null) {
            return;
        }
        for (int index = 0; index < dialogs.counters[0]; index++) {
            // The first dialog that answers true stops the rest from seeing the event.
            if (((Controller[]) dialogs.slots[0])[index].handleEvent(event)) {
                return;
            }
        }
    }

    // A session held (mode 0) while its pose plays out takes no keys.
    public static boolean isSpecialCheck(Actor session) {
        return session.mode == 0;
    }

    // The session's status is of category 5 or 19, the two that set a pose of their own.
    public static boolean isCategory5or19(Actor session) {
        Status status = (Status) session.slots[3];
        return status != null && (status.category == 5 || status.category == 19);
    }

    // A footprint of size by size cells from the cell hits when all of it lies in the frame and
    // no unit stands on any of its cells.
    public static boolean checkHit(int column, int row, int size, Actor game) {
        Actor board = BattleUtil.resolveParent(game);
        // Every cell of the square is checked: size 2 at (33, 19) checks four cells. A size of 0
        // or less always hits.
        for (int across = 0; across < size; across++) {
            for (int down = 0; down < size; down++) {
                // One cell off the frame fails the whole footprint: column 106 with size 3 reaches
                // 108.
                if (!isInsideFrame(column + across, row + down, board)
                        || BattleUtil.isValidUnit(findItem(column + across, row + down, board))) {
                    return false;
                }
            }
        }
        return true;
    }

    // The action is queued on the screen (counters[7]) unless one is queued already.
    public static void tryQueueAction(int action, Actor screen) {
        // A second action while one is queued is dropped; the first one stays.
        if (screen.counters[7] == -1) {
            screen.counters[7] = action;
        }
    }

    // The screen's timer (counters[6]) runs for the given number of half-second steps; at zero
    // the screen's update lets it expire.
    public static void refreshTimer(int steps, Actor screen) {
        // For example, 3 steps gives 1500.
        screen.counters[6] = steps * 500;
    }

    // A screen is busy while an effect (slot 12) runs or its dispatcher (slot 17) holds entries.
    public static boolean isFrameBusy(Actor screen) {
        // Slot 17 must hold a dispatcher; a null there throws.
        return screen.slots[12] != null || ((Actor) screen.slots[17]).counters[0] > 0;
    }

    // The cursor steps one cell in the direction (0 up, 1 down, 2 left, 3 right; -1 none),
    // staying on the map grid; a cursor that moved (state 1) glides to its new cell.
    public static void setSlotValues(int direction, Cursor cursor) {
        int column = cursor.column;
        int row = cursor.row;
        switch (direction) {
            case 0:
                // At an edge the cursor stays put and its state is left unchanged.
                row = Math.max(0, row - 1);
                break;
            case 1:
                row = Math.min(MAP_ROWS - 1, row + 1);
                break;
            case 2:
                column = Math.max(0, column - 1);
                break;
            case 3:
                column = Math.min(MAP_COLUMNS - 1, column + 1);
                break;
            default:
                break;
        }
        // The state is set only on a real move, so a blocked step starts no glide.
        if (column != cursor.column || row != cursor.row) {
            cursor.column = column;
            cursor.row = row;
            cursor.state = 1;
        }
    }

    // A map view's info is shown anew (flags[7]) or left to the map's own refresh, and the view
    // is repainted.
    public static void resetDisplay(boolean shown, Actor view) {
        view.flags[7] = (short) (shown ? 1 : 0);
        BattleUtil.invalidate(view);
    }

    // Whether the cell lies in the frame of the board, the part of the map a view draws.
    public static boolean isInsideFrame(int column, int row, Actor board) {
        // The bounds are inclusive: columns 33 and 107 are both inside, 75 in all.
        return column >= FRAME_LEFT && column <= FRAME_RIGHT && row >= FRAME_TOP && row <= FRAME_BOTTOM;
    }

    // The world's occupant covering the cell, or an empty cell there when none does.
    public static Cell2 findItem(int column, int row, Actor board) {
        // getWorld makes the world on first use, so this never meets a null world.
        Cell2 cell = getCell(column, row, getWorld());
        if (cell == null) {
            // The empty cell is made for the answer only; it is not added to the world.
            cell = new Cell2();
            cell.tileX = (short) column;
            cell.tileY = (short) row;
            cell.size = 1;
        }
        return cell;
    }

    // The controller joins the dispatcher's list (slot 0, counters[0] of them in use) behind
    // the others, while the list has room.
    public static void appendEntry(Controller controller, Actor dispatcher) {
        Controller[] entries = (Controller[]) dispatcher.slots[0];
        // When the list is full, the controller is dropped without notice.
        if (dispatcher.counters[0] < entries.length) {
            entries[dispatcher.counters[0]++] = controller;
        }
    }

    // The actor's box moves by the given number of rows of 8 pixels.
    public static void setShift(int rows, Actor actor) {
        short[] box = boxOf(actor);
        // Each row is 8 pixels: 2 rows moves the box 16 down, -1 moves it 8 up.
        setPosition(box[0], (short) (box[1] + rows * 8), actor);
        BattleUtil.invalidate(actor);
    }

    // A game state with a game in progress (slot 2) takes no other slot choice.
    public static boolean isBlocked(Actor state) {
        return state.slots[2] != null;
    }

    // A slot is valid within the state's slot flags.
    public static boolean isValidSlot(int slot, Actor state) {
        // A slot must index the state's array of slot flags (slot 1).
        return slot >= 0 && slot < ((boolean[]) state.slots[1]).length;
    }

    // Auto mode is a setting: a settings mode other than 0 lets the game pick the slot.
    public static boolean isAutoMode() {
        return BattleUtil.getSettings().mode != 0;
    }

    // The pages show the given page and come on screen.
    public static void openPanel(int page, boolean animated, Actor pages) {
        showPage(page, animated, pages);
        BattleUtil.setVisible(true, pages);
    }

    // The shared command handler: what a screen does not take itself, and every key while no
    // screen is open. A screen opens through the opener (context slot 15): it waits in the
    // opener's slot 1, or in slot 2 while another one is opening. Unknown commands answer false.
    public static boolean handleCommand(int command) {
        Actor opener = (Actor) ((Actor) root.slots[10]).slots[15];
        Actor open = (Actor) opener.slots[0];
        Actor game = getGame();
        switch (command) {
            case -55:
                // The boot script is done: the map opens, once the game it shows is built. A game
                // never built is built from the saved entries first, and its -54 opens the map.
                if (game.slots[4] == null) {
                    game.toggle = 1;
                    game.mode = 0;
                    return true;
                }
                break;
            case -54:
                // The game has been built anew: a map showing it opens.
                break;
            case -56:
                // A screen is done: back to the map, unless the map is open or on its way.
                if (opener.slots[1] != null || open != null && open.kind == 21) {
                    return false;
                }
                break;
            case -45: {
                // The map was picked outside its frame: its cursor goes to the frame cell nearest
                // to the pair recorded on the game.
                Selection pair = pairs.get(game);
                if (pair == null || open == null || open.kind != 21) {
                    return false;
                }
                Cursor cursor = BattleUtil.getSelector((Actor) open.slots[13]);
                // The pair is clamped into the frame: column 10 becomes 33 and row 90 becomes 83.
                cursor.column = Math.max(FRAME_LEFT, Math.min(FRAME_RIGHT, pair.column));
                cursor.row = Math.max(FRAME_TOP, Math.min(FRAME_BOTTOM, pair.row));
                cursor.state = 1;
                open.mode = 1;
                return true;
            }
            case -35:
            case -36:
            case -48:
            case -50:
                // A new game (-35) or the chosen slot (-48, and -50 when auto mode agrees) is built
                // from the start, a continued one (-36) from the saved entries. The game walks its
                // modes 0 to 3 and posts -54 when it is built.
                game.toggle = (short) (command == -36 ? 1 : 0);
                game.mode = 0;
                return true;
            case 8: {
                // Auto mode picked a free slot other than the chosen one: the game takes it.
                int picked = BattleUtil.pickSlot(game);
                // A pick of 9, or of the slot already chosen, changes nothing.
                if (picked == 9 || picked == game.counters[0]) {
                    return false;
                }
                game.counters[0] = picked;
                return true;
            }
            default:
                // The item commands -64 to -90 are left to the screen that lists the items.
                return false;
        }
        Actor map = new Actor(0, 0, 21);
        // A second map waits in slot 2. A third queued while both are taken replaces the one in
        // slot 2.
        if (opener.slots[1] == null) {
            opener.slots[1] = map;
        } else {
            opener.slots[2] = map;
        }
        return true;
    }

    // The item commands -64 to -90 stand for items 0 to 26; any other command for none (-1).
    public static int mapCommand(int command) {
        // -64 maps to item 0 and -90 to item 26; -63 and -91 map to -1.
        if (command > -64 || command < -90) {
            return -1;
        }
        return -64 - command;
    }

    // The item becomes the target's choice for its current list (slot 8 by flags[2]): the place
    // it has in the catalog, or the place it takes at the end when it joins.
    public static void selectItem(short item) {
        Actor target = getSecondaryFrame();
        Actor catalog = (Actor) target.slots[0];
        int place = catalog.counters[1];
        // Walking down, the lowest matching place wins; with no match, the place is the catalog's
        // count.
        for (int index = catalog.counters[1] - 1; index >= 0; index--) {
            // Ids are stored as signed bytes: item 200 is kept as -56 and matches only an item of
            // -56.
            if (((byte[]) catalog.slots[0])[index] == item) {
                place = index;
            }
        }
        // A negative flags[2] means no list is chosen, and nothing is written.
        if (target.flags[2] >= 0) {
            ((int[]) target.slots[8])[target.flags[2]] = place;
        }
    }

    // The item joins the target's catalog (ids in slot 0, count in counters[1], room for
    // counters[0]) unless it is listed already or the catalog is full.
    public static void applyItem(short item) {
        Actor catalog = (Actor) getSecondaryFrame().slots[0];
        if (catalog.slots[0] == null) {
            // The id array is made on first use, with room for counters[0] ids.
            catalog.slots[0] = new byte[catalog.counters[0]];
        }
        byte[] ids = (byte[]) catalog.slots[0];
        for (int index = 0; index < catalog.counters[1]; index++) {
            if (ids[index] == item) {
                return;
            }
        }
        if (catalog.counters[1] < catalog.counters[0]) {
            ids[catalog.counters[1]++] = (byte) item;
        }
    }

    // How the game stands: 0 when every slot of its state is done, 1 when the slots left are all
    // locked (or, for a final count, whenever it is not won), 2 while play goes on.
    public static byte evaluate(boolean last, Actor game) {
        Actor state = getState(game);
        boolean[] done = (boolean[]) state.slots[0];
        boolean[] locked = (boolean[]) state.slots[1];
        boolean won = true;
        boolean playable = false;
        for (int slot = 0; slot < done.length; slot++) {
            if (!done[slot]) {
                won = false;
                // A slot counts as playable only when it is not done and not locked.
                playable |= !locked[slot];
            }
        }
        if (won) {
            return 0;
        }
        // With done [T, F, F] and locked [F, T, F], play goes on (2); as a final count it is 1.
        return (byte) (playable && !last ? 2 : 1);
    }

    // The screen ends with the result (counters[3]); toggle marks it finished.
    public static void setResult(int result, Actor screen) {
        screen.counters[3] = result;
        screen.toggle = 1;
    }

    // The screen goes back to the given stage (flags[1]) and drops its queued action.
    public static void resetTo(byte stage, Actor screen) {
        screen.flags[1] = stage;
        screen.counters[7] = -1;
        BattleUtil.invalidate(screen);
    }

    // A message is the given text, or else the line of that number in the screen's resource
    // bundle (slot 4); a line it does not have clears the message.
    public static void showMessage(byte index, Segment text, Actor screen) {
        Object shown = text;
        // The given text wins; the bundle is read only when the text is null.
        if (shown == null && screen.slots[4] instanceof Actor) {
            shown = getResource(index, (Actor) screen.slots[4]);
        }
        if (shown instanceof Segment) {
            setText((Segment) shown, screen);
        } else {
            texts.remove(screen);
            BattleUtil.invalidate(screen);
        }
    }

    // Time passing on a session lets its pose play out.
    public static void tick(int time, Actor session) {
        if (time > 0) {
            // Any positive time ends the pose; zero or less keeps it.
            session.flags[0] = -1;
        }
    }

    // With no case for a command, the screen's queued action (counters[7], -1 for none) is
    // carried out as a command of its own, once.
    public static boolean processDefault(Actor screen) {
        int action = screen.counters[7];
        if (action == -1) {
            return false;
        }
        // The queue is cleared before accepts runs, so an action queued during it is kept.
        screen.counters[7] = -1;
        return screen.accepts(action);
    }

    // The box takes in all the actor's children and is redrawn; an actor with none keeps its box.
    public static void refreshBounds(Actor actor) {
        short[] box = null;
        for (Actor child : BattleUtil.children(actor)) {
            short[] area = boxOf(child);
            if (box == null) {
                // The first child's box is cloned, so widening it leaves the child's own box
                // unchanged.
                box = area.clone();
            } else {
                box[0] = (short) Math.min(box[0], area[0]);
                box[1] = (short) Math.min(box[1], area[1]);
                box[2] = (short) Math.max(box[2], area[2]);
                box[3] = (short) Math.max(box[3], area[3]);
            }
        }
        if (box != null) {
            setBounds(box[0], box[1], box[2], box[3], actor);
        }
        BattleUtil.invalidate(actor);
    }

    // The session being complete earns the bonus.
    public static boolean hasBonus(Actor screen) {
        return GameLogic.isComplete(getSession());
    }

    // The board's own count (its counter in slot 6) reaching 8 earns it too.
    public static boolean hasBoost(Actor screen) {
        return ((Actor) BattleUtil.resolveParent(getGame()).slots[6]).counters[0] >= 8;
    }

    // The panel shows the percentage followed by a percent sign.
    public static void setPercent(int percent, Actor panel) {
        setText(concat(new Segment(percent, 4), fromChar((byte) 37)), panel);
    }

    // A frame or panel is placed at the given rectangle on its layer, kept in counters[0].
    public static void initFrame(int x, int y, int width, int height, int layer, Actor frame) {
        World.initActorState(frame);
        // Width and height become right and bottom edges: (10, 20, 30, 40) gives box (10, 20, 40,
        // 60).
        setBounds((short) x, (short) y, (short) (x + width), (short) (y + height), frame);
        frame.counters[0] = layer;
    }

    public static Segment fromChar(byte character) {
        Segment result = new Segment(4);
        setBytesRange(new byte[] { character }, 0, 1, result);
        return result;
    }

    // Moves the open table back to the start and skips forward to the offset.
    public static void seek(int offset, Actor table) {
        BattleUtil.loadTable(table.counters[0], table);
        try {
            ((java.io.InputStream) table.slots[2]).skip(offset);
        } catch (java.io.IOException e) {
            // On an IOException the recorded offset keeps its old value.
            return;
        }
        table.counters[2] = offset;
    }

    // A change to the actor shows where it hangs: the node it hangs on is repainted, or the actor
    // itself when it hangs on none.
    public static void notifyChange(Actor actor) {
        Actor parent = actor.getParent();
        BattleUtil.invalidate(parent != null ? parent : actor);
    }

    public static void setBounds(short left, short top, short right, short bottom, Actor actor) {
        short[] box = boxOf(actor);
        box[0] = left;
        box[1] = top;
        box[2] = right;
        box[3] = bottom;
    }

    public static int writeShortDigits(byte[] buffer, short number) {
        return writeIntDigits(buffer, number);
    }

    // Copies count bytes from start into the segment as a zero-terminated string.
    public static void setBytesRange(byte[] source, int start, int count, Segment target) {
        // The extra byte is the terminator. A new array is made, so later changes to the source do
        // not reach the segment.
        byte[] bytes = new byte[count + 1];
        System.arraycopy(source, start, bytes, 0, count);
        target.bytes = bytes;
        target.size = count;
        target.offset = 0;
    }

    // Writes the decimal digits right-aligned at the end of the buffer and returns where they
    // begin. The long keeps the most negative int from overflowing when negated.
    public static int writeIntDigits(byte[] buffer, int number) {
        // With a 12-byte buffer, -305 is written as "-305" at 8 to 11, and 8 is returned. The
        // buffer needs 11 bytes for the most negative int.
        long rest = number;
        if (rest < 0) {
            rest = -rest;
        }
        int start = buffer.length;
        do {
            buffer[--start] = (byte) ('0' + rest % 10);
            rest /= 10;
        } while (rest != 0);
        if (number < 0) {
            // The sign goes in front of the digits, so the buffer needs room for it.
            buffer[--start] = '-';
        }
        return start;
    }

    public static int writeByteDigits(byte[] buffer, byte number) {
        return writeIntDigits(buffer, number);
    }

    // The dialog closes and its owner forgets it, so the owner takes its own keys again and may
    // open another.
    public static void setPrimaryState(Controller controller) {
        BattleUtil.setByMode(false, controller);
        Actor owner = controller.owner;
        for (int index = 0; index < owner.slots.length; index++) {
            // Every slot holding the controller is cleared, not just the first.
            if (owner.slots[index] == controller) {
                owner.slots[index] = null;
            }
        }
    }

    public static void writeRecord(byte record, Actor owner) {
        Logic.canvas.records.addElement((int) record);
    }

    // A building can be entered.
    public static boolean selectByIndex(Cell2 cell) {
        return cell != null && isBuilding(cell);
    }

    // The bucket takes the message as its last one (its second actor's counters[0]) without
    // handling it.
    public static void copyInto(int message, Bucket bucket) {
        bucket.second.counters[0] = message;
    }

    // The dialog's chosen item is the one its display describes.
    public static void setByteAt(int item, Controller controller) {
        // The item is kept in one byte.
        controller.variant = (byte) item;
        writeDescriptor((byte) item, controller.display);
    }

    // A dialog that is up takes every press; what a key does is decided on its release.
    public static boolean accepts(int key, Controller controller) {
        return BattleUtil.handleDefaultKey(controller);
    }

    // An index is in an actor's range when the actor has an enabled entry (child) there.
    public static boolean isInRange0or3(int value, Actor actor) {
        Actor entry = BattleUtil.getItem(value, actor);
        return entry != null && entry.isEnabled();
    }

    // A release the dialog has no use for is still taken while the dialog is up.
    public static boolean handleDefaultRelease(Controller controller) {
        return BattleUtil.handleDefaultKey(controller);
    }

    // A result can be confirmed while its display is shown and enabled.
    public static boolean isConfirmable(Actor display) {
        return Logic.isShown(display) && display.isEnabled();
    }

    public static int getS0(Command command) {
        return command.x;
    }

    public static int getS2(Command command) {
        return command.y;
    }

    public static int getP(Command command) {
        return command.layer;
    }

    // Free ground holds nothing.
    public static boolean isFree(Cell2 cell) {
        return !BattleUtil.isOccupied(cell);
    }

    // The display holds the picture of the item while it is open: the shared resource keyed by
    // its preset and the item. readObject lets it go.
    public static void writeBlock(byte item, Actor display) {
        BattleUtil.obtainSlot(mixBits(World.presetOf(display), item));
    }

    // A display already let go holds nothing.
    public static void readObject(byte item, Actor display) {
        if (display != null) {
            releaseActor(BattleUtil.resources.get(mixBits(World.presetOf(display), item)));
        }
    }

    // A catalog is a bundle: its nodes stand by code, none past its end.
    public static Object getNodeByCode(int code, Actor catalog) {
        return getResource(code, catalog);
    }

    // The node shows the count of tiles (counters[0]); a missing node shows nothing.
    public static void setTileSlot(byte count, Actor node) {
        if (node != null) {
            node.counters[0] = count;
            BattleUtil.invalidate(node);
        }
    }

    // A table's state is the page it shows.
    public static void setState(int state, boolean flag, Actor table) {
        showPage(state, flag, table);
    }

    // The name of an item in a names bundle (one a slot); one the bundle has no name for shows
    // its number.
    public static Segment getNodeFromArray(Actor names, byte item) {
        Object name = getResource(item, names);
        return name instanceof Segment ? (Segment) name : new Segment(item, 4);
    }

    // The list shows the texts, enabled when the flag is 1, none picked yet; the caption (slot 1)
    // shows the one picked.
    public static void initArray(Segment[] texts, int count, Actor list, int enabled, Actor caption) {
        // A copy is iterated, so detaching items does not disturb the loop.
        for (Actor item : new java.util.Vector<>(BattleUtil.children(list))) {
            BattleUtil.detachActor(item);
        }
        list.counters[1] = 0;
        for (int index = 0; index < count; index++) {
            BattleUtil.setLabel(list, texts[index], enabled == 1);
        }
        list.counters[2] = -1;
        list.slots[1] = caption;
    }

    // The list picks the item (counters[2], kept within the list) and its caption shows it; the
    // flag asks for the list to be marked at once.
    public static void selectItem(int index, boolean flag, Actor list) {
        // counters[1] is the count: with 0 items any index gives -1, and 12 with 5 items gives 4.
        list.counters[2] = Math.max(-1, Math.min(index, list.counters[1] - 1));
        Actor item = BattleUtil.getItem(list.counters[2], list);
        if (item != null && list.slots[1] != null) {
            setText(texts.get(item), (Actor) list.slots[1]);
        }
        if (flag) {
            BattleUtil.invalidate(list);
        }
    }

    // The list opens down to its last item.
    public static void propagateTail(Actor list) {
        list.mode = 1;
        updateChildren(list);
    }

    // A road or a building, what the player builds.
    public static boolean isStandard(Cell2 cell) {
        return isRoad(cell) || isBuilding(cell);
    }

    // The sprite shows the frame.
    public static void setFrameIndex(int frame, Actor sprite) {
        setFrame(frame, sprite);
    }

    // The display describes the item (counters[1]).
    public static void writeDescriptor(byte item, Actor display) {
        display.counters[1] = item;
        BattleUtil.invalidate(display);
    }

    // The row shows the text, six pixels a character wide.
    public static void setQuad(Segment text, Actor row) {
        setText(text, row);
        // A text of 10 characters gets a width of 60 pixels.
        BattleUtil.setPixelRect((short) (6 * text.size), BattleUtil.getHeight(row), row);
    }

    // An item's width on screen.
    public static short getIconCode(Actor actor) {
        return getWidth(actor);
    }

    public static short getX(Actor actor) {
        return boxOf(actor)[0];
    }

    // The display marks the item it describes as new (flags[0]), or marks none.
    public static void setFlagState(byte item, boolean flag, Actor display) {
        // -1 marks no item.
        display.flags[0] = (short) (flag ? item : -1);
        BattleUtil.invalidate(display);
    }

    // Input goes to the dialog's display while the dialog is up.
    public static boolean dispatchInput(int code, int value, Controller controller) {
        // The display is asked only when the default key handling answers true.
        return BattleUtil.handleDefaultKey(controller) && controller.display.accepts(controller, code, value);
    }

    // A table lets go of the stream it reads from; a tile with no table has nothing to close.
    public static void releaseTable(Actor table) {
        if (table != null) {
            BattleUtil.closeStream(table);
        }
    }

    // Settings are empty while none of their switches is set.
    public static boolean isEmpty(Actor actor) {
        for (boolean set : (boolean[]) actor.slots[0]) {
            if (set) {
                return false;
            }
        }
        return true;
    }

    // The game state kept by the game's store.
    public static Actor getState(Actor game) {
        return (Actor) game.slots[5];
    }

    // A session plays while its mode is set.
    public static boolean isActive(Actor actor) {
        return actor.mode != 0;
    }

    // The characters followed by the segment's text.
    public static byte[] append(byte[] chars, Segment text) {
        int length = BattleUtil.cStringLength(text.bytes);
        // Unlike setBytesRange, the result has no terminator byte.
        byte[] bytes = new byte[chars.length + length];
        System.arraycopy(chars, 0, bytes, 0, chars.length);
        System.arraycopy(text.bytes, 0, bytes, chars.length, length);
        return bytes;
    }

    // The screen shows the description of the selected item in its first label.
    public static void setDescription(Actor actor, Actor actor2) {
        // An item with no text, or no item, shows an empty segment.
        Segment text = actor == null ? null : texts.get(actor);
        setText(text == null ? new Segment(4) : text, (Actor) actor2.slots[5]);
    }

    public static void post(byte value, int value2) {
        Actor notice = new Actor(168);
        notice.toggle = value;
        notice.counters[0] = value2;
        ((java.util.Vector<Actor>) root.slots[4]).addElement(notice);
    }

    // The cells the iterator has still to give.
    public static int count(Actor actor, Actor actor2) {
        // The cells left are the total less the cursor in counters[0].
        return ((java.util.Vector) actor.slots[0]).size() - actor.counters[0];
    }

    public static byte[] copyOf(byte[] bytes) {
        return bytes.clone();
    }

    public static void assign(Segment text, Segment text2) {
        copy(text, text2);
    }

    // The map shows the images of the level (kept in its mode).
    public static void selectImages(int level, Actor map) {
        map.mode = (short) level;
        BattleUtil.invalidate(map);
    }

    // The frame's target takes the list to choose from (flags[2]).
    public static void setPrimaryIndex(int index, Actor frame) {
        ((Actor) frame.slots[6]).flags[2] = (short) index;
    }

    // Records the cell as the actor's pair, in place of the one before.
    public static void addPair(int column, int row, Actor actor) {
        Selection pair = new Selection();
        pair.column = column;
        pair.row = row;
        pairs.put(actor, pair);
    }

    // What a selection on the game targets: the game state with its slots.
    public static Actor getTarget(Actor game) {
        return getState(game);
    }

    public static Segment concat(Segment first, Segment second) {
        int firstLength = BattleUtil.cStringLength(first.bytes);
        int secondLength = BattleUtil.cStringLength(second.bytes);
        // Each text counts up to its terminator; setBytesRange adds a fresh one to the joined
        // bytes.
        byte[] bytes = new byte[firstLength + secondLength];
        System.arraycopy(first.bytes, 0, bytes, 0, firstLength);
        System.arraycopy(second.bytes, 0, bytes, firstLength, secondLength);
        Segment result = new Segment(4);
        setBytesRange(bytes, 0, bytes.length, result);
        return result;
    }

    // What a frame hands to a dialog it opens: its box, the layer above the frame and the phase
    // of play its session is in, the same one that picked the dialog.
    public static Command getPayload(Actor frame) {
        Command command = new Command();
        short[] box = Logic.bounds(frame);
        command.x = box[0];
        command.y = box[1];
        // The command's width and height take the right and bottom edges, not the size.
        command.width = box[2];
        command.height = box[3];
        command.layer = 1;
        // The layer is one above the frame's depth: a frame with two ancestors gets layer 3.
        for (Actor parent = frame.getParent(); parent != null; parent = parent.getParent()) {
            command.layer++;
        }
        command.code = Helpers.phaseOf(Logic.statusOf(BattleUtil.getProfile(frame)));
        return command;
    }

    // The value with its bonus.
    public static int getTopY(int base, int bonus) {
        return base + bonus;
    }

    // The actor is placed at (x, y).
    public static void setSpriteSize(short x, short y, Actor actor) {
        setPosition(x, y, actor);
        BattleUtil.invalidate(actor);
    }

    public static short[] boxOf(Actor actor) {
        short[] box = boxes.get(actor);
        if (box == null) {
            // An actor asked for first gets a zero box, which is stored. Its width reads as 0, so
            // layout treats it as having no box.
            box = new short[4];
            boxes.put(actor, box);
        }
        return box;
    }
}
