import java.util.Hashtable;

public final class Helpers {

    // The lifecycle state of each actor that has one (a screen the opener walks, a status panel).
    static final Hashtable<Actor, Integer> states = new Hashtable<>();
    // Actors at work on something that takes time (a load, a running effect).
    static final Hashtable<Actor, Boolean> busy = new Hashtable<>();
    // The cell chosen for the current action; -1 while none is chosen.
    static final Selection primary = new Selection();
    static {
        // Both coordinates start at -1, so isSet reports no choice until one is made.
        primary.column = -1;
        primary.row = -1;
    }

    public static short posY(Actor actor) {
        return BuildingCodec.boxOf(actor)[3];
    }

    // A piece that takes no side: one that was on the map before any player came.
    public static boolean isNeutral(Entry piece) {
        return piece.type == 0;
    }

    // The first marker byte in the text gives way to the number's digits.
    public static void substitute(Segment text, byte marker, int number) {
        // Only bytes before the terminating zero are searched. For example, "AB#C" with marker '#'
        // and number 7 becomes "AB7C".
        int length = BattleUtil.cStringLength(text.bytes);
        for (int index = 0; index < length; index++) {
            if (text.bytes[index] == marker) {
                // The head is the bytes before the marker and the tail the bytes after it. The
                // marker itself is dropped, and only its first occurrence is replaced.
                Segment head = new Segment(text, 0, index, 4);
                Segment tail = new Segment(text, index + 1, length - index - 1, 4);
                BuildingCodec.copy(BuildingCodec.concat(BuildingCodec.concat(head, new Segment(number, 4)), tail), text);
                return;
            }
        }
    }

    // The view shows a piece's name followed by its details; with no name it shows nothing.
    public static void showInfo(Segment name, Segment info, Actor view) {
        if (name == null) {
            BuildingCodec.texts.remove(view);
            BattleUtil.invalidate(view);
            return;
        }
        // Byte 32 is a space between the name and the details.
        BuildingCodec.setText(BuildingCodec.concat(BuildingCodec.concat(name, BuildingCodec.fromChar((byte) 32)), info), view);
    }

    public static boolean isPaused(Actor actor) {
        return BattleUtil.paused.containsKey(actor);
    }

    // A group shows its first icon while its mode is on and its second while its toggle is on;
    // this is settled before the group's views are laid out.
    public static void beginUpdate(Actor group) {
        Actor[] icons = (Actor[]) group.slots[2];
        // Visibility is set only when it differs, so an icon already in the right state is left
        // alone.
        if (Logic.isShown(icons[0]) != (group.mode != 0)) {
            BattleUtil.setVisible(group.mode != 0, icons[0]);
        }
        if (Logic.isShown(icons[1]) != (group.toggle != 0)) {
            BattleUtil.setVisible(group.toggle != 0, icons[1]);
        }
    }

    // Copies a key's channel values into the buffer from offset on. In the key table, keys[0]
    // keys have their times from keys[7] on, and their values follow, keys[1] to a key.
    public static void readKey(int key, int[] buffer, int offset, short[] keys) {
        // Example: with 3 keys (keys[0]) and 2 channels (keys[1]), key 1 starts at 7 + 3 + 1*2 =
        // 12.
        int first = 7 + keys[0] + keyFrame(key, keys) * keys[1];
        // The buffer needs keys[1] places from offset on.
        for (int channel = 0; channel < keys[1]; channel++) {
            buffer[offset + channel] = keys[first + channel];
        }
    }

    // Where a key stands in the table: past the last key a looping table (keys[5] != 0) starts
    // over, and any other stays on its last key.
    public static int keyFrame(int key, short[] keys) {
        // A negative key comes back unchanged. keys[0] must be at least 1: a looping table with no
        // keys divides by zero.
        if (key < keys[0]) {
            return key;
        }
        if (keys[5] != 0) {
            // With 4 keys, key 9 is frame 1 on a looping table and frame 3 on any other.
            return key % keys[0];
        }
        return keys[0] - 1;
    }

