public class Actor {
    public short state;
    public short mode;
    public short kind;

    public Object[] slots;

    public int[] counters;
    public short[] flags;

    /**
     * Runs the per-kind setup for this actor, chosen by kind. Each case reads its own fixed layout
     * of slots, counters and flags, so the slot indices and element types are a contract with
     * whoever filled them. A kind with no case falls to update(0, 0).
     */
    public void setup() {
        switch (kind) {
            case 94: {
                BattleUtil.stopEffect((Effect) this.slots[1]);
                BattleUtil.stopEffect((Effect) this.slots[2]);
                ((Actor) this.slots[5]).setup();
                boolean empty = BuildingCodec.isEmpty(BattleUtil.getSettings());
                if (empty) {
                    this.flags[1] = -1;
                }
                // The comparison is made on the low byte, so any flags[1] whose low byte is 0xFF
                // counts as "no pending mode", not just -1. When the settings are empty, flags[1]
                // was forced to -1 just above, so this branch is skipped.
                if ((byte) this.flags[1] != (byte) 0xFFFF) {
                    // A pending mode is used once and then cleared to -1, so the next setup falls
                    // back to mode 0x16 or 0x0.
                    BuildingCodec.setMode((byte) this.flags[1], this);
                    this.flags[1] = -1;
                } else if (!empty) {
                    BuildingCodec.setMode((byte) 0x16, this);
                } else {
                    BuildingCodec.setMode((byte) 0x0, this);
                }
                break;
            }
            case 96: {
                ((Actor) slots[5]).setup();
                // counters[0] is reset to 0x1194 (4500) each time the map is rebuilt.
                counters[0] = 0x1194;
                // Classify every map cell into a terrain value and a corner value.
                for (int row = 0; row < 65; ++row) {
                    // The grid is 65 rows by 75 columns, stored row-major in slots[6] (terrain)
                    // and slots[7] (corner). Both arrays must hold at least 75 * 65 = 4875 bytes.
                    // Cell (col, row) maps to map coordinates (col + 33, row + 19), so the covered
                    // area is x 33..107 and y 19..83.
                    for (int col = 0; col < 75; ++col) {
                        final int cellX = col + 0x21;
                        final int cellY = row + 0x13;
                        int corner = 0x0;
                        int returnValue;
                        final Cell2 cell = BuildingCodec.getCell(cellX, cellY, (Actor) slots[15]);
                        // Occupied cells get terrain from their occupant. All other cells,
                        // including null ones, get terrain from the high byte of the raw tile and
                        // keep corner 0.
                        if (cell != null && BattleUtil.isOccupied(cell)) {
                            int value = 0x5;
                            // This repeats the outer isOccupied test, so value stays 5 only when
                            // the second call disagrees with the first.
                            if (BattleUtil.isOccupied(cell)) {
                                if (BattleUtil.isObstacle(cell)) {
                                    value = 0x5;
                                } else if (BuildingCodec.isBuilding(cell)) {
                                    value = 0x3;
                                } else if (BuildingCodec.isRoad(cell)) {
                                    value = 0x1;
                                } else if (BattleUtil.isWater(cell)) {
                                    value = 0x2;
                                } else {
                                    value = 0x0;
                                }
                            }
                            returnValue = value;
                            // The corner value encodes where this map cell sits relative to the
                            // occupant's origin tile: 2 is the origin itself, 3 is the same x with
                            // a different y, 1 is the same y with a different x, and 0 is neither.
                            boolean onX = cellX == cell.tileX;
                            boolean onY = cellY == cell.tileY;
                            if (onX) {
                                corner = onY ? 0x2 : 0x3;
                            } else {
                                corner = onY ? 0x1 : 0x0;
                            }
                        } else {
                            short tile = BuildingCodec.getTile(cellX, cellY, (Actor) slots[10]);
                            // Only the high byte of the 16-bit tile selects the terrain value. The
                            // low byte is ignored, and unlisted high bytes fall back to 5, the
                            // same value used for obstacles.
                            switch ((tile >> 0x8) & 0xFF) {
                                case 0x86:
                                case 0xA6: {
                                    returnValue = 0x4;
                                    break;
                                }
                                case 0x23:
                                case 0x28: {
                                    returnValue = 0x8;
                                    break;
                                }
                                case 0x27:
                                case 0x67:
                                case 0x22:
                                case 0x07:
                                case 0x47: {
                                    returnValue = 0x7;
                                    break;
                                }
                                case 0x44: {
                                    returnValue = 0x6;
                                    break;
                                }
                                default: {
                                    returnValue = 0x5;
                                    break;
                                }
                            }
                        }
                        ((byte[]) slots[6])[col + row * 75] = (byte) returnValue;
                        ((byte[]) slots[7])[col + row * 75] = (byte) corner;
                    }
                }
                // This step runs only after both grids are fully written, so the invalidate,
                // refresh and ready flag see a complete map.
                BattleUtil.invalidate((Actor) slots[9]);
                BuildingCodec.refresh(BuildingCodec.getGame());
                BuildingCodec.setReady(true, this);
                BattleUtil.invalidate(this);
                break;
            }
            case 49: {
                BattleUtil.setupPanel(this);
                Actor target = (Actor) slots[12];
                BattleUtil.bindTo(BattleUtil.getEntry((Actor) slots[8], 0), target);
                // Session state 0 binds the panel to its own child in slots[6]. Any other state
                // opens the default view instead.
                if (BuildingCodec.getSession().state == 0) {
                    Actor panel = (Actor) slots[1];
                    BuildingCodec.bind(panel, (Actor) panel.slots[6]);
                    BattleUtil.invalidate((Actor) panel.slots[6]);
                } else {
                    BattleUtil.openDefault(this);
                }
                break;
            }
            case 44: {
                break;
            }
            case 124: {
                break;
            }
            case 92: {
                break;
            }
            case 6: {
                break;
            }
            case 188: {
                break;
            }
            case 87: {
                BattleUtil.setupDialog(this);
                Actor pages = (Actor) ((Actor) BuildingCodec.getApp().slots[10]).slots[9];

                BuildingCodec.showPage(0, false, pages);
                break;
            }
            case 151: {
                BuildingCodec.setupScreen(this);
                BuildingCodec.select(0, false, ((Actor) slots[8]));
                ((Actor) slots[15]).flags[9] = 13;
                ((Actor) slots[6]).setEnabled(false);
                BattleUtil.finishOptions(this);
                break;
            }
            case 16: {
                BuildingCodec.setupScreen(this);
                ((int[]) slots[27])[0] = 0;
                ((int[]) slots[28])[0] = -31;
                ((int[]) slots[27])[1] = 0;
                ((int[]) slots[28])[1] = -32;
                ((int[]) slots[27])[2] = 0;
                ((int[]) slots[28])[2] = 0;

                // A new timer actor replaces whatever slots[23] held on every setup of this kind.
                Actor timer = new Actor(new Actor(37), 145);
                slots[23] = timer;
                BattleUtil.setVisible(false, (Actor) slots[13]);
                Actor game = BuildingCodec.getGame();
                boolean pending = false;

                if ((flags[2] != 0x0) && (BuildingCodec.hasSelection(game))) {
                    // The selected index is converted to a slot relative to the current page, at 3
                    // slots per page. For example, index 7 with counters[0] = 2 gives 7 - 6 = 1.
                    // Results outside 0..2 are clamped to 0.
                    int slot = BattleUtil.getSelectedIndex(game) - BuildingCodec.getState(BuildingCodec.getGame()).counters[0] * 3;
                    if (slot < 0x0 || slot >= 0x3) {
                        slot = 0x0;
                    }
                    Actor gameState = BuildingCodec.getState(BuildingCodec.getGame());
                    // pending is true only when flags[1] is set and the chosen slot's entry in
                    // gameState.slots[1] is true. A pending slot keeps its choice even when it is
                    // locked.
                    pending = flags[1] != 0 && ((boolean[]) gameState.slots[1])[BuildingCodec.toIndex(slot, gameState)];
                    if ((!pending) && (BattleUtil.isSlotLocked(slot, this))) {
                        // Fall back to the first unlocked slot, or slot 0 if all are locked.
                        slot = 0;
                        int x = 0;
                        while (x < 0x3) {
                            if (!BattleUtil.isSlotLocked(x, this)) {
                                slot = x;
                                break;
                            }
                            x = x + 0x1;
                        }
                    }

                    // counters[7] and counters[6] are set together only when a selection existed
                    // and flags[2] was set. Otherwise both keep their earlier values, which the
                    // code below still indexes with.
                    counters[7] = slot;
                    counters[6] = counters[7];
                }
                Actor panel = (Actor) slots[19];
                panel.setup();
                BuildingCodec.select(counters[6], false, (Actor) slots[8]);
                BuildingCodec.applyLayout((Actor) slots[19]);
                flags[2] = 0;
                // counters[7] indexes the three-entry offset tables filled at the top of this
                // case, so it must be 0..2 here.
                BuildingCodec.setPosition((short) ((int[]) slots[27])[counters[7]], (short) ((int[]) slots[28])[counters[7]], (Actor) slots[25]);
                boolean wasPending = pending;
                Actor current = BuildingCodec.getState(BuildingCodec.getGame());
                int phase = current.counters[0];
                int frame = 0;
                for (int k = 0; k < 3; k++) {
                    // Each slot k owns four frames, k*4 .. k*4+3, in slots[10]. A locked slot
                    // shows frame k*4+3 unless it is the pending selected slot. For example,
                    // locked slot 2 uses frame 11.
                    if (BattleUtil.isSlotLocked(k, this) && (k != counters[7] || !wasPending)) {
                        frame = k * 4 + 3;
                    } else {
                        int index = BuildingCodec.toIndex(k, current);
                        boolean done = ((boolean[]) current.slots[1])[index];

                        // For a phase outside 0..3, frame keeps the value from the previous
                        // iteration, or 0 on the first iteration.
                        switch (phase) {
                            case 0x1: {
                                frame = k * 4 + (done ? 0x2 : 0x1);
                                break;
                            }
                            case 0x2:
                            case 0x3: {
                                frame = k * 4 + 0x2;
                                break;
                            }
                            case 0x0: {
                                frame = k * 4 + (done ? 0x1 : 0x0);
                                break;
                            }
                        }
                    }
                    BuildingCodec.setCellData(((byte[][]) slots[10])[frame], ((Cell[]) slots[15])[k]);
                }
                // A pending slot starts a 3000-tick timer aimed at slots[1]. flags[3] records that
                // the timer is running.
                if (wasPending) {
                    BuildingCodec.notifyChange(BuildingCodec.getApp());
                    flags[3] = 1;
                    ((Actor) slots[23]).counters[1] = 3000;
                    ((Actor) slots[23]).slots[0] = (Actor) slots[1];
                    ((Actor) slots[23]).counters[0] = 0;
                    BattleUtil.startTimer((Actor) slots[23]);
                }
                if (BuildingCodec.isHintEnabled()) {
                    Actor hintState = BuildingCodec.getState(BuildingCodec.getGame());
                    int selected = BattleUtil.getSelectedIndex(BuildingCodec.getGame());
                    for (int i = 0; i < 3; i++) {
                        int index = BuildingCodec.toIndex(i, hintState);
                        if (selected == index && !(BattleUtil.isSlotLocked(i, this)) && !((boolean[]) hintState.slots[0])[index]) {
                            int hintFrame = 0;
                            // Hint frames do not follow slot order: slot 0 uses frame 1, slot 1
                            // uses frame 0, and slot 2 uses frame 2.
                            if (i == 0) hintFrame = 1;
                            else if (i == 1) hintFrame = 0;
                            else hintFrame = 2;
                            BuildingCodec.setFrame(hintFrame, (Actor) slots[14]);
                            BattleUtil.setVisible(true, (Actor) slots[14]);
                        }
                    }
                }
                BattleUtil.finishLayout(this);
                break;
            }
            case 175: {
                counters[0] = counters[5] = 0x0;
                state = 0;
                counters[1] = counters[2] = -0x1;
                int size = BuildingCodec.getSize((Cell2) slots[1]);
                // The buffer holds two ints per cell of a size-by-size square. For example, size 8
                // clears 8 * 8 * 2 = 128 entries, so slots[3] must be at least that long.
                int total = size * size * 2;
                for (int i = 0; i < total; i = i + 0x1) {
                    ((int[]) slots[3])[i] = 0;
                }
                break;
            }
            case 134: {
                BuildingCodec.setupScreen(this);
                BuildingCodec.setSelection((Actor) slots[8], 0, counters[6]);
                Actor target = (Actor) slots[10];

                BattleUtil.bindTo(BattleUtil.getEntry((Actor) slots[8], 0), target);
                break;
            }
            case 21: {
                BattleUtil.setupBase(this);
                ((Actor) slots[13]).setup();
                BuildingCodec.attach((Actor) slots[7], (Actor) slots[13]);
                Actor resources = ((Actor) slots[4]);
                Actor anchor = ((Actor) BuildingCodec.getResource(0xC, resources));
                Actor node = (Actor) slots[13];
                Actor list = (Actor) node.slots[1];
                // Move the node right after the anchor in the list.
                if (!((Actor) list.slots[2] == (Actor) list.slots[3]) && node != anchor) {
                    BuildingCodec.detach(node, list);
                    Actor next = (Actor) anchor.slots[0];
                    // When the anchor was the tail (it has no next node), the moved node becomes
                    // the new tail in list.slots[2].
                    if (next == null) {
                        list.slots[2] = node;
                    }
                    node.slots[0] = next;
                    anchor.slots[0] = node;
                }
                BattleUtil.attachNode(node);
                mode = 0x1;

                BuildingCodec.setText((Segment) BuildingCodec.getResource(0x21, (Actor) slots[4]), (Actor) slots[6]);
                BattleUtil.setStyle(-0x2d, (Actor) slots[6]);
                BuildingCodec.setText((Segment) BuildingCodec.getResource(0x1e, (Actor) slots[4]), (Actor) slots[5]);
                BattleUtil.setStyle(-0x2d, (Actor) slots[5]);
                break;
            }
            case 26: {
                BattleUtil.setupMenu(this);
                BuildingCodec.setText((Segment) BuildingCodec.getResource(0xF, (Actor) slots[4]), (Actor) slots[5]);
                BattleUtil.setStyle(-0x2c, (Actor) slots[5]);
                break;
            }
            case 152:
            case 89:
            case 74: {
                BattleUtil.setupBase(this);
                break;
            }
            case 183: {
                BattleUtil.getContent(this).setup();
                break;
            }
            case 110: {
                for (int j = 0; j < 2; j++) {
                    // Each pair of children is placed at the position stored in its own
                    // counters[0]. The parent is marked in flags[3], and a fresh actor of kind 37
                    // is bound to it. Only the first bound actor is updated afterwards.
                    BuildingCodec.insertAt((Actor) slots[6], ((Actor[]) slots[1])[j].counters[0], ((Actor[]) slots[1])[j]);
                    ((Actor) slots[6]).getParent().flags[3] = 1;
                    ((Actor[]) slots[4])[j] = new Actor(37);
                    BuildingCodec.bind(((Actor[]) slots[1])[j], ((Actor[]) slots[4])[j]);
                }
                ((Actor[]) slots[4])[0].update(0, 0);

                // The second group is optional: when slots[5] is null, slots[0] and slots[3] are
                // not touched.
                if ((Actor) slots[5] != null) {
                    for (int j = 0; j < 2; j++) {
                        BuildingCodec.insertAt((Actor) slots[5], ((Actor[]) slots[0])[j].counters[0], ((Actor[]) slots[0])[j]);
                        ((Actor) slots[5]).getParent().flags[3] = 1;
                        ((Actor[]) slots[3])[j] = new Actor(37);
                        BuildingCodec.bind(((Actor[]) slots[0])[j], ((Actor[]) slots[3])[j]);
                    }
                    ((Actor[]) slots[3])[0].update(0, 0);
                }
                break;
            }
            case 90: {
                BuildingCodec.setupScreen(this);
                BuildingCodec.clearList((Actor) slots[8]);
                // The inner switch reads the same kind as the outer one, which is 90 here, so it
                // always takes the default branch.
                switch (kind) {
                    case 162: {
                        BuildingCodec.openAltScreen(this);
                        break;
                    }
                    default: {
                        BuildingCodec.openScreen(this);
                        break;
                    }
                }
                break;
            }
            case 95: {
                Actor iterator = BattleUtil.createIterator((byte) 0x2, (byte) 0x6, this);
                // At most 4 items are consumed in total, counting from the current counters[1]. If
                // counters[1] already starts at 4 or more, no item is taken.
                while (BuildingCodec.hasNext(iterator) && counters[1] < 0x4) {
                    BuildingCodec.next(iterator);
                    counters[1] = counters[1] + 1;
                }
                counters[0] = 0x0;
                break;
            }
            case 164: {
                Actor map = (Actor) BuildingCodec.getGame().slots[4];
                boolean horizontalF = false;
                int y = 0x13;
                // The scan over y stops early only after both the left border (x 0) and the right
                // border (x 0x8C) have been found. counters[8] and counters[1] are set only when
                // they are still -1 on entry.
                while (y < 0x54 && !horizontalF) {
                    if (counters[8] == -1 && BattleUtil.isBorder(0, y, map)) {
                        horizontalF = (counters[1]) != -1;
                        // The left edge is stored one past the border row, while the right edge is
                        // stored as the border row itself.
                        counters[8] = y + 0x1;
                    }
                    if (counters[1] == -1 && BattleUtil.isBorder(0x8C, y, map)) {
                        horizontalF = (counters[8] != -1);
                        counters[1] = y;
                    }
                    y++;
                }
                boolean verticalF = false;
                int x = 0x21;
                // The same scan runs over x for the top border (y 0) and the bottom border (y
                // 0x66). Only the bottom edge is stored one past its border.
                while (x < 0x6C && !verticalF) {
                    if (counters[4] == -1 && BattleUtil.isBorder(x, 0, map)) {
                        verticalF = (counters[6] != -1);
                        counters[4] = x;
                    }
                    if (counters[6] == -1 && BattleUtil.isBorder(x, 0x66, map)) {
                        verticalF = (counters[4] != -1);
                        counters[6] = x + 0x1;
                    }
                    x++;
                }

                // Find the bounds of the filled area.
                bt:
                {
                    // These four scans find the first filled row from the top and from the bottom,
                    // then the first filled column from the left and from the right. Each edge is
                    // pushed out by 21 as a margin. For example, a first filled row of 30 gives
                    // counters[5] = 9. When nothing is filled, the counters keep their old values.
                    int z = 0x13;
                    while (z < 0x54) {
                        x = 0x21;
                        while (x < 0x6C) {
                            if (BuildingCodec.isFilled(x, z, map)) {
                                counters[5] = z - 21;
                                break bt;
                            }
                            x++;
                        }
                        z++;
                    }
                }
                bt:
                {
                    int z = 0x53;
                    while (z >= 0x13) {
                        x = 0x21;
                        while (x < 0x6C) {
                            if (BuildingCodec.isFilled(x, z, map)) {
                                counters[7] = z + 21;
                                break bt;
                            }
                            x++;
                        }
                        z--;
                    }
                }
                bt2:
                {
                    x = 0x21;
                    while (x < 0x6C) {
                        int z = 0x13;
                        while (z < 0x54) {
                            if (BuildingCodec.isFilled(x, z, map)) {
                                counters[9] = x - 21;
                                break bt2;
                            }
                            z++;
                        }
                        x++;
                    }
                }
                bt2:
                {
                    x = 0x6b;
                    while (x >= 0x21) {
                        int z = 0x13;
                        while (z < 0x54) {
                            if (BuildingCodec.isFilled(x, z, map)) {
                                counters[2] = x + 21;
                                break bt2;
                            }
                            z++;
                        }
                        x--;
                    }
                }
                break;
            }
            case 172: {

                int level = BuildingCodec.getSession().counters[0];
                BuildingCodec.setLevel(level, this);
                BuildingCodec.setFlag(true, this);

                for (int i = 0; i < 0x5; i = i + 0x1) {
                    BattleUtil.setItemState((Actor[]) slots[8], i, 0x0);
                }
                // Items 0..4 and then 5..7 are reset through two loops. Together they cover
                // indices 0..7.
                for (int i = 0x6; i < 0x9; i = i + 0x1) {
                    BattleUtil.setItemState((Actor[]) slots[8], i - 0x1, 0x0);
                }
                BuildingCodec.setOffset(0x0, this);
                BattleUtil.setPage(0x0, this);
                BuildingCodec.buildList(this);
                // slots[7] and slots[15] must hold at least 10 entries each.
                for (int i = 0x0; i < 0xA; i = i + 0x1) {

                    ((Actor[]) slots[7])[i] = new Actor(((Actor[]) slots[15])[i], (Owner) slots[5], 138);
                    ((Actor[]) slots[7])[i].setup();
                }
                slots[13] = ((Actor) slots[11]).getParent();
                slots[6] = new Actor((Actor) slots[13], (Owner) slots[5], 138);
                ((Actor) slots[6]).setup();
                break;
            }
            case 144: {
                BuildingCodec.setupScreen(this);
                BuildingCodec.clearList((Actor) slots[8]);
                BuildingCodec.attach((Actor) slots[14], (Actor) slots[13]);

                Actor gameState = BuildingCodec.getState(BuildingCodec.getGame());
                int tab = gameState.counters[0];

                BattleUtil.selectTab(tab, this);
                break;
            }
            case 103: {
                if ((Actor) slots[2] != null) {
                    ((Actor) slots[2]).setup();
                }
                break;
            }
            case 79: {
                ((Actor) slots[5]).setup();
                Actor map = (Actor) slots[8];
                BuildingCodec.copyMap((Actor) BuildingCodec.getGame().slots[4], map);
                ((Actor) slots[6]).setup();
                BattleUtil.addChild((Actor) slots[13], (Actor) slots[8]);
                BattleUtil.addChild((Actor) slots[13], (Actor) slots[6]);
                ((MineSprite) slots[9]).target = (Actor) slots[13];
                BattleUtil.addChild((Actor) slots[13], (Actor) slots[12]);
                if (BuildingCodec.isActive(BuildingCodec.getSession())) {
                    BattleUtil.refreshPlayer(BuildingCodec.getGame());
                }
                BattleUtil.invalidate(this);
                break;
            }
            case 64: {
                slots[8] = new Actor(76);
                slots[9] = new Actor(139);
                slots[2] = new Actor(28);
                slots[16] = new Actor(46);
                slots[4] = new Actor(34);
                slots[6] = new Actor(0x1);
                Actor[] v = new Actor[2];
                Segment empty = new Segment(0x4);
                // Both entries are built from the same prefix, joined with segment ids 1 and 2.
                Segment prefix = new Segment(BuildingCodec.append(BuildingCodec.toChars("a"), empty), 0x4);
                v[0] = new Actor(BuildingCodec.join(new Segment(0x1, 0x4), prefix), BuildingCodec.wrap(v), 0x6, 0x43);
                v[1] = new Actor(BuildingCodec.join(new Segment(0x2, 0x4), prefix), BuildingCodec.wrap(v), 0x6, 0x43);
                slots[3] = v;
                slots[0] = new Actor(113);
                slots[17] = new Actor(143);
                slots[5] = new Actor((Actor) slots[17], 116);
                slots[7] = new Actor(11);
                slots[15] = new Actor(129);
                slots[14] = new Actor(51);
                slots[11] = new ActorPair(0x1);
                ActorPair pair = (ActorPair) slots[11];
                pair.first = (Actor) slots[15];
                pair.second = (Actor) slots[14];
                Entry[] entries = new Entry[7];
                entries[2] = new Entry(0x1);
                entries[3] = new Entry(0x2);
                entries[4] = new Entry(0x3);
                slots[12] = entries;
                slots[10] = new Animation[21];
                slots[1] = new Actor(154);
                int[] vseq = new int[0x4];
                vseq[0] = 0x7;
                vseq[1] = 0x8;
                vseq[2] = 0x9;
                vseq[3] = 0xa;
                Actor sequence = (Actor) slots[1];
                sequence.slots[1] = null;
                // The sequence holds four ids, 7 through 10, and counters[2] records their count.
                sequence.slots[1] = new int[4];
                sequence.counters[2] = 4;
                for (int i = 0; i < 4; i++) {
                    ((int[]) sequence.slots[1])[i] = vseq[i];
                }
                // Each animation is stored at its own index in the 21-slot table. Ids run 0
                // through 0x14, with 8 and 7 defined in that order. If two animations share an
                // index, the later one overwrites the earlier.
                Animation animation = new Animation(0x7);
                BuildingCodec.defineAnimation(0x0, new int[] { 0x8, 0x9, 0x8, 0x9 }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x3);
                BuildingCodec.defineAnimation(0x1, new int[] { 0xb, 0xc, 0xd, 0x8 }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x3);
                BuildingCodec.defineAnimation(0x2, new int[] { 0xa, 0xb, 0xa, 0xb }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x1);
                BuildingCodec.defineAnimation(0x3, new int[] { 0xf, 0xe, 0xf, 0x10 }, 4, 2, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x7);
                BuildingCodec.defineAnimation(0x4, new int[] { 0xd, 0xd, 0xc, 0xb }, 4, 3, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x7);
                BuildingCodec.defineAnimation(0x5, new int[] { 0xb, 0xb, 0xc, 0xd }, 4, 3, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x6);
                BuildingCodec.defineAnimation(0x6, new int[] { 0x10, 0x10, 0x10, 0x10 }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x6);
                BuildingCodec.defineAnimation(0x8, new int[] { 0xf, 0xe, 0xf, 0x8 }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x6);
                BuildingCodec.defineAnimation(0x7, new int[] { 0xf, 0xe, 0xf, 0x9 }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x5);
                BuildingCodec.defineAnimation(0x9, new int[] { 0xf, 0xe, 0xf, 0xb }, 4, 1, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x5);
                BuildingCodec.defineAnimation(0xa, new int[] { 0xf, 0xe, 0xf, 0xc }, 4, 1, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x5);
                BuildingCodec.defineAnimation(0xb, new int[] { 0xf, 0xe, 0xf, 0xd }, 4, 1, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x5);
                BuildingCodec.defineAnimation(0xc, new int[] { 0xf, 0xe, 0xf, 0xe }, 4, 1, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x5);
                BuildingCodec.defineAnimation(0xd, new int[] { 0xf, 0xe, 0x10, 0x9 }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x3);
                BuildingCodec.defineAnimation(0xe, new int[] { 0xe, 0xe, 0xe, 0xe }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x3);
                BuildingCodec.defineAnimation(0xf, new int[] { 0xa, 0xc, 0xa, 0xc }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x0);
                BuildingCodec.defineAnimation(0x10, new int[] { 0xd, 0xd, 0xd, 0xd }, 4, 1, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x2);
                BuildingCodec.defineAnimation(0x11, new int[] { 0xe, 0xf, 0x10, 0xd }, 4, 1, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x3);
                BuildingCodec.defineAnimation(0x12, new int[] { 0xf, 0xc, 0x9, 0x7 }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x4);
                BuildingCodec.defineAnimation(0x13, new int[] { 0x8, 0x9, 0xa, 0x9 }, 4, 1, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                animation = new Animation(0x3);
                BuildingCodec.defineAnimation(0x14, new int[] { 0xc, 0xc, 0xc, 0xc }, 4, 0, animation);
                ((Animation[]) slots[10])[animation.index] = animation;
                slots[13] = new Actor(181);
                break;
            }
            case 117: {
                counters[4] = 0x0;
                break;
            }
            case 82: {
                ((Actor) slots[5]).setup();
                break;
            }
            case 147: {
                BuildingCodec.setupScreen(this);
                BuildingCodec.clearList((Actor) slots[8]);
                Actor resources = (Actor) slots[4];
                BattleUtil.setTitle((Segment) BuildingCodec.getResource(counters[11], resources), (Actor) slots[10]);
                Segment label = (Segment) BuildingCodec.getResource(counters[8], resources);
                BattleUtil.setLabel((Actor) slots[8], label, true);
                Actor target = (Actor) slots[10];
                BattleUtil.bindTo(BattleUtil.getLastEntry((Actor) slots[8]), target);
                BuildingCodec.setText((Segment) BuildingCodec.getResource(counters[10], resources), (Actor) slots[6]);
                BattleUtil.setStyle(counters[9], (Actor) slots[6]);
                BuildingCodec.setText((Segment) BuildingCodec.getResource(counters[7], resources), (Actor) slots[5]);
                BattleUtil.setStyle(counters[6], (Actor) slots[5]);
                break;
            }
            case 43: {
                BuildingCodec.setBounds((short) 0x0, (short) 0x0, BuildingCodec.getWidth((Actor) slots[13]), BattleUtil.getHeight((Actor) slots[13]), this);
                Actor profile = BattleUtil.getProfile(BuildingCodec.getGame());
                // The month value is wrapped to 0..11 with % 12. A negative counter would give a
                // negative month.
                BuildingCodec.setMonth(profile.counters[2] % 0xc, this);
                BuildingCodec.setYear(profile.counters[1], this);
                int score = BuildingCodec.getScore(profile);
                Actor label = (Actor) slots[9];

                BuildingCodec.setText(BuildingCodec.formatNumber(score), label);
                break;
            }
            case 14: {
                // The child views are built only once. A later setup with slots[1] already set
                // does nothing.
                if ((Actor) slots[1] == null) {
                    slots[1] = new Actor((Actor) slots[8], mode != 0, state != 0);
                    Actor child = (Actor) slots[1];
                    Owner owner = (Owner) slots[0];
                    Actor[] icons = (Actor[]) child.slots[2];
                    Actor[] views = (Actor[]) child.slots[0];
                    Actor container = (Actor) child.slots[1];
                    Actor first = new Actor(48);
                    BattleUtil.setVisible(child.mode != 0, first);
                    icons[0] = first;
                    Actor second = new Actor(48);
                    BattleUtil.setVisible(child.state != 0, second);
                    icons[1] = second;
                    Actor third = new Actor(48);
                    icons[2] = third;
                    BattleUtil.prepareChildren(child);
                    views[0] = new Actor(first, owner, 2);
                    views[1] = new Actor(second, owner, 60);
                    views[2] = new Actor(third, owner, 9);
                    for (int i = 0; i < 3; i++) {
                        views[i].setup();
                        Actor icon = icons[i];
                        BuildingCodec.attach(container, icon);
                        BuildingCodec.layout(icon);
                    }
                    BattleUtil.finishSetup(this);
                }
                break;
            }
            case 23: {
                slots[1] = new Actor((Actor) slots[3], (Owner) slots[0], 180);
                ((Actor) slots[1]).setup();
                break;
            }
            case 40: {
                BuildingCodec.setupScreen(this);
                flags[0] = 0;
                Actor resources = (Actor) slots[4];
                // The resource count decides how many entries are built. Resources 12, 16, 20 and
                // 25 are read at offset i, so with a count above 4 these ranges overlap one
                // another.
                int count = (Integer) BuildingCodec.getResource(9, resources);
                slots[11] = new Actor[count];
                counters[7] = count;
                Segment empty = new Segment(4);
                for (int i = 0; i < count; i++) {
                    Segment title = (Segment) BuildingCodec.getResource(12 + i, resources);
                    Segment caption = (Segment) BuildingCodec.getResource(16 + i, resources);
                    Segment detail = (Segment) BuildingCodec.getResource(20 + i, resources);
                    ImageData image = (ImageData) ((Actor) BuildingCodec.getResource(25 + i, resources)).slots[2];
                    ((Actor[]) slots[11])[i] = new Actor(title, empty, detail, empty, caption, image, 178);
                }
                Actor order = (Actor) ((Actor) BuildingCodec.getApp().slots[10]).slots[13];
                Segment[] names = (Segment[]) order.slots[1];
                int nameCount = order.counters[2];
                // Sort the entries by the stored name order, dropping those not listed.
                Actor[] sorted = new Actor[counters[7]];
                int sortedCount = 0;
                // Entries follow the stored name order, and names with no matching entry are
                // skipped. If two stored names match the same entry, that entry appears twice in
                // sorted.
                for (int i = 0; i < nameCount; i++) {
                    Actor found = BattleUtil.findByName((Actor[]) slots[11], counters[7], names[i], this);
                    if (found != null) {
                        sorted[sortedCount++] = found;
                    }
                }
                for (int i = 0; i < counters[7]; i++) {
                    // Entries that are missing from sorted are nulled in the old array. That array
                    // is then dropped anyway.
                    if (BattleUtil.findByName(sorted, counters[7], (Segment) ((Actor[]) slots[11])[i].slots[1], this) == null) {
                        ((Actor[]) slots[11])[i] = null;
                    }
                }
                slots[11] = null;
                slots[11] = sorted;
                counters[7] = sortedCount;
                Actor list = (Actor) slots[13];
                Actor[] entries = (Actor[]) slots[11];
                int entryCount = counters[7];
                int oldCount = list.counters[1];
                int limit = oldCount;
                if (entryCount > oldCount) {
                    limit = entryCount;
                }
                int removed = 0;
                // Existing list items are reused for the new entries, and surplus items are
                // removed from the end. Removing them back to front keeps the indices of the items
                // still to be removed valid.
                for (int i = 0; i < limit; i++) {
                    if (i < entryCount) {
                        Actor item = BattleUtil.getChild(0, BattleUtil.getItem(i, list));
                        item.slots[2] = (ImageData) entries[i].slots[0];
                        // An image is applied only when the item has one and both flags[3] and
                        // flags[4] are clear.
                        if ((ImageData) item.slots[2] != null && item.flags[3] == 0 && item.flags[4] == 0) {
                            BattleUtil.setImage(((ImageData) item.slots[2]).data, ((ImageData) item.slots[2]).size, item);
                        }
                    } else {
                        BattleUtil.removeItem(list, oldCount - removed - 1);
                        removed++;
                    }
                }
                list.counters[1] = entryCount;
                BuildingCodec.setSelection((Actor) slots[12], 0, 0);
                BattleUtil.setValue(list, counters[6]);
                // scrollTo runs both before and after setChecked, so the scroll position still
                // holds after the check state changes.
                BuildingCodec.scrollTo(counters[8], true, true, (Actor) slots[13]);
                BuildingCodec.setChecked(counters[8], flags[0] != 0, this);
                BuildingCodec.scrollTo(counters[8], true, true, (Actor) slots[13]);
                break;
            }
            case 56: {
                ((Actor) slots[0]).setup();
                break;
            }
            case 65: {
                BattleUtil.setupMenu(this);
                break;
            }
            case 66: {
                BattleUtil.setupPanel(this);
                break;
            }
            case 109: {
                BuildingCodec.setupScreen(this);
                int index = BattleUtil.indexOf(BattleUtil.getCurrent(), this);
                counters[6] = index;
                BuildingCodec.setSelection((Actor) slots[8], 0, counters[6]);
                Actor target = (Actor) slots[11];
                BattleUtil.bindTo(BattleUtil.getEntry((Actor) slots[8], 0), target);
                if (BattleUtil.getType(this) == 12) {
                    BattleUtil.setStyle(-45, (Actor) slots[5]);
                } else {
                    BattleUtil.setStyle(-44, (Actor) slots[5]);
                }
                BuildingCodec.setDescription(BuildingCodec.lookup((byte) BattleUtil.getItem(((Actor) slots[8]).counters[2], (Actor) slots[8]).flags[10]), this);
                break;
            }
            case 122: {
                BuildingCodec.setupScreen(this);
                Actor parent = (Actor) slots[0];
                if (parent != null && BattleUtil.getType(parent) == 13) {
                    int index = BuildingCodec.indexOfValue((Actor) slots[8], -30);
                    if (index >= 0) {
                        BattleUtil.removeItem((Actor) slots[8], index);
                    }
                }
                Actor settings = (Actor) ((Actor) BuildingCodec.getApp().slots[10]).slots[2];
                Actor option = (Actor) BuildingCodec.getResource(5, (Actor) slots[4]);
                int optionValue;
                if (BattleUtil.isOptionSet()) {
                    optionValue = 1;
                } else {
                    optionValue = 0;
                }
                BattleUtil.setValue(option, optionValue);
                BattleUtil.setValue((Actor) BuildingCodec.getResource(6, (Actor) slots[4]), (int) (byte) settings.mode);
                BuildingCodec.setSelection((Actor) slots[8], 0, counters[6]);
                Actor target = (Actor) slots[11];
                BattleUtil.bindTo(BattleUtil.getEntry((Actor) slots[8], 0), target);
                Actor item = BattleUtil.getItem(((Actor) slots[8]).counters[2], (Actor) slots[8]);
                Actor button = (Actor) slots[6];
                // The button is enabled only when the low byte of the current item's flags[4] is
                // 0xFF.
                boolean enabled = (byte) item.flags[4] == -1;
                button.setEnabled(enabled);
                break;
            }
            case 132:
            case 163: {
                BattleUtil.setupDialog(this);
                break;
            }
            case 133:
            case 191: {
                BuildingCodec.setupScreen(this);
                break;
            }
            case 149: {
                Actor profile = BattleUtil.getProfile(BuildingCodec.getGame());
                BattleUtil.reset((Actor) slots[8]);
                flags[0] = 0;
                BattleUtil.setupBase(this);
                Actor list = (Actor) slots[10];
                list.setup();
                BuildingCodec.attach((Actor) slots[1], list);
                BuildingCodec.layout(list);
                BattleUtil.configure(true, true, BuildingCodec.getFlags(profile), this);
                BuildingCodec.post((byte) 5, BattleUtil.getLevel((Actor) ((Actor) slots[9]).slots[4]));
                ((Actor) slots[8]).refresh();
                if ((Actor) BuildingCodec.getState(BuildingCodec.getGame()).slots[2] != null) {
                    BattleUtil.setResumed(true, this);
                } else {
                    Actor view = (Actor) slots[8];
                    if (view.kind != 107) {
                        BattleUtil.openList(view);
                    } else {
                        BuildingCodec.openDetails(view);
                    }
                }
                Actor player = BuildingCodec.getPlayer();
                byte value;
                if (BuildingCodec.isValid(player)) {
                    value = (byte) player.state;
                } else {
                    // The value 10 stands for "no valid player". In that case flags[1] keeps its
                    // previous value.
                    value = 10;
                }
                if (value != 10) {
                    flags[1] = value;
                }
                BattleUtil.invalidate(list);
                if (!BattleUtil.isUnlocked(profile)) {
                    BuildingCodec.lock(this);
                }
                if (BuildingCodec.isFinished(profile)) {
                    BuildingCodec.setFlag(true, (Actor) slots[8]);
                }
                counters[8] = -1;
                counters[7] = -1;
                BattleUtil.finishRestore(this);
                break;
            }
            case 158: {
                if (BuildingCodec.getSession().flags[0] == 0) {
                    BattleUtil.clearMarkers((Actor) BuildingCodec.getGame().slots[1]);
                    int remaining = counters[0];
                    // The loop condition tests counters[0] while only the local copy is
                    // decremented. Unless removeAt lowers counters[0], the loop does not end on
                    // its own, and after the first pass it passes negative indices.
                    while (counters[0] > 0) {
                        remaining--;
                        BuildingCodec.removeAt(remaining, this);
                    }
                    Actor world = BuildingCodec.getWorld();
                    int total = BuildingCodec.count(BattleUtil.createIterator((byte) 2, (byte) 6, world), world);
                    Actor iterator = BattleUtil.createIterator((byte) 2, (byte) 6, world);
                    while (BuildingCodec.hasNext(iterator)) {
                        Cell2 cell = BuildingCodec.next(iterator);
                        boolean matched = false;
                        // Each world cell is matched against at most total existing actors. A
                        // matched actor is released, moved and set up again. An unmatched cell
                        // gets a new marker instead.
                        for (int i = 0; i < total && !matched; i++) {
                            if (((Actor[]) slots[7])[i] != null && BattleUtil.matches(cell, ((Actor[]) slots[7])[i])) {
                                ((Actor[]) slots[7])[i].release();
                                BattleUtil.updatePosition(((Actor[]) slots[7])[i]);
                                ((Actor[]) slots[7])[i].setup();
                                matched = true;
                            }
                        }
                        if (!matched) {
                            short x = cell.tileX;
                            short y = cell.tileY;
                            // The marker's screen position comes from the tile coordinates: x*8 -
                            // y*4 horizontally and x*2 + y*8 vertically. For example, tile (3, 2)
                            // gives (16, 22).
                            BuildingCodec.addMarker(x * 8 - y * 4, x * 2 + y * 8, cell, this);
                        }
                    }
                }
                break;
            }
            case 162: {
                BuildingCodec.setupScreen(this);
                BuildingCodec.clearList((Actor) slots[8]);
                // Inside case 162, kind always equals 162 here, so openAltScreen is the branch
                // that runs.
                if (kind != 162) {
                    BuildingCodec.openScreen(this);
                } else {
                    BuildingCodec.openAltScreen(this);
                }
                break;
            }
            case 181: {
                Actor registry = BuildingCodec.registry;
                // The names registry is created on first use and then shared by later calls.
                if ((Actor) registry.slots[2] == null) {
                    registry.slots[2] = new Actor(47);
                }
                Actor names = (Actor) registry.slots[2];
                Segment name = new Segment(BuildingCodec.copyOf(BuildingCodec.toChars("MG_Impl")), 4);
                new Segment(BuildingCodec.copyOf(BuildingCodec.toChars("MG_Impl")), 4);
                // Trim spaces and tabs from both ends.
                int length = BattleUtil.length(name.chars);
                int start = 0;
                int end = length - 1;
                for (; start < length && (name.chars[start] == 32 || name.chars[start] == 9); start++) {}
                // end stops at start, so an all-blank name leaves a one-character substring at
                // start rather than an empty one. A zero-length name gives length -1 + 1 = 0.
                for (; end > start && (name.chars[end] == 32 || name.chars[end] == 9); end--) {}
                BuildingCodec.assign(BattleUtil.substring(start, end - start + 1, name), name);
                BuildingCodec.normalize(name);
                int variant;
                // The variant numbers do not follow slot order: slot 3 maps to variant 2 and slot
                // 2 to variant 3. Unknown names fall back to variant 0.
                if (BattleUtil.equalsText((Segment) names.slots[0], name)) {
                    variant = 0;
                } else if (BattleUtil.equalsText((Segment) names.slots[1], name)) {
                    variant = 1;
                } else if (BattleUtil.equalsText((Segment) names.slots[3], name)) {
                    variant = 2;
                } else if (BattleUtil.equalsText((Segment) names.slots[2], name)) {
                    variant = 3;
                } else {
                    variant = 0;
                }
                BuildingCodec.setVariant(variant, this);
                break;
            }
            case 192: {
                BuildingCodec.setupScreen(this);
                BuildingCodec.clearList((Actor) slots[8]);
                break;
            }
            default: {
                update(0, 0);
                break;
            }
        }
    }
}
