public final class BattleUtil {

    public static void setValue(Actor actor, int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void closeNode(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void addChild(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setVisible(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Cursor getSelector(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getPosition(Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getLength(Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getEntry(Actor actor, int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void prepare(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setParent(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean setEnabled(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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

    public static void initialize(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setBoth(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int getCountValue(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setState(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPosition(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void finishSetup(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void initSwitch(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void initToggle(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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
        throw new UnsupportedOperationException("unwritten");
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

    public static int getStep(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void initDefault(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void stopEffect(Config config) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor getSettings() {
        throw new UnsupportedOperationException("unwritten");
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

    public static void invalidate(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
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
        throw new UnsupportedOperationException("unwritten");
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
        throw new UnsupportedOperationException("unwritten");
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

    public static Actor obtainSlot(int value) {
        throw new UnsupportedOperationException("unwritten");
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

    public static void configure(byte value, boolean flag, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void configure(boolean flag, boolean flag2, int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void loadTable(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int readInt(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void ensureTable(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setByteAt(Segment text, byte value, int value2, boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Cursor newCursor() {
        throw new UnsupportedOperationException("unwritten");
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
        throw new UnsupportedOperationException("unwritten");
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

    public static int mapCodeTo37_45_40(int value) {
        throw new UnsupportedOperationException("unwritten");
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
}
