public final class Logic {

    // Scratch space for two key frames of up to four channels each (kind 75).
    public static int[] buffer = new int[8];
    public static Canvas canvas = new Canvas();

    public static short posX(Actor actor) {
        return BuildingCodec.boxOf(actor)[2];
    }

    // The box as x, y, width and height; an actor that was never placed has an empty box.
    public static short[] bounds(Actor actor) {
        short[] box = BuildingCodec.boxes.get(actor);
        if (box == null) {
            return new short[4];
        }
        return new short[] { box[0], box[1], (short) (box[2] - box[0]), (short) (box[3] - box[1]) };
    }

    public static boolean isLinked(Actor first, Actor second) {
        return Engine.links.get(first) == second;
    }

    public static boolean stepMotion(int value, Tracker tracker) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor target() {
        return (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[17];
    }

    public static void setActive(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean hasPiece(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Entry pieceAt(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isAlly(Entry piece) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isBlocked(Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int keyIndex(int value, short[] values) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void applyTransform(int value, boolean flag, Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int offsetX(int value, Sprite sprite) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int offsetY(int value, Sprite sprite) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void stepIndicator(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int nextStep(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPrimary(short value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setSecondary(short value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static short defaultMode() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int random(int value, int value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void offset(short value, short value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void trigger(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void play(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void dismiss(boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isOwned(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void refreshList(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Actor roster() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int count(Actor roster) {
        return roster.toggle;
    }

    public static void addPiece(Entry piece, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void moveCursor(int value, int value2, Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isLocked(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isShown(Actor actor) {
        return !BattleUtil.hidden.containsKey(actor);
    }

    public static boolean canProceed(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void linkFirst(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void linkSecond(Actor actor, Actor actor2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void open(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void transfer(Actor actor, Actor actor2, Actor actor3) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void start(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void prime(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isBusy(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Segment periodName(int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setCycle(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void setPhase(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static short cellAt(int value, int value2, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Entry spawn(byte value, int value2, int value3, boolean flag, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static short marker(Entry piece) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int remaining(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Selection secondarySelection() {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean needsReset(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void attachEffect(Controller controller, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void announce(byte value, Segment text, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean isPending(byte value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void rewind(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Status statusOf(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static boolean stepPanel(int value, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int stateFor(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void refreshStatus(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void playCue(int cue, Actor actor) {
        canvas.cues.addElement(cue);
    }

    public static short[] toScreen(short value, short value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static Segment nameOf(Actor actor, int value) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int statFor(int value, int value2) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void focus(Cursor cursor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static void assign(Layer layer, Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static byte sideOf(Entry piece) {
        throw new UnsupportedOperationException("unwritten");
    }

    public static int periodOf(Actor actor) {
        throw new UnsupportedOperationException("unwritten");
    }
}
