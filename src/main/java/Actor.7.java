import java.io.InputStream;

public class Actor {
    public int[] counters;
    public short[] flags;
    public Object[] slots;
    public short kind;
    public short state;
    public short mode;

    /**
     * Routes a command according to kind; each branch returns true when the command was consumed
     * locally or by the shared handler, and false otherwise.
     */
    public boolean accepts(int command) {
        switch (kind) {
            case 16:
                {
                    boolean handled = false;
                    // Command 11 acts on the selected actor and its target; every other command
                    // falls through to the shared handler below.
                    if (command == 11) {
                        Actor current = BuildingCodec.getSelected();
                        Actor target = BuildingCodec.getTarget(BuildingCodec.getSelected());
                        Bucket bucket = (Bucket) ((Actor) BuildingCodec.getRoot().slots[10]).slots[11];
                        boolean rebuild = true;
                        handled = true;
                        int slot = BuildingCodec.findSlot(counters[7], target);
                        // A blocked target still records the slot, but it always gets message -48
                        // instead of being evaluated.
                        if (BuildingCodec.isBlocked(target)) {
                            current.counters[0] = slot;
                            BuildingCodec.sendMessage(-48, bucket);
                        } else if (BuildingCodec.isValidSlot(slot, target) && !((boolean[]) target.slots[1])[slot]) {
                            current.counters[0] = slot;
                            int picked = BattleUtil.pickSlot(current);
                            if (BuildingCodec.isAutoMode()) {
                                if (picked == slot && !((boolean[]) target.slots[0])[picked]) {
                                    BuildingCodec.sendMessage(-50, bucket);
                                } else if (picked != 9 && !((boolean[]) target.slots[0])[picked]) {
                                    BuildingCodec.sendMessage(8, bucket);
                                } else {
                                    BuildingCodec.sendMessage(-48, bucket);
                                }
                            } else {
                                BuildingCodec.sendMessage(-48, bucket);
                            }
                        } else {
                            // When the slot cannot be used, a panel is opened instead and the root
                            // is not rebuilt.
                            BuildingCodec.openPanel(1, false, (Actor) ((Actor) BuildingCodec.getRoot().slots[10]).slots[9]);
                            rebuild = false;
                        }
                        if (rebuild) {
                            BuildingCodec.rebuild(BuildingCodec.getRoot());
                        }
                    }
                    if (!handled && !BuildingCodec.handleCommand(command)) {
                        return false;
                    }
                    return true;
                }
            case 21:
                {
                    // The controller in slots[11] gets the first chance; a null slot falls
                    // straight through to the shared handler.
                    boolean handled = (Controller) slots[11] != null && ((Controller) slots[11]).accepts(command);
                    if (!handled && !BuildingCodec.handleCommand(command)) {
                        return false;
                    }
                    return true;
                }
            case 26:
                {
                    boolean result = BuildingCodec.handleCommand(command);
                    // Commands -35 and -36 are followed by -56, and the result of that second call
                    // replaces the first.
                    if (command == -35 || command == -36) {
                        result = BuildingCodec.handleCommand(-56);
                    }
                    return result;
                }
            case 40:
                {
                    boolean result = false;
                    Actor first = (Actor) BuildingCodec.getChild(5, (Actor) slots[4]);
                    Actor second = (Actor) BuildingCodec.getChild(6, (Actor) slots[4]);
                    // Command 0 is never treated as a match, which keeps it from equalling an
                    // unset flags[10] byte of either child.
                    if (command != 0 && (command == -32 || command == (byte) first.flags[10] || command == (byte) second.flags[10])) {
                        Segment text = (Segment) ((Actor) ((Actor) BuildingCodec.getRoot().slots[10]).slots[13]).slots[0];
                        BuildingCodec.copy((Segment) ((Actor[]) slots[11])[((Actor) slots[13]).counters[2]].slots[1], text);
                        // The follow-up command is only issued when slots[12] reports a positive
                        // count; otherwise result stays false.
                        if (((Actor) slots[12]).counters[1] > 0) {
                            result = BuildingCodec.handleCommand((int) (byte) BattleUtil.getChildKind(((Actor) slots[12]).counters[2], (Actor) slots[12]).flags[10]);
                        }
                    } else {
                        result = BuildingCodec.handleCommand(command);
                    }
                    return result;
                }
            case 74:
            case 87:
            case 132:
            case 152:
            case 163:
                return BuildingCodec.handleCommand(command);
            case 109:
                {
                    boolean result = BuildingCodec.handleCommand(command);
                    // Only commands between -90 and -64 inclusive that the shared handler rejected
                    // are mapped to an item, selected, applied, and then confirmed with -56.
                    if (!result && command <= -64 && command >= -90) {
                        Actor root = BuildingCodec.getRoot();
                        BuildingCodec.rebuild(root);
                        short item = (short) BuildingCodec.mapCommand(command);
                        BuildingCodec.selectItem(item);
                        BuildingCodec.applyItem(item);
                        result = BuildingCodec.handleCommand(-56);
                    }
                    return result;
                }
            case 122:
                {
                    boolean openPanel = false;
                    // Busy state is read before the command is handled, since handling can change
                    // it.
                    if (command == -35) {
                        openPanel = !BattleUtil.isBusy();
                    }
                    boolean result = BuildingCodec.handleCommand(command);
                    Actor panel = (Actor) ((Actor) BuildingCodec.getRoot().slots[10]).slots[9];
                    if (openPanel) {
                        BuildingCodec.openPanel(1, false, panel);
                    }
                    return result;
                }
            case 149:
                {
                    // The three controllers are tried in order and the chain stops at the first
                    // one that accepts.
                    boolean handled = (Controller) slots[13] != null && ((Controller) slots[13]).accepts(command);
                    handled = handled || ((Controller) slots[14] != null && ((Controller) slots[14]).accepts(command));
                    handled = handled || ((Controller) slots[15] != null && ((Controller) slots[15]).accepts(command));
                    boolean result = handled;
                    if (!handled) {
                        switch (command) {
                            case 2:
                                {
                                    BattleUtil.releaseAltHandler(this);
                                    byte outcome = BuildingCodec.evaluate(false, (Actor) slots[9]);
                                    if (outcome != 2) {
                                        BuildingCodec.setResult(outcome == 0 ? 5 : 4, this);
                                    }
                                    BattleUtil.updateCell(false, false, false, this);
                                    break;
                                }
                            case 4:
                                BattleUtil.releaseAltHandler(this);
                                BuildingCodec.resetTo((byte) 0, this);
                                break;
                            case 5:
                                {
                                    BattleUtil.releaseAltHandler(this);
                                    Actor view = (Actor) slots[9];
                                    Cursor cursor = BattleUtil.getSelector((Actor) view.slots[4]);
                                    // Reassigning the cursor's own cell is a no-op; column and row
                                    // are copied from that cell before state is set to 2.
                                    Cell2 cell = cursor.cell;
                                    cursor.cell = cell;
                                    cursor.column = cell.column;
                                    cursor.row = cell.row;
                                    cursor.state = 2;
                                    BattleUtil.applyMode((byte) 5, (Actor) view.slots[6]);
                                    BuildingCodec.showMessage((byte) 0, null, this);
                                    break;
                                }
                            case 6:
                                {
                                    Actor panel = (Actor) ((Actor) slots[9]).slots[3];
                                    panel.mode = 0;
                                    BattleUtil.setPaused(false, panel);
                                    // Blocks until the panel reports it is idle
                                    while (!BuildingCodec.isIdle(panel)) {
                                        BuildingCodec.tick(2000, panel);
                                    }
                                    panel.mode = 1;
                                    break;
                                }
                            case 7:
                                BattleUtil.releaseAltHandler(this);
                                // The cache is kept only when counters[1] is 24.
                                if (24 != counters[1]) {
                                    BattleUtil.clearCache((Actor) slots[1]);
                                }
                                counters[3] = 6;
                                BattleUtil.setEnabled(true, (Actor) ((Actor) BuildingCodec.getRoot().slots[10]).slots[6]);
                                state = 1;
                                break;
                            default:
                                result = BuildingCodec.processDefault(this);
                                break;
                        }
                    }
                    // The cursor is updated whether or not a controller or the switch handled the
                    // command.
                    BattleUtil.updateCursor(this);
                    if (!result && !BuildingCodec.handleCommand(command)) {
                        return false;
                    }
                    return true;
                }
            default:
                if (BuildingCodec.handleCommand(command)) {
                    return true;
                }
                return false;
        }
    }

