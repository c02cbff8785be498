import java.util.Hashtable;
import java.util.Vector;

public final class BattleUtil {

    // The node tree and the view state of every actor, whatever its kind's slot layout.
    static final Hashtable<Actor, Actor> parents = new Hashtable<>();
    private static final Hashtable<Actor, Vector<Actor>> children = new Hashtable<>();
    static final Hashtable<Actor, Boolean> hidden = new Hashtable<>();
    static final Hashtable<Actor, Boolean> disabled = new Hashtable<>();
    // The preset each actor was given, by opaque id.
    static final Hashtable<Actor, Integer> presets = new Hashtable<>();
    // Actors whose time stands still (setPaused writes it, Helpers.isPaused reads it).
    static final Hashtable<Actor, Boolean> paused = new Hashtable<>();
    // Resources shared by opaque id, each held by a count of holders.
    static final Hashtable<Integer, Actor> resources = new Hashtable<>();

    // A value shown by an option or a slider is kept in its toggle; a list keeps it in counters[0].
    public static void setValue(Actor actor, int value) {
        if (actor.kind == 88) {
            actor.counters[0] = value;
        } else {
            actor.toggle = (short) value;
        }
        invalidate(actor);
    }

    // A closed node leaves the tree; the area it covered is repainted.
    public static void closeNode(Actor actor) {
        // The node is invalidated first, while it still hangs in the tree, and only then detached.
        invalidate(actor);
        detachActor(actor);
    }

    public static void addChild(Actor parent, Actor child) {
        setParent(parent, child);
    }

    public static void setVisible(boolean visible, Actor actor) {
        if (visible) {
            hidden.remove(actor);
        } else {
            hidden.put(actor, Boolean.TRUE);
        }
        invalidate(actor);
    }

    // The cursor an actor moves: a map's details keep it in slot 0, a map view in slot 13 and a
    // frame sprite in slot 1.
    public static Cursor getSelector(Actor actor) {
        switch (actor.kind) {
            case 96:
                return (Cursor) actor.slots[13];
            case 20:
                return (Cursor) actor.slots[1];
            default:
                return (Cursor) actor.slots[0];
        }
    }

    public static int getPosition(Cursor cursor) {
        return cursor.column;
    }

    public static int getLength(Cursor cursor) {
        return cursor.row;
    }

    // A list's entry is its item at that index. A record's entry is one of its saved sections: the
    // data file named by the record's name followed by the section number.
    public static Actor getEntry(Actor actor, int value) {
        if (actor.kind == 67) {
            Segment name = (Segment) actor.slots[1];
            // The record's name is read up to its zero terminator, and the section number is
            // appended in decimal.
            byte[] bytes = World.open(new String(name.bytes, 0, cStringLength(name.bytes)) + value);
            Actor section = new Actor(bytes.length, 135);
            // The copy assumes the new section's slot 0 is a byte array at least bytes.length
            // long.
            System.arraycopy(bytes, 0, (byte[]) section.slots[0], 0, bytes.length);
            return section;
        }
        return getItem(value, actor);
    }

    // A screen about to be shown again or closed is repainted with everything on it.
    public static void prepare(Actor screen) {
        invalidate(screen);
        BuildingCodec.updateChildren(screen);
    }

    // Moves the child under the parent, at the end of its children; a null parent only detaches.
    public static void setParent(Actor parent, Actor child) {
        // The child is removed from its old parent first, so it is never listed under two parents.
        // Moving it under the same parent puts it last.
        Actor old = parents.remove(child);
        if (old != null) {
            children(old).removeElement(child);
        }
        if (parent != null) {
            parents.put(child, parent);
            children(parent).addElement(child);
        }
    }

    // Returns whether the actor was enabled before, so a caller can restore it.
    public static boolean setEnabled(boolean enabled, Actor actor) {
        // The old state is taken before the change, so it can be returned.
        boolean was = !disabled.containsKey(actor);
        if (enabled) {
            disabled.remove(actor);
        } else {
            disabled.put(actor, Boolean.TRUE);
        }
        return was;
    }

    // A timed object counts its time down in counters[0].
    public static void setTimer(int time, Actor actor) {
        actor.counters[0] = time;
    }

    // The child joins the parent's children and is repainted there.
    public static void attachTo(Actor parent, Actor child) {
        addChild(parent, child);
        invalidate(child);
    }

    // The player's cursor: the one on the active frame's details.
    public static Cursor getCursor() {
        return getSelector((Actor) BuildingCodec.getActiveFrame().slots[4]);
    }

    // The actor goes back to its start: its counters are cleared and it is repainted.
    public static void reset(Actor actor) {
        java.util.Arrays.fill(actor.counters, 0);
        invalidate(actor);
    }

    public static void updateHighlight(boolean shown, Actor highlight) {
        setVisible(shown, highlight);
    }

    // Gives the actor its kind and fresh, zeroed state arrays of the given sizes.
    public static void setArrays(short kind, int slotCount, int flagCount, int counterCount, Actor actor) {
        actor.kind = kind;
        actor.slots = new Object[slotCount];
        actor.flags = new short[flagCount];
        actor.counters = new int[counterCount];
    }

    // A screen is placed at (x, y) and spans the whole screen from there.
    public static void initialize(int x, int y, Actor actor) {
        // setBounds takes the left, top, right and bottom edges, so a screen at x 10 reaches 10 +
        // Canvas.WIDTH on the right.
        BuildingCodec.setBounds((short) x, (short) y, (short) (x + Canvas.WIDTH), (short) (y + Canvas.HEIGHT), actor);
    }

    // A list, a map or a dispatcher keeps its count in counters[0].
    public static int getCountValue(Actor actor) {
        return actor.counters[0];
    }

    // Gives the actor the preset with this opaque id.
    public static void setPosition(int preset, Actor actor) {
        presets.put(actor, preset);
    }

    // An object whose parts are all built is shown, which marks it for repaint.
    public static void finishSetup(Actor actor) {
        setVisible(true, actor);
    }

    // A switch holds two buttons, each placed in its list at the index in its counters[0], and the
    // timers bound to them. Each list hangs in a frame of its own, which its set-up marks. An
    // enabled switch has a second pair in a second list.
    public static void initSwitch(boolean enabled, Actor actor) {
        // The switch's first pair is made here. Slot 4 holds the two clocks of the first pair, and
        // slot 6 holds the first pair's list.
        actor.slots[1] = pair();
        actor.slots[4] = new Actor[2];
        actor.slots[6] = newList(new Actor(120));
        // Without enabled, slot 0 keeps this empty two-place array instead of a second pair.
        actor.slots[0] = new Actor[2];
        // Slot 3 holds the second pair's clocks, which updateSlotPair steps along with those in
        // slot 4.
        actor.slots[3] = new Actor[2];
        if (enabled) {
            actor.slots[0] = pair();
            actor.slots[5] = newList(new Actor(120));
        }
    }