    // An actor is done when it has nothing loading.
    public static boolean isDone(Actor actor) {
        return !busy.containsKey(actor);
    }

    // A view's scheduler (slot 4) steps its animations.
    public static void tick(int time, int delta, Actor view) {
        ((Actor) view.slots[4]).update(time, delta);
    }

    // A frame steps the board linked to it, when there is one.
    public static void stepChild(int delta, Actor frame) {
        Actor board = frame.getLinked();
        if (board != null) {
            board.update(0, delta);
        }
    }

    public static int motionX(Tracker motion) {
        return along(motion.startX, motion.endX, motion);
    }

    public static int motionY(Tracker motion) {
        return along(motion.startY, motion.endY, motion);
    }

    // A marker blinks: it is shown and hidden in turn every 250 time units.
    public static void stepMarker(int delta, Actor marker) {
        marker.counters[0] = marker.counters[0] + delta;
        if (marker.counters[0] >= 250) {
            // Time past 250 is dropped on reset, so even a large delta toggles the marker only
            // once.
            marker.counters[0] = 0;
            BattleUtil.setVisible(!Logic.isShown(marker), marker);
        }
    }

    public static int readByte(Actor entry) {
        // The cast keeps the sign, so byte 0xFF reads as -1.
        return (byte) take(1, entry);
    }

    // A word is four bytes.
    public static int readWord(Actor entry) {
        return take(4, entry);
    }

    public static int readShort(Actor entry) {
        // The cast keeps the sign, so 0xFFFF reads as -1.
        return (short) take(2, entry);
    }

    // A saved entry holds the actor's mode, then its flags and counters in order, a short or a
    // word each. An empty or missing entry loads nothing; a short one fills the first values.
    public static void load(Actor entry, Actor actor) {
        if (!BuildingCodec.isValid(entry)) {
            return;
        }
        // A one-byte entry still sets the mode, padded with 0: byte 0x12 gives 0x1200.
        actor.mode = (short) readShort(entry);
        // Each loop stops as soon as the entry is no longer valid, and the remaining values keep
        // what they held.
        for (int index = 0; index < actor.flags.length && BuildingCodec.isValid(entry); index++) {
            actor.flags[index] = (short) readShort(entry);
        }
        for (int index = 0; index < actor.counters.length && BuildingCodec.isValid(entry); index++) {
            actor.counters[index] = readWord(entry);
        }
    }

    // The shake is over: both shaken layers are back where they rest.
    public static void endShake(Actor shaker) {
        shaker.counters[11] = 0;
        Logic.offset((short) 0, (short) 0, (Actor) shaker.slots[23]);
        Logic.offset((short) 0, (short) 0, (Actor) shaker.slots[22]);
    }

    // A countdown ran out. A map view stops counting idle time (flags[8]) and is redrawn; a
    // battle's opening pause is over and its first turn is announced.
    public static void expire(Actor actor) {
        if (actor.kind == 96) {
            actor.flags[8] = 1;
            BattleUtil.invalidate(actor);
        } else {
            Logic.announce((byte) 0, null, actor);
        }
    }

    // A cursor that was moved (state 1) glides to its cell, one pixel a time unit on each axis;
    // true on the frame it gets there.
    public static boolean stepCursor(int delta, Cursor cursor) {
        if (cursor.state == 0) {
            return false;
        }
        // Cell to pixel: x = column*8 - row*4 and y = column*2 + row*8, so cell (2, 1) sits at
        // (12, 12).
        int x = cursor.column * 8 - cursor.row * 4;
        int y = cursor.column * 2 + cursor.row * 8;
        // The move on each axis is clamped to at most delta, so the cursor never overshoots. Five
        // pixels off with delta 2 moves it 2.
        cursor.centerX = cursor.centerX + Math.max(-delta, Math.min(delta, x - cursor.centerX));
        cursor.centerY = cursor.centerY + Math.max(-delta, Math.min(delta, y - cursor.centerY));
        // Both axes must arrive before the state goes back to 0.
        if (cursor.centerX != x || cursor.centerY != y) {
            return false;
        }
        cursor.state = 0;
        return true;
    }

