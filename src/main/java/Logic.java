import java.util.Hashtable;
import java.util.Random;

public final class Logic {

    // How far each shaken actor is drawn from where it rests, as x and y.
    static final Hashtable<Actor, short[]> offsets = new Hashtable<>();
    static final Random generator = new Random();
    // The second cell an action needs (a target); -1 while none is chosen.
    static final Selection secondary = new Selection();
    static {
        secondary.column = -1;
        secondary.row = -1;
    }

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
            // A fresh array comes back each time, so a caller may change it without touching any
            // box.
            return new short[4];
        }
        // The stored box holds the right and bottom edges, and the result holds width and height
        // instead. A box of 10, 20, 50, 60 gives 10, 20, 40, 40.
        return new short[] { box[0], box[1], (short) (box[2] - box[0]), (short) (box[3] - box[1]) };
    }

    public static boolean isLinked(Actor first, Actor second) {
        // The links are compared by identity and in one direction only: first linked to second
        // does not make second linked to first.
        return Engine.links.get(first) == second;
    }

    // Moves the motion on by its speed for the time passed; false once it has arrived.
    public static boolean stepMotion(int delta, Tracker motion) {
        // Equality ends the motion, and the clamp below makes it land exactly on the target. A
        // motion that starts past its target jumps straight to it.
        if (motion.position == motion.target) {
            return false;
        }
        // For example, position 90, target 100, step 3 and delta 5 give 100. That call still
        // returns true, and the next one returns false.
        motion.position = Math.min(motion.target, motion.position + motion.step * delta);
        return true;
    }

    // The index of a cell in a map's grid (slot 4 of a map): rows of 121 cells.
    public static int cellIndex(int column, int row) {
        // Nothing is range-checked, so column 121 is column 0 of the next row. Column 3 of row 2
        // is 245.
        return row * 121 + column;
    }

    public static Actor target() {
        return (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[17];
    }

    // An actor's on/off state is its toggle (1 on, 0 off); a change is repainted.
    public static void setActive(boolean active, Actor actor) {
        short state = (short) (active ? 1 : 0);
        // Setting the state it already has does not repaint.
        if (actor.toggle != state) {
            actor.toggle = state;
            BattleUtil.invalidate(actor);
        }
    }

    // A piece stands on a cell when the board's map marks the cell with a piece (0x7A in the high
    // byte).
    public static boolean hasPiece(int column, int row, Actor board) {
        // The mask drops the low byte, which holds the piece's type, and the sign extension of the
        // short value.
        return (cellAt(column, row, (Actor) board.slots[4]) & 0xff00) == 0x7A00;
    }

    // The piece of the board's roster (slot 2) that stands on the cell, or null.
    public static Entry pieceAt(int column, int row, Actor board) {
        Actor roster = (Actor) board.slots[2];
        if (roster == null) {
            return null;
        }
        // The roster's count is its toggle, and entries past it are not looked at. When two pieces
        // share the cell, the first one found wins.
        for (int index = 0; index < roster.toggle; index++) {
            Entry piece = ((Entry[]) roster.slots[1])[index];
            if (piece.column == column && piece.row == row) {
                return piece;
            }
        }
        return null;
    }

    public static boolean isAlly(Entry piece) {
        // A null piece is on side 2, so it is no ally.
        return sideOf(piece) == 0;
    }

    // A cursor is blocked on a cell that has something on it.
    public static boolean isBlocked(Cursor cursor) {
        // A cursor with no cell is never blocked.
        return cursor.cell != null && BattleUtil.isOccupied(cursor.cell);
    }

    // The key in force at the frame: the last one whose time (from keys[7] on) is not after it.
    // Before the first key a looping table is still in the segment from its last key, and any
    // other uses its first.
    public static int keyIndex(int frame, short[] keys) {
        // A looping table with no keys gives -1. Times are read in index order and the last one
        // that qualifies wins, so they must rise. Example: with keys at 10, 20 and 30, frame 25
        // gives 1, and frame 5 gives 2 when looping, else 0.
        int found = keys[5] != 0 ? keys[0] - 1 : 0;
        for (int key = 0; key < keys[0]; key++) {
            if (keys[7 + key] <= frame) {
                found = key;
            }
        }
        return found;
    }

    // The animation drives its target by type: 0 moves it to the first two channels, 1 gives it
    // the box of all four (x, y, width, height), any other shows it while the first is not 0. A
    // pass that is not final only marks where the target was.
    public static void applyTransform(int type, boolean applied, Actor animator, Actor target) {
        BattleUtil.invalidate(target);
        if (!applied) {
            return;
        }
        int[] output = (int[]) animator.slots[1];
        switch (type) {
            case 0:
                BuildingCodec.setPosition((short) output[0], (short) output[1], target);
                break;
            case 1:
                // The target takes right and bottom edges, so width and height are added: 10, 20,
                // 30, 40 becomes edges 10, 20, 40, 60.
                BuildingCodec.setBounds((short) output[0], (short) output[1], (short) (output[0] + output[2]), (short) (output[1] + output[3]), target);
                break;
            default:
                BattleUtil.setVisible(output[0] != 0, target);
                break;
        }
        // The target is marked again after the change so its new place is repainted as well.
        BattleUtil.invalidate(target);
    }

    // A sprite keeps an x and a y offset for each of its parts, in that order.
    public static int offsetX(int part, Sprite sprite) {
        // Part 2 reads offsets 4 and 5.
        return sprite.offsets[part * 2];
    }

    public static int offsetY(int part, Sprite sprite) {
        return sprite.offsets[part * 2 + 1];
    }

    // An indicator of its own kind runs its own frame.
    public static void stepIndicator(int delta, Actor indicator) {
        // The time passed on is 0; only the delta moves the indicator.
        indicator.update(0, delta);
    }

    // The script drops its top step and returns the step now on top (-1 when none is left); the
    // new step has not been started (toggle).
    public static int nextStep(Actor script) {
        // A count of 3 becomes 2, and the entry at index 2 is returned. Once the count is below
        // zero, further calls keep counting down and keep returning -1.
        script.counters[0]--;
        script.toggle = 0;
        if (script.counters[0] < 0) {
            return -1;
        }
        return ((int[]) script.slots[0])[script.counters[0]];
    }

    public static void setPrimary(short mode) {
        Engine.mode = mode;
    }

    // The secondary mode is the selector's (context slot 8).
    public static void setSecondary(short mode) {
        ((Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[8]).mode = mode;
    }

    // The selector's default mode is kept in its toggle.
    public static short defaultMode() {
        return ((Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[8]).toggle;
    }

    // A number from low to high, both included.
    public static int random(int low, int high) {
        // High must not be below low, and the span must fit in an int, or nextInt throws.
        // random(3, 3) is always 3.
        return low + generator.nextInt(high - low + 1);
    }

    // The actor is drawn (x, y) from where it rests: its box moves by the change since its last
    // offset, so (0, 0) brings it back.
    public static void offset(short x, short y, Actor actor) {
        short[] old = offsets.get(actor);
        short[] box = BuildingCodec.boxOf(actor);
        // Example: an actor resting at 100 and offset by 5 sits at 105. Offset by 8 it moves to
        // 108, and offset by 0 it is back at 100.
        int left = box[0] + x - (old == null ? 0 : old[0]);
        int top = box[1] + y - (old == null ? 0 : old[1]);
        // The actor is marked before and after the move so both its old and new place are
        // repainted.
        BattleUtil.invalidate(actor);
        BuildingCodec.setPosition((short) left, (short) top, actor);
        BattleUtil.invalidate(actor);
        if (x == 0 && y == 0) {
            // Dropping the entry at (0, 0) keeps actors at rest out of the table.
            offsets.remove(actor);
        } else {
            offsets.put(actor, new short[] { x, y });
        }
    }

    // An effect is set going.
    public static void trigger(Actor effect) {
        open(effect);
    }

    // An effect plays the cue of its kind.
    public static void play(Actor effect) {
        playCue(effect.kind, effect);
    }

    // A note (kind 107) is hidden, or shown again; a dismissed screen closes the dialogs it holds.
    public static void dismiss(boolean flag, Actor actor) {
        // For any actor but a note, only a true flag has an effect.
        if (actor.kind != 107) {
            if (flag) {
                BattleUtil.releaseAltHandler(actor);
            }
            return;
        }
        // Nothing changes when the note is already in the wanted state: true hides a shown note,
        // and false shows a hidden one.
        if (isShown(actor) == flag) {
            BattleUtil.setVisible(!flag, actor);
        }
    }

    // The state owns the slot the game plays once that slot is done.
    public static boolean isOwned(Actor state) {
        int slot = Helpers.slotOf(state);
        boolean[] done = (boolean[]) state.slots[0];
        // A slot outside the done table, -1 included, counts as not owned.
        return slot >= 0 && slot < done.length && done[slot];
    }

    // The view and each of its boards are redrawn.
    public static void refreshList(Actor view) {
        // The boards are committed before the view.
        for (Actor board : (Actor[]) view.slots[3]) {
            Helpers.commit(board);
        }
        Helpers.commit(view);
    }

    // The player's pieces: the roster of the board the game plays on.
    public static Actor roster() {
        // This is null while that board has no roster; spawn makes one.
        return (Actor) Helpers.boardOf(BuildingCodec.getGame()).slots[2];
    }

    public static int count(Actor roster) {
        return roster.toggle;
    }

    // The piece is marked on the map of the holder's board, on the cell it stands on.
    public static void addPiece(Entry piece, Actor holder) {
        // The mark carries the type in its low byte (see marker), while hasPiece looks only at the
        // high byte.
        Helpers.putAt(piece.column, piece.row, marker(piece), BattleUtil.resolveParent(holder));
    }

    // The cursor is sent to the cell; it glides there (state 1) as it is stepped.
    public static void moveCursor(int column, int row, Cursor cursor) {
        cursor.column = column;
        cursor.row = row;
        cursor.state = 1;
    }

    // A locked actor does not take input: it is disabled.
    public static boolean isLocked(Actor actor) {
        return !actor.isEnabled();
    }

    public static boolean isShown(Actor actor) {
        // An actor that was never hidden counts as shown.
        return !BattleUtil.hidden.containsKey(actor);
    }

    // The opener can go on while it has a screen to open.
    public static boolean canProceed(Actor opener) {
        return opener.slots[1] != null;
    }

    // The pages' buttons are kept in their child (slot 1): the first in its slot 0, the second in
    // its slot 1.
    public static void linkFirst(Actor button, Actor pages) {
        ((Actor) pages.slots[1]).slots[0] = button;
    }

    public static void linkSecond(Actor button, Actor pages) {
        ((Actor) pages.slots[1]).slots[1] = button;
    }

    // A screen opens: it is shown, takes input and is redrawn with everything on it.
    public static void open(Actor screen) {
        // The commit comes last, after the screen is both shown and enabled.
        BattleUtil.setVisible(true, screen);
        BattleUtil.setEnabled(true, screen);
        Helpers.commit(screen);
    }

    // A screen that was queued while another opened takes its turn: the opener opens it next and
    // closes the one that just opened.
    public static void transfer(Actor queued, Actor opened, Actor opener) {
        // Slot 1 is opened next (see canProceed), slot 3 is closed, and slot 0 is the open screen.
        // Clearing slot 0 leaves no screen open, so keys go to the shared command handler until
        // the queued one opens.
        opener.slots[1] = queued;
        opener.slots[3] = opened;
        opener.slots[0] = null;
    }

    // A list screen is made ready for its first use: it is activated with all it holds enabled.
    public static void prime(Actor screen) {
        screen.activate();
        Helpers.enable(screen);
    }

    // The opener is busy while a screen opens, waits or closes; any other actor while it is
    // marked so.
    public static boolean isBusy(Actor actor) {
        if (actor.kind == 129) {
            // Only slots 1 to 3 count, so an opener whose screen is simply open (slot 0) is not
            // busy.
            return actor.slots[1] != null || actor.slots[2] != null || actor.slots[3] != null;
        }
        return Helpers.busy.containsKey(actor);
    }

    // A period's name is its line of the library's table; a period with no line shows its number.
    public static Segment periodName(int period) {
        Actor library = (Actor) ((Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[4]).slots[0];
        Segment[] table = (Segment[]) library.slots[2];
        // Negative periods also fall back to the number.
        if (period >= 0 && period < table.length) {
            return new Segment(table[period], 4);
        }
        return new Segment(period, 4);
    }

    // A calendar shows the cycle as its month and the phase as its year.
    public static void setCycle(int cycle, Actor calendar) {
        BuildingCodec.setMonth(cycle, calendar);
    }

    public static void setPhase(int phase, Actor calendar) {
        BuildingCodec.setYear(phase, calendar);
    }

    // The value of a cell of the map's grid (slot 4).
    public static short cellAt(int column, int row, Actor map) {
        // The column and row are not checked against the grid (see cellIndex).
        return ((short[]) map.slots[4])[cellIndex(column, row)];
    }

    // A piece of the level appears on the cell: a foe when hostile, else one of no side (type 1
    // or 0). It joins the board's roster, which the board gets if it had none.
    public static Entry spawn(byte level, int column, int row, boolean hostile, Actor board) {
        Entry piece = new Entry(hostile ? 1 : 0);
        piece.kind = level;
        piece.level = level;
        // Kind and level are both the level, so the value is eleven times it: level 3 gives 33.
        piece.value = (short) statFor(level, level);
        piece.column = column;
        piece.row = row;
        if (board.slots[2] == null) {
            // The roster (kind 95) is made on the first spawn onto a board without one.
            board.slots[2] = new Actor(95);
        }
        Helpers.placePiece(piece, (Actor) board.slots[2]);
        return piece;
    }

    // A map marks a cell with a piece by 0x7A and the piece's type.
    public static short marker(Entry piece) {
        // The type must lie from 0 to 127, because a negative byte widens with its sign and covers
        // the 0x7A. Type 2 gives 0x7A02.
        return (short) (0x7A00 | piece.type);
    }

    // The clock's rate (counters[1], 16.16): a clock that runs forward ends at its timer's
    // duration, one that runs backward (a negative rate) ends when its time is back at zero.
    public static int remaining(Actor clock) {
        return clock.counters[1];
    }

    public static Selection secondarySelection() {
        // This is one shared instance, so a change by any caller is seen by all.
        return secondary;
    }

    // A session with a pending mode (flags[1], -1 for none) needs its body reset.
    public static boolean needsReset(Actor session) {
        // Only the low eight bits count, so a stored 255 also reads as none.
        return (byte) session.flags[1] != -1;
    }

    // The battle's effect joins its dialogs (slot 17), which step it in turn.
    public static void attachEffect(Controller effect, Actor battle) {
        // A null effect is ignored.
        if (effect != null) {
            BuildingCodec.appendEntry(effect, (Actor) battle.slots[17]);
        }
    }

    public static void announce(byte message, Segment text, Actor battle) {
        BuildingCodec.showMessage(message, text, battle);
    }

    // A side that plays (0 or 1) has something pending while an action is queued on the battle
    // (counters[7], -1 for none).
    public static boolean isPending(byte side, Actor battle) {
        // Side 2, no side (see sideOf), is never pending.
        return side >= 0 && side < 2 && battle.counters[7] != -1;
    }

    // A panel starts its 3000 countdown again, unlocked.
    public static void rewind(Actor panel) {
        panel.counters[1] = 3000;
        BuildingCodec.setLocked(false, panel);
        BattleUtil.invalidate(panel);
    }

    // A session's status (slot 3) is made on first use.
    public static Status statusOf(Actor session) {
        if (session.slots[3] == null) {
            session.slots[3] = new Status();
        }
        // The same status is returned on every later call.
        return (Status) session.slots[3];
    }

    // A session's clock (counters[3]) runs on; each time it passes a cycle's length (counters[0])
    // the next cycle begins (counters[2]) and true is returned.
    public static boolean stepPanel(int step, Actor session) {
        session.counters[3] = session.counters[3] + step;
        // A length of 0 or less stops cycles. At most one cycle passes per call and the rest
        // carries over: length 100, clock 90 and step 30 leave the clock at 20 with one more
        // cycle.
        if (session.counters[0] <= 0 || session.counters[3] < session.counters[0]) {
            return false;
        }
        session.counters[3] = session.counters[3] - session.counters[0];
        session.counters[2]++;
        return true;
    }

    // A status panel shows the phase of the game's session.
    public static int stateFor(Actor battle) {
        return Helpers.phaseOf(statusOf(BattleUtil.getProfile(BuildingCodec.getGame())));
    }

    public static void refreshStatus(Actor battle) {
        Helpers.commit((Actor) battle.slots[10]);
    }

    public static void playCue(int cue, Actor actor) {
        // Cues gather on the shared canvas until Main prints and clears them after the step.
        canvas.cues.addElement(cue);
    }

    // A point kept on the screen: each coordinate is held within the screen's width or height.
    public static short[] toScreen(short x, short y) {
        // Both ends are inclusive: a negative coordinate becomes 0, and one past the edge becomes
        // WIDTH or HEIGHT.
        return new short[] { (short) Math.max(0, Math.min(Canvas.WIDTH, x)), (short) Math.max(0, Math.min(Canvas.HEIGHT, y)) };
    }

    // The index-th of the names in the resource's bytes, each ended by a 0; empty when there is no
    // resource or no such name.
    public static Segment nameOf(Actor resource, int index) {
        Segment name = new Segment(4);
        if (resource == null) {
            return name;
        }
        byte[] data = (byte[]) resource.slots[0];
        int start = 0;
        // Each skip passes one name and its 0. Two zeros in a row make an empty name, and a
        // negative index reads the first name.
        for (int skipped = 0; skipped < index && start < data.length; skipped++) {
            while (start < data.length && data[start] != 0) {
                start++;
            }
            start++;
        }
        int end = start;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        // An index past the last name leaves start at or past the end, so the name stays empty.
        // The last name needs no closing 0: five bytes with a 0 at index 2 give name 1 as bytes 3
        // and 4.
        if (start < data.length) {
            BuildingCodec.setBytesRange(data, start, end - start, name);
        }
        return name;
    }

    // A piece's strength: ten a level, plus its kind.
    public static int statFor(int kind, int level) {
        // Kind 2 at level 3 gives 32.
        return level * 10 + kind;
    }

    // The view jumps to the cursor's cell, bringing it to the middle of the screen.
    public static void focus(Cursor cursor) {
        Helpers.startMotion(cursor.column, cursor.row, 1, true, true, false, (Tracker) target().slots[6]);
    }

    // A layer view (kind 61) shows the layer it is given in slot 0; null shows none.
    public static void assign(Layer layer, Actor view) {
        view.slots[0] = layer;
        BattleUtil.invalidate(view);
    }

    // The player's pieces (type 2) are on side 0, every other piece on side 1; no piece is on no
    // side (2).
    public static byte sideOf(Entry piece) {
        if (piece == null) {
            return 2;
        }
        return (byte) (piece.type == 2 ? 0 : 1);
    }

    // A session's period is the count of whole twelve-cycle spans behind it.
    public static int periodOf(Actor session) {
        // This is whole division: cycles 0 to 11 are period 0, and 12 to 23 are period 1.
        return session.counters[2] / 12;
    }
}