    // An emitter made enabled starts counting down its delay; a disabled one stays stopped
    // (state 3) until something sets it going.
    public static void initToggle(boolean enabled, Actor emitter) {
        World.setupBody(emitter);
        emitter.flags[8] = (short) (enabled ? 0 : 3);
    }

    // A box's items are the actors its scheduler steps and the children hung under it; all are
    // let go. Scheduled items leave null places that the scheduler compacts on its next pass.
    public static void disposeItems(Actor box) {
        Actor scheduler = (Actor) box.slots[4];
        // Only a kind-37 scheduler is emptied. A bundle kept in slot 4 is left alone.
        if (scheduler != null && scheduler.kind == 37) {
            Vector<?> items = (Vector<?>) scheduler.slots[0];
            for (int index = 0; index < items.size(); index++) {
                // Places are set to null rather than removed, so the vector keeps its size while
                // the scheduler is still walking it.
                items.setElementAt(null, index);
            }
            scheduler.toggle = 1;
        }
        BuildingCodec.clearChildren(box);
    }

    // Everything a frame holds goes: its table, the node it hung on and the children hung on it.
    public static void releaseAll(Actor frame) {
        releaseResources(frame);
        BuildingCodec.clearChildren(frame);
    }

    // A dialog lets go of its table (the shared resource of its preset, which its refresh took
    // once more, see allocateTable) and leaves the node it hung on.
    public static void releaseResources(Actor dialog) {
        BuildingCodec.releaseActor(resources.get(World.presetOf(dialog)));
        detachActor(dialog);
    }

    // A timer (kind 145) stops: completion is disabled (counters[1] = -1) and its clock goes
    // back to zero. With clear it also forgets whom it reports to and what.
    public static void resetState(boolean clear, Actor timer) {
        // The clock in slot 2 is cleared in counters[0] and counters[2], the same two counters
        // startTimer clears.
        Actor clock = (Actor) timer.slots[2];
        clock.counters[0] = 0;
        clock.counters[2] = 0;
        timer.counters[1] = -1;
        if (clear) {
            timer.slots[0] = null;
            timer.counters[0] = -1;
        }
    }

    // A screen releases and drops the child allocate() made in its slot 1, and leaves the node it
    // hung on.
    public static void releaseSlots(Actor screen) {
        // Slot 1 is released only when it holds an Actor. Any other value is left in place.
        if (screen.slots[1] instanceof Actor) {
            ((Actor) screen.slots[1]).release2();
            screen.slots[1] = null;
        }
        detachActor(screen);
    }

    public static void detachActor(Actor actor) {
        setParent(null, actor);
    }

    // The item leaves the list its owner steps (the owner's scheduler, or the owner itself when
    // it is one); its place is left null for the scheduler to compact.
    public static void removeFromList(Actor owner, Actor item) {
        // A kind-37 owner is its own scheduler. Any other owner must hold its scheduler in slot 4.
        Actor scheduler = owner.kind == 37 ? owner : (Actor) owner.slots[4];
        Vector<?> items = (Vector<?>) scheduler.slots[0];
        int index = items.indexOf(item);
        // An item that is not in the list changes nothing and asks for no compaction.
        if (index >= 0) {
            items.setElementAt(null, index);
            scheduler.toggle = 1;
        }
    }

    // The shake of a kind-81 frame stops and the two parts it moved (slots 22 and 23) are dropped.
    public static void releaseExtras(Actor frame) {
        frame.counters[11] = 0;
        frame.slots[22] = null;
        frame.slots[23] = null;
    }

    // Every stream the actor has open in a slot is closed and dropped.
    public static void closeStream(Actor actor) {
        for (int index = 0; index < actor.slots.length; index++) {
            // Every slot is checked, so several open streams are all closed in one call.
            if (actor.slots[index] instanceof java.io.InputStream) {
                try {
                    ((java.io.InputStream) actor.slots[index]).close();
                } catch (java.io.IOException e) {
                    // A stream that fails to close is dropped all the same.
                }
                actor.slots[index] = null;
            }
        }
    }

    // A channel left with no link has nothing to play through, so a handle it still holds is
    // let go.
    public static void applyConfig(Config channel) {
        // A channel that still has a link keeps its handle. One that has no handle has nothing to
        // release.
        if (channel.link == null && channel.handle != null) {
            BuildingCodec.releaseActor(channel.handle);
            channel.handle = null;
        }
    }

    // A node is resolvable while it hangs in the tree.
    public static boolean isResolvable(Actor actor) {
        return actor.getParent() != null;
    }

    public static void setPaused(boolean pause, Actor actor) {
        if (pause) {
            paused.put(actor, Boolean.TRUE);
        } else {
            paused.remove(actor);
        }
    }

    // The effect a screen is running (a controller in slot 12) is stopped and dropped.
    public static void clearHandler(Actor screen) {
        if (screen.slots[12] instanceof Controller) {
            ((Controller) screen.slots[12]).stop();
            screen.slots[12] = null;
        }
    }

    // The dialogs an actor holds beside its own keys are closed; the game's are those of the open
    // screen.
    public static void releaseAltHandler(Actor actor) {
        Actor dialogs = dialogsOf(actor);
        if (dialogs == null) {
            return;
        }
        // counters[0] is the number of dialogs, and slot 0 holds their controllers.
        for (int index = 0; index < dialogs.counters[0]; index++) {
            setByMode(false, ((Controller[]) dialogs.slots[0])[index]);
        }
    }

    // The task the pages were given lives in their child (slot 1): its slots are emptied.
    public static void clearTaskSlot(Actor pages) {
        Actor task = (Actor) pages.slots[1];
        if (task != null) {
            java.util.Arrays.fill(task.slots, null);
        }
    }

    // The board the actor plays on: a view keeps it in slot 2, the game in its view.
    public static Actor resolveParent(Actor actor) {
        if (actor.kind == 183) {
            return (Actor) actor.slots[2];
        }
        return Helpers.boardOf(actor);
    }

    // A portrait's step is the index it was made for.
    public static int getStep(Actor actor) {
        return actor.counters[0];
    }

    // An object of no listed type is a plain view node that keeps the argument it was made with.
    public static void initDefault(int arg, Actor actor) {
        World.initActorState(actor);
        actor.counters[0] = arg;
    }

    // The channel stops playing on the actor it was linked to; the resource it holds stays until
    // the owner is released.
    public static void stopEffect(Config config) {
        config.link = null;
    }

