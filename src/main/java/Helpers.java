public final class Helpers {

    public static short posY(Actor actor) {
        return BuildingCodec.boxOf(actor)[3];
    }

    public static void finish(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isNeutral(Entry piece) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void substitute(Segment text, byte value, int value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void showInfo(Segment text, Segment text2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isPaused(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void beginUpdate(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void readKey(int value, int[] values, int value2, short[] values2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int keyFrame(int value, short[] values) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isDone(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void tick(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void stepChild(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int motionX(Tracker tracker) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int motionY(Tracker tracker) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int cursorSize(Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void stepMarker(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int readByte(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int readWord(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int readShort(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void load(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void endShake(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void expire(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean stepCursor(int value, Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void emit(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isHeld(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor active() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int indexOf(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    // Marks the actor and its children for repaint once its changes are in place.
    public static void commit(Actor actor) {
        BattleUtil.invalidate(actor);
        BuildingCodec.updateChildren(actor);
    }

    public static Actor pick(int value, Actor[] actors) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void bind(Actor actor, boolean flag, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void placePiece(Entry piece, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int slotOf(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int stateOf(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setState(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean hasFinished(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void fill(Actor[] actors, int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor create(int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean hasFlag(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void copyState(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isOpen(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void enable(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Layer layerOf(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void merge(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void placeOn(Entry piece, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void conclude(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setBusy(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void clear(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Selection selection() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static byte phaseOf(Status status) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isEngaged(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPose(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void finishTurn(boolean flag, boolean flag2, boolean flag3, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void resolve(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void restart(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void timeout(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void startMotion(int value, int value2, int value3, boolean flag, boolean flag2, boolean flag3, Tracker tracker) {
        throw new UnsupportedOperationException("unwritten");
    }

    // The board of the level the game's view shows.
    public static Actor boardOf(Actor game) {
        return (Actor) ((Actor) game.slots[1]).slots[2];
    }

    public static void invalidate(short x, short y, short width, short height, Canvas canvas) {
        canvas.areas.addElement(new short[] { x, y, width, height });
    }

    public static Actor firstOf(Actor game) {
        return (Actor) game.slots[0];
    }

    public static Actor session(Actor game) {
        return (Actor) game.slots[3];
    }

    public static int limitFor(int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void putAt(int value, int value2, short value3, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isSet(Selection selection) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void followCursor(Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }
}