    /**
     * Detaches or refreshes children according to kind; several kinds do nothing.
     */
    public void release() {
        switch (kind) {
            case 7:
            case 81:
            case 123:
            case 157:
            case 173:
            case 190:
                {
                    Actor child = (Actor) slots[9];
                    // Only a child of kind 110 has its slot pair updated.
                    if (child.kind != 110) {
                        return;
                    }
                    BattleUtil.updateSlotPair(child);
                    return;
                }
            case 8:
            case 22:
            case 35:
            case 69:
            case 84:
            case 115:
            case 155:
                return;
            case 16:
                // Each present child is detached and its counters[0] reset to -1 before the
                // children are updated.
                if ((Actor) slots[22] != null) {
                    Actor child = (Actor) slots[22];
                    child.slots[0] = null;
                    child.counters[0] = -1;
                }
                if ((Actor) slots[24] != null) {
                    Actor child = (Actor) slots[24];
                    child.slots[0] = null;
                    child.counters[0] = -1;
                }
                if ((Actor) slots[23] != null) {
                    Actor child = (Actor) slots[23];
                    child.slots[0] = null;
                    child.counters[0] = -1;
                }
                BuildingCodec.updateChildren(this);
                return;
            case 26:
            case 65:
                BuildingCodec.updateChildren(this);
                BattleUtil.setEnabled(false, (Actor) slots[12]);
                return;
            case 40:
                BuildingCodec.updateChildren(this);
                BuildingCodec.relinkNode(null, (Actor) ((Actor) slots[9]).slots[2]);
                return;
            default:
                BuildingCodec.updateChildren(this);
                return;
        }
    }