    // One particle of the type leaves the emitter and is stepped by the emitter's scheduler. A
    // positive limit counts the particles left (counters[1]) and the emitter stops at the last.
    public static void emit(int type, int limit, Actor emitter) {
        Actor particle = new Actor(45);
        particle.mode = (short) type;
        BuildingCodec.setPosition(BuildingCodec.getX(emitter), BattleUtil.getY(emitter), particle);
        BattleUtil.addChild(emitter, particle);
        ((java.util.Vector<Actor>) ((Actor) emitter.slots[4]).slots[0]).addElement(particle);
        if (limit > 0) {
            // The count is set from limit, not counted down here. Limit 3 leaves 2 to come, and
            // limit 1 sends the last. A limit of zero or less emits without counting.
            emitter.counters[1] = limit - 1;
            if (limit == 1) {
                emitter.flags[8] = 3;
            }
        }
    }

    // A locked panel holds its countdown.
    public static boolean isHeld(Actor panel) {
        return Logic.isLocked(panel);
    }

    public static int indexOf(Actor actor) {
        return actor.counters[0];
    }

    // Marks the actor and its children for repaint once its changes are in place.
    public static void commit(Actor actor) {
        BattleUtil.invalidate(actor);
        BuildingCodec.updateChildren(actor);
    }

    // A section of the kept saved record (the first one); nothing when no record is kept.
    public static Actor pick(int section, Actor[] records) {
        // Only the first record is consulted, and the others are never read here.
        if (records[0] == null) {
            return null;
        }
        return BattleUtil.getEntry(records[0], section);
    }

    // A board takes its saved state from the entry; the one the player is on is redrawn.
    public static void bind(Actor entry, boolean current, Actor board) {
        load(entry, board);
        if (current) {
            commit(board);
        }
    }

    // A roster takes the piece at the end of its list (toggle counts them).
    public static void placePiece(Entry piece, Actor roster) {
        ((Entry[]) roster.slots[1])[roster.toggle] = piece;
        // Toggle is both the next index and the count, so a full list throws once toggle reaches
        // the array's length.
        roster.toggle++;
    }

    // The slot of the state the game plays: the game keeps the chosen one.
    public static int slotOf(Actor state) {
        return BuildingCodec.getGame().counters[0];
    }

    public static int stateOf(Actor actor) {
        Integer state = states.get(actor);
        // An actor that was never given a state reads as 0.
        return state == null ? 0 : state;
    }

    public static void setState(int state, Actor actor) {
        states.put(actor, state);
    }

