import java.util.Vector;

// Game object whose behaviour is selected by its kind; its state lives in the
// generic counters, flags and slots arrays.
public class Actor {
    public short toggle;
    public int[] counters;
    public short mode;
    public short[] flags;
    public short kind;
    public Object[] slots;

    // Per-frame update; time is the current clock value, delta the elapsed time since the last call.
    public void update(int time, int delta) {
        // Dispatch on kind: each case is the per-frame behaviour of one family of kinds, and
        // several kinds share a case. Kinds not listed do nothing per frame.
        switch (kind) {
            case 2:
            case 9:
            case 60:
            case 138:
            case 167:
            case 180:
                {
                    // Follows the linked actor first, so the layout below is measured at the
                    // position for this frame.
                    Actor linked = getLinked();
                    if (linked != null) {
                        short[] position = Logic.toScreen(Logic.posX(linked), Helpers.posY(linked));
                        Helpers.setPosition(position[0], position[1], this);
                    }
                    // Kinds 2, 9, 138 and 60 each get their own layout, and every other kind in
                    // this group (167 and 180) falls through to the innermost block. Each branch
                    // returns, so exactly one layout runs per frame.
                    short type = kind;
                    if (type != 2) {
                        if (type != 9) {
                            if (type != 138) {
                                if (type != 60) {
                                    // Insets of 4 and 8 from the bounds. For example, a 100 by 60
                                    // box gives flags[12] = 96, flags[13] = 92, flags[5] = 56 and
                                    // flags[9] = 52.
                                    short[] box = Logic.bounds(this);
                                    short width = box[2];
                                    short height = box[3];
                                    flags[12] = (short) (width - 4);
                                    flags[13] = (short) (width - 8);
                                    flags[5] = (short) (height - 4);
                                    flags[6] = (short) (width - 4);
                                    flags[8] = (short) (height - 4);
                                    flags[7] = (short) (width - 8);
                                    // flags[9] and flags[11] are derived from flags[5] and
                                    // flags[8], so those two must be written first.
                                    flags[9] = (short) (flags[5] - 4);
                                    flags[10] = (short) (width - 4);
                                    flags[11] = (short) (flags[8] - 4);
                                    return;
                                }
                                // Only the width is used. flags[5] ends up equal to the width and
                                // flags[6] one less, so a width of 50 gives 50 and 49.
                                short width = Logic.bounds(this)[2];
                                flags[6] = (short) (width - 1);
                                flags[5] = (short) (width - 1 + 1);
                                return;
                            }
                            // Margins of 4 horizontally and 9 vertically on each side. A 100 by 60
                            // box gives flags[7] = 92, flags[6] = 42, flags[8] = 96 and flags[5] =
                            // 51.
                            short[] box = Logic.bounds(this);
                            short width = box[2];
                            short height = box[3];
                            // flags[8] and flags[5] are computed from flags[7] and flags[6], which
                            // is why those two are assigned first.
                            flags[7] = (short) (width - 4 - 4);
                            flags[6] = (short) (height - 9 - 9);
                            flags[8] = (short) (4 + flags[7]);
                            flags[5] = (short) (9 + flags[6]);
                            return;
                        }
                        // Kind 9 uses larger insets: 10 and 20 across and 48 down. A 200 by 100
                        // box gives flags[12] = 190, flags[13] = 180 and flags[5] = 52, and
                        // flags[9] = 44.
                        short[] box = Logic.bounds(this);
                        short width = box[2];
                        short height = box[3];
                        flags[12] = (short) (width - 10);
                        flags[13] = (short) (width - 20);
                        flags[5] = (short) (height - 48);
                        flags[6] = (short) (width - 10);
                        flags[7] = (short) (width - 20);
                        flags[8] = (short) (height - 48);
                        // upper and lower lie 8 above the rows stored in flags[5] and flags[8], so
                        // they depend on those having been set.
                        short upper = (short) (flags[5] - 8);
                        flags[9] = upper;
                        flags[10] = (short) (width - 10);
                        short lower = (short) (flags[8] - 8);
                        flags[11] = lower;
                        return;
                    }
                    // Kind 2 uses only the width. A width of 100 gives flags[6] = 92 and flags[5]
                    // = 83.
                    short right = (short) (Logic.bounds(this)[2] - 8);
                    flags[6] = right;
                    short left = (short) (flags[6] - 9);
                    flags[5] = left;
                    return;
                }
            case 13:
                // Runs only while the actor in slots[6] is linked to this one. flags[8] is cleared
                // afterwards in every case.
                if (Logic.isLinked(this, (Actor) slots[6])) {
                    Actor playerChild = (Actor) Logic.player().slots[6];
                    int moving;
                    // stepMotion returning false is taken as the end of the player's motion: the
                    // child's toggle is raised and the close branch runs.
                    if (Logic.stepMotion(delta, (Motion) playerChild.slots[6])) {
                        moving = 1;
                    } else {
                        playerChild.toggle = 1;
                        moving = 0;
                    }
                    if (moving != 0) {
                        int end = this.counters[1];
                        int start = this.counters[0];
                        Motion motion = (Motion) Logic.target().slots[6];
                        // The absolute span of the target's motion. A zero span would make the
                        // division below undefined, so that case forces the ratio to 0.
                        int span = motion.target - motion.origin;
                        int absSpan;
                        if (span < 0) {
                            absSpan = -span;
                        } else {
                            absSpan = span;
                        }
                        int total = absSpan;
                        int isZero;
                        if (absSpan == 0) {
                            isZero = 1;
                        } else {
                            isZero = 0;
                        }
                        // 16.16 fixed-point share of the motion still to go
                        int ratio;
                        if (isZero == 0) {
                            int rest = motion.target - motion.position;
                            if (rest < 0) {
                                rest = -rest;
                            }
                            // ratio is the remaining distance over the total, scaled by 65536. A
                            // span of 100 with 25 still to go gives 16384, which is 0.25. The
                            // widening to long keeps the shift from overflowing int.
                            ratio = (int) (((long) rest << 16) / total);
                        } else {
                            ratio = 0;
                        }
                        // Blends counters[0] and counters[1] in 16.16 fixed point: at ratio 0
                        // (arrived) the value is counters[1], and at ratio 65536 (not yet moved)
                        // it is counters[0]. With ratio 16384, start 0 and end 100, the value is
                        // 75.
                        Logic.setValue((int) ((long) (65536 - ratio) * end >> 16) + (int) ((long) start * ratio >> 16), (Actor) slots[6]);
                        Helpers.finish(this);
                    } else {
                        // When the motion has ended, the child in slots[6] is closed and
                        // reattached to this actor, and the actor in slots[5] is hidden.
                        Helpers.close((Actor) slots[6]);
                        Helpers.attach(this, (Actor) slots[6]);
                        Helpers.hide((Actor) slots[5]);
                    }
                }
                flags[8] = 0;
                return;
            case 16:
            case 26:
            case 40:
            case 49:
            case 65:
            case 66:
            case 74:
            case 89:
            case 90:
            case 109:
            case 122:
            case 133:
            case 134:
            case 144:
            case 147:
            case 151:
            case 152:
            case 162:
            case 191:
            case 192:
                Helpers.updateChildren(this);
                return;
            case 21:
                {
                    // While the actor in slots[14] is still advancing, nothing else in this case
                    // runs for the frame, and that includes the children update.
                    if (((Actor) slots[14]).advance(time, delta)) {
                        return;
                    }
                    Actor cursorActor = (Actor) slots[13];
                    if (Helpers.stepCursor(delta, Helpers.cursorOf((Actor) ((Actor) slots[8]).slots[4]))) {
                        Logic.setActive(false, cursorActor);
                    }
                    // The piece info is refreshed only when mode is set or the cursor actor's
                    // flags[7] is set. mode is cleared at the end, so each request causes one
                    // refresh.
                    if (this.mode != 0 || cursorActor.flags[7] != 0) {
                        Cursor cursor = Helpers.cursorOf(cursorActor);
                        int column = Helpers.column(cursor);
                        int row = Helpers.row(cursor);
                        Actor board = Helpers.boardOf(Logic.player());
                        Piece found;
                        if (Logic.hasPiece(column, row, board)) {
                            found = Logic.pieceAt(column, row, board);
                        } else {
                            found = null;
                        }
                        Piece piece = found;
                        // slots[9] caches the piece shown last, so the info panel is rebuilt only
                        // when the piece under the cursor changes. null means an empty cell, and
                        // it clears the panel.
                        if (found != (Piece) slots[9]) {
                            if (found != null) {
                                Message name = Logic.nameOf((Actor) slots[12], found.kind);
                                // Template index: 0 for an ally, 1 for a neutral piece, 2 for
                                // anything else. It selects from the Message array in slots[10].
                                int template;
                                if (Logic.isAlly(found)) {
                                    template = 0;
                                } else if (Helpers.isNeutral(found)) {
                                    template = 1;
                                } else {
                                    template = 2;
                                }
                                Message info = new Message(((Message[]) slots[10])[template], 4);
                                short value = piece.value;
                                int stat = Logic.statFor(piece.kind, piece.level);
                                // Byte 37 is the ASCII '%'. The two calls fill successive
                                // placeholders, value first and then stat, so their order must
                                // match the template.
                                Helpers.substitute(info, (byte) 37, value);
                                Helpers.substitute(info, (byte) 37, stat);
                                Helpers.showInfo(name, info, cursorActor);
                            } else {
                                Helpers.showInfo((Message) null, (Message) null, cursorActor);
                            }
                            slots[9] = piece;
                        }
                        // Frame 33 marks a blocked cursor cell and frame 24 a free one.
                        if (Logic.isBlocked(cursor)) {
                            Helpers.setFrame(33, this);
                        } else {
                            Helpers.setFrame(24, this);
                        }
                        this.mode = 0;
                    }
                    Helpers.updateChildren(this);
                    return;
                }
            case 37:
                {
                    int step = delta;
                    if (!Helpers.isPaused(this)) {
                        int unitSpeed;
                        // A speed of exactly 65536 (1.0 in 16.16) skips the scaling, so delta is
                        // passed through unchanged.
                        if (this.counters[1] == 65536) {
                            unitSpeed = 1;
                        } else {
                            unitSpeed = 0;
                        }
                        if (unitSpeed == 0) {
                            // scale delta by the 16.16 speed, keeping the fractional remainder
                            int[] values = this.counters;
                            // Scales delta by the speed and adds the carried fraction in
                            // counters[0]. The whole part becomes step and the fraction is stored
                            // back. For example, speed 32768 (0.5) with delta 3 and no carry gives
                            // step 1 with 0.5 carried, so the next frame with delta 3 gives step
                            // 2.
                            int scaled = (int) ((long) (delta << 16) * this.counters[1] >> 16) + this.counters[0];
                            values[0] = scaled - ((step = scaled >> 16) << 16);
                        }
                        this.counters[2] = this.counters[2] + step;
                        int elapsed = this.counters[2];
                        // The size is captured before the loop. Children appended during this pass
                        // are still visited, but they get a step of 0, so time is not applied to
                        // them twice in the frame they are added.
                        int size = ((Vector) slots[0]).size();
                        for (int index = 0; index < ((Vector) slots[0]).size(); index++) {
                            Actor child = (Actor) ((Vector) slots[0]).elementAt(index);
                            // Removed children are left as null placeholders during the pass so
                            // that indices stay stable. They are compacted afterwards when toggle
                            // is set.
                            if (child != null) {
                                if (index >= size) {
                                    step = 0;
                                }
                                child.update(elapsed, step);
                            }
                        }
                    }
                    if (toggle != 0) {
                        // fill the gaps left by removed children with the last element
                        Vector vector = (Vector) slots[0];
                        // Each null is overwritten with the last element, and then the last
                        // element is removed. This keeps the vector dense without shifting, but it
                        // does not preserve child order. If the last element is itself null, it is
                        // simply dropped on a later iteration.
                        while (true) {
                            int indexOf = vector.indexOf(null);
                            if (indexOf == -1) {
                                break;
                            }
                            vector.setElementAt((Actor) vector.elementAt(vector.size() - 1), indexOf);
                            vector.removeElementAt(vector.size() - 1);
                        }
                        toggle = 0;
                        return;
                    }
                    return;
                }
            case 43:
            case 50:
            case 120:
            case 172:
                ((Actor) slots[4]).update(time, delta);
                return;
            case 45:
                flags[8] = 0;
                return;
            case 59:
                Helpers.beginUpdate(this);
                for (int index = 0; index < 3; index++) {
                    ((Actor[]) slots[0])[index].update(time, delta);
                }
                return;
            case 75:
                {
                    // Without a target actor in slots[0] there is nothing to animate. This is
                    // checked again after sampling, because the calls in between might clear it.
                    if ((Actor) slots[0] == null) {
                        return;
                    }
                    short[] keys = (short[]) slots[2];
                    int[] output = (int[]) slots[1];
                    int frame = time;
                    // The key table layout: keys[1] is the channel count, keys[4] == 1 turns on
                    // interpolation, keys[5] is the loop period (0 means no looping), and the key
                    // times start at keys[7].
                    short channels = keys[1];
                    short period = keys[5];
                    int[] buffer = Logic.buffer;
                    if (period != 0) {
                        // Java's % keeps the sign of the dividend, so a negative time is shifted
                        // into the range [0, period). For example, -3 with a period of 10 gives 7.
                        int wrapped = time % period;
                        if (wrapped < 0) {
                            wrapped += period;
                        }
                        frame = wrapped;
                    }
                    int key = Logic.keyIndex(frame, keys);
                    Helpers.readKey(key, buffer, 0, keys);
                    if (keys[4] == 1) {
                        // interpolate between this key and the next one
                        Helpers.readKey(key + 1, buffer, 4, keys);
                        int fromIndex = Helpers.keyFrame(key, keys);
                        int toIndex = Helpers.keyFrame(key + 1, keys);
                        short fromTime = keys[7 + fromIndex];
                        int toTime = keys[7 + toIndex];
                        // When the next key index is lower than the current one, the segment
                        // crosses the loop point. The end time is moved one period later, and so
                        // is the frame if it lies before that end. For example, with a period of
                        // 100, keys at 90 and 10, and frame 5, this becomes 90 to 110 with frame
                        // 105.
                        if (fromIndex > toIndex) {
                            if (frame < toTime) {
                                frame += period;
                            }
                            toTime += period;
                        }
                        int length = toTime - fromTime;
                        // A zero-length segment keeps the first key's values and skips the
                        // division.
                        if (length != 0) {
                            int half = length >> 1;
                            int absHalf = half;
                            if (half < 0) {
                                absHalf = -half;
                            }
                            int rounding = absHalf;
                            for (int channel = 0; channel < channels; channel++) {
                                // A weighted linear mix of the two keys, where buffer[0..3] holds
                                // this key and buffer[4..7] the next one.
                                int sum = (toTime - frame) * buffer[channel] + (frame - fromTime) * buffer[4 + channel];
                                int bias;
                                // Rounds to the nearest value with halves going away from zero,
                                // since Java division truncates toward zero. For example, 15/10
                                // gives 2 and -15/10 gives -2. The bias of -rounding + 1 is one
                                // less than rounding, so exact negative halves still end up
                                // truncated the same way.
                                if (sum < 0) {
                                    bias = -rounding + 1;
                                } else {
                                    bias = rounding;
                                }
                                buffer[channel] = (sum + bias) / length;
                            }
                        }
                    }
                    for (int channel = 0; channel < channels; channel++) {
                        output[channel] = buffer[channel];
                    }
                    if ((Actor) slots[0] == null) {
                        return;
                    }
                    // The first sampled frame applies the transform once in a non-final form
                    // (false), and flags[0] marks that this has been done.
                    if ((byte) flags[0] == 0) {
                        Logic.applyTransform(this.counters[0], false, this, (Actor) slots[0]);
                        flags[0] = 1;
                    }
                    int changed;
                    // After the first full apply (mode 1), the transform is reapplied only when
                    // any of the four output channels differs from the copy cached at
                    // slots[1][8..11]. Because of that cache, the output array needs at least 12
                    // entries.
                    if ((byte) this.mode != 0) {
                        int index = 0;
                        while (true) {
                            if (index >= 4) {
                                changed = 0;
                                break;
                            }
                            if (((int[]) slots[1])[8 + index] != ((int[]) slots[1])[index]) {
                                changed = 1;
                                break;
                            }
                            index++;
                        }
                    } else {
                        changed = 1;
                    }
                    if (changed != 0) {
                        Logic.applyTransform(this.counters[0], true, this, (Actor) slots[0]);
                        for (int index = 0; index < 4; index++) {
                            ((int[]) slots[1])[8 + index] = ((int[]) slots[1])[0 + index];
                        }
                        this.mode = 1;
                    }
                    return;
                }
            case 79:
                {
                    if (Helpers.isDone((Actor) slots[6])) {
                        Helpers.tick(time, delta, this);
                    }
                    // The frame, indicator and panel work below runs only while flags[10] is set.
                    // flags[9] is cleared and the overlay visibility is updated on every frame.
                    if (flags[10] != 0) {
                        Helpers.stepChild(delta, (Actor) slots[6]);
                        Logic.stepMotion(delta, (Motion) slots[9]);
                        Actor frameActor = (Actor) slots[7];
                        int motionX = Helpers.motionX((Motion) slots[9]);
                        int motionY = Helpers.motionY((Motion) slots[9]);
                        Cursor cursor = (Cursor) frameActor.slots[1];
                        int column = Helpers.column(cursor);
                        int row = Helpers.row(cursor);
                        // Maps a grid cell to screen pixels with a skewed isometric layout: x =
                        // 8·column − 4·row and y = 2·column + 8·row, minus the motion offset and a
                        // fixed origin. For example, cell (10,5) with no motion gives (4, -81).
                        int baseX = column * 8 - row * 4 - motionX - 56;
                        int baseY = column * 2 + row * 8 - motionY - 141;
                        FrameSprite sprite = (FrameSprite) (Sprite) frameActor.slots[0];
                        short[] xOffsets = (short[]) frameActor.slots[2];
                        short[] yOffsets = (short[]) frameActor.slots[3];
                        // The cursor size must be at least 1. It indexes rows of 8 entries in the
                        // offset tables.
                        int sizeIndex = Helpers.cursorSize(cursor) - 1;
                        short left = (short) (baseX + xOffsets[sizeIndex * 8 + 0] + Logic.offsetX(2, sprite));
                        short top = (short) (baseY + yOffsets[sizeIndex * 8 + sizeIndex] + Logic.offsetY(1, sprite));
                        short width = (short) (baseX + xOffsets[0 + sizeIndex] + Logic.offsetX(0, sprite) + sprite.offsets[2] - left);
                        short height = (short) (baseY + yOffsets[0] + Logic.offsetY(3, sprite) + sprite.offsets[27] - top);
                        frameActor.flags[0] = left;
                        frameActor.flags[1] = top;
                        frameActor.flags[2] = width;
                        frameActor.mode = height;
                        // The old rectangle is kept in flags[4], flags[5], flags[6] and flags[3],
                        // and the new one in flags[0], flags[1], flags[2] and mode. Both areas are
                        // invalidated only when something changed, and then the old rectangle is
                        // updated to the new one.
                        if (frameActor.flags[4] != frameActor.flags[0] || frameActor.flags[5] != frameActor.flags[1] || frameActor.flags[6] != frameActor.flags[2] || frameActor.flags[3] != frameActor.mode) {
                            // repaint both the old and the new frame area
                            Helpers.invalidate(frameActor.flags[4], frameActor.flags[5], frameActor.flags[6], frameActor.flags[3], Logic.canvas);
                            Helpers.invalidate(frameActor.flags[0], frameActor.flags[1], frameActor.flags[2], frameActor.mode, Logic.canvas);
                            frameActor.flags[4] = frameActor.flags[0];
                            frameActor.flags[5] = frameActor.flags[1];
                            frameActor.flags[6] = frameActor.flags[2];
                            frameActor.flags[3] = frameActor.mode;
                        }
                        if (1 == ((Cursor) frameActor.slots[1]).mode) {
                            // blink every 250 time units
                            frameActor.counters[0] = frameActor.counters[0] + delta;
                            // The accumulator is reset to 0 rather than having 250 subtracted, so
                            // any overshoot is dropped.
                            if (frameActor.counters[0] >= 250) {
                                frameActor.counters[0] = 0;
                                int next;
                                if (frameActor.toggle == 0) {
                                    next = 1;
                                } else {
                                    next = 0;
                                }
                                frameActor.toggle = (short) next;
                                Helpers.invalidate(frameActor.flags[0], frameActor.flags[1], frameActor.flags[2], frameActor.mode, Logic.canvas);
                            }
                        }
                        Actor indicator = (Actor) slots[12];
                        if (indicator.kind != 91) {
                            Logic.stepIndicator(delta, indicator);
                        } else {
                            Helpers.stepMarker(delta, indicator);
                        }
                        Actor playerPanel = (Actor) Logic.player().slots[4];
                        // The player's panel toggle acts as a one-shot signal: it is consumed
                        // here, and the actor in slots[13] is finished.
                        if (playerPanel.toggle != 0) {
                            playerPanel.toggle = 0;
                            Helpers.finish((Actor) slots[13]);
                        }
                    }
                    flags[9] = 0;
                    Actor overlay = (Actor) slots[11];
                    boolean visible;
                    if (flags[7] != 0 && isEnabled()) {
                        visible = true;
                    } else {
                        visible = false;
                    }
                    Helpers.setVisible(visible, overlay);
                    return;
                }
            case 80:
                {
                    Actor script = (Actor) ((Actor) slots[10]).slots[0];
                    Actor scene = Logic.scene();
                    // A script step machine indexed by counters[0]. Steps 4 through 8 can chain
                    // within one frame, because each one stores the result of nextStep in current
                    // and the next check uses that value.
                    int stepCode = ((int[]) script.slots[0])[script.counters[0]];
                    int current = stepCode;
                    if (stepCode == 2) {
                        Actor panel = (Actor) ((Actor) scene.slots[10]).slots[6];
                        // The script's toggle makes sure the panel is started only once while the
                        // step waits for it to be done.
                        if (script.toggle == 0) {
                            panel.start();
                            script.toggle = 1;
                        }
                        if (Helpers.isDone(panel)) {
                            Helpers.setVisible(true, panel);
                            Logic.nextStep(script);
                        }
                    } else if (stepCode == 4) {
                        Actor[] entries = (Actor[]) ((Actor) scene.slots[10]).slots[3];
                        Helpers.setMode(0, entries[0]);
                        Helpers.setMode(0, entries[1]);
                        Actor first = entries[0];
                        Actor second = entries[1];
                        // Keeps the entry with the higher counters[1] in position 0, copies the
                        // message of the entry being dropped into it, and clears position 1.
                        if (second.counters[1] > first.counters[1]) {
                            Logic.copyMessage((Message) first.slots[1], (Message) second.slots[1]);
                            entries[0] = second;
                            entries[1] = null;
                        } else {
                            Logic.copyMessage((Message) second.slots[1], (Message) first.slots[1]);
                            entries[1] = null;
                        }
                        for (int section = 3; section < 6; section++) {
                            Actor source = entries[0];
                            Actor sceneRoot = Logic.scene();
                            // Sections 3, 4 and 5 each load the matching entry of the kept record
                            // into a fixed scene slot: 2, 16 and 5 respectively.
                            switch (section) {
                                case 3:
                                    {
                                        Actor destination = (Actor) ((Actor) sceneRoot.slots[10]).slots[2];
                                        Actor entry = Logic.entry(3, source);
                                        if (Logic.isValid(entry)) {
                                            boolean enabled;
                                            // The fields read here must be read in stored order,
                                            // even the ones that are discarded, so that the two
                                            // shorts read after them are at the right position.
                                            if (Helpers.readByte(entry) == 1) {
                                                enabled = true;
                                            } else {
                                                enabled = false;
                                            }
                                            Helpers.readWord(entry);
                                            Helpers.readByte(entry);
                                            Helpers.readByte(entry);
                                            Helpers.readWord(entry);
                                            Helpers.readWord(entry);
                                            Helpers.readByte(entry);
                                            int primary = Helpers.readShort(entry);
                                            int secondary = Helpers.readShort(entry);
                                            Helpers.load(entry, destination);
                                            Logic.setFlag(enabled, (Actor) ((Actor) Logic.scene().slots[10]).slots[9]);
                                            Logic.setPrimary((short) primary);
                                            Logic.setSecondary((short) secondary);
                                        }
                                        break;
                                    }
                                case 4:
                                    {
                                        Actor destination = (Actor) ((Actor) sceneRoot.slots[10]).slots[16];
                                        Helpers.load(Logic.entry(4, source), destination);
                                        break;
                                    }
                                case 5:
                                    {
                                        Actor destination = (Actor) ((Actor) sceneRoot.slots[10]).slots[5];
                                        Helpers.load(Logic.entry(5, source), destination);
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                        current = Logic.nextStep(script);
                    }
                    if (current == 5) {
                        short selected;
                        // Mode 2 in the selector means "use the default". A resulting mode of 1 or
                        // 2, or the mode already current, leaves the primary mode unchanged.
                        if ((selected = ((Actor) ((Actor) scene.slots[10]).slots[8]).mode) == 2) {
                            selected = Logic.defaultMode();
                        }
                        if (selected != 2 && selected != 1 && selected != Helpers.currentMode()) {
                            Logic.setPrimary(selected);
                        }
                        current = Logic.nextStep(script);
                    }
                    if (current == 6) {
                        Actor panel = (Actor) ((Actor) scene.slots[10]).slots[13];
                        if (script.toggle == 0) {
                            panel.start();
                            script.toggle = 1;
                        }
                        if (Helpers.isDone(panel)) {
                            panel.stop();
                            current = Logic.nextStep(script);
                        }
                    }
                    if (current == 7) {
                        Logic.post(-55, (EventSink) ((Actor) scene.slots[10]).slots[11]);
                        current = Logic.nextStep(script);
                    }
                    if (current == 8) {
                        // Step 8 ends the script: this actor is closed and the holder's script
                        // reference is cleared.
                        Helpers.close(this);
                        ((Actor) slots[10]).slots[0] = null;
                    }
                    return;
                }
            case 81:
                // counters[11] counts down the remaining shake time. The offset scales linearly
                // with it: at 1500 the full ±8 (or -16..0) range is used, and at 750 half of it.
                if (this.counters[11] > 0) {
                    this.counters[11] = this.counters[11] - delta;
                    if (this.counters[11] > 0) {
                        // shake that fades out as the counter runs down
                        Logic.offset((short) (Logic.random(-8, 8) * this.counters[11] / 1500), (short) (Logic.random(-8, 8) * this.counters[11] / 1500),
                                (Actor) slots[23]);
                        Logic.offset((short) (Logic.random(-16, 0) * this.counters[11] / 1500), (short) (Logic.random(-16, 0) * this.counters[11] / 1500),
                                (Actor) slots[22]);
                    } else {
                        Helpers.endShake(this);
                    }
                    ((Actor) slots[4]).refresh();
                }
                return;
            case 82:
                Helpers.tick(time, delta, this);
                return;
            case 87:
            case 132:
            case 163:
                this.counters[7] = this.counters[7] + delta;
                // Once counters[7] exceeds the limit in counters[6], the actor is closed and -56
                // is signalled. Nothing resets counters[7] in this code, so this repeats on every
                // later frame.
                if (this.counters[7] > this.counters[6]) {
                    Helpers.close((Actor) slots[1]);
                    signal(-56);
                }
                return;
            case 96:
                Helpers.tick(time, delta, this);
                // The countdown in counters[0] runs only while flags[8] is clear. flags[7]
                // reports, for this frame only, whether the cursor step finished.
                if (flags[8] == 0) {
                    this.counters[0] = this.counters[0] - delta;
                    if (this.counters[0] <= 0) {
                        Helpers.expire(this);
                    }
                }
                flags[7] = 0;
                if (Helpers.stepCursor(delta, (Cursor) slots[13])) {
                    Logic.setActive(false, this);
                    flags[7] = 1;
                }
                if (Logic.stepMotion(delta, (Motion) slots[11])) {
                    Logic.setActive(false, this);
                    Helpers.finish(this);
                }
                return;
            case 98:
            case 141:
            case 170:
                // flags[8] is the emitter state: 0 and 1 count down the initial delay in
                // counters[3], 2 means emitting, and any other value stops it.
                switch ((byte) flags[8]) {
                    case 0:
                    case 1:
                        // On the frame the delay runs out, the same delta is subtracted again
                        // below, so emitting starts in that frame.
                        if (this.counters[3] <= delta) {
                            flags[8] = 2;
                            break;
                        }
                        this.counters[3] = this.counters[3] - delta;
                        return;
                    case 2:
                        break;
                    default:
                        return;
                }
                this.counters[3] = this.counters[3] - delta;
                // Catches up on every interval that has elapsed: one emit per counters[2] period.
                // For example, a period of 100 and a deficit of 250 give three emits this frame.
                // counters[2] must be positive or this loop never ends.
                while (this.counters[3] <= 0) {
                    Helpers.emit(this.counters[0], this.counters[1], this);
                    this.counters[3] = this.counters[3] + this.counters[2];
                    // Only kind 98 triggers its effect in slots[6], on the first emit only, and
                    // flags[9] prevents it from repeating.
                    if (kind != 98 || (Actor) slots[6] == null || flags[9] != 0) {
                        continue;
                    }
                    Actor effect = (Actor) slots[6];
                    Logic.trigger(effect);
                    Logic.play(effect);
                    flags[9] = 1;
                }
                return;
            case 107:
                if (!Helpers.isHeld(this)) {
                    this.counters[1] = this.counters[1] - delta;
                    if (this.counters[1] <= 0) {
                        Logic.dismiss(true, this);
                    }
                }
                return;
            case 116:
                if (Helpers.isDone(this)) {
                    // mode walks 0 → 1 → 2 → 3. Each stage waits until the previous start() has
                    // completed.
                    if ((byte) this.mode == 0) {
                        Actor active = Helpers.active();
                        if ((Actor) slots[0] != null) {
                            Actor targetActor = Logic.target();
                            // When the old actor is the one the player's target still uses, it is
                            // not released: slots[6] is marked (mode 1) and the reference is just
                            // dropped.
                            if ((Actor) targetActor.slots[1] != null && (Actor) targetActor.slots[1] == Helpers.firstOf(Logic.player())) {
                                ((Actor) slots[6]).mode = 1;
                                slots[0] = null;
                            } else {
                                ((Actor) slots[0]).release();
                                slots[0] = null;
                            }
                        }
                        Actor portrait = new Actor(Helpers.indexOf(active), 187);
                        slots[0] = portrait;
                        if ((Actor) slots[4] != null) {
                            Actor targetActor = Logic.target();
                            if ((Actor) targetActor.slots[5] != null && (Actor) targetActor.slots[5] == (Actor) Logic.player().slots[4]) {
                                ((Actor) slots[6]).mode = 1;
                                slots[4] = null;
                            } else {
                                ((Actor) slots[4]).release();
                                slots[4] = null;
                            }
                        }
                        Actor details = new Actor(Logic.valueOf(1, active), 83);
                        slots[4] = details;
                        start();
                        this.mode = 1;
                        return;
                    }
                    if (1 == (byte) this.mode) {
                        Helpers.commit((Actor) slots[0]);
                        if ((Actor) slots[1] != null) {
                            ((Actor) slots[1]).release();
                        }
                        slots[1] = null;
                        Actor view = new Actor((Actor) slots[4], 183);
                        slots[1] = view;
                        if ((Actor) slots[3] != null) {
                            ((Actor) slots[3]).release();
                        }
                        slots[3] = null;
                        Actor extra = new Actor(94);
                        slots[3] = extra;
                        Actor extraEntry = Helpers.pick(5, (Actor[]) ((Actor) Logic.scene().slots[10]).slots[3]);
                        // The optional entry is loaded only when toggle is set or the store in
                        // slots[5] is owned.
                        if (Logic.isValid(extraEntry) && (toggle != 0 || Logic.isOwned((Actor) slots[5]))) {
                            Helpers.load(extraEntry, (Actor) slots[3]);
                        }
                        Actor viewActor = (Actor) slots[1];
                        Actor listEntry = Helpers.pick(1, (Actor[]) ((Actor) Logic.scene().slots[10]).slots[3]);
                        if (Logic.isValid(listEntry)) {
                            for (int index = 0; index < 3; index++) {
                                Helpers.bind(listEntry, false, ((Actor[]) viewActor.slots[3])[index]);
                            }
                        }
                        // With toggle set, entry 0 is bound into the holder. Otherwise a new
                        // selection is built for the active index.
                        if (toggle != 0) {
                            Actor holder = (Actor) slots[1];
                            Helpers.bind(Helpers.pick(0, (Actor[]) ((Actor) Logic.scene().slots[10]).slots[3]), true, (Actor) holder.slots[2]);
                        } else {
                            Helpers.setLocked(false, (Actor) slots[6]);
                            Actor holder = (Actor) slots[1];
                            holder.slots[2] = null;
                            Actor selected = new Actor(((Actor[]) holder.slots[3])[Helpers.indexOf(Helpers.active())], 103);
                            holder.slots[2] = selected;
                            Logic.refreshList((Actor) slots[1]);
                        }
                        Helpers.layout((Actor) slots[1]);
                        Helpers.commit((Actor) slots[4]);
                        Actor holder = (Actor) slots[1];
                        Actor roster = Logic.roster();
                        int count = Logic.count(roster);
                        for (int index = 0; index < count; index++) {
                            Piece piece = ((Piece[]) roster.slots[1])[index];
                            // Holders of kind 95 place roster pieces with placePiece, and all
                            // others use addPiece.
                            if (holder.kind != 95) {
                                Logic.addPiece(piece, holder);
                            } else {
                                Helpers.placePiece(piece, holder);
                            }
                        }
                        start();
                        this.mode = 2;
                        return;
                    }
                    if (2 == (byte) this.mode) {
                        Helpers.commit((Actor) slots[3]);
                        Helpers.commit((Actor) slots[1]);
                        ((Actor) slots[1]).stop();
                        Cursor cursor = Helpers.cursorOf((Actor) slots[4]);
                        Actor owner = cursor.owner;
                        Logic.moveCursor(owner.counters[3], owner.counters[4], cursor);
                        Actor store = (Actor) slots[5];
                        int notOwned;
                        // When toggle is clear and the store is not owned, its slot flag is
                        // cleared and its value is shown, clamped to 0..99999.
                        if (toggle == 0 && !Logic.isOwned((Actor) slots[5])) {
                            notOwned = 1;
                        } else {
                            notOwned = 0;
                        }
                        if ((Actor) store.slots[2] != null && notOwned != 0) {
                            ((boolean[]) store.slots[0])[Helpers.slotOf(store)] = false;
                            Actor panel = (Actor) ((Actor) Logic.scene().slots[10]).slots[5];
                            int value = Logic.valueOf(6, (Actor) store.slots[2]);
                            Actor display = (Actor) panel.slots[3];
                            int clamped = value;
                            if (99999 < value) {
                                clamped = 99999;
                            }
                            int shown = clamped;
                            if (clamped < 0) {
                                shown = 0;
                            }
                            display.counters[0] = shown;
                        }
                        if (toggle != 0 && !Logic.isLocked((Actor) slots[6])) {
                            Logic.focus(Helpers.cursorOf((Actor) ((Actor) slots[1]).slots[1]));
                        }
                        // toggle is consumed here, so it only affects one pass through stages 1
                        // and 2.
                        toggle = 0;
                        ((Actor) slots[3]).stop();
                        this.mode = 3;
                        Helpers.close((Actor) slots[2]);
                        Actor scene = Logic.scene();
                        Helpers.setVisible(false, (Actor) ((Actor) scene.slots[10]).slots[6]);
                        Logic.post(-54, (EventSink) ((Actor) scene.slots[10]).slots[11]);
                    }
                }
                return;
            case 129:
                {
                    Actor scene = Logic.scene();
                    Actor panel = (Actor) ((Actor) scene.slots[10]).slots[6];
                    if ((Actor) slots[3] != null) {
                        Actor closing = (Actor) slots[3];
                        Actor current = closing;
                        // The closing actor goes through states 5 → 6 → 2 → released. Once it is
                        // released, any queued actor in slots[2] moves to slots[1] to be opened.
                        if (Helpers.stateOf(closing) == 5) {
                            closing.prepare();
                            Helpers.setState(6, closing);
                        }
                        if (Helpers.stateOf(closing) == 6 && Logic.isReady(closing) && !Logic.isShown(panel)) {
                            Helpers.setVisible(true, panel);
                            Helpers.setState(2, closing);
                        } else if (Helpers.stateOf(closing) == 2 && Helpers.hasFinished(1, closing)) {
                            Actor done = (Actor) slots[3];
                            Logic.setParent(null, done);
                            done.release();
                            Helpers.setState(0, done);
                            done.slots[1] = null;
                            slots[3] = null;
                            current = null;
                        }
                        if (current == null && (Actor) slots[2] != null) {
                            slots[1] = (Actor) slots[2];
                            slots[2] = null;
                        }
                    }
                    if (Logic.canProceed(this)) {
                        int closingPending;
                        if ((Actor) slots[3] != null) {
                            closingPending = 1;
                        } else {
                            closingPending = 0;
                        }
                        // Opening waits until no actor is still closing.
                        if (closingPending == 0) {
                            Actor opening = (Actor) slots[1];
                            if (Helpers.stateOf(opening) == 0) {
                                Actor menu = (Actor) ((Actor) scene.slots[10]).slots[4];
                                // The menu is enabled temporarily during setup, and its previous
                                // state is restored afterwards.
                                boolean wasEnabled = Helpers.setEnabled(true, menu);
                                int changed = 0;
                                short currentMode = Helpers.currentMode();
                                if (((Actor) slots[5]).counters[0] != currentMode) {
                                    changed = 1;
                                    ((Actor) slots[5]).counters[0] = currentMode;
                                }
                                // Widgets are rebuilt only when the current mode differs from the
                                // one cached in counters[0] of slots[5].
                                if (changed > 0) {
                                    Logic.rebuild((Actor) slots[5]);
                                    Actor buttons = (Actor) slots[5];
                                    Widget[] widgets = (Widget[]) ((Actor) Logic.scene().slots[10]).slots[12];
                                    for (int index = 0; index < 7; index++) {
                                        if (widgets[index] != null) {
                                            widgets[index].release();
                                        }
                                    }
                                    Helpers.fill((Actor[]) buttons.slots[0], 8, buttons);
                                }
                                Actor[] mainButtons = (Actor[]) ((Actor) slots[5]).slots[0];
                                if (mainButtons[0] == null) {
                                    mainButtons[0] = Helpers.create(-2139586394);
                                    mainButtons[1] = Helpers.create(7307487);
                                    Widget[] widgets = (Widget[]) ((Actor) Logic.scene().slots[10]).slots[12];
                                    for (int index = 0; index < 7; index++) {
                                        if (widgets[index] != null) {
                                            widgets[index].start();
                                        }
                                    }
                                }
                                if (Helpers.hasFlag(4, opening)) {
                                    Logic.rebuild((Actor) slots[5]);
                                } else {
                                    Actor[] extraButtons = (Actor[]) ((Actor) slots[5]).slots[1];
                                    if (extraButtons[0] == null) {
                                        extraButtons[0] = Helpers.create(65538);
                                        extraButtons[1] = Helpers.create(-2139258712);
                                        Actor firstLinked = Helpers.create(196614);
                                        Logic.linkFirst(firstLinked, (Actor) ((Actor) Logic.scene().slots[10]).slots[9]);
                                        extraButtons[2] = firstLinked;
                                        Actor secondLinked = Helpers.create(131076);
                                        Logic.linkSecond(secondLinked, (Actor) ((Actor) Logic.scene().slots[10]).slots[9]);
                                        extraButtons[3] = secondLinked;
                                    }
                                }
                                Logic.setIndex(0, opening);
                                Actor header = (Actor) ((Actor) Logic.scene().slots[10]).slots[7];
                                if (Helpers.hasFlag(4, opening)) {
                                    Helpers.setVariant(1, header);
                                } else if (Helpers.hasFlag(1, opening)) {
                                    Helpers.setVariant(3, header);
                                } else {
                                    Helpers.setVariant(2, header);
                                }
                                opening.start();
                                Helpers.setState(1, opening);
                                Helpers.setEnabled(wasEnabled, menu);
                            }
                            if (Helpers.stateOf(opening) == 1 && Helpers.isDone(opening)) {
                                Helpers.setState(2, opening);
                            }
                            // The opening actor goes through states 0 → 1 → 2 → 3 → 4 → 5. State 3
                            // hands it to the scene and hides the panel, and state 5 marks it as
                            // opened.
                            if (Helpers.stateOf(opening) == 2 && Helpers.hasFinished(0, opening)) {
                                Helpers.setState(3, opening);
                            } else if (Helpers.stateOf(opening) == 3) {
                                if (opening.getChild() == null) {
                                    opening.createChild();
                                    Actor child = opening.getChild();
                                    Helpers.copyState(opening, child);
                                    Logic.setBounds(Logic.baseX(scene), Helpers.baseY(scene), Logic.posX(scene), Helpers.posY(scene), child);
                                    Helpers.commit(opening);
                                }
                                Logic.setParent(Logic.scene(), opening);
                                opening.stop();
                                Widget[] widgets = (Widget[]) ((Actor) Logic.scene().slots[10]).slots[12];
                                for (int index = 0; index < 7; index++) {
                                    if (widgets[index] != null) {
                                        widgets[index].stop();
                                    }
                                }
                                Helpers.setVisible(false, panel);
                                Helpers.setState(4, opening);
                                Logic.open(opening);
                            } else if (Helpers.stateOf(opening) == 4 && Helpers.isOpen(opening)) {
                                scene.counters[1] = 0;
                                slots[0] = opening;
                                slots[1] = null;
                                Helpers.setState(5, opening);
                                // A pending actor in slots[2] is transferred into the newly opened
                                // one. Otherwise an activation specific to the opened actor's kind
                                // runs.
                                if ((Actor) slots[2] != null) {
                                    Logic.transfer((Actor) slots[2], opening, this);
                                    slots[2] = null;
                                } else {
                                    switch (opening.kind) {
                                        case 16:
                                            if (opening.flags[0] == 0 && opening.flags[3] == 0) {
                                                Helpers.activate(opening);
                                            }
                                            Logic.setTimer(opening.counters[7], opening);
                                            break;
                                        case 21:
                                        case 152:
                                            Logic.start((Actor) opening.slots[1]);
                                            break;
                                        case 26:
                                        case 65:
                                            Helpers.activate(opening);
                                            Helpers.setVisible(true, (Actor) opening.slots[12]);
                                            break;
                                        case 40:
                                            Helpers.activate(opening);
                                            if (((Actor) opening.slots[12]).counters[1] <= 0) {
                                                Logic.start((Actor) opening.slots[13]);
                                            }
                                            opening.flags[0] = 1;
                                            break;
                                        case 49:
                                            Helpers.activate(opening);
                                            Helpers.enable(opening);
                                            Helpers.reveal((Actor) ((Actor) opening.slots[10]).slots[1]);
                                            break;
                                        case 74:
                                        case 87:
                                        case 89:
                                        case 132:
                                        case 163:
                                            Logic.start((Actor) opening.slots[1]);
                                            break;
                                        case 90:
                                        case 144:
                                        case 147:
                                        case 162:
                                        case 192:
                                            Logic.prime(opening);
                                            Logic.start((Actor) opening.slots[8]);
                                            break;
                                        case 133:
                                            Logic.prime(opening);
                                            break;
                                        case 149:
                                            Logic.start((Actor) opening.slots[1]);
                                            opening.flags[0] = 1;
                                            break;
                                        default:
                                            Helpers.activate(opening);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    if (!Logic.isBusy(this)) {
                        Helpers.close((Actor) slots[4]);
                    }
                    return;
                }
            case 136:
                if (Helpers.isDone((Actor) slots[0])) {
                    int period = Logic.periodOf(Helpers.session(Logic.player()));
                    if (period != this.counters[0]) {
                        Actor label = (Actor) ((Actor) slots[0]).slots[9];
                        Logic.setText(Logic.periodName(period), label);
                        this.counters[0] = period;
                    }
                    Actor session = Helpers.session(Logic.player());
                    // The cycle is taken modulo 12. Label, cycle and phase are each pushed only
                    // when they differ from the values cached in counters[0], counters[2] and
                    // counters[1].
                    int cycle = session.counters[2] % 12;
                    int phase = session.counters[1];
                    if (cycle != this.counters[2]) {
                        Logic.setCycle(cycle, (Actor) slots[0]);
                        this.counters[2] = cycle;
                    }
                    if (phase != this.counters[1]) {
                        Logic.setPhase(phase, (Actor) slots[0]);
                        this.counters[1] = phase;
                    }
                }
                return;
            case 143:
                {
                    Actor player = Logic.player();
                    short randomize = this.mode;
                    Actor portrait = (Actor) slots[1];
                    Actor details = (Actor) slots[5];
                    Actor board = (Actor) slots[7];
                    Actor layer = (Actor) slots[4];
                    Actor frame = (Actor) slots[2];
                    // flags[1] is a setup stage: 1 picks the actors, 2 starts and attaches them, 3
                    // waits for all of them and places pieces, and 4 closes slots[3].
                    switch ((byte) flags[1]) {
                        case 1:
                            if (randomize != 0) {
                                int index = Logic.random(0, 2);
                                Actor newPortrait = new Actor(index, 187);
                                slots[1] = newPortrait;
                                Actor newDetails = new Actor(index, 83);
                                slots[5] = newDetails;
                                Actor newBoard = new Actor(index, (Actor) slots[1], (Actor) slots[5], false);
                                slots[7] = newBoard;
                            } else {
                                Actor first = Helpers.firstOf(Logic.player());
                                slots[1] = first;
                                slots[5] = (Actor) player.slots[4];
                                Actor playerBoard = Helpers.boardOf(Logic.player());
                                slots[7] = playerBoard;
                            }
                            flags[1] = 2;
                            return;
                        case 2:
                            if (randomize != 0) {
                                portrait.start();
                                board.start();
                                details.start();
                            }
                            Helpers.attachTo(board, frame);
                            Logic.assign(Helpers.layerOf((Actor) slots[7]), layer);
                            flags[1] = 3;
                            return;
                        case 3:
                            if (Helpers.isDone(details) && Helpers.isDone(board) && Helpers.isDone(layer) && Helpers.isDone(frame) && Helpers.isDone(portrait)) {
                                if (randomize != 0) {
                                    Helpers.commit(portrait);
                                    Helpers.commit(board);
                                    board.stop();
                                    Helpers.merge((Actor) slots[7], details);
                                    int limit = Helpers.limitFor(Helpers.indexOf(portrait));
                                    // Scans the grid rows 83 down to 19 and columns 107 down to
                                    // 33, both inclusive. It spawns a piece for each cell whose
                                    // high byte is 0x79 and whose level is below the limit.
                                    for (int row = 83; row >= 19; row--) {
                                        for (int column = 107; column >= 33; column--) {
                                            short cell = Logic.cellAt(column, row, details);
                                            if ((cell & 0xff00) == 30976) {
                                                byte level = (byte) (cell & 0xff);
                                                if (level < limit) {
                                                    Piece piece = Logic.spawn(level, column, row, false, board);
                                                    Helpers.placeOn(piece, details);
                                                    Helpers.putAt(column, row, Logic.marker(piece), board);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    Cursor cursor = Helpers.currentCursor();
                                    int column = Helpers.column(cursor);
                                    this.counters[1] = column;
                                    int row = Helpers.row(cursor);
                                    this.counters[2] = row;
                                }
                                Cursor cursor = Helpers.cursorOf(details);
                                // Centers the cursor in its owner cell using half of the cursor
                                // size.
                                int half = Helpers.cursorSize(cursor) >> 1;
                                Actor owner = cursor.owner;
                                cursor.centerX = Helpers.left(owner) + half;
                                cursor.centerY = Logic.top(owner) + half;
                                cursor.target = null;
                                cursor.mode = 0;
                                Helpers.merge(portrait, frame);
                                Helpers.commit(layer);
                                Cursor detailsCursor = Helpers.cursorOf(details);
                                Motion motion = (Motion) slots[6];
                                Helpers.startMotion(Helpers.column(detailsCursor), Helpers.row(detailsCursor), 1, true, true, false, motion);
                                flags[1] = 4;
                                return;
                            }
                            break;
                        case 4:
                            Helpers.close((Actor) slots[3]);
                            break;
                        default:
                            break;
                    }
                    return;
                }
            case 145:
                {
                    Actor timer = (Actor) slots[2];
                    timer.update(0, delta);
                    // A counters[1] of -1 disables completion.
                    if (-1 != this.counters[1]) {
                        if (Logic.remaining(timer) >= 0 || timer.counters[2] > 0) {
                            int finished;
                            if (Logic.remaining(timer) < 0) {
                                finished = 1;
                            } else {
                                finished = 0;
                            }
                            // While the timer has time left, or has ended with counters[2] still
                            // below the threshold in counters[1], completion waits.
                            if (finished != 0 || timer.counters[2] < this.counters[1]) {
                                return;
                            }
                        }
                        Helpers.conclude(this);
                        if ((Actor) slots[0] != null) {
                            ((Actor) slots[0]).dispatch(null, 1, this.counters[0]);
                        }
                    }
                    return;
                }
            case 149:
                {
                    int step = delta;
                    if (flags[0] == 0) {
                        return;
                    }
                    // Clamps a single frame's step to 500, so that a long pause cannot skip timers
                    // or effects.
                    if (delta > 500) {
                        step = 500;
                    }
                    if (this.counters[6] > 0) {
                        this.counters[6] = this.counters[6] - step;
                        if (this.counters[6] <= 0) {
                            Logic.expire(this);
                        }
                    }
                    // While an effect, or the actor in slots[17], is advancing, the actor is
                    // marked busy and the rest of the frame is skipped.
                    if ((Effect) slots[12] != null && ((Effect) slots[12]).advance(time, step)) {
                        Helpers.setBusy(true, this);
                        return;
                    }
                    if (((Actor) slots[17]).advance(time, step)) {
                        Helpers.setBusy(true, this);
                        Helpers.clear((Actor) slots[8]);
                        return;
                    }
                    ((Actor) slots[8]).update(time, step);
                    Actor session = Helpers.session(Logic.player());
                    Status status = Logic.statusOf(Helpers.session(Logic.player()));
                    int hasPose;
                    if ((byte) session.flags[0] != -1) {
                        hasPose = 1;
                    } else {
                        hasPose = 0;
                    }
                    if (hasPose == 0) {
                        byte category = status.category;
                        int ready;
                        // Categories 24, 16 and 14 need the primary selection, and 17, 9 and 5
                        // need the secondary one. Every other category is ready at once.
                        if (category != 24 && category != 16 && category != 14) {
                            if (category != 17 && category != 9 && category != 5) {
                                ready = 1;
                            } else if (Helpers.isSet(Logic.secondarySelection())) {
                                ready = 1;
                            } else {
                                ready = 0;
                            }
                        } else if (Helpers.isSet(Helpers.selection())) {
                            ready = 1;
                        } else {
                            ready = 0;
                        }
                        if (ready != 0) {
                            if (Logic.needsReset(session)) {
                                Logic.dismiss(true, (Actor) slots[8]);
                            }
                            byte phase = Helpers.phaseOf((Status) session.slots[3]);
                            // Phases 2, 8 and 25 end the turn directly. Otherwise an effect is
                            // chosen from the current phase, or a pose is set for phases 5 and 19.
                            if (phase != 2 && phase != 8 && phase != 25) {
                                if (Helpers.isEngaged(session)) {
                                    Effect effect = null;
                                    switch (Helpers.phaseOf(Logic.statusOf(Helpers.session(Logic.player())))) {
                                        case 3:
                                            effect = new Effect(this, 3);
                                            break;
                                        case 4:
                                        case 7:
                                        case 18:
                                        case 20:
                                        case 21:
                                        case 22:
                                        case 23:
                                        case 24:
                                        case 27:
                                        case 28:
                                            effect = new Effect(this, 10);
                                            break;
                                        case 9:
                                            effect = new Effect(this, 1);
                                            break;
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 13:
                                        case 14:
                                        case 15:
                                        case 16:
                                        case 17:
                                            effect = new Effect(this, 9);
                                            break;
                                        case 26:
                                            effect = new Effect(this, 6);
                                            break;
                                        default:
                                            break;
                                    }
                                    slots[14] = effect;
                                    Logic.attachEffect((Effect) slots[14], this);
                                } else if (Helpers.phaseOf(status) == 5) {
                                    Helpers.setPose((byte) 3, (Actor) ((Actor) slots[9]).slots[6]);
                                    Logic.announce((byte) 1, null, this);
                                } else if (Helpers.phaseOf(status) == 19) {
                                    Helpers.setPose((byte) 4, (Actor) ((Actor) slots[9]).slots[6]);
                                    Logic.announce((byte) 2, null, this);
                                }
                            } else {
                                Helpers.finishTurn(false, true, true, this);
                            }
                            Helpers.resolve(this);
                        }
                    }
                    Actor hud = (Actor) slots[9];
                    Actor currentSession = Helpers.session(Logic.player());
                    if (Helpers.isEngaged(currentSession)) {
                        Helpers.followCursor(Helpers.cursorOf((Actor) hud.slots[4]));
                    } else if ((((Actor) slots[17]).counters[0] <= 0 || Logic.isIdle(currentSession)) && !Logic.isPending((byte) flags[1], this)) {
                        if (Logic.isIdle(currentSession)) {
                            ((Actor) slots[8]).reset();
                            Helpers.setHighlight(false, (Actor) hud.slots[3]);
                        }
                        Helpers.setBusy(false, this);
                        Actor body = (Actor) slots[8];
                        if (body.kind != 107) {
                            Helpers.restart(body);
                        } else {
                            Logic.rewind(body);
                        }
                    }
                    // The phase is captured before the panel step, so that a change caused by it
                    // refreshes the status panel.
                    byte previousPhase = Helpers.phaseOf(Logic.statusOf(currentSession));
                    if (Logic.stepPanel(step, (Actor) hud.slots[3])) {
                        ((Actor) slots[8]).reset();
                    }
                    if (Helpers.phaseOf(Logic.statusOf(currentSession)) != previousPhase) {
                        Actor statusPanel = (Actor) slots[10];
                        Helpers.setState(Logic.stateFor(this), statusPanel);
                        Logic.refreshStatus(this);
                    }
                    if (Helpers.stepCursor(step, Helpers.cursorOf((Actor) hud.slots[4]))) {
                        Helpers.finishTurn(false, false, false, this);
                    }
                    if (Helpers.phaseOf(Logic.statusOf(currentSession)) == 1) {
                        byte side;
                        if (Logic.statusOf(currentSession).category != 8) {
                            side = 2;
                        } else {
                            Selection selection = Helpers.selection();
                            if (selection.column != -1 && selection.row != -1) {
                                Actor board = Helpers.boardOf(Logic.player());
                                side = Logic.sideOf(Logic.pieceAt(selection.column, selection.row, board));
                            } else {
                                side = 2;
                            }
                        }
                        // The cue plays once per entry into phase 1: cue 5 for side 0 and cue 4
                        // for other sides. A side of 2 means there is none. mode resets whenever
                        // the phase is left.
                        if (this.mode == 0 && side != 2) {
                            int cue;
                            if (side == 0) {
                                cue = 5;
                            } else {
                                cue = 4;
                            }
                            Logic.playCue(cue, this);
                            this.mode = 1;
                        }
                    } else {
                        this.mode = 0;
                    }
                    Helpers.updateChildren(this);
                    return;
                }
            case 154:
                this.counters[0] = this.counters[0] + delta;
                // Times out after 3000 time units have accumulated. counters[0] is not reset here.
                if (this.counters[0] >= 3000) {
                    Helpers.timeout(this);
                }
                return;
            default:
                return;
        }
    }
}