    /**
     * Creates the slots[1] child, whose kind depends on this actor's kind, with 45 as the
     * fallback.
     */
    public void allocate() {
        short current = kind;
        if (current == 49) {
            slots[1] = new Actor((Actor) slots[11], 13);
            return;
        }
        if (current == 74 || current == 89 || current == 152 || current == 163 || current == 21 || current == 149 || current == 87 || current == 132) {
            slots[1] = new Actor(120);
            return;
        }
        if (current == 26) {
            slots[1] = new Actor(50);
            return;
        }
        slots[1] = new Actor(45);
    }

    public boolean isReady() {
        switch (kind) {
            case 21:
            case 25:
            case 42:
            case 74:
            case 87:
            case 89:
            case 107:
            case 116:
            case 129:
            case 132:
            case 136:
            case 143:
            case 145:
            case 152:
            case 154:
            case 163:
                return true;
            case 30:
                {
                    // With no controllers the actor counts as ready; otherwise one ready
                    // controller is enough, since results are OR-ed together.
                    boolean ready = counters[0] <= 0;
                    for (int index = 0; index < counters[0]; index++) {
                        ready |= ((Controller[]) slots[0])[index].isReady();
                    }
                    return ready;
                }
            case 79:
                // Kind 79 is only not ready when neither flag 8 nor 9 is set and slots[4] is not
                // ready.
                if (flags[9] == 0 && flags[8] == 0 && !((Actor) slots[4]).isReady()) {
                    return false;
                }
                return true;
            case 149:
                // Kind 149 needs slots[12] empty; slots[17] is not consulted when it is set.
                if ((Controller) slots[12] == null && ((Actor) slots[17]).isReady()) {
                    return true;
                }
                return false;
            default:
                // The default case requires a nonzero mode and a quadrant value other than 5.
                if (mode != 0 && BattleUtil.getQ4(this) != 5) {
                    return true;
                }
                return false;
        }
    }

