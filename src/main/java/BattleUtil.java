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
    // Resources shared by opaque id, each held by a count of holders.
    static final Hashtable<Integer, Actor> resources = new Hashtable<>();

    public static void setValue(Actor actor, int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void closeNode(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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

    public static Actor getEntry(Actor actor, int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void prepare(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    // Moves the child under the parent, at the end of its children; a null parent only detaches.
    public static void setParent(Actor parent, Actor child) {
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
        boolean was = !disabled.containsKey(actor);
        if (enabled) {
            disabled.remove(actor);
        } else {
            disabled.put(actor, Boolean.TRUE);
        }
        return was;
    }

    public static void setTimer(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void attachTo(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Cursor getCursor() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void reset(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void updateHighlight(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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
    // timers bound to them. An enabled switch has a second pair in a second list.
    public static void initSwitch(boolean enabled, Actor actor) {
        actor.slots[1] = pair();
        actor.slots[4] = new Actor[2];
        actor.slots[6] = new Actor(120);
        if (enabled) {
            actor.slots[0] = pair();
            actor.slots[3] = new Actor[2];
            actor.slots[5] = new Actor(120);
        }
    }

    // An emitter made enabled starts counting down its delay; a disabled one stays stopped
    // (state 3) until something sets it going.
    public static void initToggle(boolean enabled, Actor emitter) {
        World.setupBody(emitter);
        emitter.flags[8] = (short) (enabled ? 0 : 3);
    }

    public static void disposeItems(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void releaseAll(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void releaseResources(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void resetState(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void releaseSlots(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void detachActor(Actor actor) {
        setParent(null, actor);
    }

    public static void removeFromList(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void releaseExtras(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void closeStream(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void applyConfig(Config config) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isResolvable(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPaused(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void clearHandler(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void releaseAltHandler(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void clearTaskSlot(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor resolveParent(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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

    public static void stopEffect(Config config) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getSettings() {
        return (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[2];
    }

    public static boolean isOccupied(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isObstacle(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isWater(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    // Marks the actor's box for repaint.
    public static void invalidate(Actor actor) {
        short[] box = Logic.bounds(actor);
        Helpers.invalidate(box[0], box[1], box[2], box[3], Logic.canvas);
    }

    public static void setupPanel(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void openDefault(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setupDialog(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void finishOptions(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getSelectedIndex(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isSlotLocked(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void startTimer(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void finishLayout(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setupBase(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void attachNode(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setStyle(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setupMenu(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getContent(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor createIterator(byte value, byte value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isBorder(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setItemState(Actor[] actors, int value, int value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPage(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void selectTab(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setTitle(Segment text, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setLabel(Actor actor, Segment text, boolean flag) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getLastEntry(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static short getHeight(Actor actor) {
        short[] box = BuildingCodec.boxOf(actor);
        return (short) (box[3] - box[1]);
    }

    public static void prepareChildren(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor findByName(Actor[] actors, int value, Segment text, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getItem(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void removeItem(Actor actor, int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getCurrent() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getType(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isOptionSet() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getLevel(Actor actor) {
        return actor.counters[0];
    }

    public static void setResumed(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void openList(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isUnlocked(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void finishRestore(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void clearMarkers(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean matches(Cell2 cell, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void updatePosition(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    // Length of a zero-terminated byte string; an array with no terminator counts whole.
    public static int cStringLength(byte[] bytes) {
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return length;
    }

    public static Segment substring(int value, int value2, Segment text) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean equalsText(Segment text, Segment text2) {
        throw new UnsupportedOperationException("unwritten");
    }

    // The resource for an opaque id, shared by every holder until the last one lets it go. No
    // data is known by id alone, so a resource starts empty.
    public static Actor obtainSlot(int id) {
        Actor resource = resources.get(id);
        if (resource == null) {
            resource = new Actor(0, 135);
            resources.put(id, resource);
        }
        resource.counters[1]++;
        return resource;
    }

    public static boolean canSave(Config config) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void saveConfig(Config config) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void resetLayoutOf(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void updateState(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void releaseFrame(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void updateCursor(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void stepBack(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void stepForward(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isHidden(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isSpecialType(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int mapKeyCode(int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void updateCell(boolean flag, boolean flag2, boolean flag3, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getStatus(Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void checkCoords(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void drawTile(byte value, int value2, int value3, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void resetSelection(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isIn14(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getCurrentPanel() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getCurrentScreen() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void updateBounds(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isValidUnit(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void applyRecord(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void resetTimer(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int pickSlot(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isBusy() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void applyMode(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void clearCache(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void updateSlotPair(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getQ4(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int binarySearch(Segment text, int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void recalculateScores(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getHandle() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int computePercentCorrect(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void initPalette(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor resolveNode(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    // A dialog frame is a view node that remembers its preset, its opening state and whether it
    // takes the extra row.
    public static void configure(byte state, boolean additional, int preset, Actor actor) {
        World.initActorState(actor);
        setPosition(preset, actor);
        actor.toggle = state;
        actor.mode = (short) (additional ? 1 : 0);
    }

    public static void configure(boolean flag, boolean flag2, int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    // Opens the given part of a table: the file named by its path in slot 1 followed by the
    // part's number. A missing part leaves slot 2 empty.
    public static void loadTable(int part, Actor table) {
        Segment path = (Segment) table.slots[1];
        String name = new String(path.bytes, 0, cStringLength(path.bytes)) + part;
        table.slots[2] = World.class.getResourceAsStream("/" + name);
        table.counters[0] = part;
        table.counters[2] = 0;
    }

    // Reads the next big-endian int of the open table through its four-byte buffer in slot 0.
    public static int readInt(Actor table) {
        byte[] buffer = (byte[]) table.slots[0];
        try {
            if (((java.io.InputStream) table.slots[2]).read(buffer, 0, 4) != 4) {
                return 0;
            }
        } catch (java.io.IOException e) {
            return 0;
        }
        return (buffer[0] & 0xff) << 24 | (buffer[1] & 0xff) << 16 | (buffer[2] & 0xff) << 8 | buffer[3] & 0xff;
    }

    // The library's table: its text split into lines.
    public static void ensureTable(Actor library) {
        if (library.slots[2] != null) {
            return;
        }
        Segment text = (Segment) library.slots[1];
        int length = cStringLength(text.bytes);
        java.util.Vector<Segment> lines = new java.util.Vector<>();
        int start = 0;
        for (int index = 0; index <= length; index++) {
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

    public static void setByMode(boolean flag, Controller controller) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isActive(Controller controller) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isActiveType3(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getSelectionFrame() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean hasChild(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void releaseChild(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setByteField(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void emitNode(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean handleDefaultKey(Controller controller) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void selectOption(int value, Controller controller) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getS1(Command command) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getS2(Command command) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void walkChain(Controller controller, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static byte getCost(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void disposeNode(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void applyResult(Controller controller) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setMatrix(Actor actor, int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setState(Actor actor, Segment text, boolean flag) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getMiddle(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isExpanded(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isSpecial(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setBoth(Segment text, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static short getY(Actor actor) {
        return BuildingCodec.boxOf(actor)[1];
    }

    public static Segment getLabel(Actor actor, byte value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void updateTarget(Segment text, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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

    public static Actor lookupFrame(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int hashOf(Object key) {
        throw new UnsupportedOperationException("unwritten");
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

    public static void bindTo(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void refreshPlayer(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getProfile(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getChild(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setImage(byte[] values, int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int indexOf(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void linkChild(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int windowSlotId(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void linkTarget(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setState5(Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getCurrentCell(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static byte getCharAt(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor findEndNode(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setMatrixEntry(Actor[] actors, byte value, int value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getHeightOf(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean containsIndex(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean canPlay(Cell2 cell, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPair(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isInGroup345(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPixelRect(short value, short value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int bucketFor(int value, int value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static byte getIdFromCodeAlt(Command command) {
        throw new UnsupportedOperationException("unwritten");
    }


    public static Vector<Actor> children(Actor parent) {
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
            buttons[index].counters[0] = index;
        }
        return buttons;
    }
}
