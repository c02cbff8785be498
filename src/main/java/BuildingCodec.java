public final class BuildingCodec {

    public static Actor root;
    public static Actor registry;
    // Parent of each segment type, -1 where a type derives from none.
    public static byte[] typeParents = new byte[128];

    static {
        java.util.Arrays.fill(typeParents, (byte) -1);
    }

    public static void setPosition(short value, short value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getGame() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void updateChildren(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setFrame(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getRootNode() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setMode(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void copy(Segment text, Segment text2) {
        throw new UnsupportedOperationException("unwritten");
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

    public static int getValue(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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
        throw new UnsupportedOperationException("unwritten");
    }

    public static void relinkNode(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void clearLink(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void releaseActor(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void resetCounters(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void applyEntityChange(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getActiveFrame() {
        throw new UnsupportedOperationException("unwritten");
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

    public static void initScreen(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int combine(int value, int value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setMode(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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
        throw new UnsupportedOperationException("unwritten");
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
        throw new UnsupportedOperationException("unwritten");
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

    public static void setText(Segment text, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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

    public static byte[] toChars(String name) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Segment join(Segment text, Segment text2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor[] wrap(Actor[] actors) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void defineAnimation(int value, int[] values, int value2, int value3, Slot arg) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static short getWidth(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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

    public static Actor getPlayer() {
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
        throw new UnsupportedOperationException("unwritten");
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

    public static int mixBits(int value, int value2) {
        throw new UnsupportedOperationException("unwritten");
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

    public static void initFrame(int value, int value2, int value3, int value4, int value5, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void initPanel(int value, int value2, int value3, int value4, int value5, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Segment fromChar(byte value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void seek(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void refresh(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void notifyChange(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setBounds(short value, short value2, short value3, short value4, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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

    public static void writeRecord(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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
        throw new UnsupportedOperationException("unwritten");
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

    public static Actor getState(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isActive(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static byte[] append(byte[] values, Segment text) {
        throw new UnsupportedOperationException("unwritten");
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

    public static byte[] copyOf(byte[] values) {
        throw new UnsupportedOperationException("unwritten");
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

    public static Object addPair(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getTarget(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Segment concat(Segment text, Segment text2) {
        throw new UnsupportedOperationException("unwritten");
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
}