    public void activate() {
        switch (kind) {
            case 13:
            case 45:
                flags[7] = 1;
                return;
            case 21:
            case 25:
            case 42:
            case 74:
            case 87:
            case 89:
            case 107:
            case 116:
            case 129:
            case 132:
            case 136:
            case 143:
            case 145:
            case 152:
            case 154:
            case 163:
                return;
            case 79:
                flags[8] = 1;
                if ((Actor) slots[11] != null) {
                    BattleUtil.setEnabled(flags[7] != 0, (Actor) slots[11]);
                }
                return;
            case 149:
                if ((Actor) slots[10] != null) {
                    ((Actor) slots[10]).activate();
                }
                return;
            default:
                if (mode != 0 && (Actor) slots[1] != null) {
                    ((Actor) slots[1]).activate();
                }
                return;
        }
    }

    public void setEnabled(boolean status) {
        BuildingCodec.setShown(status, (Actor) slots[0]);
        BattleUtil.setEnabled(status, (Actor) slots[0]);
    }

    public void update() {
        // Indices 0 through 4 inclusive are compared, so slots[2] must hold an int array of at
        // least five entries.
        for (int index = 0; index <= 4; index++) {
            int value = BuildingCodec.getValue((byte) index, BattleUtil.resolveParent(BuildingCodec.getSelected()));
            // Only changed values are pushed to the panel matrix, and the cached entry is updated
            // afterwards so the next pass sees the new value.
            if (value != ((int[]) slots[2])[index]) {
                Actor panel = (Actor) slots[0];
                BattleUtil.setMatrixEntry((Actor[]) panel.slots[8], (byte) index, BattleUtil.binarySearch((Segment) panel.slots[9], value));
                ((int[]) slots[2])[index] = value;
            }
        }
        if (kind != 107) {
            BattleUtil.recalculateScores(this);
        } else {
            BuildingCodec.refreshBounds(this);
        }
        // Percentage is accumulated in 16.16 fixed point and rounded to an integer
        Actor screen = BattleUtil.getCurrentScreen();
        // The percentage is built in 16.16 fixed point: shifting left by 16 scales each term by
        // 65536 before dividing, so the fractions from /9 and /6 survive until rounding.
        int base = (100 * BattleUtil.getHeightOf(BattleUtil.getHandle()) << 16) / 9;
        int bonus = (BattleUtil.computePercentCorrect(screen) << 16) / 6;
        if (BuildingCodec.hasBonus(screen) || BuildingCodec.hasBoost(screen)) {
            // 1092266 is about 16.67 in 16.16 form (1092266 / 65536 ≈ 16.67), so either bonus
            // condition adds roughly one sixth of 100 points.
            bonus = bonus + 1092266;
        }
        // Adding 32768 (0.5 in 16.16) before the right shift rounds to nearest; the following <<
        // 16 >> 16 keeps only the low 16 bits as a signed value. For example, base 50.0 plus bonus
        // 16.67 gives 66.67, which rounds to 67.
        int rounded = base + bonus + 32768 >> 16 << 16 >> 16;
        // The result is capped at 100; values below zero are not clamped here.
        int percent = rounded > 100 ? 100 : rounded;
        // The panel is only touched when the rounded percentage changes, and counters[0] caches
        // the last value sent.
        if (percent != counters[0]) {
            Actor panel = (Actor) slots[0];
            int shown = 100;
            if (percent < 100) {
                shown = percent;
            }
            BuildingCodec.setPercent(shown, panel);
            counters[0] = percent;
        }
    }