    public static Actor getSettings() {
        return (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[2];
    }

    // Cell types: 0 free ground, 1 road, 2 to 6 buildings, 7 water, 8 an obstacle.
    public static boolean isOccupied(Cell2 cell) {
        return cell.type != 0;
    }

    public static boolean isObstacle(Cell2 cell) {
        return cell.type == 8;
    }

    public static boolean isWater(Cell2 cell) {
        return cell.type == 7;
    }

    // Marks the actor's box for repaint.
    public static void invalidate(Actor actor) {
        short[] box = Logic.bounds(actor);
        Helpers.invalidate(box[0], box[1], box[2], box[3], Logic.canvas);
    }

    // A panel: the common screen parts, and its menu in slot 8 when the kind has room for one.
    public static void setupPanel(Actor actor) {
        setupBase(actor);
        // Kinds with 8 slots or fewer get no menu, and a menu already made is kept.
        if (actor.slots.length > 8 && actor.slots[8] == null) {
            actor.slots[8] = newList(actor);
        }
    }

    // With any other session state the panel's child shows its default view, kept in slot 10.
    public static void openDefault(Actor actor) {
        Actor child = (Actor) actor.slots[1];
        BuildingCodec.bind((Actor) actor.slots[10], (Actor) child.slots[6]);
        addChild(child, (Actor) actor.slots[10]);
        setVisible(true, (Actor) actor.slots[10]);
    }

    // A dialog is a panel whose buttons take the keys.
    public static void setupDialog(Actor actor) {
        setupPanel(actor);
        setEnabled(true, actor);
    }

    // The target's selection is the catalog id it has chosen; the game's is the slot of its
    // state it keeps chosen (counters[0]), none (-1) until one of the state's slots is.
    public static int getSelectedIndex(Actor actor) {
        if (actor.kind == 143) {
            return getCharAt(actor);
        }
        Actor state = BuildingCodec.getState(actor);
        // With 9 slots in the state, a counters[0] of 9 or more gives -1.
        return actor.counters[0] < ((boolean[]) state.slots[1]).length ? actor.counters[0] : -1;
    }

    // A slot of the current page is locked until the slot before it is done; the first never is.
    public static boolean isSlotLocked(int value, Actor actor) {
        Actor state = BuildingCodec.getState(BuildingCodec.getGame());
        int index = BuildingCodec.toIndex(value, state);
        // The first slot is never locked. For a later slot, the flag at the place before it in the
        // state's slots[1] decides.
        return index > 0 && !((boolean[]) state.slots[1])[index - 1];
    }

    // A timer (kind 145) starts counting from zero on its clock; the caller has set its duration
    // (counters[1]), whom it reports to (slot 0) and the value it reports (counters[0]).
    public static void startTimer(Actor timer) {
        Actor clock = (Actor) timer.slots[2];
        clock.counters[0] = 0;
        clock.counters[2] = 0;
        invalidate(timer);
    }

    // The parts every screen shares: the resource bundle in slot 4, the two labels in slots 5 and
    // 6, the draw list in slot 7 and the child made by allocate in slot 1; each only when empty.
    public static void setupBase(Actor actor) {
        // A view node may hold its scheduler in slot 4 until the bundle takes its place.
        // Its texts start empty: no data names them, and their ids are never decoded.
        if (!(actor.slots[4] instanceof Actor) || ((Actor) actor.slots[4]).kind != 135) {
            Actor bundle = new Actor(0, 135);
            // The bundle gets 40 slots, no flags and two counters, each text being an empty 4-byte
            // segment.
            setArrays((short) 135, 40, 0, 2, bundle);
            // counters[1] = 1 is the same holder count that obtainSlot keeps for a shared
            // resource.
            bundle.counters[1] = 1;
            for (int index = 0; index < bundle.slots.length; index++) {
                bundle.slots[index] = new Segment(4);
            }
            actor.slots[4] = bundle;
        }
        for (int index = 5; index <= 6; index++) {
            if (actor.slots[index] == null) {
                Actor label = new Actor(48);
                // The label holds a kind-48 child of its own in slot 0.
                label.slots[0] = new Actor(label, 48);
                addChild(actor, label);
                actor.slots[index] = label;
            }
        }
        // Only kind 21 gets the draw list. That kind also needs its map in slot 13 and a segment
        // array of at least three places in slot 10.
        if (actor.slots.length > 7 && actor.slots[7] == null && actor.kind == 21) {
            Actor layer = new Actor(120);
            addChild(actor, layer);
            actor.slots[7] = layer;
            Actor anchor = new Actor(48);
            ((Actor) actor.slots[4]).slots[12] = anchor;
            BuildingCodec.attach(layer, anchor);
            // The map keeps the overlay drawn over it in its slot 9.
            Actor map = (Actor) actor.slots[13];
            map.slots[9] = new Actor(map, 48);
            // The info panel's templates for an ally, a neutral and any other piece.
            for (int index = 0; index < 3; index++) {
                ((Segment[]) actor.slots[10])[index] = (Segment) ((Actor) actor.slots[4]).slots[index];
            }
        }
        if (actor.slots[1] == null) {
            actor.allocate();
        }
    }

    // The node returns under its container in the node tree, where the draw list now has it.
    public static void attachNode(Actor actor) {
        addChild((Actor) actor.slots[1], actor);
        invalidate(actor);
    }

    // A style is an opaque id kept like a preset.
    public static void setStyle(int value, Actor actor) {
        presets.put(actor, value);
        invalidate(actor);
    }

    // A menu: the panel's parts, and the delegate that takes its events first as entry 4 of its
    // bundle, also shown in slot 12.
    public static void setupMenu(Actor actor) {
        setupPanel(actor);
        Actor bundle = (Actor) actor.slots[4];
        // The delegate is made only once. A second setup keeps the delegate already there.
        if (!(bundle.slots[4] instanceof Actor)) {
            Actor delegate = new Actor(44);
            bundle.slots[4] = delegate;
            addChild(actor, delegate);
        }
        if (actor.slots.length > 12 && actor.slots[12] == null) {
            // Slot 12 points at the same delegate as the bundle's entry 4.
            actor.slots[12] = bundle.slots[4];
        }
    }

    // A view's content is the board it shows.
    public static Actor getContent(Actor actor) {
        return (Actor) actor.slots[2];
    }

    // Walks the world's cells whose type lies in from..to.
    public static Actor createIterator(byte value, byte value2, Actor actor) {
        // A kind-33 actor is walked as the world itself. Any other kind walks the game's world.
        Actor world = actor.kind == 33 ? actor : BuildingCodec.getWorld();
        Actor iterator = new Actor(51);
        java.util.Vector<Cell2> cells = new java.util.Vector<>();
        for (Object element : (java.util.Vector) world.slots[4]) {
            Cell2 cell = (Cell2) element;
            // Both ends of the range are included, so 2 to 6 gives every building. The bounds are
            // signed bytes.
            if (cell.type >= value && cell.type <= value2) {
                cells.addElement(cell);
            }
        }
        iterator.slots[0] = cells;
        // The iterator starts before the first matching cell.
        iterator.counters[0] = 0;
        return iterator;
    }

    // A border is a placed tile on the map.
    public static boolean isBorder(int value, int value2, Actor actor) {
        return BuildingCodec.getTile(value, value2, actor) != 0;
    }

    public static void setItemState(Actor[] actors, int value, int value2) {
        if (actors[value] != null) {
            actors[value].toggle = (short) value2;
            invalidate(actors[value]);
        }
    }

    public static void setPage(int value, Actor actor) {
        actor.counters[0] = value;
        invalidate(actor);
    }

    // The tab is the game state's page: it selects that item of the list.
    public static void selectTab(int value, Actor actor) {
        actor.counters[6] = value;
        BuildingCodec.select(value, false, (Actor) actor.slots[8]);
    }

    public static void setTitle(Segment text, Actor actor) {
        BuildingCodec.setText(text, actor);
    }

    // Adds an item showing the text at the end of the list; the flag tells whether it is enabled.
    public static void setLabel(Actor actor, Segment text, boolean flag) {
        Actor item = new Actor(77);
        if (!flag) {
            item.flags[4] = 0;
        }
        BuildingCodec.setText(text, item);
        addChild(actor, item);
        // counters[1] always holds the current number of items.
        actor.counters[1] = children(actor).size();
    }

    public static Actor getLastEntry(Actor actor) {
        // An empty list asks for index -1 and gets null.
        return getItem(children(actor).size() - 1, actor);
    }

    public static short getHeight(Actor actor) {
        short[] box = BuildingCodec.boxOf(actor);
        return (short) (box[3] - box[1]);
    }

    // The three icons of a scroll indicator sit side by side across its owner's box.
    public static void prepareChildren(Actor actor) {
        Actor[] icons = (Actor[]) actor.slots[2];
        if (actor.slots[1] == null) {
            return;
        }
        short[] box = Logic.bounds((Actor) actor.slots[1]);
        // Logic.bounds gives x, y, width and height, and any width left over from the division is
        // dropped. A box at x 0, y 100, 100 wide and 20 high gives three icons 33 wide at 0, 33
        // and 66, each from y 100 to 120.
        int width = box[2] / icons.length;
        for (int index = 0; index < icons.length; index++) {
            // setBounds takes the left, top, right and bottom edges, so the bottom edge is y plus
            // the height.
            BuildingCodec.setBounds((short) (box[0] + index * width), box[1], (short) (box[0] + (index + 1) * width), (short) (box[1] + box[3]), icons[index]);
        }
    }

    // The first of count entries whose code is the name.
    public static Actor findByName(Actor[] actors, int value, Segment text, Actor actor) {
        // Only the first value entries are searched, and null places are skipped.
        for (int index = 0; index < value; index++) {
            if (actors[index] != null && equalsText((Segment) actors[index].slots[1], text)) {
                return actors[index];
            }
        }
        return null;
    }

    // A list's items are its children in the node tree; past either end there is none.
    public static Actor getItem(int index, Actor list) {
        Vector<Actor> items = children(list);
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.elementAt(index);
    }

    // Removes the item; a selection past the end moves to the new last item.
    public static void removeItem(Actor actor, int value) {
        detachActor(getItem(value, actor));
        actor.counters[1] = children(actor).size();
        // With three items and the last one selected, removing one leaves the selection at 1. An
        // emptied list selects -1.
        if (actor.counters[2] >= actor.counters[1]) {
            actor.counters[2] = actor.counters[1] - 1;
        }
        invalidate(actor);
    }

    // The screen open now, or null.
    public static Actor getCurrentScreen() {
        return (Actor) ((Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[15]).slots[0];
    }

    // A window's type is the code it was opened with.
    public static int getType(Actor actor) {
        return actor.counters[0];
    }

    // The first of the settings' switches.
    public static boolean isOptionSet() {
        return ((boolean[]) getSettings().slots[0])[0];
    }

    public static int getLevel(Actor actor) {
        return actor.counters[0];
    }

    public static void setResumed(boolean flag, Actor actor) {
        actor.mode = (short) (flag ? 1 : 0);
    }

    public static void openList(Actor actor) {
        setVisible(true, actor);
        BuildingCodec.select(0, false, actor);
    }

    // A profile past the first level is unlocked.
    public static boolean isUnlocked(Actor actor) {
        return actor.counters[0] > 0;
    }

    // Drops the markers shown over the view: its children.
    public static void clearMarkers(Actor actor) {
        // The children are copied first because detaching each marker removes it from the vector
        // being walked.
        Vector<Actor> markers = new Vector<>(children(actor));
        for (Actor marker : markers) {
            detachActor(marker);
        }
        invalidate(actor);
    }

    // A marker stands for the cell it was made for.
    public static boolean matches(Cell2 cell, Actor actor) {
        return actor.slots[1] == cell;
    }

    // A marker moves to its cell's screen position: x*8 - y*4 across and x*2 + y*8 down.
    public static void updatePosition(Actor actor) {
        Cell2 cell = (Cell2) actor.slots[1];
        // A cell with tileX 3 and tileY 2 is drawn at x 24 - 8 = 16 and y 6 + 16 = 22.
        actor.counters[2] = cell.tileX * 8 - cell.tileY * 4;
        actor.counters[3] = cell.tileX * 2 + cell.tileY * 8;
    }

    // Length of a zero-terminated byte string; an array with no terminator counts whole.
    public static int cStringLength(byte[] bytes) {
        int length = 0;
        // Counting stops at the first zero byte or at the end of the array, whichever comes first.
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return length;
    }

    public static Segment substring(int value, int value2, Segment text) {
        return new Segment(text, value, value2, 4);
    }

    public static boolean equalsText(Segment text, Segment text2) {
        // A null on either side, even on both, is never equal.
        return text != null && text2 != null && bytesEqual(text, text2);
    }

    // The resource for an opaque id, shared by every holder until the last one lets it go. No
    // data is known by id alone, so a resource starts empty.
    public static Actor obtainSlot(int id) {
        Actor resource = resources.get(id);
        if (resource == null) {
            resource = new Actor(0, 135);
            resources.put(id, resource);
        }
        // Every call counts one more holder, so each call needs its own release.
        resource.counters[1]++;
        return resource;
    }

    // A playing channel keeps its state over a refresh, and so does one that holds nothing.
    public static boolean canSave(Config config) {
        // A mode other than 0 means the channel is playing.
        return config.mode != 0 || config.handle == null;
    }

    // A stopped channel lets go of its link and its resource, as it does when released.
    public static void saveConfig(Config config) {
        config.link = null;
        BuildingCodec.releaseActor(config.handle);
        config.handle = null;
    }

    // The node spans the whole screen again.
    public static void resetLayoutOf(Actor actor) {
        BuildingCodec.setBounds((short) 0, (short) 0, Canvas.WIDTH, Canvas.HEIGHT, actor);
        invalidate(actor);
    }

    // An object with nothing of its own to refresh is repainted.
    public static void updateState(Actor actor) {
        invalidate(actor);
    }

    // The frame lets its contents go: each child leaves it, and it is repainted empty.
    public static void releaseFrame(Actor frame) {
        // The children are copied first because setParent removes each child from the vector being
        // walked.
        for (Actor child : new Vector<>(children(frame))) {
            setParent(null, child);
        }
        invalidate(frame);
    }

    // Once a key is dealt with, a cursor still marked pressed (5) rests again and the screen's
    // highlight is repainted.
    public static void updateCursor(Actor screen) {
        Cursor cursor = getSelector((Actor) ((Actor) screen.slots[9]).slots[4]);
        // Only the pressed state 5 is cleared; any other state is kept.
        if (cursor.state == 5) {
            cursor.state = 0;
        }
        invalidate((Actor) screen.slots[10]);
    }

    // A list steps its selected index (counters[2]) back by one, stopping at the first item.
    public static void stepBack(Actor list) {
        // At index 0 nothing changes and nothing is repainted.
        if (list.counters[2] > 0) {
            list.counters[2]--;
            invalidate(list);
        }
    }

    // A list steps its selected index forward by one, stopping at the last of its counters[1].
    public static void stepForward(Actor list) {
        // With no items (counters[1] of 0), stepping forward does nothing.
        if (list.counters[2] < list.counters[1] - 1) {
            list.counters[2]++;
            invalidate(list);
        }
    }

    public static boolean isHidden(Actor actor) {
        return !Logic.isShown(actor);
    }

    // A paused session takes no keys: they are swallowed until it goes on.
    public static boolean isSpecialType(Actor session) {
        return paused.containsKey(session);
    }

    // Keys 1 to 4 are the directions up, down, left and right (0 to 3); other keys none (-1).
    public static int mapKeyCode(int key) {
        // Key 3 maps to 2, which is left. Key 0 and keys above 4 map to -1.
        if (key < 1 || key > 4) {
            return -1;
        }
        return key - 1;
    }

    // The game's cursor takes the cell under it again; the flags ask for the screen's highlight
    // (slot 10) to be shown, for it to follow the cursor and for the whole screen to be repainted.
    public static void updateCell(boolean highlight, boolean follow, boolean repaint, Actor screen) {
        checkCoords(BuildingCodec.getGame());
        if (highlight) {
            updateHighlight(true, (Actor) screen.slots[10]);
        }
        if (follow) {
            updateBounds((Actor) screen.slots[10]);
        }
        if (repaint) {
            BuildingCodec.updateChildren(screen);
        }
    }

    // A cursor stands for the footprint of its cell, one cell wide when it has none.
    public static int getStatus(Cursor cursor) {
        // A footprint of 0 or less counts as one cell.
        if (cursor.cell == null || cursor.cell.size < 1) {
            return 1;
        }
        return cursor.cell.size;
    }

    // After a hit the game's cursor takes the cell it stands on.
    public static void checkCoords(Actor game) {
        Cursor cursor = getSelector((Actor) game.slots[4]);
        cursor.cell = BuildingCodec.findItem(cursor.column, cursor.row, resolveParent(game));
    }

    // The tile goes into the game's map grid (row by row, MAP_COLUMNS to a row) and its cell is
    // repainted at its place on screen.
    public static void drawTile(byte tile, int column, int row, Actor game) {
        ((short[]) ((Actor) game.slots[4]).slots[4])[row * BuildingCodec.MAP_COLUMNS + column] = tile;
        // The box is 8 by 8 at the cell's screen place, using the same formula as updatePosition.
        Helpers.invalidate((short) (column * 8 - row * 4), (short) (column * 2 + row * 8), (short) 8, (short) 8, Logic.canvas);
    }

    // The game's cursor drops the cell it had taken and rests.
    public static void resetSelection(Actor game) {
        Cursor cursor = getSelector((Actor) game.slots[4]);
        cursor.cell = null;
        cursor.state = 0;
    }

    // Tile ids 1 to 4 form the second range a tile is sorted into.
    public static boolean isIn14(byte value, Actor actor) {
        return value >= 1 && value <= 4;
    }

    // The highlight covers the game's cursor cell on screen, as wide as the cursor's footprint.
    public static void updateBounds(Actor highlight) {
        // The highlight is invalidated both before and after it moves, so its old place and its
        // new one are both repainted.
        invalidate(highlight);
        Cursor cursor = getSelector((Actor) BuildingCodec.getGame().slots[4]);
        // A footprint of 2 cells makes a 16-pixel square.
        int size = getStatus(cursor) * 8;
        // Same placement as a marker: a cursor at column 3, row 2 is drawn at x 24 - 8 = 16 and y
        // 6 + 16 = 22.
        short x = (short) (cursor.column * 8 - cursor.row * 4);
        short y = (short) (cursor.column * 2 + cursor.row * 8);
        BuildingCodec.setBounds(x, y, (short) (x + size), (short) (y + size), highlight);
        invalidate(highlight);
    }

    // A cell holds a unit when an occupant of some type stands there.
    public static boolean isValidUnit(Cell2 cell) {
        return cell != null && cell.type != 0;
    }

    // A record applied to an actor is written for it.
    public static void applyRecord(int record, Actor actor) {
        BuildingCodec.writeRecord((byte) record, actor);
    }

    // A map view's timer (counters[0]) starts again from its full 4500, as at setup.
    public static void resetTimer(Actor view) {
        view.counters[0] = 4500;
    }

    // The slot auto mode plays: the game's chosen slot (counters[0]) while it is neither done
    // nor locked in the game state, else the first such slot; 9 when there is none.
    public static int pickSlot(Actor game) {
        Actor state = BuildingCodec.getState(game);
        boolean[] done = (boolean[]) state.slots[0];
        boolean[] locked = (boolean[]) state.slots[1];
        int chosen = game.counters[0];
        // A chosen slot outside 0 to 8 skips straight to the scan. Both flag arrays are read at
        // indices 0 to 8.
        if (chosen >= 0 && chosen < 9 && !done[chosen] && !locked[chosen]) {
            return chosen;
        }
        for (int slot = 0; slot < 9; slot++) {
            if (!done[slot] && !locked[slot]) {
                return slot;
            }
        }
        // The value 9 means no slot is both undone and unlocked.
        return 9;
    }

    // The game is busy while it loads: its mode walks from 0 to 2 and rests at 3.
    public static boolean isBusy() {
        // Only the low 8 bits of the mode are compared with 3.
        return (byte) BuildingCodec.getGame().mode != 3;
    }

    // The actor takes the mode and is repainted in it.
    public static void applyMode(byte mode, Actor actor) {
        actor.mode = mode;
        invalidate(actor);
    }

    // Lets go of every shared resource the actor holds in its slots.
    public static void clearCache(Actor actor) {
        for (int index = 0; index < actor.slots.length; index++) {
            // Only slots whose value is a shared resource are released and emptied. Other actors
            // in the slots are kept.
            if (actor.slots[index] instanceof Actor && resources.containsValue(actor.slots[index])) {
                BuildingCodec.releaseActor((Actor) actor.slots[index]);
                actor.slots[index] = null;
            }
        }
    }

    // A switch's clocks (one per button, slots 4 and, when it has a second pair, 3) go back to
    // their start and are stepped once, so each button shows its first frame again.
    public static void updateSlotPair(Actor switchActor) {
        for (int list = 3; list <= 4; list++) {
            Actor[] clocks = (Actor[]) switchActor.slots[list];
            // A missing clock array, or an empty place in one, is skipped.
            for (int index = 0; clocks != null && index < clocks.length; index++) {
                if (clocks[index] != null) {
                    // The clock is rewound before it is stepped, so the step shows the first
                    // frame.
                    clocks[index].counters[2] = 0;
                    clocks[index].update(0, 0);
                }
            }
        }
    }

    // A default actor's readiness turns on its lifecycle state.
    public static int getQ4(Actor actor) {
        return Helpers.stateOf(actor);
    }

    // The band a value falls in on a table of rising thresholds (a segment's values): the index of
    // the last threshold not above it, -1 below them all or with no table.
    public static int binarySearch(Segment table, int value) {
        if (table == null || table.values == null) {
            return -1;
        }
        int low = 0;
        // Only the first size values count, and never more than the array holds. With values {0,
        // 10, 20}, the value 15 gives 1, 20 gives 2 and -5 gives -1.
        int high = Math.min(table.size, table.values.length) - 1;
        while (low <= high) {
            // The unsigned shift keeps the halving correct even if low + high goes past the int
            // range.
            int middle = (low + high) >>> 1;
            if (table.values[middle] <= value) {
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        return high;
    }

    // A score panel shows the sum of the five values it caches (slot 2).
    public static void recalculateScores(Actor owner) {
        int sum = 0;
        for (int index = 0; index <= 4; index++) {
            // The values at indices 0 to 4 of the int array in slot 2 are summed.
            sum += ((int[]) owner.slots[2])[index];
        }
        BuildingCodec.setText(new Segment(sum, 4), (Actor) owner.slots[0]);
    }

    // The progress shown is measured on the game's state.
    public static Actor getHandle() {
        return BuildingCodec.getState(BuildingCodec.getGame());
    }

    // The share, in percent, of the goals (the 45 flags) of the game's board that are reached.
    public static int computePercentCorrect(Actor screen) {
        boolean[] goals = (boolean[]) resolveParent(BuildingCodec.getGame()).slots[0];
        int reached = 0;
        for (boolean goal : goals) {
            if (goal) {
                reached++;
            }
        }
        // The share is rounded down by integer division: 44 goals out of 45 give 97.
        return reached * 100 / goals.length;
    }

    // Before its first update the owner has shown nothing, so that update paints every value.
    public static void initPalette(Actor owner) {
        Helpers.clear(owner);
    }

    // A node is resolved once it is placed; one never placed spans the whole screen.
    public static Actor resolveNode(Actor actor) {
        // A node already placed keeps its box.
        if (!BuildingCodec.boxes.containsKey(actor)) {
            initialize(0, 0, actor);
        }
        return actor;
    }

    // A dialog frame is a view node that remembers its preset, its opening state and whether it
    // takes the extra row.
    public static void configure(byte state, boolean additional, int preset, Actor actor) {
        World.initActorState(actor);
        setPosition(preset, actor);
        actor.toggle = state;
        actor.mode = (short) (additional ? 1 : 0);
    }

    // A screen's options: shown, enabled and the profile's flags kept in counters[5].
    public static void configure(boolean flag, boolean flag2, int value, Actor actor) {
        setVisible(flag, actor);
        setEnabled(flag2, actor);
        actor.counters[5] = value;
    }

    // Opens the given part of a table: the file named by its path in slot 1 followed by the
    // part's number. A missing part leaves slot 2 empty.
    public static void loadTable(int part, Actor table) {
        Segment path = (Segment) table.slots[1];
        // The part number is appended in decimal after the path, and the stream is looked up from
        // the root of the classpath.
        String name = new String(path.bytes, 0, cStringLength(path.bytes)) + part;
        table.slots[2] = World.class.getResourceAsStream("/" + name);
        table.counters[0] = part;
        // Reading the new part starts again from counters[2] = 0.
        table.counters[2] = 0;
    }

    // Reads the next big-endian int of the open table through its four-byte buffer in slot 0.
    public static int readInt(Actor table) {
        byte[] buffer = (byte[]) table.slots[0];
        try {
            // A read shorter than four bytes, or one that fails, yields 0, the same as a stored
            // zero.
            if (((java.io.InputStream) table.slots[2]).read(buffer, 0, 4) != 4) {
                return 0;
            }
        } catch (java.io.IOException e) {
            return 0;
        }
        // Each byte is masked to 0..255 before shifting, so the bytes 0, 0, 1, 2 give 258, and a
        // top byte of 0xff gives a negative int.
        return (buffer[0] & 0xff) << 24 | (buffer[1] & 0xff) << 16 | (buffer[2] & 0xff) << 8 | buffer[3] & 0xff;
    }

    // The library's table: its text split into lines.
    public static void ensureTable(Actor library) {
        // The lines are split only once; a table that is already built is kept as it is.
        if (library.slots[2] != null) {
            return;
        }
        Segment text = (Segment) library.slots[1];
        int length = cStringLength(text.bytes);
        java.util.Vector<Segment> lines = new java.util.Vector<>();
        int start = 0;
        for (int index = 0; index <= length; index++) {
            // Reaching the end of the text closes the last line even when it has no newline. Empty
            // lines are skipped, so "a\n\nb" gives two lines.
            if (index == length || text.bytes[index] == '\n') {
                if (index > start) {
                    lines.addElement(new Segment(text, start, index - start, 4));
                }
                start = index + 1;
            }
        }
        Segment[] table = new Segment[lines.size()];
        lines.copyInto(table);
        library.slots[2] = table;
    }

    public static void setByteAt(Segment id, byte setting, int mode, boolean enabled, Actor actor) {
        actor.slots[0] = new Segment(id, 4);
        actor.counters[0] = setting;
        actor.counters[1] = mode;
        actor.counters[2] = enabled ? 1 : 0;
    }

    public static Cursor newCursor() {
        return new Cursor(0);
    }

    public static boolean bytesEqual(Segment first, Segment second) {
        // Bytes after the first zero are ignored, so two texts can be equal even when their arrays
        // differ in length.
        int length = cStringLength(first.bytes);
        if (length != cStringLength(second.bytes)) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            if (first.bytes[index] != second.bytes[index]) {
                return false;
            }
        }
        return true;
    }

    // A dialog is up (mode 3) from its start until it is closed; a closed one hides its display
    // and is stopped by whoever runs it.
    public static void setByMode(boolean open, Controller controller) {
        controller.mode = (short) (open ? 3 : 0);
        if (controller.display != null) {
            setVisible(open, controller.display);
        }
    }

    // A dialog opened on no cell lists the catalog; one opened on a cell describes that cell.
    public static boolean isActive(Controller controller) {
        return controller.target == null;
    }

    // An actor takes keys once its mode is 3: the game once it is built, a dialog once started.
    public static boolean isActiveType3(Actor actor) {
        return actor.mode == 3;
    }

    // The selection the game plays in: the selector (context slot 8) with its modes.
    public static Actor getSelectionFrame() {
        return (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[8];
    }

    public static boolean hasChild(Actor actor) {
        return !children(actor).isEmpty();
    }

    // The actor's last child is closed.
    public static void releaseChild(Actor actor) {
        closeNode(children(actor).lastElement());
    }

    // The frame is done with the menu: its session leaves any pose.
    public static void setByteField(Actor frame) {
        BattleUtil.getProfile(frame).flags[0] = -1;
    }

    // The node is activated and repainted.
    public static void emitNode(Actor actor) {
        actor.activate();
        invalidate(actor);
    }

    // A dialog that is up takes the key; one not started yet or closed lets it pass.
    public static boolean handleDefaultKey(Controller controller) {
        return isActiveType3(controller) && controller.isAllowed();
    }

    // The option is the dialog's stage; the pending timer reports it back (event 1, value 0)
    // after half a second, while the display shows the choice.
    public static void selectOption(int option, Controller controller) {
        controller.stage = option;
        Actor pending = controller.pending;
        pending.slots[0] = controller;
        pending.counters[0] = 0;
        pending.counters[1] = 500;
        startTimer(pending);
        invalidate(controller.display);
    }

    public static int getS1(Command command) {
        return command.width;
    }

    public static int getS2(Command command) {
        return command.height;
    }

    // A dialog's display hangs under the dialog, so what the display leaves walks on to it; the
    // display is placed (the whole screen unless its payload placed it), loads what its kind
    // needs and gets the parts its dialog fills: the 13 entries of a frame, the list, label,
    // rows, sprite and note of the catalog dialog, and the nodes of the stage dialog.
    public static void walkChain(Controller controller, Actor display) {
        // The display is hung under its dialog before it is placed and refreshed.
        setParent(controller, display);
        resolveNode(display);
        display.refreshState();
        switch (display.kind) {
            case 7:
            case 81:
            case 157:
                // The 13 entries are numbered 0 to 12 by their first argument.
                for (int index = 0; index < 13; index++) {
                    addChild(display, new Actor(index, 35));
                }
                return;
            case 155:
                display.slots[25] = newList(display);
                // The number of rows is the length of the array already in slot 30.
                Actor[] rows = (Actor[]) display.slots[30];
                for (int index = 0; index < rows.length; index++) {
                    rows[index] = new Actor(index, 35);
                    addChild(display, rows[index]);
                }
                for (int slot : new int[] { 15, 27, 34 }) {
                    display.slots[slot] = new Actor(0, 35);
                    addChild(display, (Actor) display.slots[slot]);
                }
                return;
            case 22:
                display.slots[7] = new Actor(0, 35);
                ((Actor) display.slots[7]).slots[0] = resources.get(World.presetOf(display));
                for (int slot : new int[] { 9, 10 }) {
                    display.slots[slot] = new Actor(0, 35);
                    addChild(display, (Actor) display.slots[slot]);
                }
                return;
            default:
                return;
        }
    }

    // What a cell holds: its type (0 free ground, 1 road, 2 to 6 buildings, 7 water, 8 obstacle),
    // by which names and pictures go.
    public static byte getCost(Cell2 cell) {
        return cell.type;
    }

    // A timer is disposed: it reports to no one, and with the flag it leaves the tree. One
    // already disposed (null) is left as it is.
    public static void disposeNode(boolean flag, Actor timer) {
        if (timer == null) {
            return;
        }
        timer.slots[0] = null;
        timer.counters[0] = -1;
        if (flag) {
            closeNode(timer);
        }
    }

    // A started dialog is up: it takes keys and events until it is closed.
    public static void applyResult(Controller controller) {
        setByMode(true, controller);
    }

    // The grid shows the frame.
    public static void setMatrix(Actor grid, int frame) {
        BuildingCodec.setFrame(frame, grid);
    }

    // The node shows the text (none for a missing one); the flag tells whether it is enabled.
    public static void setState(Actor node, Segment text, boolean enabled) {
        if (text != null) {
            BuildingCodec.setText(text, node);
        }
        setEnabled(enabled, node);
    }

    // The x of the middle of the actor's box.
    public static int getMiddle(Actor actor) {
        short[] box = BuildingCodec.boxOf(actor);
        return (box[0] + box[2]) / 2;
    }

    // A list (kind 88) is expanded while its mode is on.
    public static boolean isExpanded(Actor list) {
        return list.mode != 0;
    }

    public static boolean isSpecial(Cell2 cell) {
        return isWater(cell) || isObstacle(cell);
    }

    // The label shows the text and is shown.
    public static void setBoth(Segment text, Actor label) {
        BuildingCodec.setText(text, label);
        setVisible(true, label);
    }

    public static short getY(Actor actor) {
        return BuildingCodec.boxOf(actor)[1];
    }

    // An item's label is its name.
    public static Segment getLabel(Actor names, byte item) {
        return BuildingCodec.getNodeFromArray(names, item);
    }

    // The dialog's title is its display's text.
    public static void updateTarget(Segment text, Actor display) {
        setTitle(text, display);
    }

    // Settings start cleared, with the threshold at 1.0 in 16.16 and no index chosen yet.
    public static void resetSettings(Tracker tracker) {
        tracker.phase = 0;
        tracker.cursor = 0;
        tracker.tag = 0;
        tracker.kind = 0;
        tracker.flags = 0;
        tracker.count = 0;
        tracker.score = 0;
        tracker.seed = 0;
        tracker.lastIndex = -1;
        tracker.threshold = 65536;
    }

    // The motion range collapses onto its start, so nothing is left to step.
    public static void resetLimits(Tracker tracker) {
        tracker.origin = 0;
        tracker.position = 0;
        tracker.target = 0;
        tracker.step = 0;
        tracker.limit = 0;
    }

    // The frame an active frame shows its tiles on is its secondary frame (slot 6).
    public static Actor lookupFrame(Actor frame) {
        return (Actor) frame.slots[6];
    }

    // Text keys hash by content, as they compare by content; others by identity, none as 0.
    public static int hashOf(Object key) {
        if (!(key instanceof Segment)) {
            return key == null ? 0 : key.hashCode();
        }
        Segment text = (Segment) key;
        int hash = 0;
        // Only the bytes up to the terminator are hashed, as bytesEqual compares only those, so
        // texts that compare equal also hash equal.
        for (int index = 0; index < cStringLength(text.bytes); index++) {
            hash = BuildingCodec.combine(hash, text.bytes[index]);
        }
        return hash;
    }

    // Step 0 has 37 lines of text, step 2 has 40 and any other step 45.
    public static int mapCodeTo37_45_40(int step) {
        switch (step) {
            case 0:
                return 37;
            case 2:
                return 40;
            default:
                return 45;
        }
    }

    // The target follows the entry and builds its views for it.
    public static void bindTo(Actor actor, Actor actor2) {
        actor2.slots[8] = actor;
        if (actor != null) {
            // A null entry only clears slot 8 and builds nothing.
            actor2.setup();
        }
    }

    // A game's session (its profile, and its current cell of play) is kept in its slot 3.
    public static Actor getProfile(Actor game) {
        return (Actor) game.slots[3];
    }

    public static Actor getChild(int value, Actor actor) {
        Vector<Actor> list = children(actor);
        if (value < 0 || value >= list.size()) {
            return null;
        }
        return list.elementAt(value);
    }

    // The node shows the image: its sprite takes the data.
    public static void setImage(byte[] values, int value, Actor actor) {
        Sprite sprite = (Sprite) actor.slots[2];
        sprite.data = values;
        sprite.size = value;
        invalidate(actor);
    }

    public static int indexOf(Actor actor, Actor actor2) {
        if (actor == null) {
            return -1;
        }
        return children(actor).indexOf(actor2);
    }

    // The child is linked to the parent both ways, as a view follows its board.
    public static void linkChild(Actor parent, Actor child) {
        Engine.link(parent, child);
    }

    // A window's resource is kept under the window's preset id.
    public static int windowSlotId(Actor window) {
        return World.presetOf(window);
    }

    // The target follows the source: the link goes one way only.
    public static void linkTarget(Actor source, Actor target) {
        Engine.links.put(target, source);
    }

    // A key is down on the cursor.
    public static void setState5(Cursor cursor) {
        cursor.state = 5;
    }

    // The catalog id the frame has chosen: its list number (flags[2]) picks the catalog index
    // kept in slot 8. -1 when no list or no entry is chosen.
    public static byte getCharAt(Actor frame) {
        Actor catalog = (Actor) frame.slots[0];
        byte list = (byte) frame.flags[2];
        if (list < 0 || catalog.slots[0] == null) {
            return -1;
        }
        // The list number indexes the int array in slot 8, and an index at or past the catalog's
        // counters[1] counts as none.
        int index = ((int[]) frame.slots[8])[list];
        if (index < 0 || index >= catalog.counters[1]) {
            return -1;
        }
        return ((byte[]) catalog.slots[0])[index];
    }

    // The last node of the actor's subtree: its last child's last child, down to a leaf.
    public static Actor findEndNode(Actor actor) {
        Actor node = actor;
        // An actor with no children returns itself.
        while (!children(node).isEmpty()) {
            node = children(node).lastElement();
        }
        return node;
    }

    public static void setMatrixEntry(Actor[] items, byte index, int value) {
        setItemState(items, index, value);
    }

    // How far a state has got: the count of its slots that are done, 0 to 9.
    public static int getHeightOf(Actor state) {
        int height = 0;
        for (boolean done : (boolean[]) state.slots[0]) {
            if (done) {
                height++;
            }
        }
        return height;
    }

    // Whether the value is one of the selector's modes (slot 0).
    public static boolean containsIndex(int value, Actor selection) {
        for (short mode : (short[]) selection.slots[0]) {
            if (mode == value) {
                return true;
            }
        }
        return false;
    }

    // A cell can be built on when it is free ground inside the frame of the board.
    public static boolean canPlay(Cell2 cell, Actor frame) {
        return cell != null && !isOccupied(cell) && BuildingCodec.isInsideFrame(cell.tileX, cell.tileY, resolveParent(frame));
    }

    // The actor is moved so that its middle stands at x.
    public static void setPair(int x, Actor actor) {
        // An actor 40 wide moved to x 100 gets its left edge at 80.
        BuildingCodec.setPosition((short) (x - BuildingCodec.getWidth(actor) / 2), getY(actor), actor);
        invalidate(actor);
    }

    // Screens of groups 3 to 5 (counters[5]; the map and a battle are group 4).
    public static boolean isInGroup345(Actor screen) {
        return screen != null && screen.counters[5] >= 3 && screen.counters[5] <= 5;
    }

    // The actor keeps its place and takes the size.
    public static void setPixelRect(short width, short height, Actor actor) {
        short[] box = BuildingCodec.boxOf(actor);
        BuildingCodec.setBounds(box[0], box[1], (short) (box[0] + width), (short) (box[1] + height), actor);
        invalidate(actor);
    }

    // The bucket of a hash among count buckets; a negative hash counts from its low bits.
    public static int bucketFor(int count, int hash) {
        if (count <= 0) {
            return 0;
        }
        // Masking clears the sign bit, so the bucket is never negative. A hash of -1 becomes
        // 2147483647, which lands in bucket 7 of 10. A count of zero or less always gives bucket
        // 0.
        return (hash & 0x7fffffff) % count;
    }

    public static byte getIdFromCodeAlt(Command command) {
        return command.code;
    }


    public static Vector<Actor> children(Actor parent) {
        // An actor's child list is made the first time it is asked for, and then kept.
        Vector<Actor> list = children.get(parent);
        if (list == null) {
            list = new Vector<>();
            children.put(parent, list);
        }
        return list;
    }




    private static Actor[] pair() {
        Actor[] buttons = new Actor[2];
        for (int index = 0; index < 2; index++) {
            buttons[index] = new Actor(153);
            // The buttons are numbered 0 and 1 in counters[0].
            buttons[index].counters[0] = index;
        }
        return buttons;
    }

    // The kind-30 list of dialogs a screen holds: the map keeps it in slot 14, a battle in slot
    // 17. The game's dialogs are those of the open screen.
    public static Actor dialogsOf(Actor actor) {
        switch (actor.kind) {
            case 21:
                return (Actor) actor.slots[14];
            case 149:
                return (Actor) actor.slots[17];
            case 116:
                Actor screen = getCurrentScreen();
                // A kind-116 actor uses the dialogs of the open screen, and gets null when no
                // screen is open.
                return screen == null ? null : dialogsOf(screen);
            default:
                return null;
        }
    }

    // An empty list (kind 88) under its owner: its items are its children, none is selected.
    public static Actor newList(Actor owner) {
        Actor list = new Actor(88);
        // The new list hangs under its owner, so the owner's children include it.
        addChild(owner, list);
        return list;
    }
}
