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

    public static Actor root;
    public static Actor registry;
    // Parent of each segment type, -1 where a type derives from none.
    public static byte[] typeParents = new byte[128];

    static {
        java.util.Arrays.fill(typeParents, (byte) -1);
    }

    // Moves the box to (x, y) and keeps its size.
    public static void setPosition(short x, short y, Actor actor) {
        short[] box = boxOf(actor);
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

    public static void setFrame(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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

    public static boolean isValid(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setFlag(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void sendMessage(int value, Bucket bucket) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getValue(int index, Actor actor) {
        if (index >= actor.counters.length) {
            return 0;
        }
        return actor.counters[index];
    }

    public static void setLocked(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void layout(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void rebuild(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void selectByIndex(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setVariant(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isIdle(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getSecondaryFrame() {
        return (Actor) activeFrame.slots[6];
    }

    public static void relinkNode(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void clearLink(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    // Lets one holder of a shared resource go; the resource is dropped when none is left.
    public static void releaseActor(Actor resource) {
        if (resource != null && --resource.counters[1] <= 0) {
            BattleUtil.resources.values().remove(resource);
        }
    }

    public static void resetCounters(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void applyEntityChange(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getActiveFrame() {
        return activeFrame;
    }

    public static void clearChildren(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void prepare(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isValidTriple(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void resetActor(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void removeEntry(Controller controller, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void releaseTimer(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void flushTable(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void linkParent(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean hasPending(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    // A window keeps the code it was opened with in counters[0].
    public static void initScreen(int code, Actor window) {
        World.initActorState(window);
        window.counters[0] = code;
    }

    public static int combine(int seed, int value) {
        return seed * 31 + value;
    }

    public static Cell2 getCell(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isBuilding(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isRoad(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static short getTile(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setReady(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getSession() {
        return Helpers.session(getGame());
    }

    public static void bind(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void showPage(int value, boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setupScreen(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void select(int value, boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean hasSelection(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int toIndex(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void applyLayout(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setCellData(byte[] values, Sprite sprite) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isHintEnabled() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getSize(Cell2 cell) {
        return cell.size;
    }

    public static void setSelection(Actor actor, int value, int value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void attach(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Object getResource(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void detach(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setText(Segment text, Actor label) {
        texts.put(label, text);
        Logic.canvas.texts.addElement(text);
        BattleUtil.invalidate(label);
    }

    public static void insertAt(Actor actor, int value, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void clearList(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void openAltScreen(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void openScreen(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean hasNext(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Cell2 next(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isFilled(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setLevel(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setOffset(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void buildList(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void copyMap(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static byte[] toChars(String text) {
        byte[] bytes = new byte[text.length()];
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) text.charAt(index);
        }
        return bytes;
    }

    // The prefix followed by the suffix, as a new segment.
    public static Segment join(Segment suffix, Segment prefix) {
        return concat(prefix, suffix);
    }

    public static Actor[] wrap(Actor[] actors) {
        return actors;
    }

    // Gives the slot its id, its frame sequence and how it plays.
    public static void defineAnimation(int id, int[] frames, int count, int mode, Slot slot) {
        slot.index = id;
        slot.frames = new int[count];
        System.arraycopy(frames, 0, slot.frames, 0, count);
        slot.mode = (byte) mode;
    }

    public static short getWidth(Actor actor) {
        short[] box = boxOf(actor);
        return (short) (box[2] - box[0]);
    }

    public static void setMonth(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setYear(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getScore(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Segment formatNumber(int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void scrollTo(int value, boolean flag, boolean flag2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setChecked(int value, boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor lookup(byte value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int indexOfValue(Actor actor, int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getFlags(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void openDetails(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void lock(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isFinished(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void removeAt(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getWorld() {
        if (world == null) {
            world = new Actor(33);
        }
        return world;
    }

    public static void addMarker(int value, int value2, Cell2 cell, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void normalize(Segment text) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void allocateTable(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void refreshParent(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int mixBits(int id, int value) {
        return id ^ value;
    }

    public static Actor getActiveWindow() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getLevels(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void selectPrevious(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void selectNext(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isSelectedItem(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void resetFlagState(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setLength(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void handleEvent(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isSpecialCheck(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isCategory5or19(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean checkHit(int value, int value2, int value3, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void refreshNode(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void tryQueueAction(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void refreshTimer(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isFrameBusy(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setSlotValues(int value, Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void resetDisplay(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isInsideFrame(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Cell2 findItem(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void appendEntry(Controller controller, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setShift(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getSelected() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int findSlot(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isBlocked(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isValidSlot(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isAutoMode() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void openPanel(int value, boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean handleCommand(int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int mapCommand(int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void selectItem(short value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void applyItem(short value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static byte evaluate(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setResult(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void resetTo(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void showMessage(byte value, Segment text, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void tick(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean processDefault(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void refreshBounds(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean hasBonus(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean hasBoost(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPercent(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    // A frame or panel is placed at the given rectangle on its layer, kept in counters[0].
    public static void initFrame(int x, int y, int width, int height, int layer, Actor frame) {
        World.initActorState(frame);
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
            return;
        }
        table.counters[2] = offset;
    }

    public static void refresh(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void notifyChange(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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
        byte[] bytes = new byte[count + 1];
        System.arraycopy(source, start, bytes, 0, count);
        target.bytes = bytes;
        target.size = count;
        target.offset = 0;
    }

    // Writes the decimal digits right-aligned at the end of the buffer and returns where they
    // begin. The long keeps the most negative int from overflowing when negated.
    public static int writeIntDigits(byte[] buffer, int number) {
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
            buffer[--start] = '-';
        }
        return start;
    }

    public static int writeByteDigits(byte[] buffer, byte number) {
        return writeIntDigits(buffer, number);
    }

    public static void setPrimaryState(Controller controller) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void writeRecord(byte record, Actor owner) {
        Logic.canvas.records.addElement((int) record);
    }

    public static boolean selectByIndex(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void copyInto(int value, Bucket bucket) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setByteAt(int value, Controller controller) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean accepts(int value, Controller controller) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isInRange0or3(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean handleDefaultRelease(Controller controller) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isConfirmable(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getS0(Command command) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getS2(Command command) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getP(Command command) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isFree(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void writeBlock(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void readObject(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Object getNodeByCode(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setTileSlot(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setState(int value, boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Segment getNodeFromArray(Actor actor, byte value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void initArray(Segment[] texts, int value, Actor actor, int value2, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void selectItem(int value, boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void propagateTail(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isStandard(Cell2 cell) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setFrameIndex(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void writeDescriptor(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setQuad(Segment text, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static short getIconCode(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static short getX(Actor actor) {
        return boxOf(actor)[0];
    }

    public static void setFlagState(byte value, boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean dispatchInput(int value, int value2, Controller controller) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void releaseTable(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isEmpty(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    // The game state kept by the game's store.
    public static Actor getState(Actor game) {
        return (Actor) game.slots[5];
    }

    public static boolean isActive(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    // The characters followed by the segment's text.
    public static byte[] append(byte[] chars, Segment text) {
        int length = BattleUtil.cStringLength(text.bytes);
        byte[] bytes = new byte[chars.length + length];
        System.arraycopy(chars, 0, bytes, 0, chars.length);
        System.arraycopy(text.bytes, 0, bytes, chars.length, length);
        return bytes;
    }

    public static void setDescription(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void post(byte value, int value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int count(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static byte[] copyOf(byte[] bytes) {
        return bytes.clone();
    }

    public static void assign(Segment text, Segment text2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void selectImages(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPrimaryIndex(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void addPair(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getTarget(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Segment concat(Segment first, Segment second) {
        int firstLength = BattleUtil.cStringLength(first.bytes);
        int secondLength = BattleUtil.cStringLength(second.bytes);
        byte[] bytes = new byte[firstLength + secondLength];
        System.arraycopy(first.bytes, 0, bytes, 0, firstLength);
        System.arraycopy(second.bytes, 0, bytes, firstLength, secondLength);
        Segment result = new Segment(4);
        setBytesRange(bytes, 0, bytes.length, result);
        return result;
    }

    public static Command getPayload(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getTopY(int value, int value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setSpriteSize(short value, short value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static short[] boxOf(Actor actor) {
        short[] box = boxes.get(actor);
        if (box == null) {
            box = new short[4];
            boxes.put(actor, box);
        }
        return box;
    }
}