    public void refresh() {
        ((Actor) slots[0]).refreshState();
    }

    public void stop() {
        if (kind != 30) {
            ((Actor) slots[0]).release2();
            return;
        }
        // Kind 30 stops each of its counters[0] controllers; every other kind stops only its
        // slots[0] actor.
        for (int index = 0; index < counters[0]; index++) {
            ((Controller[]) slots[0])[index].stop();
        }
    }

    /**
     * The panel runs and the lock is cleared before update, so the first percentage is computed
     * from the refreshed state.
     */
    public void start() {
        ((Actor) slots[0]).execute();
        BuildingCodec.setLocked(false, this);
        counters[1] = 3000;
        BattleUtil.initPalette(this);
        update();
    }

    /**
     * Events go to the controllers in order, and the first that consumes one ends the dispatch.
     */
    public boolean dispatch(int event, int data) {
        for (int index = 0; index < counters[0]; index++) {
            if (((Controller[]) slots[0])[index].dispatch(event, data)) {
                return true;
            }
        }
        return false;
    }

    public Actor(int x, int y, int width, int height, int layer, int variant) {
        switch (variant) {
            case 7:
                BattleUtil.setArrays((short) 7, 29, 8, 11, this);
                BuildingCodec.initFrame(x, y, width, height, layer, this);
                break;
            case 65:
                BattleUtil.setArrays((short) 65, 13, 0, 11, this);
                BuildingCodec.initPanel(x, y, width, height, layer, this);
                break;
            case 81:
                BattleUtil.setArrays((short) 81, 24, 8, 12, this);
                BuildingCodec.initFrame(x, y, width, height, layer, this);
                break;
            case 157:
                BattleUtil.setArrays((short) 157, 24, 8, 11, this);
                BuildingCodec.initFrame(x, y, width, height, layer, this);
                break;
            default:
                BattleUtil.setArrays((short) 26, 13, 0, 11, this);
                BuildingCodec.initPanel(x, y, width, height, layer, this);
                // Only the default panel variant resets mode to 0.
                this.mode = 0;
        }
    }

    public boolean hasChild() {
        if ((Actor) slots[0] != null && BattleUtil.isResolvable((Actor) slots[0])) {
            return true;
        }
        return false;
    }

    public void finish() {
        BattleUtil.resolveNode((Actor) slots[0]);
    }

    public Actor(byte state, boolean additional, int variant) {
        switch (variant) {
            case 115:
                BattleUtil.setArrays((short) 115, 20, 9, 3, this);
                BattleUtil.configure(state, additional, 4980888, this);
                this.slots[14] = null;
                this.slots[19] = null;
                this.slots[17] = null;
                // Each of the three child lists has a fixed capacity of 10.
                this.slots[14] = new Actor[10];
                this.slots[19] = new Actor[10];
                this.slots[17] = new Actor[10];
                this.counters[2] = 5;
                break;
            default:
                BattleUtil.setArrays((short) 69, 14, 9, 2, this);
                BattleUtil.configure(state, additional, 4948119, this);
        }
    }

    public Actor(Segment source, int variant) {
        switch (variant) {
            case 86:
                {
                    BattleUtil.setArrays((short) 86, 3, 0, 5, this);
                    this.slots[0] = new byte[4];
                    this.slots[1] = new Segment(4);
                    Segment target = (Segment) this.slots[1];
                    Segment withSlash = BuildingCodec.concat(source, BuildingCodec.fromChar((byte) 47));
                    BuildingCodec.copy(BuildingCodec.concat(BuildingCodec.fromChar((byte) 46), withSlash), target);
                    BattleUtil.loadTable(0, this);
                    // The header is read only when loadTable opened a stream into slots[2].
                    if ((InputStream) this.slots[2] != null) {
                        this.counters[1] = 4096;
                        this.counters[4] = this.counters[1];
                        int first = BattleUtil.readInt(this);
                        int second = BattleUtil.readInt(this);
                        // The two four-byte ints read above move the offset in counters[2] forward
                        // by 8.
                        this.counters[2] = this.counters[2] + 8;
                        // A zero or out-of-order first value is replaced by the second, so
                        // counters[4] and counters[3] never exceed counters[1].
                        if (first == 0 || second < first) {
                            first = second;
                        }
                        this.counters[4] = first;
                        this.counters[1] = second;
                        this.counters[3] = first;
                        BuildingCodec.seek(0, this);
                    }
                    break;
                }
            default:
                BattleUtil.setArrays((short) 10, 3, 0, 0, this);
                this.slots[2] = null;
                Segment copy = new Segment(source, 4);
                this.slots[1] = copy;
                BattleUtil.ensureTable(this);
        }
    }