    // A screen has come in (0) once nothing of it is loading, and gone out (1) once the loading
    // panel covers it.
    public static boolean hasFinished(int direction, Actor screen) {
        if (direction == 0) {
            return isDone(screen);
        }
        // Any direction other than 0 checks only whether the loading panel is shown.
        return Logic.isShown((Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[6]);
    }

    // The holder lets its first count buttons go, so that they are made again for a new mode.
    public static void fill(Actor[] buttons, int count, Actor holder) {
        // The loop stops at the array's end even when count is larger. Empty places are skipped,
        // and a released button is nulled so it is never released twice.
        for (int index = 0; index < count && index < buttons.length; index++) {
            if (buttons[index] != null) {
                BuildingCodec.releaseActor(buttons[index]);
                buttons[index] = null;
            }
        }
        BattleUtil.invalidate(holder);
    }

    // A button is the shared image with the opaque id.
    public static Actor create(int id) {
        return BattleUtil.obtainSlot(id);
    }

    // A screen's style bits are in counters[5].
    public static boolean hasFlag(int flag, Actor screen) {
        // Example: flag 4 against style bits 6 gives true, and against 3 gives false.
        return (screen.counters[5] & flag) != 0;
    }

    // The child takes the screen's view state: shown, enabled and its lifecycle state.
    public static void copyState(Actor screen, Actor child) {
        BattleUtil.setVisible(Logic.isShown(screen), child);
        BattleUtil.setEnabled(screen.isEnabled(), child);
        setState(stateOf(screen), child);
    }

    // A screen is open once it hangs under the root and is shown.
    public static boolean isOpen(Actor screen) {
        return screen.getParent() == BuildingCodec.getRootNode() && Logic.isShown(screen);
    }

    // The screen and everything hung under it take input.
    public static void enable(Actor screen) {
        BattleUtil.setEnabled(true, screen);
        for (Actor child : BattleUtil.children(screen)) {
            BattleUtil.setEnabled(true, child);
        }
    }

    // A board's layer is the first of its roster's layers; a board with no roster has none.
    public static Layer layerOf(Actor board) {
        if (board.slots[2] == null) {
            return null;
        }
        return (Layer) ((Actor) board.slots[2]).slots[2];
    }

    // The part joins the whole: it hangs under it and takes its box.
    public static void merge(Actor part, Actor whole) {
        BattleUtil.addChild(whole, part);
        short[] box = BuildingCodec.boxOf(whole);
        BuildingCodec.setBounds(box[0], box[1], box[2], box[3], part);
    }

    // The piece takes the place of the spawn point it stands on, so the point spawns only once.
    public static void placeOn(Entry piece, Actor map) {
        ((short[]) map.slots[4])[Logic.cellIndex(piece.column, piece.row)] = 0;
    }

    // A completion timer that has reported is done: it does not complete again.
    public static void conclude(Actor timer) {
        timer.counters[1] = -1;
    }

    public static void setBusy(boolean flag, Actor actor) {
        if (flag) {
            busy.put(actor, Boolean.TRUE);
        } else {
            busy.remove(actor);
        }
    }

    // The panel forgets what it showed, so that its next update shows every value again.
    public static void clear(Actor panel) {
        // Integer.MIN_VALUE stands for nothing shown, so every real value compares as different on
        // the next update.
        java.util.Arrays.fill((int[]) panel.slots[2], Integer.MIN_VALUE);
        panel.counters[0] = Integer.MIN_VALUE;
    }

    public static Selection selection() {
        return primary;
    }

    public static byte phaseOf(Status status) {
        return status.category;
    }

    // The pose is kept in flags[0].
    public static void setPose(byte pose, Actor actor) {
        actor.flags[0] = pose;
        BattleUtil.invalidate(actor);
    }

    // The battle's turn ends: it stays busy only when it goes on, the chosen cells are dropped
    // when asked, and the next turn is announced when asked.
    public static void finishTurn(boolean goOn, boolean dropSelections, boolean announce, Actor battle) {
        setBusy(goOn, battle);
        if (dropSelections) {
            primary.column = -1;
            primary.row = -1;
            Logic.secondary.column = -1;
            Logic.secondary.row = -1;
        }
        if (announce) {
            Logic.announce((byte) 0, null, battle);
        }
    }

    // The session's action has been taken: its status goes back to none.
    public static void resolve(Actor battle) {
        Logic.statusOf(BattleUtil.getProfile(BuildingCodec.getGame())).category = 0;
        BattleUtil.invalidate(battle);
    }

    public static void restart(Actor actor) {
        actor.stop();
        actor.start();
    }

    // A sequence shows its ids in turn (slot 1, counters[2] of them): on a timeout it moves to the
    // next one (counters[1]) and counts its time again.
    public static void timeout(Actor sequence) {
        // The index wraps after the last id: with 3 ids, index 2 goes to 0. counters[2] must not
        // be 0.
        sequence.counters[1] = (sequence.counters[1] + 1) % sequence.counters[2];
        sequence.counters[0] = 0;
        BattleUtil.invalidate((Actor) sequence.slots[0]);
    }

    // A motion heads for a cell: its pixel, brought to the middle of the screen when centred and
    // taken from where the motion heads when relative. An immediate one is there at once; any
    // other goes on from where it is, at speed pixels a time unit.
    public static void startMotion(int column, int row, int speed, boolean immediate, boolean centred, boolean relative, Tracker motion) {
        int x = column * 8 - row * 4;
        int y = column * 2 + row * 8;
        if (centred) {
            // Centring subtracts half the screen, 88 across and 104 down, so the cell lands in the
            // middle.
            x -= Canvas.WIDTH / 2;
            y -= Canvas.HEIGHT / 2;
        }
        if (relative) {
            x += motion.endX;
            y += motion.endY;
        }
        if (immediate) {
            BattleUtil.resetLimits(motion);
            motion.startX = x;
            // Start and end become the same point, so the motion stands there at once.
            motion.startY = y;
        } else {
            // A motion already headed for this point keeps its progress.
            if (x == motion.endX && y == motion.endY) {
                return;
            }
            // The current point is read before origin and position are reset, so the new leg
            // starts from where the old one had reached.
            motion.startX = motionX(motion);
            motion.startY = motionY(motion);
            motion.origin = 0;
            motion.position = 0;
            // The leg's length is the larger axis distance: from (0, 0) to (30, -40) it is 40.
            motion.target = Math.max(Math.abs(x - motion.startX), Math.abs(y - motion.startY));
            motion.step = speed;
        }
        motion.endX = x;
        motion.endY = y;
    }

    // The board of the level the game's view shows.
    public static Actor boardOf(Actor game) {
        return (Actor) ((Actor) game.slots[1]).slots[2];
    }

    // An empty area needs no repaint, and one already marked this step is not marked twice.
    public static void invalidate(short x, short y, short width, short height, Canvas canvas) {
        // An area of zero or negative size is dropped.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Only an exact duplicate is skipped; overlapping areas are each kept.
        for (short[] area : canvas.areas) {
            if (area[0] == x && area[1] == y && area[2] == width && area[3] == height) {
                return;
            }
        }
        canvas.areas.addElement(new short[] { x, y, width, height });
    }

    public static Actor firstOf(Actor game) {
        return (Actor) game.slots[0];
    }

    // Pieces up to this level spawn on a map made for the portrait index: 10 more for each index.
    public static int limitFor(int index) {
        // Index 0 allows levels up to 10, and index 2 up to 30.
        return (index + 1) * 10;
    }

    // Writes the value into the cell of the board's map (slot 4).
    public static void putAt(int column, int row, short value, Actor board) {
        ((short[]) ((Actor) board.slots[4]).slots[4])[Logic.cellIndex(column, row)] = value;
    }

    public static boolean isSet(Selection selection) {
        // Either coordinate at -1 counts as no choice.
        return selection.column != -1 && selection.row != -1;
    }

    // The view scrolls after the cursor.
    public static void followCursor(Cursor cursor) {
        // Speed 1, gliding rather than immediate, centred on the screen and absolute.
        startMotion(cursor.column, cursor.row, 1, false, true, false, (Tracker) Logic.target().slots[6]);
    }

    // A point between start and end, as far along as the motion is.
    private static int along(int start, int end, Tracker motion) {
        int span = motion.target - motion.origin;
        // A leg of no length is already at its end.
        if (span == 0) {
            return end;
        }
        // The product is taken in long, so a large distance times progress does not overflow int.
        // From 0 to 100 at position 3 of 4, the point is 75.
        return start + (int) ((long) (end - start) * (motion.position - motion.origin) / span);
    }

    // Takes count bytes off the front of the entry's data as a big-endian number; bytes that are
    // not there count as 0.
    private static int take(int count, Actor entry) {
        byte[] data = (byte[]) entry.slots[0];
        int length = entry.counters[0];
        int value = 0;
        for (int index = 0; index < count; index++) {
            // Missing bytes are still shifted in as zeros: bytes 0x01 0x02 read with count 4 give
            // 0x01020000.
            value = value << 8 | (index < length ? data[index] & 0xff : 0);
        }
        int used = Math.min(count, length);
        // The used bytes are cut off the front so the next read starts after them. counters[0]
        // keeps the count left, which may be less than the array's length.
        entry.slots[0] = java.util.Arrays.copyOfRange(data, used, data.length);
        entry.counters[0] = length - used;
        return value;
    }
}