    /**
     * Only code, third, fifth and region are stored; the copies of second and fourth are built and
     * then dropped.
     */
    public Actor(Segment code, Segment second, Segment third, Segment fourth, Segment fifth, Bounds region, int mappingId) {
        BattleUtil.setArrays((short) 178, 4, 0, 0, this);
        Segment codeCopy = new Segment(code, 4);
        this.slots[1] = codeCopy;
        new Segment(second, 4);
        Segment fifthCopy = new Segment(fifth, 4);
        this.slots[2] = fifthCopy;
        new Segment(fourth, 4);
        Segment thirdCopy = new Segment(third, 4);
        this.slots[3] = thirdCopy;
        this.slots[0] = region;
    }

    public Actor(Segment first, Segment second, int variant) {
        BattleUtil.setArrays((short) 150, 2, 0, 1, this);
        Segment firstCopy = new Segment(first, 4);
        this.slots[1] = firstCopy;
        Segment secondCopy = new Segment(second, 4);
        this.slots[0] = secondCopy;
    }

    public Actor(int x, int y, int value, Cell2 cell) {
        BattleUtil.setArrays((short) 117, 3, 0, 5, this);
        this.counters[2] = x;
        this.counters[3] = y;
        this.counters[1] = value;
        this.slots[1] = cell;
        byte type = cell.type;
        // Cell types 5 and 6 start active with counters[0] set to value; type 6 also sets mode and
        // a counters[4] of 350.
        if (type == 5) {
            this.state = 1;
            this.counters[0] = this.counters[1];
        } else if (type == 6) {
            this.state = 1;
            this.mode = 1;
            this.counters[0] = this.counters[1];
            this.counters[4] = 350;
        }
    }

    public Actor(Segment id, byte setting, int mode) {
        BattleUtil.setArrays((short) 179, 3, 0, 4, this);
        BattleUtil.setByteAt(id, setting, mode, true, this);
    }

    public Actor(short first, short second, byte stateValue, byte modeValue) {
        BattleUtil.setArrays((short) 186, 1, 2, 0, this);
        this.flags[0] = first;
        this.flags[1] = second;
        this.state = stateValue;
        this.mode = modeValue;
    }

    public Actor(boolean enabled, int variant) {
        switch (variant) {
            case 141:
                BattleUtil.setArrays((short) 141, 7, 11, 4, this);
                BattleUtil.initToggle(enabled, this);
                break;
            default:
                BattleUtil.setArrays((short) 110, 7, 0, 0, this);
                BattleUtil.initSwitch(enabled, this);
        }
    }

    public Actor(Bounds bounds, int variant) {
        BattleUtil.setArrays((short) 20, 4, 7, 1, this);
        this.slots[2] = null;
        this.slots[3] = null;
        Cursor cursor = BattleUtil.newCursor();
        this.slots[1] = cursor;
        this.slots[0] = bounds;
        this.slots[2] = new short[64];
        this.slots[3] = new short[64];
        // Fills two 8 by 8 tables stored row-major at index row * 8 + col, so index 9 is row 1,
        // column 1.
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                int cellIndex = row * 8 + col;
                ((short[]) this.slots[2])[cellIndex] = (short) (-row * 8 - -col * 4);
                ((short[]) this.slots[3])[cellIndex] = (short) (-row * 2 + -col * 8);
            }
        }
        this.flags[4] = 0;
        this.flags[5] = 0;
        this.flags[6] = 0;
        this.flags[3] = 0;
        this.flags[0] = 0;
        this.flags[1] = 0;
        this.flags[2] = 0;
        this.mode = 0;
    }

    public Actor(boolean modeOn, boolean stateOn) {
        BattleUtil.setArrays((short) 14, 9, 0, 2, this);
        this.slots[3] = null;
        this.mode = (short) (modeOn ? 1 : 0);
        this.state = (short) (stateOn ? 1 : 0);
        this.counters[1] = 0;
    }

    public Actor(int value, byte stateValue) {
        BattleUtil.setArrays((short) 57, 2, 0, 2, this);
        this.state = stateValue;
        this.counters[1] = value;
    }

    public Actor(int x, int y, Cell2 cell) {
        BattleUtil.setArrays((short) 175, 4, 0, 6, this);
        this.slots[3] = null;
        this.counters[3] = x;
        this.counters[4] = y;
        this.counters[1] = -1;
        this.counters[2] = -1;
        // The buffer holds two ints per cell of a size-by-size grid, so a size of 4 gives 32
        // entries.
        int[] buffer = new int[BuildingCodec.getSize(cell) * BuildingCodec.getSize(cell) * 2];
        this.slots[3] = buffer;
        this.slots[1] = cell;
    }

    public Actor(int x, int y, int value11, int value8, int value9, int value10, int value6, int value7) {
        BattleUtil.setArrays((short) 147, 11, 0, 12, this);
        BattleUtil.setState(x, y, this);
        this.mode = 1;
        this.counters[11] = value11;
        this.counters[8] = value8;
        this.counters[9] = value9;
        this.counters[6] = value6;
        this.counters[10] = value10;
        this.counters[7] = value7;
        // Children are created first and attached afterwards, so they are already stored in slots
        // 10 and 9 when attached.
        Actor toggle = new Actor(true, true);
        this.slots[10] = toggle;
        BuildingCodec.attach((Actor) this.slots[10], this);
        Actor switchActor = new Actor(false, 110);
        this.slots[9] = switchActor;
        BuildingCodec.attach((Actor) this.slots[9], this);
    }

    public Actor(boolean first, boolean second, boolean third) {
        BattleUtil.setArrays((short) 84, 12, 10, 2, this);
        BattleUtil.setPosition(4718736, this);
        this.slots[10] = null;
        this.slots[10] = new Actor[8];
        this.flags[7] = (short) (first ? 1 : 0);
        this.flags[8] = (short) (second ? 1 : 0);
        this.flags[9] = (short) (third ? 1 : 0);
    }

    public Actor(int x, int y, boolean flag) {
        BattleUtil.setArrays((short) 16, 30, 4, 8, this);
        BattleUtil.setBoth(x, y, this);
        this.slots[16] = null;
        this.slots[15] = null;
        this.slots[10] = null;
        this.slots[27] = null;
        this.slots[28] = null;
        this.slots[17] = null;
        Actor switchActor = new Actor(false, 110);
        this.slots[11] = switchActor;
        Actor child = new Actor(44);
        this.slots[12] = child;
        Actor toggle = new Actor(true, true);
        this.slots[19] = toggle;
        this.slots[16] = new Segment[3];
        this.slots[15] = new Cell[3];
        this.slots[10] = new byte[12][];
        this.slots[27] = new int[3];
        this.slots[28] = new int[3];
        this.flags[1] = (short) (flag ? 1 : 0);
        this.flags[2] = 1;
        this.counters[7] = 0;
        this.slots[17] = new Segment[3];
        BuildingCodec.attach((Actor) this.slots[19], this);
        BuildingCodec.attach((Actor) this.slots[11], this);
        BuildingCodec.attach((Actor) this.slots[12], this);
    }
}
