/*
 * Represents many different game objects with one class. Each constructor picks a kind through
 * BattleUtil.setArrays, which sizes the counters, flags and slots arrays, and every method then
 * switches on that kind. The usual life of an actor runs: construct; start(), which calls
 * refreshState() to obtain loaded resources and then setup() to build from them; update(time,
 * delta) once per frame; and stop() or release2() to let go of what was loaded. Events, keys and
 * commands reach the actor through accepts, isAllowed and handleCommand. Actors reach one another
 * through shared objects such as BuildingCodec.getRootNode(), whose slots[10] holds panels, a
 * message bucket and widget tables, and BuildingCodec.getGame(), so a slot index has meaning only
 * together with the kind that owns it. Several type ids passed to a constructor map onto one kind,
 * so the id asked for is not always the kind stored.
 */
import java.io.InputStream;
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
        // Dispatches on kind, and kinds without a case do nothing. Almost every branch returns at
        // its end, so each case below is a complete per-frame step of its own and never runs into
        // another.
        switch (kind) {
            case 2:
            case 9:
            case 60:
            case 138:
            case 167:
            case 180:
                {
                    // The widget kinds follow whatever Engine.links holds for them. When a linked
                    // actor exists, its position is turned into screen coordinates by
                    // Logic.toScreen and copied into this actor before the inner edges are
                    // recomputed.
                    Actor linked = getLinked();
                    if (linked != null) {
                        short[] position = Logic.toScreen(Logic.posX(linked), Helpers.posY(linked));
                        BuildingCodec.setPosition(position[0], position[1], this);
                    }
                    // The nested tests pick one layout per kind: 2, 9, 138 and 60 each have their
                    // own, and every other kind reaching this case (167, 180 and the kind 121 made
                    // by Actor(int) for ids 2, 9, 60, 138, 167 and 180) takes the first layout
                    // below.
                    short type = kind;
                    if (type != 2) {
                        if (type != 9) {
                            if (type != 138) {
                                if (type != 60) {
                                    // This default layout derives inner edges from the box width
                                    // and height, with a 4 pixel margin and a second one of 8. A
                                    // 100 by 60 box gives flags[12] = 96, flags[13] = 92, flags[5]
                                    // = 56, flags[8] = 56, and then flags[9] = flags[11] = 52.
                                    short[] box = Logic.bounds(this);
                                    short width = box[2];
                                    short height = box[3];
                                    flags[12] = (short) (width - 4);
                                    flags[13] = (short) (width - 8);
                                    flags[5] = (short) (height - 4);
                                    flags[6] = (short) (width - 4);
                                    flags[8] = (short) (height - 4);
                                    flags[7] = (short) (width - 8);
                                    // flags[9] and flags[11] are computed from flags[5] and
                                    // flags[8], so those two must already hold this frame's
                                    // values; moving these lines above them would use last frame's
                                    // edges.
                                    flags[9] = (short) (flags[5] - 4);
                                    flags[10] = (short) (width - 4);
                                    flags[11] = (short) (flags[8] - 4);
                                    return;
                                }
                                // Kind 60 needs only the width. flags[6] is width - 1 and flags[5]
                                // works out to the width itself, so a width of 40 gives 39 and 40.
                                short width = Logic.bounds(this)[2];
                                flags[6] = (short) (width - 1);
                                flags[5] = (short) (width - 1 + 1);
                                return;
                            }
                            // Kind 138 takes a 4 pixel margin horizontally and a 9 pixel one
                            // vertically, subtracts each twice and then adds it back once. A 100
                            // by 60 box gives flags[7] = 92, flags[8] = 96, flags[6] = 42 and
                            // flags[5] = 51.
                            short[] box = Logic.bounds(this);
                            short width = box[2];
                            short height = box[3];
                            flags[7] = (short) (width - 4 - 4);
                            flags[6] = (short) (height - 9 - 9);
                            flags[8] = (short) (4 + flags[7]);
                            flags[5] = (short) (9 + flags[6]);
                            return;
                        }
                        // Kind 9 insets 10 and 20 pixels from the width and 48 from the height,
                        // with flags[9] and flags[11] another 8 higher. A 200 by 100 box gives
                        // 190, 180 and 52 for the edges, and 44 for the two upper lines.
                        short[] box = Logic.bounds(this);
                        short width = box[2];
                        short height = box[3];
                        flags[12] = (short) (width - 10);
                        flags[13] = (short) (width - 20);
                        flags[5] = (short) (height - 48);
                        flags[6] = (short) (width - 10);
                        flags[7] = (short) (width - 20);
                        flags[8] = (short) (height - 48);
                        short upper = (short) (flags[5] - 8);
                        flags[9] = upper;
                        flags[10] = (short) (width - 10);
                        short lower = (short) (flags[8] - 8);
                        flags[11] = lower;
                        return;
                    }
                    // Kind 2 places flags[6] 8 pixels inside the width and flags[5] a further 9 to
                    // the left, so a width of 80 gives 72 and 63.
                    short right = (short) (Logic.bounds(this)[2] - 8);
                    flags[6] = right;
                    short left = (short) (flags[6] - 9);
                    flags[5] = left;
                    return;
                }
            case 13:
                // The motion step runs only while Logic.isLinked reports this actor tied to the
                // actor in slots[6]. flags[8] is cleared after it in every case, linked or not.
                if (Logic.isLinked(this, (Actor) slots[6])) {
                    // The game's slots[6] screen keeps its Tracker in its own slots[6]. When
                    // Logic.stepMotion returns true the blend below runs; otherwise the screen's
                    // toggle is raised and the motion is wound up.
                    Actor playerChild = (Actor) BuildingCodec.getGame().slots[6];
                    int moving;
                    if (Logic.stepMotion(delta, (Tracker) playerChild.slots[6])) {
                        moving = 1;
                    } else {
                        playerChild.toggle = 1;
                        moving = 0;
                    }
                    if (moving != 0) {
                        // counters[0] is the start value and counters[1] the end value. The blend
                        // weighs them by how much of the Tracker motion on Logic.target() is still
                        // to go, so the output runs from start at the beginning of the motion to
                        // end when it arrives.
                        int end = this.counters[1];
                        int start = this.counters[0];
                        Tracker motion = (Tracker) Logic.target().slots[6];
                        // span is the full distance from origin to target taken as a magnitude, so
                        // motions in either direction give a positive divisor.
                        int span = motion.target - motion.origin;
                        int absSpan;
                        if (span < 0) {
                            absSpan = -span;
                        } else {
                            absSpan = span;
                        }
                        int total = absSpan;
                        int isZero;
                        // A motion of zero length would divide by zero, so the ratio is forced to
                        // 0, which makes the blend below give exactly the end value.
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
                            // For example, origin 0, target 100 and position 25 leave rest = 75,
                            // so ratio = 75 * 65536 / 100 = 49152, three quarters in 16.16 fixed
                            // point. The long shift keeps rest << 16 from overflowing an int.
                            ratio = (int) (((long) rest << 16) / total);
                        } else {
                            ratio = 0;
                        }
                        // The result is (1 - ratio) times end plus ratio times start, both
                        // products taken in long before the shift. With ratio 49152, start 0 and
                        // end 200 the value is 16384 * 200 >> 16 = 50.
                        BattleUtil.setValue((Actor) slots[6], (int) ((long) (65536 - ratio) * end >> 16) + (int) ((long) start * ratio >> 16));
                        BattleUtil.invalidate(this);
                    } else {
                        // Once the motion is over, the actor in slots[6] is closed and added back
                        // under this actor, and the one in slots[5] is hidden.
                        BattleUtil.closeNode((Actor) slots[6]);
                        BattleUtil.addChild(this, (Actor) slots[6]);
                        BattleUtil.setVisible(false, (Actor) slots[5]);
                    }
                }
                flags[8] = 0;
                return;
            // These screen kinds do nothing per frame except pass the frame on to their children.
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
                BuildingCodec.updateChildren(this);
                return;
            case 21:
                {
                    // The dialog list in slots[14] gets the frame first. While its advance returns
                    // true, nothing else in this case runs, so neither the cursor nor the info box
                    // changes under an open dialog.
                    if (((Actor) slots[14]).advance(time, delta)) {
                        return;
                    }
                    // slots[13] is the kind 96 view made by the constructor. When the selector
                    // under slots[8]'s slots[4] reports that its stepping has finished, the view
                    // is set inactive.
                    Actor cursorActor = (Actor) slots[13];
                    if (Helpers.stepCursor(delta, BattleUtil.getSelector((Actor) ((Actor) slots[8]).slots[4]))) {
                        Logic.setActive(false, cursorActor);
                    }
                    // The piece under the cursor is looked up again only after a direction key
                    // moved the cursor (handleCommand sets mode to 1 for keys 1 to 4, as does
                    // setup) or while the view's flags[7] is set, which its own update raises for
                    // one frame when its cursor finishes stepping.
                    if (this.mode != 0 || cursorActor.flags[7] != 0) {
                        Cursor cursor = BattleUtil.getSelector(cursorActor);
                        int column = BattleUtil.getPosition(cursor);
                        int row = BattleUtil.getLength(cursor);
                        Actor board = Helpers.boardOf(BuildingCodec.getGame());
                        Entry found;
                        // hasPiece guards pieceAt, so an empty cell yields null instead of a
                        // lookup.
                        if (Logic.hasPiece(column, row, board)) {
                            found = Logic.pieceAt(column, row, board);
                        } else {
                            found = null;
                        }
                        Entry piece = found;
                        // slots[9] remembers the piece shown last. The info box is rebuilt only
                        // when the piece under the cursor differs from it, and showInfo gets two
                        // nulls when the cell is empty. In both cases the new piece, or null, is
                        // remembered.
                        if (found != (Entry) slots[9]) {
                            if (found != null) {
                                Segment name = Logic.nameOf((Actor) slots[12], found.kind);
                                // Template index: 0 for an ally, 1 for a neutral piece, 2 for
                                // anything else. It selects from the Segment array in slots[10].
                                int template;
                                if (Logic.isAlly(found)) {
                                    template = 0;
                                } else if (Helpers.isNeutral(found)) {
                                    template = 1;
                                } else {
                                    template = 2;
                                }
                                // A fresh four-unit Segment is copied from the chosen template.
                                // substitute is then called on it with byte 37 twice: first with
                                // the piece's value, then with the stat that Logic.statFor gives
                                // for its kind and level.
                                Segment info = new Segment(((Segment[]) slots[10])[template], 4);
                                short value = piece.value;
                                int stat = Logic.statFor(piece.kind, piece.level);
                                Helpers.substitute(info, (byte) 37, value);
                                Helpers.substitute(info, (byte) 37, stat);
                                Helpers.showInfo(name, info, cursorActor);
                            } else {
                                Helpers.showInfo((Segment) null, (Segment) null, cursorActor);
                            }
                            slots[9] = piece;
                        }
                        // The frame of this actor follows the cursor cell: frame 33 when
                        // Logic.isBlocked reports the cursor blocked, frame 24 otherwise.
                        if (Logic.isBlocked(cursor)) {
                            BuildingCodec.setFrame(33, this);
                        } else {
                            BuildingCodec.setFrame(24, this);
                        }
                        // Clearing mode makes the lookup above wait for the next cursor move.
                        this.mode = 0;
                    }
                    BuildingCodec.updateChildren(this);
                    return;
                }
            // Runs a list of child actors on a clock of its own, so that it can be sped up, slowed
            // down or paused apart from the caller's time.
            case 37:
                {
                    int step = delta;
                    if (!Helpers.isPaused(this)) {
                        int unitSpeed;
                        // counters[1] is the speed in 16.16 fixed point. 65536 stands for 1.0, and
                        // at that speed the scaling is skipped and delta passes through unchanged.
                        if (this.counters[1] == 65536) {
                            unitSpeed = 1;
                        } else {
                            unitSpeed = 0;
                        }
                        if (unitSpeed == 0) {
                            // scale delta by the 16.16 speed, keeping the fractional remainder
                            int[] values = this.counters;
                            // scaled is delta times the speed plus the fraction carried in
                            // counters[0], all in 16.16. Its whole part becomes step and the
                            // remainder is carried. At speed 32768 (one half) with delta 3 and no
                            // carry, scaled is 98304, so step is 1 and 32768 is kept; the next
                            // delta of 3 then gives step 2.
                            int scaled = (int) (((long) delta << 16) * this.counters[1] >> 16) + this.counters[0];
                            values[0] = scaled - ((step = scaled >> 16) << 16);
                        }
                        // counters[2] accumulates the scaled time. Every child gets that running
                        // total as its time and this frame's step as its delta.
                        this.counters[2] = this.counters[2] + step;
                        int elapsed = this.counters[2];
                        // size is the child count before the loop. A child appended while the loop
                        // runs sits at an index of size or more, and it and any child after it are
                        // updated with a delta of 0 for this frame.
                        int size = ((Vector) slots[0]).size();
                        for (int index = 0; index < ((Vector) slots[0]).size(); index++) {
                            Actor child = (Actor) ((Vector) slots[0]).elementAt(index);
                            // Entries set to null are skipped here and compacted below once toggle
                            // is raised.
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
                        while (true) {
                            int indexOf = vector.indexOf(null);
                            if (indexOf == -1) {
                                break;
                            }
                            // Each gap takes the last element, which is then removed, so the
                            // children's order changes. A null in the last place is simply
                            // removed.
                            vector.setElementAt((Actor) vector.elementAt(vector.size() - 1), indexOf);
                            vector.removeElementAt(vector.size() - 1);
                        }
                        toggle = 0;
                        return;
                    }
                    return;
                }
            // These kinds hand the whole frame to the actor in slots[4].
            case 43:
            case 50:
            case 120:
            case 172:
                ((Actor) slots[4]).update(time, delta);
                return;
            case 45:
                // Kind 45 only clears flags[8] each frame.
                flags[8] = 0;
                return;
            case 59:
                Helpers.beginUpdate(this);
                // The three entries in the Actor array in slots[0] are each updated after
                // Helpers.beginUpdate. None is tested for null, so all three must be set.
                for (int index = 0; index < 3; index++) {
                    ((Actor[]) slots[0])[index].update(time, delta);
                }
                return;
            // Plays a keyframe animation. The current key's channel values are read, optionally
            // blended toward the next key, written to the output table and applied to the target.
            case 75:
                {
                    // Without a target in slots[0] nothing is read or applied.
                    if ((Actor) slots[0] == null) {
                        return;
                    }
                    // slots[2] is the key table: keys[1] is the channel count, keys[5] the loop
                    // period (0 for none), keys[4] the interpolation switch, and the key times
                    // start at keys[7]. slots[1] receives the output values.
                    short[] keys = (short[]) slots[2];
                    int[] output = (int[]) slots[1];
                    int frame = time;
                    short channels = keys[1];
                    short period = keys[5];
                    int[] buffer = Logic.buffer;
                    // A non-zero period loops the time. Java's % keeps the sign of the dividend,
                    // so a negative result is moved up by one period: time -30 with period 100
                    // gives 70.
                    if (period != 0) {
                        int wrapped = time % period;
                        if (wrapped < 0) {
                            wrapped += period;
                        }
                        frame = wrapped;
                    }
                    // Logic.keyIndex finds the key for the frame, and readKey copies its channel
                    // values into buffer from index 0; the next key goes in from index 4 when
                    // interpolating.
                    int key = Logic.keyIndex(frame, keys);
                    Helpers.readKey(key, buffer, 0, keys);
                    if (keys[4] == 1) {
                        // interpolate between this key and the next one
                        Helpers.readKey(key + 1, buffer, 4, keys);
                        int fromIndex = Helpers.keyFrame(key, keys);
                        int toIndex = Helpers.keyFrame(key + 1, keys);
                        short fromTime = keys[7 + fromIndex];
                        int toTime = keys[7 + toIndex];
                        // When the next key's time index is lower than this one's, the pair wraps
                        // past the end of the period. The end time then moves up by one period,
                        // and so does a frame that already wrapped to before it. With period 100,
                        // a key at 90 and the next at 10, frame 5 becomes 105 and the end 110,
                        // giving a length of 20.
                        if (fromIndex > toIndex) {
                            if (frame < toTime) {
                                frame += period;
                            }
                            toTime += period;
                        }
                        int length = toTime - fromTime;
                        if (length != 0) {
                            int half = length >> 1;
                            int absHalf = half;
                            if (half < 0) {
                                absHalf = -half;
                            }
                            int rounding = absHalf;
                            for (int channel = 0; channel < channels; channel++) {
                                // The weight of each key is the time left to the other one, so
                                // dividing the sum by the length gives a linear blend. With key
                                // times 0 and 10, frame 3 and values 0 and 100, the sum is 300 and
                                // the rounding bias is 5, so the channel becomes 305 / 10 = 30.
                                int sum = (toTime - frame) * buffer[channel] + (frame - fromTime) * buffer[4 + channel];
                                int bias;
                                // Rounds to the nearest value with halves going away from zero,
                                // since Java division truncates toward zero. For example, 15/10
                                // gives 2 and -15/10 gives -2.
                                if (sum < 0) {
                                    bias = -rounding;
                                } else {
                                    bias = rounding;
                                }
                                buffer[channel] = (sum + bias) / length;
                            }
                        }
                    }
                    // Only the first channels entries of slots[1] get new values. Entries 8 to 11
                    // keep the values last applied, for the comparison below.
                    for (int channel = 0; channel < channels; channel++) {
                        output[channel] = buffer[channel];
                    }
                    if ((Actor) slots[0] == null) {
                        return;
                    }
                    // flags[0], read as a byte, records that Logic.applyTransform has run once
                    // with false. Setting it makes that first call happen only once per actor.
                    if ((byte) flags[0] == 0) {
                        Logic.applyTransform(this.counters[0], false, this, (Actor) slots[0]);
                        flags[0] = 1;
                    }
                    int changed;
                    // Until the first full apply (mode becomes 1) the transform is always applied.
                    // After that it is applied again only when one of the first four output values
                    // differs from its copy in entries 8 to 11, so an animation that has come to
                    // rest costs no further applies.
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
                        // The applied values are copied into entries 8 to 11 so that next frame's
                        // comparison has a reference.
                        for (int index = 0; index < 4; index++) {
                            ((int[]) slots[1])[8 + index] = ((int[]) slots[1])[0 + index];
                        }
                        this.mode = 1;
                    }
                    return;
                }
            // Steps the map view: its tick, its scrolling part, the cursor outline and its
            // blinking, the indicator, and the overlay's visibility.
            case 79:
                {
                    // Helpers.tick runs only once the child in slots[6] reports done.
                    if (Helpers.isDone((Actor) slots[6])) {
                        Helpers.tick(time, delta, this);
                    }
                    // flags[10], set by the constructor, turns on the moving part of the view. The
                    // child in slots[6] and the Tracker in slots[9] are stepped, and the outline
                    // actor in slots[7] follows the cursor.
                    if (flags[10] != 0) {
                        Helpers.stepChild(delta, (Actor) slots[6]);
                        Logic.stepMotion(delta, (Tracker) slots[9]);
                        Actor frameActor = (Actor) slots[7];
                        int motionX = Helpers.motionX((Tracker) slots[9]);
                        int motionY = Helpers.motionY((Tracker) slots[9]);
                        Cursor cursor = (Cursor) frameActor.slots[1];
                        int column = BattleUtil.getPosition(cursor);
                        int row = BattleUtil.getLength(cursor);
                        // Column and row become a screen position: 8 pixels right and 2 down per
                        // column, 4 left and 8 down per row, less the Tracker's scroll and the
                        // fixed offsets 56 and 141. Column 10 and row 5 with no scroll give 80 -
                        // 20 - 56 = 4 across and 20 + 40 - 141 = -81 down; kind 158 places markers
                        // with the same column and row mapping.
                        int baseX = column * 8 - row * 4 - motionX - 56;
                        int baseY = column * 2 + row * 8 - motionY - 141;
                        Sprite sprite = (Sprite) (Sprite) frameActor.slots[0];
                        short[] xOffsets = (short[]) frameActor.slots[2];
                        short[] yOffsets = (short[]) frameActor.slots[3];
                        // getStatus minus 1 selects a row and column of the 8 by 8 offset tables
                        // that the kind 20 constructor fills, so a status of 1 uses the first
                        // entries.
                        int sizeIndex = BattleUtil.getStatus(cursor) - 1;
                        // left uses the table entry eight columns back per extra cell (x offset -8
                        // for each) and top the diagonal entry (y offset -10 for each), while the
                        // far edges use entries whose x offset is +4 per cell and whose y offset
                        // is 0. A two-cell cursor is therefore 12 pixels wider and 10 taller than
                        // a one-cell one, on top of the sprite extents in offsets[2] and
                        // offsets[27].
                        short left = (short) (baseX + xOffsets[sizeIndex * 8 + 0] + Logic.offsetX(2, sprite));
                        short top = (short) (baseY + yOffsets[sizeIndex * 8 + sizeIndex] + Logic.offsetY(1, sprite));
                        short width = (short) (baseX + xOffsets[0 + sizeIndex] + Logic.offsetX(0, sprite) + sprite.offsets[2] - left);
                        short height = (short) (baseY + yOffsets[0] + Logic.offsetY(3, sprite) + sprite.offsets[27] - top);
                        frameActor.flags[0] = left;
                        frameActor.flags[1] = top;
                        frameActor.flags[2] = width;
                        frameActor.mode = height;
                        // flags[4], flags[5], flags[6] and flags[3] hold the rectangle drawn last
                        // frame, while flags[0], flags[1], flags[2] and mode hold the new one, so
                        // mode serves as the current height.
                        if (frameActor.flags[4] != frameActor.flags[0] || frameActor.flags[5] != frameActor.flags[1] || frameActor.flags[6] != frameActor.flags[2] || frameActor.flags[3] != frameActor.mode) {
                            // repaint both the old and the new frame area
                            Helpers.invalidate(frameActor.flags[4], frameActor.flags[5], frameActor.flags[6], frameActor.flags[3], Logic.canvas);
                            Helpers.invalidate(frameActor.flags[0], frameActor.flags[1], frameActor.flags[2], frameActor.mode, Logic.canvas);
                            // The new rectangle becomes the old one for next frame's comparison,
                            // so an unchanged outline causes no repaint.
                            frameActor.flags[4] = frameActor.flags[0];
                            frameActor.flags[5] = frameActor.flags[1];
                            frameActor.flags[6] = frameActor.flags[2];
                            frameActor.flags[3] = frameActor.mode;
                        }
                        if (1 == ((Cursor) frameActor.slots[1]).mode) {
                            // blink every 250 time units
                            frameActor.counters[0] = frameActor.counters[0] + delta;
                            // counters[0] accumulates delta. At 250 it resets to 0 instead of
                            // subtracting, so leftover time is dropped. toggle then flips between
                            // 0 and 1 and the outline area is repainted.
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
                        // The indicator in slots[12] is stepped by Helpers.stepMarker when its
                        // kind is 91, which is what the constructor makes, and by
                        // Logic.stepIndicator otherwise.
                        Actor indicator = (Actor) slots[12];
                        if (indicator.kind != 91) {
                            Logic.stepIndicator(delta, indicator);
                        } else {
                            Helpers.stepMarker(delta, indicator);
                        }
                        // toggle on the game's slots[4] actor is a one-shot repaint request: it is
                        // cleared here and the actor in slots[13] is invalidated.
                        Actor playerPanel = (Actor) BuildingCodec.getGame().slots[4];
                        if (playerPanel.toggle != 0) {
                            playerPanel.toggle = 0;
                            BattleUtil.invalidate((Actor) slots[13]);
                        }
                    }
                    // flags[9] is cleared on every frame. The constructor sets it to 1 so that
                    // isReady answers true before the first update.
                    flags[9] = 0;
                    Actor overlay = (Actor) slots[11];
                    boolean visible;
                    // The overlay in slots[11] is shown only while flags[7] is set and this actor
                    // is not a key in BattleUtil.disabled.
                    if (flags[7] != 0 && isEnabled()) {
                        visible = true;
                    } else {
                        visible = false;
                    }
                    BattleUtil.setVisible(visible, overlay);
                    return;
                }
            // Runs a scripted sequence one step at a time. The step codes sit in the int array of
            // the script actor and counters[0] points at the current one.
            case 80:
                {
                    // The script actor is slots[0] of the actor in slots[10]. Its slots[0] lists
                    // the step codes and its counters[0] indexes the current code.
                    Actor script = (Actor) ((Actor) slots[10]).slots[0];
                    Actor scene = BuildingCodec.getRootNode();
                    int stepCode = ((int[]) script.slots[0])[script.counters[0]];
                    int current = stepCode;
                    // One frame can run several steps: Logic.nextStep returns the new code and
                    // later tests read it. Steps 2 and 4 run only when they are the stored code at
                    // the start of the frame, because step 2 discards the result of nextStep.
                    if (stepCode == 2) {
                        Actor panel = (Actor) ((Actor) scene.slots[10]).slots[6];
                        // script.toggle guards start() so the panel is started only once while the
                        // toggle stays raised. The same guard is used by step 6.
                        if (script.toggle == 0) {
                            panel.start();
                            script.toggle = 1;
                        }
                        if (Helpers.isDone(panel)) {
                            BattleUtil.setVisible(true, panel);
                            Logic.nextStep(script);
                        }
                    } else if (stepCode == 4) {
                        // Step 4 keeps one of the two entries. The one with the larger counters[1]
                        // ends up in entries[0], the first winning a tie. BuildingCodec.copy is
                        // called with the dropped entry's Segment first and the kept one's second,
                        // and entries[1] is cleared.
                        Actor[] entries = (Actor[]) ((Actor) scene.slots[10]).slots[3];
                        BuildingCodec.setMode(0, entries[0]);
                        BuildingCodec.setMode(0, entries[1]);
                        Actor first = entries[0];
                        Actor second = entries[1];
                        if (second.counters[1] > first.counters[1]) {
                            BuildingCodec.copy((Segment) first.slots[1], (Segment) second.slots[1]);
                            entries[0] = second;
                            entries[1] = null;
                        } else {
                            BuildingCodec.copy((Segment) second.slots[1], (Segment) first.slots[1]);
                            entries[1] = null;
                        }
                        // Sections 3, 4 and 5 of the kept entry are loaded into slots 2, 16 and 5
                        // of the root's slots[10] context.
                        for (int section = 3; section < 6; section++) {
                            Actor source = entries[0];
                            Actor sceneRoot = BuildingCodec.getRootNode();
                            switch (section) {
                                case 3:
                                    {
                                        Actor destination = (Actor) ((Actor) sceneRoot.slots[10]).slots[2];
                                        Actor entry = BattleUtil.getEntry(source, 3);
                                        if (BuildingCodec.isValid(entry)) {
                                            boolean enabled;
                                            // Section 3 starts with a byte whose value 1 means
                                            // enabled. The six reads after it are discarded, and
                                            // only the two shorts that follow are kept as the
                                            // primary and secondary settings.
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
                                            BuildingCodec.setFlag(enabled, (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[9]);
                                            Logic.setPrimary((short) primary);
                                            Logic.setSecondary((short) secondary);
                                        }
                                        break;
                                    }
                                case 4:
                                    {
                                        Actor destination = (Actor) ((Actor) sceneRoot.slots[10]).slots[16];
                                        Helpers.load(BattleUtil.getEntry(source, 4), destination);
                                        break;
                                    }
                                case 5:
                                    {
                                        Actor destination = (Actor) ((Actor) sceneRoot.slots[10]).slots[5];
                                        Helpers.load(BattleUtil.getEntry(source, 5), destination);
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                        current = Logic.nextStep(script);
                    }
                    // Step 5 reads the mode chosen in slot 8 of the context; 2 is replaced by
                    // Logic.defaultMode(). A result of 1 or 2, or one equal to the current engine
                    // mode, leaves the primary setting unchanged.
                    if (current == 5) {
                        short selected;
                        if ((selected = ((Actor) ((Actor) scene.slots[10]).slots[8]).mode) == 2) {
                            selected = Logic.defaultMode();
                        }
                        if (selected != 2 && selected != 1 && selected != Engine.getMode()) {
                            Logic.setPrimary(selected);
                        }
                        current = Logic.nextStep(script);
                    }
                    // Step 6 starts the panel in context slot 13 once and stops it when
                    // Helpers.isDone reports it done, then moves on.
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
                    // Step 7 posts message -55 to the bucket in context slot 11 and moves on.
                    if (current == 7) {
                        BuildingCodec.sendMessage(-55, (Bucket) ((Actor) scene.slots[10]).slots[11]);
                        current = Logic.nextStep(script);
                    }
                    // Step 8 closes this node and clears the script reference in slots[10].
                    if (current == 8) {
                        BattleUtil.closeNode(this);
                        ((Actor) slots[10]).slots[0] = null;
                    }
                    return;
                }
            case 81:
                // counters[11] is the time left to shake. It runs down by delta, and while time
                // remains the two layers are offset by random amounts scaled by what is left over
                // 1500. With 750 left, a draw of 8 moves the front layer by 8 * 750 / 1500 = 4.
                if (this.counters[11] > 0) {
                    this.counters[11] = this.counters[11] - delta;
                    if (this.counters[11] > 0) {
                        // shake that fades out as the counter runs down
                        Logic.offset((short) (Logic.random(-8, 8) * this.counters[11] / 1500), (short) (Logic.random(-8, 8) * this.counters[11] / 1500),
                                (Actor) slots[23]);
                        // The back layer in slots[22] moves by draws from Logic.random(-16, 0), so
                        // only toward negative x and y, while the front layer in slots[23] uses
                        // Logic.random(-8, 8).
                        Logic.offset((short) (Logic.random(-16, 0) * this.counters[11] / 1500), (short) (Logic.random(-16, 0) * this.counters[11] / 1500),
                                (Actor) slots[22]);
                    } else {
                        // When the counter reaches zero or below, Helpers.endShake ends the shake.
                        // slots[4] is refreshed on every frame of the shake, the last one
                        // included.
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
                // counters[7] accumulates time. Once it passes counters[6], the value given to the
                // four-argument constructor, the node in slots[1] is closed and event -56 is
                // posted through the shared bucket.
                this.counters[7] = this.counters[7] + delta;
                if (this.counters[7] > this.counters[6]) {
                    BattleUtil.closeNode((Actor) slots[1]);
                    signal(-56);
                }
                return;
            case 96:
                Helpers.tick(time, delta, this);
                // flags[8] pauses the countdown, and event 1 in accepts flips it. counters[0]
                // otherwise runs down by delta, and at zero or below the view expires; setup
                // starts it at 4500 and key 11 in kind 21 puts it back to 4500.
                if (flags[8] == 0) {
                    this.counters[0] = this.counters[0] - delta;
                    if (this.counters[0] <= 0) {
                        Helpers.expire(this);
                    }
                }
                // flags[7] tells whether the cursor in slots[13] finished stepping in this frame.
                // It is cleared first so it holds for one frame only, which is when kind 21 reads
                // it.
                flags[7] = 0;
                if (Helpers.stepCursor(delta, (Cursor) slots[13])) {
                    Logic.setActive(false, this);
                    flags[7] = 1;
                }
                // When Logic.stepMotion returns true for the Tracker in slots[11], the view is set
                // inactive and repainted.
                if (Logic.stepMotion(delta, (Tracker) slots[11])) {
                    Logic.setActive(false, this);
                    BattleUtil.invalidate(this);
                }
                return;
            // Emits at a fixed interval after an optional start delay. counters[3] is the time
            // until the next emission and counters[2] the interval.
            case 98:
            case 141:
            case 170:
                // flags[8], read as a byte, is the phase: 0 and 1 count down the start delay in
                // counters[3], 2 emits, and any other value leaves the emitter idle.
                switch ((byte) flags[8]) {
                    case 0:
                    case 1:
                        // When the delay is no more than delta, the phase becomes 2 and the same
                        // delta is subtracted below, so the overshoot carries into the first
                        // emission: a delay of 10 with delta 16 leaves -6 and emits at once.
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
                // Each emission adds the interval back, so one long frame can emit several times.
                // With interval 75 and counters[3] at -160 after the subtraction, three emissions
                // happen and it ends at 65. counters[2] must be positive or this loop never ends;
                // kind 98 starts it at 75.
                this.counters[3] = this.counters[3] - delta;
                while (this.counters[3] <= 0) {
                    Helpers.emit(this.counters[0], this.counters[1], this);
                    this.counters[3] = this.counters[3] + this.counters[2];
                    // Only kind 98 with an effect in slots[6] fires that effect, and flags[9]
                    // makes it fire only once however many emissions follow.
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
                // Unless Helpers.isHeld reports it held, counters[1] runs down by delta; start()
                // sets it to 3000, and at zero or below the actor dismisses itself.
                if (!Helpers.isHeld(this)) {
                    this.counters[1] = this.counters[1] - delta;
                    if (this.counters[1] <= 0) {
                        Logic.dismiss(true, this);
                    }
                }
                return;
            // Builds the game screen in three stages. Each stage starts loading, and the next
            // stage waits for Helpers.isDone. mode, read as a byte, names the stage: 0, 1 and 2
            // are handled, and 3 (set by the constructor and by the last stage) does nothing.
            case 116:
                if (Helpers.isDone(this)) {
                    // Stage 0 replaces the portrait in slots[0] and the details in slots[4] with
                    // new ones for the active handle. start() then loads them, since kind 116's
                    // start picks those two slots while mode is still 0.
                    if ((byte) this.mode == 0) {
                        Actor active = BattleUtil.getHandle();
                        if ((Actor) slots[0] != null) {
                            Actor targetActor = Logic.target();
                            // An old portrait that is the game's first actor is dropped without
                            // release, and slots[6]'s mode is set to 1; any other old portrait is
                            // released. The details follow the same rule against the game's
                            // slots[4].
                            if ((Actor) targetActor.slots[1] != null && (Actor) targetActor.slots[1] == Helpers.firstOf(BuildingCodec.getGame())) {
                                ((Actor) slots[6]).mode = 1;
                                slots[0] = null;
                            } else {
                                ((Actor) slots[0]).release();
                                slots[0] = null;
                            }
                        }
                        // The portrait is kind 187 for the active handle's index. The details are
                        // kind 83 over value 1 of the handle, and kind 83 mixes that value into
                        // the seed in counters[5] which its refreshState passes on.
                        Actor portrait = new Actor(Helpers.indexOf(active), 187);
                        slots[0] = portrait;
                        if ((Actor) slots[4] != null) {
                            Actor targetActor = Logic.target();
                            if ((Actor) targetActor.slots[5] != null && (Actor) targetActor.slots[5] == (Actor) BuildingCodec.getGame().slots[4]) {
                                ((Actor) slots[6]).mode = 1;
                                slots[4] = null;
                            } else {
                                ((Actor) slots[4]).release();
                                slots[4] = null;
                            }
                        }
                        Actor details = new Actor(BuildingCodec.getValue(1, active), 83);
                        slots[4] = details;
                        start();
                        this.mode = 1;
                        return;
                    }
                    // Stage 1 commits the portrait and builds the view: a kind 183 actor over the
                    // details in slots[1] and a fresh kind 94 actor in slots[3]. It binds list
                    // entries, places the roster's pieces and loads slots[1] and slots[3] through
                    // start().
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
                        Actor extraEntry = Helpers.pick(5, (Actor[]) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[3]);
                        // The entry picked with 5 from the context's list in slot 3 is loaded into
                        // slots[3] only when it is valid and either toggle is set or slots[5] is
                        // owned.
                        if (BuildingCodec.isValid(extraEntry) && (toggle != 0 || Logic.isOwned((Actor) slots[5]))) {
                            Helpers.load(extraEntry, (Actor) slots[3]);
                        }
                        Actor viewActor = (Actor) slots[1];
                        Actor listEntry = Helpers.pick(1, (Actor[]) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[3]);
                        if (BuildingCodec.isValid(listEntry)) {
                            // When entry 1 of the list is valid, each of the view's three slots[3]
                            // actors is bound to it with false.
                            for (int index = 0; index < 3; index++) {
                                Helpers.bind(listEntry, false, ((Actor[]) viewActor.slots[3])[index]);
                            }
                        }
                        // With toggle set, entry 0 is bound with true into the view's slots[2].
                        // Otherwise slots[6] is unlocked, the view's slots[2] gets a new kind 103
                        // actor copied from the view's entry for the active handle's index, and
                        // the list is refreshed.
                        if (toggle != 0) {
                            Actor holder = (Actor) slots[1];
                            Helpers.bind(Helpers.pick(0, (Actor[]) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[3]), true, (Actor) holder.slots[2]);
                        } else {
                            BuildingCodec.setLocked(false, (Actor) slots[6]);
                            Actor holder = (Actor) slots[1];
                            holder.slots[2] = null;
                            Actor selected = new Actor(((Actor[]) holder.slots[3])[Helpers.indexOf(BattleUtil.getHandle())], 103);
                            holder.slots[2] = selected;
                            Logic.refreshList((Actor) slots[1]);
                        }
                        BuildingCodec.layout((Actor) slots[1]);
                        Helpers.commit((Actor) slots[4]);
                        Actor holder = (Actor) slots[1];
                        Actor roster = Logic.roster();
                        int count = Logic.count(roster);
                        // Each of the Logic.count(roster) pieces goes to the holder through
                        // Logic.addPiece, or through Helpers.placePiece when the holder's kind is
                        // 95.
                        for (int index = 0; index < count; index++) {
                            Entry piece = ((Entry[]) roster.slots[1])[index];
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
                    // Stage 2 commits what stage 1 loaded, stops the view, moves the details'
                    // cursor to its owner's counters[3] and counters[4], and can show the store's
                    // value.
                    if (2 == (byte) this.mode) {
                        Helpers.commit((Actor) slots[3]);
                        Helpers.commit((Actor) slots[1]);
                        ((Actor) slots[1]).stop();
                        Cursor cursor = BattleUtil.getSelector((Actor) slots[4]);
                        Actor owner = cursor.owner;
                        Logic.moveCursor(owner.counters[3], owner.counters[4], cursor);
                        Actor store = (Actor) slots[5];
                        int notOwned;
                        // notOwned holds only when toggle is clear and slots[5] is not owned.
                        // Then, if the store has an actor in slots[2], the store's boolean for its
                        // slot is cleared and value 6 of that actor is shown.
                        if (toggle == 0 && !Logic.isOwned((Actor) slots[5])) {
                            notOwned = 1;
                        } else {
                            notOwned = 0;
                        }
                        if ((Actor) store.slots[2] != null && notOwned != 0) {
                            ((boolean[]) store.slots[0])[Helpers.slotOf(store)] = false;
                            Actor panel = (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[5];
                            int value = BuildingCodec.getValue(6, (Actor) store.slots[2]);
                            Actor display = (Actor) panel.slots[3];
                            int clamped = value;
                            // The shown value is clamped to 0..99999, so 123456 shows as 99999 and
                            // -5 as 0.
                            if (99999 < value) {
                                clamped = 99999;
                            }
                            int shown = clamped;
                            if (clamped < 0) {
                                shown = 0;
                            }
                            display.counters[0] = shown;
                        }
                        // With toggle set and slots[6] not locked, focus goes to the selector of
                        // the view's slots[1].
                        if (toggle != 0 && !Logic.isLocked((Actor) slots[6])) {
                            Logic.focus(BattleUtil.getSelector((Actor) ((Actor) slots[1]).slots[1]));
                        }
                        // toggle is cleared before mode moves to 3, so the next build starts with
                        // toggle clear unless something raises it again.
                        toggle = 0;
                        ((Actor) slots[3]).stop();
                        this.mode = 3;
                        BattleUtil.closeNode((Actor) slots[2]);
                        Actor scene = BuildingCodec.getRootNode();
                        BattleUtil.setVisible(false, (Actor) ((Actor) scene.slots[10]).slots[6]);
                        BuildingCodec.sendMessage(-54, (Bucket) ((Actor) scene.slots[10]).slots[11]);
                    }
                }
                return;
            // Switches screens. slots[3] holds a screen being closed, slots[1] one being opened,
            // slots[2] one waiting to open, and slots[0] the screen that is open; Helpers.stateOf
            // gives each screen's step.
            case 129:
                {
                    Actor scene = BuildingCodec.getRootNode();
                    Actor panel = (Actor) ((Actor) scene.slots[10]).slots[6];
                    if ((Actor) slots[3] != null) {
                        Actor closing = (Actor) slots[3];
                        Actor current = closing;
                        // A closing screen goes from state 5 to 6 once prepared, and then to 2
                        // when it is ready and the panel in context slot 6 is hidden, at which
                        // point the panel is shown. When hasFinished(1) reports true it is
                        // detached, released, set back to 0 and dropped from slots[3].
                        if (Helpers.stateOf(closing) == 5) {
                            BattleUtil.prepare(closing);
                            Helpers.setState(6, closing);
                        }
                        if (Helpers.stateOf(closing) == 6 && closing.isReady() && !Logic.isShown(panel)) {
                            BattleUtil.setVisible(true, panel);
                            Helpers.setState(2, closing);
                        } else if (Helpers.stateOf(closing) == 2 && Helpers.hasFinished(1, closing)) {
                            Actor done = (Actor) slots[3];
                            BattleUtil.setParent(null, done);
                            done.release();
                            Helpers.setState(0, done);
                            done.slots[1] = null;
                            slots[3] = null;
                            current = null;
                        }
                        // In the frame the closing screen leaves, a screen waiting in slots[2]
                        // moves into slots[1] to be opened.
                        if (current == null && (Actor) slots[2] != null) {
                            slots[1] = (Actor) slots[2];
                            slots[2] = null;
                        }
                    }
                    // Opening proceeds only when Logic.canProceed allows and no screen is still
                    // closing, so a close always finishes before the next open begins.
                    if (Logic.canProceed(this)) {
                        int closingPending;
                        if ((Actor) slots[3] != null) {
                            closingPending = 1;
                        } else {
                            closingPending = 0;
                        }
                        if (closingPending == 0) {
                            Actor opening = (Actor) slots[1];
                            // State 0 prepares the buttons. The menu in context slot 4 is enabled
                            // while they are built, and its earlier state is put back at the end
                            // of this step.
                            if (Helpers.stateOf(opening) == 0) {
                                Actor menu = (Actor) ((Actor) scene.slots[10]).slots[4];
                                boolean wasEnabled = BattleUtil.setEnabled(true, menu);
                                int changed = 0;
                                // When the engine mode differs from the one stored in
                                // slots[5].counters[0], the buttons are rebuilt and the seven
                                // widget entries of context slot 12 are released; the new mode is
                                // stored so this happens once per change.
                                short currentMode = Engine.getMode();
                                if (((Actor) slots[5]).counters[0] != currentMode) {
                                    changed = 1;
                                    ((Actor) slots[5]).counters[0] = currentMode;
                                }
                                if (changed > 0) {
                                    BuildingCodec.rebuild((Actor) slots[5]);
                                    Actor buttons = (Actor) slots[5];
                                    Entry[] widgets = (Entry[]) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[12];
                                    for (int index = 0; index < 7; index++) {
                                        if (widgets[index] != null) {
                                            widgets[index].release();
                                        }
                                    }
                                    Helpers.fill((Actor[]) buttons.slots[0], 8, buttons);
                                }
                                Actor[] mainButtons = (Actor[]) ((Actor) slots[5]).slots[0];
                                // The main buttons are created only while the first place is
                                // empty, and the widgets are started at that moment.
                                if (mainButtons[0] == null) {
                                    mainButtons[0] = Helpers.create(-2139586394);
                                    mainButtons[1] = Helpers.create(7307487);
                                    Entry[] widgets = (Entry[]) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[12];
                                    for (int index = 0; index < 7; index++) {
                                        if (widgets[index] != null) {
                                            widgets[index].start();
                                        }
                                    }
                                }
                                // A screen with flag 4 rebuilds the buttons. Any other gets the
                                // four extra buttons once, two of them linked, first and second,
                                // to the context's slot 9 actor.
                                if (Helpers.hasFlag(4, opening)) {
                                    BuildingCodec.rebuild((Actor) slots[5]);
                                } else {
                                    Actor[] extraButtons = (Actor[]) ((Actor) slots[5]).slots[1];
                                    if (extraButtons[0] == null) {
                                        extraButtons[0] = Helpers.create(65538);
                                        extraButtons[1] = Helpers.create(-2139258712);
                                        Actor firstLinked = Helpers.create(196614);
                                        Logic.linkFirst(firstLinked, (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[9]);
                                        extraButtons[2] = firstLinked;
                                        Actor secondLinked = Helpers.create(131076);
                                        Logic.linkSecond(secondLinked, (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[9]);
                                        extraButtons[3] = secondLinked;
                                    }
                                }
                                BuildingCodec.selectByIndex(0, opening);
                                Actor header = (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[7];
                                // The header variant is 1 for a screen with flag 4, 3 for one with
                                // flag 1, and 2 otherwise.
                                if (Helpers.hasFlag(4, opening)) {
                                    BuildingCodec.setVariant(1, header);
                                } else if (Helpers.hasFlag(1, opening)) {
                                    BuildingCodec.setVariant(3, header);
                                } else {
                                    BuildingCodec.setVariant(2, header);
                                }
                                // start() loads and builds the screen, and state 1 waits for it.
                                opening.start();
                                Helpers.setState(1, opening);
                                BattleUtil.setEnabled(wasEnabled, menu);
                            }
                            // State 1 becomes 2 once the screen is done, and 2 becomes 3 once
                            // hasFinished(0) reports true.
                            if (Helpers.stateOf(opening) == 1 && Helpers.isDone(opening)) {
                                Helpers.setState(2, opening);
                            }
                            if (Helpers.stateOf(opening) == 2 && Helpers.hasFinished(0, opening)) {
                                Helpers.setState(3, opening);
                            } else if (Helpers.stateOf(opening) == 3) {
                                // State 3 makes the screen's child with allocate() when it has
                                // none, copies the state into it and gives it the scene's bounds.
                                // The screen is then put under the root node and stopped, the
                                // widgets are stopped, the panel is hidden, and the screen is
                                // opened as state 4.
                                if (opening.getChild() == null) {
                                    opening.allocate();
                                    Actor child = opening.getChild();
                                    Helpers.copyState(opening, child);
                                    BuildingCodec.setBounds(BuildingCodec.getX(scene), BattleUtil.getY(scene), Logic.posX(scene), Helpers.posY(scene), child);
                                    Helpers.commit(opening);
                                }
                                BattleUtil.setParent(BuildingCodec.getRootNode(), opening);
                                opening.stop();
                                Entry[] widgets = (Entry[]) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[12];
                                for (int index = 0; index < 7; index++) {
                                    if (widgets[index] != null) {
                                        widgets[index].stop();
                                    }
                                }
                                BattleUtil.setVisible(false, panel);
                                Helpers.setState(4, opening);
                                Logic.open(opening);
                            } else if (Helpers.stateOf(opening) == 4 && Helpers.isOpen(opening)) {
                                scene.counters[1] = 0;
                                slots[0] = opening;
                                slots[1] = null;
                                Helpers.setState(5, opening);
                                if ((Actor) slots[2] != null) {
                                    Logic.transfer((Actor) slots[2], opening, this);
                                    slots[2] = null;
                                } else {
                                    // Each screen kind gets its own first action; many open the
                                    // child that allocate() put in slots[1].
                                    switch (opening.kind) {
                                        case 16:
                                            // Kind 16 activates only when flags[0] and flags[3]
                                            // are both clear, and in every case starts a timer
                                            // with its counters[7].
                                            if (opening.flags[0] == 0 && opening.flags[3] == 0) {
                                                opening.activate();
                                            }
                                            BattleUtil.setTimer(opening.counters[7], opening);
                                            break;
                                        case 21:
                                        case 152:
                                            Logic.open((Actor) opening.slots[1]);
                                            break;
                                        case 26:
                                        case 65:
                                            opening.activate();
                                            BattleUtil.setVisible(true, (Actor) opening.slots[12]);
                                            break;
                                        case 40:
                                            opening.activate();
                                            if (((Actor) opening.slots[12]).counters[1] <= 0) {
                                                Logic.open((Actor) opening.slots[13]);
                                            }
                                            opening.flags[0] = 1;
                                            break;
                                        case 49:
                                            opening.activate();
                                            Helpers.enable(opening);
                                            BattleUtil.setVisible(true, (Actor) ((Actor) opening.slots[10]).slots[1]);
                                            break;
                                        case 74:
                                        case 87:
                                        case 89:
                                        case 132:
                                        case 163:
                                            Logic.open((Actor) opening.slots[1]);
                                            break;
                                        case 90:
                                        case 144:
                                        case 147:
                                        case 162:
                                        case 192:
                                            Logic.prime(opening);
                                            Logic.open((Actor) opening.slots[8]);
                                            break;
                                        case 133:
                                            Logic.prime(opening);
                                            break;
                                        case 149:
                                            Logic.open((Actor) opening.slots[1]);
                                            opening.flags[0] = 1;
                                            break;
                                        default:
                                            opening.activate();
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // Whenever Logic.isBusy reports this actor not busy, the node in slots[4] is
                    // closed.
                    if (!Logic.isBusy(this)) {
                        BattleUtil.closeNode((Actor) slots[4]);
                    }
                    return;
                }
            case 136:
                // Once slots[0] is done, the profile's period, its counters[2] mod 12 and its
                // counters[1] are compared with the copies in counters[0], counters[2] and
                // counters[1], and each is pushed only when it changed. The constructor sets all
                // three copies to -1, so the first pass pushes any value but -1; counters[2] = 27
                // gives 3.
                if (Helpers.isDone((Actor) slots[0])) {
                    int period = Logic.periodOf(BattleUtil.getProfile(BuildingCodec.getGame()));
                    if (period != this.counters[0]) {
                        Actor label = (Actor) ((Actor) slots[0]).slots[9];
                        BuildingCodec.setText(Logic.periodName(period), label);
                        this.counters[0] = period;
                    }
                    Actor session = BattleUtil.getProfile(BuildingCodec.getGame());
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
            // Builds a board for the game screen, either a random demo or the player's own, in
            // stages kept in flags[1]. Stage 1 picks the parts, 2 starts and attaches them, 3
            // waits for them and places pieces, and 4 closes slots[3] on every later frame.
            case 143:
                {
                    Actor player = BuildingCodec.getGame();
                    // mode selects the random demo board when non-zero (the constructor sets 1)
                    // and the player's own parts when 0. flags[1] starts at 0, which no stage
                    // handles, so the build begins only when something sets it to 1.
                    short randomize = this.mode;
                    Actor portrait = (Actor) slots[1];
                    Actor details = (Actor) slots[5];
                    Actor board = (Actor) slots[7];
                    Actor layer = (Actor) slots[4];
                    Actor frame = (Actor) slots[2];
                    switch ((byte) flags[1]) {
                        case 1:
                            if (randomize != 0) {
                                // The random index chooses the portrait (kind 187), the details
                                // (kind 83) and a kind 103 board built over both without a
                                // display.
                                int index = Logic.random(0, 2);
                                Actor newPortrait = new Actor(index, 187);
                                slots[1] = newPortrait;
                                Actor newDetails = new Actor(index, 83);
                                slots[5] = newDetails;
                                Actor newBoard = new Actor(index, (Actor) slots[1], (Actor) slots[5], false);
                                slots[7] = newBoard;
                            } else {
                                Actor first = Helpers.firstOf(BuildingCodec.getGame());
                                slots[1] = first;
                                slots[5] = (Actor) player.slots[4];
                                Actor playerBoard = Helpers.boardOf(BuildingCodec.getGame());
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
                            BattleUtil.attachTo(board, frame);
                            Logic.assign(Helpers.layerOf((Actor) slots[7]), layer);
                            flags[1] = 3;
                            return;
                        case 3:
                            // Stage 3 waits until the details, board, layer, frame and portrait
                            // all report done; until then it falls out of the switch and retries
                            // next frame.
                            if (Helpers.isDone(details) && Helpers.isDone(board) && Helpers.isDone(layer) && Helpers.isDone(frame) && Helpers.isDone(portrait)) {
                                if (randomize != 0) {
                                    Helpers.commit(portrait);
                                    Helpers.commit(board);
                                    board.stop();
                                    Helpers.merge((Actor) slots[7], details);
                                    int limit = Helpers.limitFor(Helpers.indexOf(portrait));
                                    // For a random board the grid is scanned from row 83 down to
                                    // 19 and from column 107 down to 33. A cell whose high byte
                                    // matches 30976 (0x7900) carries a level in its low byte, and
                                    // a piece is spawned there when the level is below the
                                    // portrait's limit: 0x7903 gives level 3, placed when the
                                    // limit is 4 or more.
                                    for (int row = 83; row >= 19; row--) {
                                        for (int column = 107; column >= 33; column--) {
                                            short cell = Logic.cellAt(column, row, details);
                                            if ((cell & 0xff00) == 30976) {
                                                // The low byte is read as a signed byte, so values
                                                // from 128 up count as negative and are below any
                                                // positive limit.
                                                byte level = (byte) (cell & 0xff);
                                                if (level < limit) {
                                                    Entry piece = Logic.spawn(level, column, row, false, board);
                                                    Helpers.placeOn(piece, details);
                                                    Helpers.putAt(column, row, Logic.marker(piece), board);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // For the player's board the cursor's column and row are kept
                                    // in counters[1] and counters[2], which the constructor
                                    // started at -1.
                                    Cursor cursor = BattleUtil.getCursor();
                                    int column = BattleUtil.getPosition(cursor);
                                    this.counters[1] = column;
                                    int row = BattleUtil.getLength(cursor);
                                    this.counters[2] = row;
                                }
                                Cursor cursor = BattleUtil.getSelector(details);
                                // The details' cursor is centred on its owner by half its size, so
                                // a size of 3 adds 1 on both axes. Its target is cleared and its
                                // mode reset before the board's motion starts.
                                int half = BattleUtil.getStatus(cursor) >> 1;
                                Actor owner = cursor.owner;
                                cursor.centerX = BuildingCodec.getX(owner) + half;
                                cursor.centerY = BattleUtil.getY(owner) + half;
                                cursor.target = null;
                                cursor.mode = 0;
                                Helpers.merge(portrait, frame);
                                Helpers.commit(layer);
                                Cursor detailsCursor = BattleUtil.getSelector(details);
                                Tracker motion = (Tracker) slots[6];
                                // A motion toward the cursor cell is started on the Tracker in
                                // slots[6], and stage 4 follows from the next frame.
                                Helpers.startMotion(BattleUtil.getPosition(detailsCursor), BattleUtil.getLength(detailsCursor), 1, true, true, false, motion);
                                flags[1] = 4;
                                return;
                            }
                            break;
                        case 4:
                            BattleUtil.closeNode((Actor) slots[3]);
                            break;
                        default:
                            break;
                    }
                    return;
                }
            // Runs a countdown or count-up and reports to a receiver when it is over. slots[2] is
            // the clock, counters[1] the duration and counters[0] the value sent.
            case 145:
                {
                    Actor timer = (Actor) slots[2];
                    // The clock in slots[2] is updated with time 0 before the checks, so its
                    // counters[2] holds this frame's time.
                    timer.update(0, delta);
                    // A duration of -1 in counters[1] means no limit, and the timer never fires.
                    if (-1 != this.counters[1]) {
                        // Worked through: with Logic.remaining at 0 or more it waits while the
                        // clock's time is below the duration; with a negative remaining it waits
                        // while the time is above 0. A negative remaining with the time at 0 or
                        // below fires at once.
                        if (Logic.remaining(timer) >= 0 || timer.counters[2] > 0) {
                            int finished;
                            if (Logic.remaining(timer) < 0) {
                                finished = 1;
                            } else {
                                finished = 0;
                            }
                            // A clock running forward waits until its time (counters[2]) reaches
                            // the duration in counters[1]; one running backward (a negative rate),
                            // until its time is back at zero.
                            if (finished != 0 || timer.counters[2] < this.counters[1]) {
                                return;
                            }
                        }
                        // Firing concludes the timer and sends event 1 with counters[0] to the
                        // receiver in slots[0] when one is set. Kind 16 uses value 0 for its 3000
                        // unit wait and value 1 for its 500 unit move.
                        Helpers.conclude(this);
                        if ((Actor) slots[0] != null) {
                            ((Actor) slots[0]).accepts(null, 1, this.counters[0]);
                        }
                    }
                    return;
                }
            // Steps the battle screen: the body and the dialogs first, then the next action for
            // the current phase, the cursor, the status panel and a one-shot cue.
            case 149:
                {
                    int step = delta;
                    // flags[0] is cleared by setup and set to 1 when the screen switcher opens a
                    // kind 149 screen, so nothing here runs before the screen is fully open.
                    if (flags[0] == 0) {
                        return;
                    }
                    // One long frame is capped at 500, so a stall cannot move the body or the
                    // timers further than that in one step.
                    if (delta > 500) {
                        step = 500;
                    }
                    // counters[6] counts down by the capped step. The constructor starts it at 1,
                    // so it expires on the first frame with a positive step unless it was raised
                    // before that.
                    if (this.counters[6] > 0) {
                        this.counters[6] = this.counters[6] - step;
                        if (this.counters[6] <= 0) {
                            Helpers.expire(this);
                        }
                    }
                    // A running effect controller in slots[12] takes the frame first, then the
                    // dialog list in slots[17]. While either advances, the screen is marked busy
                    // and the rest waits; the list also clears the body in slots[8].
                    if ((Controller) slots[12] != null && ((Controller) slots[12]).advance(time, step)) {
                        Helpers.setBusy(true, this);
                        return;
                    }
                    if (((Actor) slots[17]).advance(time, step)) {
                        Helpers.setBusy(true, this);
                        Helpers.clear((Actor) slots[8]);
                        return;
                    }
                    ((Actor) slots[8]).update(time, step);
                    // The body in slots[8] is updated only when neither the effect nor the dialogs
                    // held the frame.
                    Actor session = BattleUtil.getProfile(BuildingCodec.getGame());
                    Status status = Logic.statusOf(BattleUtil.getProfile(BuildingCodec.getGame()));
                    int hasPose;
                    // session.flags[0], read as a byte, is -1 when no pose is pending. Only then
                    // is the next action considered.
                    if ((byte) session.flags[0] != -1) {
                        hasPose = 1;
                    } else {
                        hasPose = 0;
                    }
                    if (hasPose == 0) {
                        byte category = status.category;
                        int ready;
                        // Categories 24, 16 and 14 need Helpers.selection() to be set, and
                        // categories 17, 9 and 5 need Logic.secondarySelection(); any other
                        // category is ready at once.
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
                            // Phases 2, 8 and 25 finish the turn. Any other phase gives an active
                            // session an effect controller, and an inactive one shows pose 3 with
                            // announcement 1 for phase 5, or pose 4 with announcement 2 for phase
                            // 19.
                            if (phase != 2 && phase != 8 && phase != 25) {
                                if (BuildingCodec.isActive(session)) {
                                    Controller effect = null;
                                    // The controller's second argument follows the phase: 3 for
                                    // phase 3, 10 for the listed phases from 4 to 28, 1 for phase
                                    // 9, 9 for phases 10 to 17 and 6 for phase 26.
                                    switch (Helpers.phaseOf(Logic.statusOf(BattleUtil.getProfile(BuildingCodec.getGame())))) {
                                        case 3:
                                            effect = new Controller(this, 3);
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
                                            effect = new Controller(this, 10);
                                            break;
                                        case 9:
                                            effect = new Controller(this, 1);
                                            break;
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 13:
                                        case 14:
                                        case 15:
                                        case 16:
                                        case 17:
                                            effect = new Controller(this, 9);
                                            break;
                                        case 26:
                                            effect = new Controller(this, 6);
                                            break;
                                        default:
                                            break;
                                    }
                                    // A phase without a case stores null in slots[14], and that
                                    // null is passed to Logic.attachEffect.
                                    slots[14] = effect;
                                    Logic.attachEffect((Controller) slots[14], this);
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
                            // Helpers.resolve runs after any ready action, whichever branch ran.
                            Helpers.resolve(this);
                        }
                    }
                    Actor hud = (Actor) slots[9];
                    Actor currentSession = BattleUtil.getProfile(BuildingCodec.getGame());
                    // While the session is active the cursor follows the HUD selector. Otherwise,
                    // once the dialog list's counters[0] is 0 or below or the session is idle, and
                    // Logic.isPending is false for flags[1], the body is restarted, or rewound
                    // when its kind is 107, and the screen is marked not busy.
                    if (BuildingCodec.isActive(currentSession)) {
                        Helpers.followCursor(BattleUtil.getSelector((Actor) hud.slots[4]));
                    } else if ((((Actor) slots[17]).counters[0] <= 0 || BuildingCodec.isIdle(currentSession)) && !Logic.isPending((byte) flags[1], this)) {
                        if (BuildingCodec.isIdle(currentSession)) {
                            BattleUtil.reset((Actor) slots[8]);
                            BattleUtil.updateHighlight(false, (Actor) hud.slots[3]);
                        }
                        Helpers.setBusy(false, this);
                        Actor body = (Actor) slots[8];
                        if (body.kind != 107) {
                            Helpers.restart(body);
                        } else {
                            Logic.rewind(body);
                        }
                    }
                    // The phase is read before the HUD panel in slots[3] is stepped, so that a
                    // change is noticed and the status panel's state refreshed.
                    byte previousPhase = Helpers.phaseOf(Logic.statusOf(currentSession));
                    if (Logic.stepPanel(step, (Actor) hud.slots[3])) {
                        BattleUtil.reset((Actor) slots[8]);
                    }
                    if (Helpers.phaseOf(Logic.statusOf(currentSession)) != previousPhase) {
                        Actor statusPanel = (Actor) slots[10];
                        Helpers.setState(Logic.stateFor(this), statusPanel);
                        Logic.refreshStatus(this);
                    }
                    if (Helpers.stepCursor(step, BattleUtil.getSelector((Actor) hud.slots[4]))) {
                        Helpers.finishTurn(false, false, false, this);
                    }
                    // In phase 1 a cue plays once. Category 8 takes the side of the piece under
                    // the selection and other categories use side 2, which plays nothing; side 0
                    // plays cue 5 and any other side cue 4. mode stops the cue repeating and is
                    // cleared whenever the phase is not 1.
                    if (Helpers.phaseOf(Logic.statusOf(currentSession)) == 1) {
                        byte side;
                        if (Logic.statusOf(currentSession).category != 8) {
                            side = 2;
                        } else {
                            Selection selection = Helpers.selection();
                            if (selection.column != -1 && selection.row != -1) {
                                Actor board = Helpers.boardOf(BuildingCodec.getGame());
                                side = Logic.sideOf(Logic.pieceAt(selection.column, selection.row, board));
                            } else {
                                side = 2;
                            }
                        }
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
                    BuildingCodec.updateChildren(this);
                    return;
                }
            case 154:
                // counters[0] accumulates time, and from 3000 on Helpers.timeout is called on
                // every frame.
                this.counters[0] = this.counters[0] + delta;
                if (this.counters[0] >= 3000) {
                    Helpers.timeout(this);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Builds a positioned screen. Each type calls BattleUtil.setArrays with its own sizes, then
     * BattleUtil.initialize with x and y, and then creates the children its update, setup and
     * release2 read from fixed slots.
     */
    public Actor(int x, int y, int type) {
        switch (type) {
            // Kind 21 takes slots[8] from slots[5] of the root context's slot 10, a kind 96 view
            // in slots[13] and a kind 30 dialog list in slots[14]. slots[10] gets three empty
            // places that update reads as the ally, neutral and other templates.
            case 0x15: // (21)
                BattleUtil.setArrays((short) 0x15, 0xf, 0, 6, this);
                BattleUtil.initialize(x, y, this);
                slots[0xa] = null;
                Actor RootNode = BuildingCodec.getRootNode();
                Actor HeroPlayer = (Actor) RootNode.slots[0xa];
                slots[8] = (Actor) HeroPlayer.slots[5];
                slots[0xd] = new Actor(0x60);
                slots[0xe] = new Actor(0x1e);
                slots[0xa] = new Segment[3];
                counters[5] = 4;
                break;

            case 0x28: // (40)
                BattleUtil.setArrays((short) 0x28, 0xf, 1, 9, this);
                BattleUtil.initialize(x, y, this);
                slots[0xb] = null;

                // Kind 40 gets a kind 14 child in slots[14] and a kind 110 switch in slots[10],
                // each added as a child; release() later unlinks the switch's slots[2].
                slots[0xe] = new Actor(true, true);
                BattleUtil.addChild(this, (Actor) slots[0xe]);

                slots[10] = new Actor(false, 110);
                BattleUtil.addChild(this, (Actor) slots[10]);

                break;
            // Types 65, 26, 16 and 191 all become kind 191 here, so every later switch treats them
            // as 191. The real kinds 26 and 65 come from the six-argument constructor and kind 16
            // from Actor(int, int, boolean).
            case 0x41: // (65)
            case 0x1a: // (26)
            case 0x10: // (16)
            case 0xbf: // (191)
                BattleUtil.setArrays((short) 0xbf, 10, 0, 7, this);
                BattleUtil.initialize(x, y, this);
                break;
            case 0x42: // (66)
                BattleUtil.setArrays((short) 0x42, 10, 0, 7, this);
                BattleUtil.initialize(x, y, this);
                break;
            case 0x31: // (49)
                BattleUtil.setArrays((short) 0x31, 0xd, 0, 7, this);
                BattleUtil.initialize(x, y, this);

                // Kind 49 adds a kind 14 child, a switch whose state is whether the secondary
                // frame's toggle is 0, and a kind 6 actor, which makes and links a kind 42 child
                // of its own.
                slots[12] = new Actor(false, true);
                BattleUtil.addChild(this, (Actor) slots[12]);


                slots[11] = new Actor(BuildingCodec.getSecondaryFrame().toggle == 0, 110);
                BattleUtil.addChild(this, (Actor) slots[11]);


                slots[10] = new Actor(6);
                BattleUtil.addChild(this, (Actor) slots[10]);
                break;
            case 0x6d: // (109)
                BattleUtil.setArrays((short) 0x6d, 0xc, 0, 7, this);
                BattleUtil.initialize(x, y, this);
                slots[11] = new Actor(false, true);
                BattleUtil.addChild(this, (Actor) slots[11]);

                // The count is read after initialize, so it reflects what that call set; the
                // same value of 12 also decides the mode below.
                if (BattleUtil.getCountValue(this) == 12) {
                    slots[10] = new Actor(false, 110);
                    BattleUtil.addChild(this, (Actor) slots[10]);
                }

                int isPlayOnce = BattleUtil.getCountValue(this) == 0xc ? 1 : 0;
                mode = (short) isPlayOnce;

                break;

            case 0x59: // (89)
                BattleUtil.setArrays((short) 0x59, 8, 0, 6, this);
                BattleUtil.initialize(x, y, this);
                break;

            case 0x85: // (133)
                BattleUtil.setArrays((short) 0x85, 8, 0, 6, this);
                BattleUtil.initialize(x, y, this);
                // Kinds 133, 90, 192, 162 and 144 start with mode 1, which the default isReady and
                // activate require before they answer true or pass activation on.
                mode = 1;
                break;

            case 0x5a: // (90)
                BattleUtil.setArrays((short) 0x5a, 0xb, 0, 6, this);
                BattleUtil.initialize(x, y, this);
                mode = 1;

                slots[10] = new Actor(true, true);
                BattleUtil.addChild(this, (Actor) slots[10]);

                slots[9] = new Actor(false, 110);
                BattleUtil.addChild(this, (Actor) slots[9]);
                break;

            case 0x7a: // (122)
                BattleUtil.setArrays((short) 0x7a, 0xc, 0, 7, this);
                BattleUtil.initialize(x, y, this);

                slots[11] = new Actor(true, true);
                BattleUtil.addChild(this, (Actor) slots[11]);

                slots[10] = new Actor(false, 110);
                BattleUtil.addChild(this, (Actor) slots[10]);
                break;

            case 0x86: // (134)
                BattleUtil.setArrays((short) 0x86, 0xb, 0, 7, this);
                BattleUtil.initialize(x, y, this);

                slots[10] = new Actor(true, true);
                BattleUtil.addChild(this, (Actor) slots[10]);
                break;

            // Type 147 is stored as kind 192 here. A real kind 147 is built only by the
            // eight-argument constructor.
            case 0x93: // (147)
            case 0xc0: // (192)
                BattleUtil.setArrays((short) 0xc0, 9, 0, 6, this);
                BattleUtil.initialize(x, y, this);
                mode = 1;
                break;

            case 0x97: // (151)
                // Kind 151 nulls its array slots before filling them. counters[7] = -1 marks that
                // nothing is selected, and only the six entries of slots[14] get Segments, while
                // slots[13] keeps six null places.
                BattleUtil.setArrays((short) 0x97, 0x13, 1, 8, this);
                BattleUtil.initialize(x, y, this);
                slots[0xe] = null;
                slots[0xd] = null;
                slots[0xc] = null;
                slots[0x12] = null;
                slots[0x11] = null;
                slots[0xe] = new Segment[6];
                slots[0xd] = new Segment[6];

                counters[7] = -1;
                slots[0xc] = new Actor[5];
                slots[0x12] = new Actor[5];
                slots[0x11] = new Actor[7];
                slots[0x10] = new Actor(true, true);
                slots[0xa] = new Actor(110);

                for (int i = 0; i < 6; i++) ((Segment[]) slots[0xe])[i] = new Segment(4);

                BattleUtil.addChild(this, (Actor) slots[0x10]);
                BattleUtil.addChild(this, (Actor) slots[0xa]);
                break;

            case 0x95: // (149)
                // Kind 149 takes the HUD from slot 5 of the root context and makes a kind 79 view
                // in slots[10] and a kind 107 body in slots[8], both over itself, plus a kind 30
                // dialog list in slots[17]. counters[7] and counters[8] start at -1, as setup sets
                // them again.
                BattleUtil.setArrays((short) 0x95, 0x13, 2, 9, this);
                BattleUtil.initialize(x, y, this);
                slots[9] = (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[5];
                slots[10] = new Actor(this, 79);
                slots[8] = new Actor(this, 107);
                slots[0x11] = new Actor(30);
                counters[6] = 1;
                flags[1] = 0;
                counters[8] = -1;
                counters[7] = -1;
                counters[5] = 4;
                break;

            case 0x90: // (144)
                BattleUtil.setArrays((short) 0x90, 0x10, 0, 7, this);
                BattleUtil.initialize(x, y, this);
                mode = 1;

                slots[9] = new Actor(false, 110);
                slots[10] = new Actor(44);
                slots[12] = new Actor(true, true);
                // The node in slot 13 is attached into the draw list in slot 14 by setup.
                slots[13] = new Actor(48);
                slots[14] = new Actor(120);

                BattleUtil.addChild(this, (Actor) slots[9]);
                BattleUtil.addChild(this, (Actor) slots[10]);
                BattleUtil.addChild(this, (Actor) slots[12]);
                BattleUtil.addChild(this, (Actor) slots[14]);
                break;

            case 0x98: // (152)
                BattleUtil.setArrays((short) 0x98, 8, 0, 6, this);
                BattleUtil.initialize(x, y, this);
                break;

            case 0xa2: // (162)
                BattleUtil.setArrays((short) 0xa2, 0xb, 0, 6, this);
                BattleUtil.initialize(x, y, this);
                mode = 1;

                slots[10] = new Actor(true, true);
                BattleUtil.addChild(this, (Actor) slots[10]);

                slots[9] = new Actor(false, 110);
                BattleUtil.addChild(this, (Actor) slots[9]);
                break;

            default:
                // any other type is set up as type 74
                BattleUtil.setArrays((short) 0x4a, 8, 0, 6, this);
                BattleUtil.initialize(x, y, this);
                break;
        }
    }


    /**
     * Builds an actor that needs no position. Several type ids share one setup and all take the
     * kind passed to setArrays, so new Actor(9) yields a kind 121 actor and new Actor(79) a kind
     * 82 one.
     */
    public Actor(int type) {
        // BattleUtil.setArrays(kind, object slots, short slots, int slots, owner); several ids share one setup
        switch (type) {
            case 1:
                BattleUtil.setArrays((short) 1, 1, 0, 0, this);
                return;
            case 2:
            case 9:
            case 60:
            case 121:
            case 138:
            case 167:
            case 180:
                BattleUtil.setArrays((short) 121, 3, 5, 0, this);
                World.initActorState(this);
                return;
            case 3:
                BattleUtil.setArrays((short) 3, 2, 3, 0, this);
                World.initActorState(this);
                return;
            case 4:
                BattleUtil.setArrays((short) 4, 0, 0, 1, this);
                return;
            case 5:
                BattleUtil.setArrays((short) 5, 2, 0, 1, this);
                return;
            case 6:
                BattleUtil.setArrays((short) 6, 3, 0, 0, this);
                // Kind 6 owns a kind 42 actor in slots[1] and ties it to itself with Engine.link;
                // release2 clears that link when the actor goes.
                slots[1] = new Actor(42);
                Engine.link(this, (Actor) slots[1]);
                return;
            case 7:
            case 8:
            case 35:
            case 69:
            case 81:
            case 84:
            case 115:
            case 120:
            case 157:
            case 173:
                BattleUtil.setArrays((short) 120, 5, 7, 0, this);
                World.initActorState(this);
                // flags[4] is set to -1 after initActorState, so it wins over whatever that
                // call stored there. Every case that uses initActorState with seven or more short
                // slots repeats this.
                flags[4] = -1;
                return;
            case 11:
                BattleUtil.setArrays((short) 11, 0, 0, 1, this);
                counters[0] = 2;
                return;
            case 12:
                BattleUtil.setArrays((short) 12, 8, 10, 2, this);
                World.initActorState(this);
                flags[4] = -1;
                flags[7] = 1;
                return;
            case 13:
            case 45:
                // Types 13 and 45 both become kind 45 here. A real kind 13 comes from Actor(Actor,
                // int).
                BattleUtil.setArrays((short) 45, 5, 9, 0, this);
                World.initActorState(this);
                return;
            case 14:
            case 92:
            case 124:
            case 188:
                BattleUtil.setArrays((short) 92, 0, 0, 0, this);
                return;
            case 15:
                BattleUtil.setArrays((short) 15, 0, 0, 0, this);
                return;
            case 16:
            case 21:
            case 26:
            case 40:
            case 42:
            case 49:
            case 65:
            case 66:
            case 74:
            case 87:
            case 89:
            case 90:
            case 107:
            case 109:
            case 116:
            case 122:
            case 132:
            case 133:
            case 134:
            case 136:
            case 144:
            case 147:
            case 149:
            case 151:
            case 152:
            case 162:
            case 163:
            case 191:
            case 192:
                // The largest shared group: twenty-nine ids map to type 42 with no slots at all.
                // The 6 and 98 cases also create a type 42 actor to link.
                BattleUtil.setArrays((short) 42, 0, 0, 0, this);
                return;
            case 17:
                BattleUtil.setArrays((short) 17, 0, 0, 0, this);
                return;
            case 19:
                BattleUtil.setArrays((short) 19, 0, 0, 0, this);
                return;
            case 22:
                {
                    BattleUtil.setArrays((short) 22, 12, 7, 2, this);
                    BattleUtil.setPosition(4718736, this);
                    // The child is stored before BattleUtil.addChild is called, and addChild reads it back
                    // from slot 11. Keep that order if the slot changes.
                    Actor child = new Actor(false, true);
                    slots[11] = child;
                    BattleUtil.addChild(this, (Actor) slots[11]);
                    return;
                }
            case 23:
                BattleUtil.setArrays((short) 23, 4, 0, 0, this);
                return;
            case 24:
                BattleUtil.setArrays((short) 24, 0, 0, 0, this);
                return;
            case 25:
            case 145:
                // Types 25 and 145 become kind 25 with counters[0] at -1. The working kind 145
                // timer comes from Actor(Actor, int) or Actor(Actor, int, int).
                BattleUtil.setArrays((short) 25, 1, 0, 1, this);
                counters[0] = -1;
                return;
            case 27:
                BattleUtil.setArrays((short) 27, 4, 0, 0, this);
                slots[3] = null;
                slots[1] = null;
                slots[2] = null;
                slots[3] = new int[12][];
                slots[1] = new Segment[5];
                slots[2] = new Segment[4];
                for (int index = 0; index < 12; index++) {
                    ((int[][]) slots[3])[index] = new int[2];
                }
                // Twelve level pairs are set up: indices 0 to 4 and 6 start at level 100 and the
                // rest at 0. Kind 27 made from a source copies the source's levels instead.
                for (int index = 0; index < 12; index++) {
                    byte slot = (byte) index;
                    int inRange;
                    if (slot >= 0 && slot <= 4) {
                        inRange = 1;
                    } else {
                        inRange = 0;
                    }
                    if (inRange == 0 && index != 6) {
                        Engine.setSlotLevel((byte) index, 0, this);
                    } else {
                        Engine.setSlotLevel((byte) index, 100, this);
                    }
                }
                return;
            case 28:
                BattleUtil.setArrays((short) 28, 1, 0, 0, this);
                slots[0] = null;
                // Nine booleans in slots[0]; toggle starts at 10 and mode at 0.
                slots[0] = new boolean[9];
                mode = 0;
                toggle = 10;
                return;
            case 30:
                BattleUtil.setArrays((short) 30, 1, 0, 1, this);
                // Kind 30 holds up to five controllers. counters[0] is the count in use, which
                // isAllowed, handleCommand, isReady, advance, stop and dispatch all loop over.
                slots[0] = new Controller[5];
                return;
            case 31:
                BattleUtil.setArrays((short) 31, 0, 0, 0, this);
                return;
            case 32:
            case 86:
            case 179:
                BattleUtil.setArrays((short) 32, 0, 0, 0, this);
                return;
            case 33:
                {
                    BattleUtil.setArrays((short) 33, 6, 0, 1, this);
                    // A java.util.Vector with initial capacity 0 that grows by 32 places at a
                    // time.
                    Vector vector = new Vector<>(0, 32);
                    slots[4] = vector;
                    return;
                }
            case 34:
                {
                    BattleUtil.setArrays((short) 34, 2, 0, 1, this);
                    slots[1] = null;
                    // The four-slot Segment is handed to World.load together with the opened
                    // "gamelib" source. The result is wrapped as the library actor in slot 0.
                    counters[0] = 2719827;
                    Segment archive = new Segment(4);
                    Actor library = new Actor(World.load(World.open("gamelib"), archive), 10);
                    slots[0] = library;
                    // Slot 1 holds 225 actor references. The 78 case stores the same number in
                    // counters[0].
                    slots[1] = new Actor[225];
                    // The extra actor depends on the engine mode. For example, mode 6 creates a
                    // type 148 actor and mode 7 creates a type 24 actor. Any other mode stores
                    // null, so readers of root.slots[9] must handle null.
                    short mode = Engine.getMode();
                    Actor root = BuildingCodec.getRootNode();
                    Actor extra;
                    if (6 == mode) {
                        extra = new Actor(148);
                    } else if (9 == mode) {
                        extra = new Actor(36);
                    } else if (5 == mode) {
                        extra = new Actor(182);
                    } else if (11 == mode) {
                        extra = new Actor(126);
                    } else if (7 == mode) {
                        extra = new Actor(24);
                    } else {
                        extra = null;
                    }
                    root.slots[9] = null;
                    root.slots[9] = extra;
                    return;
                }
            case 36:
                BattleUtil.setArrays((short) 36, 0, 0, 0, this);
                return;
            case 37:
                {
                    BattleUtil.setArrays((short) 37, 1, 0, 3, this);
                    // counters[1] starts at 65536, which is 1 << 16. counters[0] starts at 0, and
                    // the third int slot is left at its default.
                    counters[1] = 65536;
                    counters[0] = 0;
                    // slots[0] is the scheduler's child list. update walks it with the scaled
                    // clock, and refresh() calls refreshState on each entry that is not null.
                    Vector vector = new Vector<>(0, 32);
                    slots[0] = vector;
                    return;
                }
            case 43:
                BattleUtil.setArrays((short) 43, 14, 7, 0, this);
                World.initActorState(this);
                flags[4] = -1;
                slots[7] = null;
                // Fourteen object slots are reserved so that slot 7 can hold the twelve-entry
                // Segment table.
                slots[7] = new Segment[12];
                // The label that shows the score, and the node whose box sizes the calendar.
                slots[9] = new Actor(48);
                slots[13] = new Actor(48);
                BattleUtil.addChild(this, (Actor) slots[9]);
                BattleUtil.addChild(this, (Actor) slots[13]);
                return;
            case 44:
                {
                    BattleUtil.setArrays((short) 44, 2, 0, 0, this);
                    Actor child = new Actor(98);
                    slots[0] = child;
                    return;
                }
            case 46:
                BattleUtil.setArrays((short) 46, 1, 0, 5, this);
                slots[0] = null;
                slots[0] = new int[3];
                // Every int slot except counters[2] starts at -1, and so do the three entries in
                // slot 0. counters[2] keeps Java's default 0.
                counters[0] = -1;
                counters[4] = -1;
                counters[3] = -1;
                counters[1] = -1;
                for (int index = 0; index < 3; index++) {
                    ((int[]) slots[0])[index] = -1;
                }
                return;
            case 47:
                {
                    BattleUtil.setArrays((short) 47, 4, 0, 0, this);
                    // Four archives are opened by name: "static" into slots[1], "wap" into
                    // slots[3], "wapstatic" into slots[2] and "NULL" into slots[0]. Kind 181's
                    // setup compares a name with slots 0, 1, 3 and 2 in that order.
                    Segment staticArchive = new Segment(World.open("static"), 4);
                    slots[1] = staticArchive;
                    Segment wapArchive = new Segment(World.open("wap"), 4);
                    slots[3] = wapArchive;
                    Segment wapStaticArchive = new Segment(World.open("wapstatic"), 4);
                    slots[2] = wapStaticArchive;
                    new Segment(World.open(""), 4);
                    Segment nullArchive = new Segment(World.open("NULL"), 4);
                    slots[0] = nullArchive;
                    return;
                }
            case 48:
                BattleUtil.setArrays((short) 48, 4, 7, 0, this);
                World.initActorState(this);
                flags[4] = -1;
                return;
            case 50:
                BattleUtil.setArrays((short) 50, 5, 7, 0, this);
                World.initActorState(this);
                flags[4] = -1;
                return;
            case 51:
                BattleUtil.setArrays((short) 51, 2, 0, 1, this);
                return;
            case 54:
                BattleUtil.setArrays((short) 54, 1, 0, 0, this);
                return;
            case 55:
                BattleUtil.setArrays((short) 55, 0, 0, 0, this);
                return;
            case 56:
                {
                    BattleUtil.setArrays((short) 56, 3, 0, 0, this);
                    Actor first = new Actor(158);
                    slots[0] = first;
                    Actor second = new Actor(161);
                    slots[1] = second;
                    return;
                }
            case 59:
            case 85:
                BattleUtil.setArrays((short) 85, 0, 0, 0, this);
                return;
            case 61:
                BattleUtil.setArrays((short) 61, 4, 0, 0, this);
                slots[1] = null;
                slots[1] = new Sprite[9];
                return;
            case 62:
                BattleUtil.setArrays((short) 62, 0, 0, 0, this);
                return;
            case 63:
                BattleUtil.setArrays((short) 63, 9, 15, 2, this);
                World.setupLayout(this);
                return;
            case 64:
                BattleUtil.setArrays((short) 64, 18, 0, 0, this);
                return;
            case 68:
                BattleUtil.setArrays((short) 68, 0, 0, 0, this);
                return;
            case 70:
                BattleUtil.setArrays((short) 70, 2, 0, 1, this);
                slots[0] = new Actor[4];
                slots[1] = new int[4];
                return;
            case 72:
                BattleUtil.setArrays((short) 72, 0, 0, 0, this);
                return;
            case 73:
                BattleUtil.setArrays((short) 73, 0, 0, 0, this);
                return;
            case 75:
                BattleUtil.setArrays((short) 75, 3, 1, 1, this);
                Engine.prepare(this);
                return;
            case 76:
                {
                    BattleUtil.setArrays((short) 76, 1, 0, 0, this);
                    slots[0] = null;
                    toggle = 6;
                    mode = 2;
                    // The five defaults 5, 6, 7, 9 and 11 are copied into a fresh array in
                    // slots[0]; toggle starts at 6 and mode at 2.
                    short[] defaults = new short[5];
                    defaults[0] = 5;
                    defaults[1] = 6;
                    defaults[2] = 7;
                    defaults[3] = 9;
                    defaults[4] = 11;
                    slots[0] = new short[5];
                    for (int index = 0; index < 5; index++) {
                        ((short[]) slots[0])[index] = defaults[index];
                    }
                    return;
                }
            case 77:
                BattleUtil.setArrays((short) 77, 5, 12, 0, this);
                World.initActorState(this);
                flags[4] = -1;
                flags[11] = -1;
                return;
            case 78:
                BattleUtil.setArrays((short) 78, 1, 0, 2, this);
                counters[0] = 225;
                mode = 6;
                return;
            case 79:
            case 82:
                // Types 79 and 82 both become kind 82 here. The map view of kind 79 is made by
                // Actor(Actor, int).
                BattleUtil.setArrays((short) 82, 6, 7, 0, this);
                World.setupView(this);
                return;
            case 80:
                {
                    // Two extra object slots over type 63 leave room for the child in slot 10. Its
                    // setup call runs before finishSetup, so finishSetup sees a ready child.
                    BattleUtil.setArrays((short) 80, 11, 15, 2, this);
                    World.setupLayout(this);
                    Actor child = new Actor(64);
                    slots[10] = child;
                    ((Actor) slots[10]).setup();
                    BattleUtil.finishSetup(this);
                    return;
                }
            case 88:
                BattleUtil.setArrays((short) 88, 8, 12, 4, this);
                World.initActorState(this);
                flags[4] = -1;
                flags[7] = 1;
                // counters[0] and counters[1] keep the default 0. flags[11] is set to 1 after
                // initActorState.
                counters[2] = -1;
                counters[3] = -1;
                flags[11] = 1;
                flags[7] = 0;
                return;
            case 91:
                BattleUtil.setArrays((short) 91, 2, 0, 1, this);
                return;
            case 93:
                BattleUtil.setArrays((short) 93, 0, 0, 0, this);
                return;
            case 94:
                {
                    // Kind 94 gets Config(2) in slots[1], Config(0) in slots[2] and children of
                    // kinds 159, 193 and 164 in slots 0, 4 and 5. flags[1] starts at -1, which its
                    // setup reads as no stored mode.
                    BattleUtil.setArrays((short) 94, 6, 2, 4, this);
                    flags[1] = -1;
                    flags[0] = -1;
                    Config channel = new Config(2);
                    slots[1] = channel;
                    Actor first = new Actor(159);
                    slots[0] = first;
                    Config channel1 = new Config(0);
                    slots[2] = channel1;
                    Actor second = new Actor(164);
                    slots[5] = second;
                    Actor third = new Actor(193);
                    slots[4] = third;
                    // counters[1] to counters[3] keep the default 0. Only counters[0] gets a starting
                    // value.
                    counters[0] = 25000;
                    mode = 1;
                    return;
                }
            case 95:
                {
                    BattleUtil.setArrays((short) 95, 9, 0, 2, this);
                    slots[1] = null;
                    // The Layer numbers do not follow the slot order. For example, slot 2 gets
                    // Layer(3) and slot 5 gets Layer(0). Reordering these lines changes which unit
                    // sits in which slot.
                    slots[1] = new Entry[300];
                    Layer unit = new Layer(3);
                    slots[2] = unit;
                    Layer unit1 = new Layer(7);
                    slots[3] = unit1;
                    Layer unit2 = new Layer(5);
                    slots[4] = unit2;
                    Layer unit3 = new Layer(0);
                    slots[5] = unit3;
                    Layer unit4 = new Layer(4);
                    slots[6] = unit4;
                    Layer unit5 = new Layer(2);
                    slots[7] = unit5;
                    Layer unit6 = new Layer(1);
                    slots[8] = unit6;
                    Actor child = new Actor(5);
                    slots[0] = child;
                    return;
                }
            case 96:
                {
                    BattleUtil.setArrays((short) 96, 23, 9, 1, this);
                    World.setupView(this);
                    slots[12] = null;
                    slots[6] = null;
                    slots[7] = null;
                    Actor current = (Actor) BuildingCodec.getGame().slots[4];
                    slots[10] = current;
                    Actor found = BuildingCodec.getWorld();
                    slots[15] = found;
                    slots[12] = new Sprite[9];
                    // Each map holds one byte per cell of the 75 by 65 grid that setup classifies,
                    // 4875 bytes in all: terrain in slots[6] and corner in slots[7].
                    slots[6] = new byte[4875];
                    slots[7] = new byte[4875];
                    Tracker block = new Tracker(0);
                    slots[11] = block;
                    Cursor stage = new Cursor(1);
                    slots[13] = stage;
                    // The text line that key 11 shifts up a row once the view idles.
                    slots[19] = new Actor(146);
                    Engine.link(this, (Actor) slots[19]);
                    BattleUtil.setPosition(World.presetOf(BuildingCodec.getRootNode()), this);
                    return;
                }
            case 97:
                BattleUtil.setArrays((short) 97, 0, 0, 0, this);
                return;
            case 98:
                // Kind 98 emits every 75 time units, the interval in counters[2], and its phase
                // byte in flags[7] starts clear.
                BattleUtil.setArrays((short) 98, 7, 10, 4, this);
                World.setupBody(this);
                Engine.link(new Actor(42), this);
                counters[2] = 75;
                counters[0] = 0;
                counters[1] = -1;
                flags[7] = 0;
                return;
            case 99:
                BattleUtil.setArrays((short) 99, 0, 0, 0, this);
                return;
            case 100:
                BattleUtil.setArrays((short) 100, 0, 0, 0, this);
                return;
            case 101:
                BattleUtil.setArrays((short) 101, 3, 0, 0, this);
                return;
            case 102:
                BattleUtil.setArrays((short) 102, 1, 0, 0, this);
                return;
            case 104:
                {
                    BattleUtil.setArrays((short) 104, 3, 0, 0, this);
                    String text = new String();
                    slots[1] = text;
                    slots[0] = null;
                    return;
                }
            case 105:
                BattleUtil.setArrays((short) 105, 3, 0, 1, this);
                slots[0] = null;
                slots[1] = null;
                slots[0] = new boolean[9];
                slots[1] = new boolean[9];
                counters[0] = 0;
                return;
            case 106:
                BattleUtil.setArrays((short) 106, 0, 0, 0, this);
                return;
            case 108:
                BattleUtil.setArrays((short) 108, 0, 0, 0, this);
                return;
            case 110:
                BattleUtil.setArrays((short) 110, 7, 0, 0, this);
                BattleUtil.initSwitch(false, this);
                return;
            case 111:
                BattleUtil.setArrays((short) 111, 2, 1, 1, this);
                Engine.prepare(this);
                return;
            case 113:
                BattleUtil.setArrays((short) 113, 1, 0, 1, this);
                slots[0] = null;
                counters[0] = -1;
                slots[0] = new int[9];
                // Slots 8, 7, 6, 5, 4 and 2 of the nine-int table are marked through
                // Engine.markSlot, while 0, 1 and 3 are left as they are.
                Engine.markSlot(8, this);
                Engine.markSlot(7, this);
                Engine.markSlot(6, this);
                Engine.markSlot(5, this);
                Engine.markSlot(4, this);
                Engine.markSlot(2, this);
                return;
            case 118:
                BattleUtil.setArrays((short) 118, 0, 0, 0, this);
                return;
            case 119:
                BattleUtil.setArrays((short) 119, 0, 0, 0, this);
                return;
            case 123:
                {
                    BattleUtil.setArrays((short) 123, 26, 8, 8, this);
                    BattleUtil.setPosition(5210271, this);
                    slots[17] = null;
                    Actor first = new Actor(44);
                    slots[15] = first;
                    Actor second = new Actor(23);
                    slots[16] = second;
                    BattleUtil.addChild(this, (Actor) slots[16]);
                    BattleUtil.addChild(this, (Actor) slots[15]);
                    return;
                }
            case 125:
                BattleUtil.setArrays((short) 125, 4, 0, 0, this);
                slots[3] = null;
                slots[0] = new byte[17];
                slots[1] = null;
                for (int index = 0; index < 17; index++) {
                    ((byte[]) slots[0])[index] = 0;
                }
                return;
            case 126:
                BattleUtil.setArrays((short) 126, 0, 0, 0, this);
                return;
            case 127:
                BattleUtil.setArrays((short) 127, 0, 0, 0, this);
                return;
            case 129:
                {
                    BattleUtil.setArrays((short) 129, 6, 0, 0, this);
                    // The screen switcher gets a kind 120 list in slots[4], linked to it, and a
                    // kind 137 holder in slots[5]. Its update reads that holder's slots[0] and
                    // slots[1] as the main and extra buttons, for which kind 137 has eight and
                    // four places.
                    Actor first = new Actor(120);
                    slots[4] = first;
                    Actor second = new Actor(137);
                    slots[5] = second;
                    Engine.link(this, (Actor) slots[4]);
                    return;
                }
            case 130:
                BattleUtil.setArrays((short) 130, 0, 0, 0, this);
                return;
            case 131:
                BattleUtil.setArrays((short) 131, 0, 0, 0, this);
                return;
            case 137:
                BattleUtil.setArrays((short) 137, 2, 0, 1, this);
                slots[0] = null;
                slots[1] = null;
                slots[0] = new Actor[8];
                slots[1] = new Actor[4];
                return;
            case 139:
                {
                    BattleUtil.setArrays((short) 139, 2, 0, 0, this);
                    Actor child = new Actor(101);
                    slots[1] = child;
                    // Takes the first Tile from the manager's slots[1] table; toggle starts at 1.
                    Tile tile = ((Tile[]) World.getManager().slots[1])[0];
                    slots[0] = tile;
                    toggle = 1;
                    return;
                }
            case 140:
                BattleUtil.setArrays((short) 140, 3, 3, 0, this);
                World.initActorState(this);
                slots[2] = new short[3];
                return;
            case 141:
                BattleUtil.setArrays((short) 141, 7, 11, 4, this);
                BattleUtil.initToggle(true, this);
                return;
            case 143:
                {
                    BattleUtil.setArrays((short) 143, 9, 3, 3, this);
                    slots[8] = null;
                    flags[1] = 0;
                    Actor first = new Actor(61);
                    slots[4] = first;
                    Actor second = new Actor(56);
                    slots[2] = second;
                    mode = 1;
                    // Stage flags[1] starts at 0 and mode at 1, so the board built by update is
                    // the random one. counters[1] and counters[2] stay -1 until stage 3 stores a
                    // cursor position.
                    Tracker block = new Tracker(null, 1);
                    slots[6] = block;
                    Actor third = new Actor(120);
                    slots[3] = third;
                    counters[1] = -1;
                    counters[2] = -1;
                    flags[2] = -1;
                    slots[8] = new int[6];
                    Actor fourth = new Actor(166);
                    slots[0] = fourth;
                    Engine.link(this, (Actor) slots[3]);
                    return;
                }
            case 146:
                {
                    BattleUtil.setArrays((short) 146, 6, 9, 1, this);
                    World.initActorState(this);
                    flags[5] = 0;
                    Segment archive = new Segment(4);
                    slots[2] = archive;
                    flags[7] = 1;
                    return;
                }
            case 148:
                BattleUtil.setArrays((short) 148, 0, 0, 0, this);
                return;
            case 153:
                BattleUtil.setArrays((short) 153, 0, 0, 1, this);
                counters[0] = 0;
                return;
            case 154:
                {
                    BattleUtil.setArrays((short) 154, 3, 0, 4, this);
                    slots[1] = null;
                    slots[2] = null;
                    Actor child = new Actor(120);
                    slots[0] = child;
                    Engine.link(this, (Actor) slots[0]);
                    slots[2] = new int[13];
                    return;
                }
            case 155:
                {
                    // Forty object slots. The array slots are nulled and then allocated, and the
                    // two kind 23 actors in slots 10 and 11 and the kind 14 child in slot 26 are
                    // added as children; release2 for kind 155 detaches and empties the same
                    // slots.
                    BattleUtil.setArrays((short) 155, 40, 7, 3, this);
                    BattleUtil.setPosition(5013657, this);
                    slots[18] = null;
                    slots[38] = null;
                    slots[12] = null;
                    slots[17] = null;
                    slots[16] = null;
                    slots[30] = null;
                    slots[24] = null;
                    slots[21] = null;
                    slots[18] = new Actor[32];
                    Actor first = new Actor(23);
                    slots[10] = first;
                    Actor second = new Actor(23);
                    slots[11] = second;
                    slots[38] = new Actor[4];
                    slots[12] = new Actor[4];
                    slots[17] = new Actor[3];
                    slots[16] = new Actor[3];
                    slots[30] = new Actor[5];
                    slots[24] = new Actor[6];
                    slots[21] = new Segment[45];
                    Actor third = new Actor(true, false);
                    slots[26] = third;
                    BattleUtil.addChild(this, (Actor) slots[26]);
                    BattleUtil.addChild(this, (Actor) slots[10]);
                    BattleUtil.addChild(this, (Actor) slots[11]);
                    Actor fourth = new Actor(141);
                    slots[29] = fourth;
                    return;
                }
            case 156:
                BattleUtil.setArrays((short) 156, 0, 0, 0, this);
                return;
            case 158:
                BattleUtil.setArrays((short) 158, 13, 0, 2, this);
                slots[1] = null;
                slots[5] = null;
                slots[12] = null;
                slots[9] = null;
                slots[8] = null;
                slots[11] = null;
                slots[7] = null;
                slots[1] = new Element[45];
                slots[5] = new Actor[6];
                slots[12] = new Actor[4];
                slots[9] = new Actor[4];
                slots[8] = new Actor[4];
                // Slots 11 and 7 each hold 300 actor references, the same size as the Entry table
                // in the 95 case.
                slots[11] = new Actor[300];
                slots[7] = new Actor[300];
                return;
            case 159:
                BattleUtil.setArrays((short) 159, 0, 0, 0, this);
                mode = -1;
                toggle = -1;
                return;
            case 160:
                BattleUtil.setArrays((short) 160, 0, 0, 0, this);
                return;
            case 161:
                BattleUtil.setArrays((short) 161, 7, 0, 0, this);
                return;
            case 164:
                // Ten int slots are allocated. counters[0] and counters[3] keep 0 and the other
                // eight start at -1.
                BattleUtil.setArrays((short) 164, 2, 0, 10, this);
                slots[1] = null;
                slots[0] = null;
                slots[1] = new int[12];
                slots[0] = new Clip[40];
                counters[4] = -1;
                counters[6] = -1;
                counters[1] = -1;
                counters[8] = -1;
                counters[5] = -1;
                counters[7] = -1;
                counters[2] = -1;
                counters[9] = -1;
                return;
            case 166:
                BattleUtil.setArrays((short) 166, 1, 0, 2, this);
                slots[0] = null;
                counters[0] = 32;
                return;
            case 168:
                BattleUtil.setArrays((short) 168, 5, 0, 6, this);
                toggle = 0;
                return;
            case 169:
                BattleUtil.setArrays((short) 169, 5, 7, 0, this);
                World.initActorState(this);
                flags[4] = -1;
                return;
            case 170:
                BattleUtil.setArrays((short) 170, 6, 9, 4, this);
                World.setupBody(this);
                return;
            case 171:
                BattleUtil.setArrays((short) 171, 2, 2, 0, this);
                // flags[1] starts at 255, which fits easily in a short.
                flags[1] = 255;
                return;
            case 172:
                BattleUtil.setArrays((short) 172, 17, 8, 1, this);
                World.initActorState(this);
                flags[4] = -1;
                slots[16] = null;
                slots[8] = null;
                slots[7] = null;
                slots[15] = null;
                // slots[8] gets nine places, and setup resets items 0 to 7 of them. The ten places
                // in slots[7] are built in setup from the ten in slots[15].
                slots[8] = new Actor[9];
                flags[7] = 1;
                slots[7] = new Actor[10];
                slots[15] = new Actor[10];
                slots[16] = new Actor[3];
                return;
            case 174:
                BattleUtil.setArrays((short) 174, 0, 0, 0, this);
                return;
            case 176:
                BattleUtil.setArrays((short) 176, 5, 5, 1, this);
                World.initActorState(this);
                slots[4] = new int[1];
                return;
            case 177:
                BattleUtil.setArrays((short) 177, 0, 0, 0, this);
                return;
            case 181:
                {
                    BattleUtil.setArrays((short) 181, 4, 0, 6, this);
                    slots[1] = null;
                    slots[2] = null;
                    counters[4] = 0;
                    Segment archive = new Segment(4);
                    slots[0] = archive;
                    return;
                }
            case 182:
                BattleUtil.setArrays((short) 182, 0, 0, 0, this);
                return;
            case 185:
                {
                    BattleUtil.setArrays((short) 185, 2, 1, 0, this);
                    slots[1] = null;
                    // mode 255 is copied into flags[0]. This actor also registers itself in
                    // slot 3 of the registry, so building a second one replaces the first
                    // there.
                    mode = 255;
                    Actor child = new Actor(70);
                    slots[0] = child;
                    flags[0] = mode;
                    BuildingCodec.registry.slots[3] = this;
                    Tile[] tiles = new Tile[1];
                    for (int index = 0; index < 1; index++) {
                        tiles[index] = new Tile(2);
                    }
                    slots[1] = tiles;
                    return;
                }
            case 190:
                {
                    BattleUtil.setArrays((short) 190, 34, 8, 8, this);
                    BattleUtil.setPosition(5177502, this);
                    slots[17] = null;
                    slots[32] = null;
                    slots[24] = null;
                    slots[33] = null;
                    slots[20] = null;
                    slots[19] = null;
                    slots[29] = null;
                    slots[18] = null;
                    slots[28] = null;
                    slots[17] = new Actor[24];
                    slots[32] = new Actor[24];
                    slots[24] = new Segment[7];
                    slots[33] = new Actor[12];
                    slots[20] = new Actor[12];
                    slots[19] = new Actor[8];
                    slots[29] = new Actor[8];
                    slots[18] = new Actor[8];
                    slots[28] = new Actor[4];
                    Actor first = new Actor(true, 141);
                    slots[27] = first;
                    Actor second = new Actor(44);
                    slots[15] = second;
                    BattleUtil.addChild(this, (Actor) slots[15]);
                    return;
                }
            default:
                // Any other type becomes kind 193 with a 27-int table in slots[0].
                BattleUtil.setArrays((short) 193, 1, 0, 2, this);
                slots[0] = null;
                slots[0] = new int[27];
                return;
        }
    }

    // A slot-based object: its kind selects how the slot arrays are laid out,
    // set up in the constructor and cleared again in release2().

    // Clears the slots held for this object's kind and releases what they reference.
    public void release2()
    {
                Vector v;
                // Each kind drops the slots it filled. Owned actors go through
                // BuildingCodec.releaseActor or their own release2, links are cut with relinkNode
                // or clearLink, and array slots are emptied entry by entry. Slots that may be
                // empty are tested first, while the others must still hold their object.
                switch (this.kind)
                {
                    case 2:
                        BattleUtil.disposeItems( this);
                        BuildingCodec.relinkNode(null, this);
                        slots[3] =  null;
                         break;
                    // Kind 6 clears its linked child in slots[1], relinks slots[2] to null and
                    // releases slots[0], each only when it is set.
                    case 6:
                        if ((Actor) this.slots[1] != null)
                        {
                            BuildingCodec.clearLink( (Actor) this.slots[1]);
                            slots[1] =  null;
                        }
                        if ((Actor) this.slots[2] != null)
                        {
                            BuildingCodec.relinkNode(null,  (Actor) this.slots[2]);
                            slots[2] =  null;
                        }
                        if ((Actor) this.slots[0] != null)
                        {
                            BuildingCodec.releaseActor(  (Actor) this.slots[0]);
                            slots[0] =  null;
                        }
                         break;
                    case 7:
                        slots[24] =  null;
                        if ((Actor) slots[25] != null)
                        {
                            ((Actor) slots[25]).release2();
                            slots[25] =  null;
                        }
                        slots[27] =  null;
                        slots[28] =  null;
                        slots[26] =  null;
                        BattleUtil.releaseAll( this);
                         break;
                    case 8:
                        slots[10] =  null;
                        BattleUtil.releaseResources( this);
                         break;
                    // The child that setup made in slots[1] goes through its own release2 before
                    // the plain references are dropped. The two resources refreshState put in
                    // slots 5 and 6 are then released.
                    case 14:
                        if ((Actor) slots[1] != null)
                        {
                            ((Actor) slots[1]).release2();
                            slots[1] =  null;
                        }
                        slots[0] =  null;
                        slots[4] =  null;
                        slots[8] =  null;
                        slots[7] =  null;
                        slots[2] =  null;
                        slots[3] =  null;
                        if ((Actor) slots[6] != null)
                        {
                            BuildingCodec.releaseActor((Actor) slots[6]);
                            slots[6] =  null;
                        }
                        if ((Actor) slots[5] != null)
                        {
                            BuildingCodec.releaseActor((Actor) slots[5]);
                            slots[5] =  null;
                        }
                         break;
                    // The three timers in slots 22 to 24 are reset and the frame bytes, sprites
                    // and Segments are emptied. The arrays themselves stay allocated, and only
                    // their entries are cleared.
                    case 16:
                        if ((Actor) this.slots[22] != null)
                        {
                            BattleUtil.resetState(true, (Actor) this.slots[22]);
                            slots[22] =  null;
                        }
                        if ((Actor) this.slots[24] != null)
                        {
                            BattleUtil.resetState(true, (Actor) this.slots[24]);
                            slots[24] =  null;
                        }
                        if ((Actor) this.slots[23] != null)
                        {
                            BattleUtil.resetState(true, (Actor) this.slots[23]);
                            slots[23] =  null;
                        }
                        for (int i = 0; i < ((byte[][]) this.slots[10]).length; i++)
                        {
                            ((byte[][]) this.slots[10])[i] =  null;
                        }
                        for (int i = 0; i < ((Sprite[]) this.slots[15]).length; i++)
                        {
                            ((Sprite[]) this.slots[15])[i] =  null;
                        }
                        for (int i = 0; i < ((Segment[]) this.slots[16]).length; i++)
                        {
                            ((Segment[]) this.slots[16])[i] =  null;
                        }
                        slots[14] =  null;
                        slots[29] =  null;
                        slots[25] =  null;
                        slots[13] =  null;
                        slots[20] =  null;
                        slots[21] =  null;
                        slots[18] =  null;
                        slots[26] =  null;
                        BuildingCodec.resetCounters( this);
                         break;
                    // Kind 21 releases and unlinks its view in slots[13], stops its dialog list in
                    // slots[14], empties the three templates and releases the resource
                    // refreshState put in slots[12].
                    case 21:
                        (( Actor)   slots[13]).release2();
                        BuildingCodec.relinkNode(null, (Actor) slots[13]);
                         ((Actor)   slots[14]).stop();
                        for (int i = 0; i < ((Segment[])   slots[10]).length; i++)
                        {
                            (( Segment[])   slots[10])[i] =  null;
                        }
                        BuildingCodec.releaseActor((Actor) slots[12]);
                        slots[12] =  null;
                        slots[9] =  null;
                        BattleUtil.releaseSlots( this);
                         break;
                    case 22:
                        slots[9] =  null;
                        slots[10] =  null;
                        BattleUtil.releaseResources( this);
                         break;
                    // The view that setup made in slots[1] is released in turn, then the resource
                    // in slots[2].
                    case 23:
                        if ((Actor) slots[1] != null)
                        {
                            ((Actor) slots[1]).release2();
                            slots[1] =  null;
                        }
                        slots[0] =  null;
                        BuildingCodec.releaseActor((Actor) slots[2]);
                        slots[2] =  null;
                         break;
                    case 26:
                    case 65:
                        slots[12] =  null;
                        BuildingCodec.resetCounters( this);
                         break;
                    case 35:
                        BattleUtil.releaseResources( this);
                         break;
                    // Only the first counters[7] entries are cleared. setup stored that count, so
                    // the entries past it were never set.
                    case 40:
                        if ((Actor[]) this.slots[11] != null)
                        {
                            for (int i = 0; i < this.counters[7]; i++)
                            {
                                (( Actor[])   slots[11])[i] =  null;
                            }
                        }
                        slots[11] =  null;
                        this.counters[7] = 0;
                        BuildingCodec.resetCounters(   this);
                         break;
                    case 43:
                        slots[10] =  null;
                        slots[5] =  null;
                        slots[6] =  null;
                        slots[12] =  null;
                        if ((Actor) slots[11] != null)
                        {
                            BuildingCodec.clearLink( (Actor) slots[11]);
                            slots[11] =  null;
                        }
                        if ((Actor) slots[13] != null)
                        {
                            BuildingCodec.relinkNode(null, (Actor) slots[13]);
                            slots[13] =  null;
                        }
                        for (int i = 0; i < ((Segment[]) slots[7]).length; i++)
                        {
                            (( Segment[])   slots[7])[i] =  null;
                        }
                        if ((Actor) slots[8] != null)
                        {
                            BuildingCodec.releaseActor((Actor) slots[8]);
                            slots[8] =  null;
                        }
                         break;
                    case 44:
                        {
                        Actor target = (Actor) slots[0];
                        BuildingCodec.applyEntityChange(null, target);
                        target.slots[6] =  null;
                        slots[1] =  null;
                         break;
                        }
                    case 49:
                        if ((Actor) this.slots[1] != null)
                        {
                            BattleUtil.detachActor( (Actor) (( Actor)   this.slots[1]).slots[6]);
                            BattleUtil.removeFromList( (Actor) this.slots[1], (Actor) (( Actor)   this.slots[1]).slots[6]);
                        }
                        BuildingCodec.resetCounters( this);
                         break;
                    case 56:
                        (( Actor)   this.slots[0]).release2();
                        (( Actor)   this.slots[1]).release2();
                        this.slots[2] =  null;
                         break;
                    case 57:
                        if ((Actor) this.slots[0] != null)
                        {
                            BuildingCodec.releaseActor(  (Actor) this.slots[0]);
                        }
                        slots[1] =  null;
                        slots[0] =  null;
                         break;
                    // Each of the three children in slots[0] is released and each link in slots[2]
                    // is relinked to null, with empty places skipped.
                    case 59:
                        for (int i = 0; i < 3; i++)
                        {
                            Actor child = ((Actor[]) slots[0])[i];
                            if (child != null)
                            {
                                child.release2();
                                ((Actor[]) slots[0])[i] =  null;
                            }
                            Actor linked = ((Actor[]) slots[2])[i];
                            if (linked != null)
                            {
                                BuildingCodec.relinkNode(null, linked);
                                ((Actor[]) slots[2])[i] =  null;
                            }
                        }
                         break;
                    case 61:
                        for (int i = 0; i < ((Sprite[]) this.slots[1]).length; i++)
                        {
                            (( Sprite[])   slots[1])[i] =  null;
                        }
                        if ((Actor) this.slots[2] != null)
                        {
                            BuildingCodec.releaseActor((Actor) this.slots[2]);
                        }
                        slots[2] =  null;
                        slots[3] =  null;
                        slots[0] =  null;
                         break;
                    case 66:
                        BuildingCodec.resetCounters( this);
                         break;
                    case 69:
                        slots[13] =  null;
                        slots[10] =  null;
                        BattleUtil.releaseResources( this);
                         break;
                    case 74:
                    case 87:
                    case 132:
                    case 163:
                        BattleUtil.releaseSlots( this);
                         break;
                    // The map view releases its HUD, map, child and indicator, and clears the
                    // Tracker's owner, which setup pointed at the slot 13 layer. slots[10] holds
                    // the resource from refreshState.
                    case 79:
                        ((Actor) this.slots[5]).release2();
                        BattleUtil.detachActor( this);
                        ((Actor) this.slots[8]).release2();
                        ((Actor) this.slots[6]).release2();
                        ((Actor) this.slots[12]).release2();
                        slots[13] =  null;
                        slots[11] =  null;
                        ((Tracker) this.slots[9]).owner =  null;
                        slots[7] =  null;
                        if ((Actor) this.slots[10] != null)
                        {
                            BuildingCodec.releaseActor(  (Actor) this.slots[10]);
                            slots[10] =  null;
                        }
                         break;
                    case 81:
                        BattleUtil.releaseExtras( this);
                        BattleUtil.releaseAll( this);
                         break;
                    case 82:
                        (((Actor) this.slots[5])).release2();
                         break;
                    // Kind 83 zeroes its short map in place and keeps the array, then releases the
                    // resource obtained with its seed.
                    case 83:
                        for (int i = 0; i < ((short[]) slots[4]).length; i++)
                        {
                            ((short[]) slots[4])[i] = 0;
                        }
                        if ((Actor) slots[1] != null)
                        {
                            BuildingCodec.releaseActor((Actor) slots[1]);
                            slots[1] =  null;
                        }
                         break;
                    case 84:
                        for (int i = 0; i < (( Actor[])   slots[10]).length; i++)
                        {
                            (( Actor[])   slots[10])[i] =  null;
                        }
                        slots[9] =  null;
                        if ((Actor) this.slots[11] != null)
                        {
                            BuildingCodec.clearLink( (Actor) slots[11]);
                            slots[11] =  null;
                        }
                        BattleUtil.releaseResources( this);
                         break;
                    case 89:
                    case 152:
                        BattleUtil.releaseSlots( this);
                         break;
                    case 90:
                    case 147:
                    case 192:
                    case 162:
                        slots[8] =  null;
                        BattleUtil.closeStream( this);
                         break;
                    // Kind 91 releases the first counters[3] tile tables held by the active
                    // frame's slot 5 actor, when there is one, before dropping its own slots.
                    case 91:
                        {
                        Actor tiles =  (Actor) BattleUtil.lookupFrame(BuildingCodec.getActiveFrame()).slots[5];
                        if (tiles != null)
                        {
                            for (int i = 0; i < tiles.counters[3]; i++)
                            {
                                BuildingCodec.releaseTable(((Tile[]) tiles.slots[0])[i].resource);
                            }
                        }
                        slots[1] =  null;
                        if ((Actor) this.slots[0] != null)
                        {
                            BuildingCodec.releaseActor(  (Actor) this.slots[0]);
                            slots[0] =  null;
                        }
                         break;
                        }
                    case 92:
                    case 188:
                         break;
                    // Both Config channels are handled the same way. A channel whose mode is 0
                    // first loses its link and releases its handle; every channel then goes
                    // through BattleUtil.applyConfig.
                    case 94:
                        {
                            Config   s =    (Config) this.slots[1];
                            if (s.mode != 0)
                            {
                                BattleUtil.applyConfig(   s);
                            }
                            else
                            {
                                s.link =     null;
                                if (s.handle != null)
                                {
                                    BuildingCodec.releaseActor(   s.handle);
                                    s.handle =     null;
                                }
                                BattleUtil.applyConfig(   s);
                            }
                             s =  (Config) this.slots[2];
                            if (s.mode != 0)
                            {
                                BattleUtil.applyConfig(   s);
                            }
                            else
                            {
                                s.link =     null;
                                if (s.handle != null)
                                {
                                    BuildingCodec.releaseActor(   s.handle);
                                    s.handle =     null;
                                }
                                BattleUtil.applyConfig(   s);
                            }
                        }
                         break;
                    case 96:
                        BattleUtil.detachActor( this);
                        BuildingCodec.clearChildren(  this);
                        slots[8] =  null;
                        slots[17] =  null;
                        slots[16] =  null;
                        if ((Actor) this.slots[9] != null)
                        {
                            BattleUtil.detachActor(  (Actor) this.slots[9]);
                            slots[9] =  null;
                        }
                        BuildingCodec.releaseActor(  (Actor) this.slots[14]);
                        slots[14] =  null;
                        if ((Actor) this.slots[19] != null)
                        {
                            BuildingCodec.clearLink( (Actor) slots[19]);
                            this.slots[19] =  null;
                        }
                        this.slots[21] =  null;
                        this.slots[22] =  null;
                        ((Actor) this.slots[5]).release2();
                         break;
                    // Kind 103 empties the Segment places of its kind 27 table in slots[3] (five
                    // in slots[1] and four in slots[2]) and releases slots[5].
                    case 103:
                        {
                        Actor ls = (Actor) this.slots[3];
                        for (int i = 0; i < 5; i++)
                        {
                            (( Segment[])   ls.slots[1])[i] =  null;
                        }
                        ls.slots[0] =  null;
                        for (int i = 0; i < 4; i++)
                        {
                            (( Segment[])   ls.slots[2])[i] =  null;
                        }
                        BuildingCodec.releaseActor((Actor) slots[5]);
                        slots[5] =  null;
                         break;
                        }
                    case 109:
                    case 122:
                    case 134:
                    case 191:
                        BuildingCodec.resetCounters( this);
                         break;
                    // A switch first runs the scheduler at index 1 of each pair once, with
                    // counters[2] set to 0, so its children see time 0. It then detaches and drops
                    // the schedulers and clears the inputs in slots 0 and 1.
                    case 110:
                        {
                        // slots[3] is filled only when setup found a second target in slots[5].
                        // Its entries are detached only where slot 4's entry at the same index is
                        // present.
                        boolean hasSecond = ((Actor[]) this.slots[3])[1] != null;
                        if (((Actor[]) this.slots[4])[1] != null)
                        {
                            (( Actor[])   this.slots[4])[1].counters[2] = 0;
                            (( Actor[])   this.slots[4])[1].update(0, 0);
                        }
                        if (hasSecond)
                        {
                            (( Actor[])   this.slots[3])[1].counters[2] = 0;
                            (( Actor[])   this.slots[3])[1].update(0, 0);
                        }
                        for (int i = 0; i < 2; i++)
                        {
                            (( Actor[])   this.slots[1])[i] =  null;
                            (( Actor[])   this.slots[0])[i] =  null;
                            if (((Actor[]) this.slots[4])[i] != null)
                            {
                                BattleUtil.detachActor(  (( Actor[])   this.slots[4])[i]);
                                (( Actor[])   this.slots[4])[i] =  null;
                                if (hasSecond)
                                {
                                    BattleUtil.detachActor(  (( Actor[])   this.slots[3])[i]);
                                    (( Actor[])   this.slots[3])[i] =  null;
                                }
                            }
                        }
                        slots[6] =  null;
                        if ((Actor) this.slots[2] != null)
                        {
                            BuildingCodec.releaseActor(  (Actor) this.slots[2]);
                            slots[2] =  null;
                        }
                         break;
                        }
                    // Kind 115 releases the first counters[2] entries of slots[14], which its
                    // constructor sets to 5 of 10 places, and clears the matching entries of
                    // slots[19].
                    case 115:
                        for (int i = 0; i < this.counters[2]; i++)
                        {
                            if (((Actor[]) slots[14])[i] != null)
                            {
                                (( Actor[])   slots[14])[i].release2();
                                (( Actor[])   slots[14])[i] =  null;
                                (( Actor[])   slots[19])[i] =  null;
                            }
                        }
                        slots[15] =  null;
                        slots[16] =  null;
                        slots[13] =  null;
                        slots[10] =  null;
                        BattleUtil.releaseResources( this);
                         break;
                    case 117:
                        slots[0] =  null;
                        if ((Actor) this.slots[2] != null)
                        {
                            BuildingCodec.releaseActor( (Actor) slots[2]);
                            slots[2] =  null;
                        }
                         break;
                    case 123:
                        BattleUtil.setParent( (Actor) null, (Actor) this.slots[16]);
                        slots[19] =  null;
                        slots[22] =  null;
                        slots[24]=null;
                        slots[16] =  null;
                        slots[15] =  null;
                        slots[21] =  null;
                        BuildingCodec.releaseActor((Actor) slots[18]);
                        slots[18] =    null;
                        BuildingCodec.prepare(   this);
                         break;
                    case 124:
                        if ((Actor) slots[2] != null)
                        {
                            BuildingCodec.relinkNode(null, (Actor) slots[2]);
                        }
                        slots[2] =  null;
                        slots[1] =  null;
                        if ((Actor) slots[0] != null)
                        {
                            BuildingCodec.releaseActor((Actor) slots[0]);
                            slots[0] =  null;
                        }
                         break;
                    case 133:
                        BattleUtil.closeStream( this);
                         break;
                    case 144:
                       if ((Actor)   slots[13] != null)
                        {
                            BuildingCodec.relinkNode(null, (Actor) slots[13]);
                            slots[13] =  null;
                        }
                        slots[14] =  null;
                        if ((Actor) slots[11] != null)
                        {
                            BuildingCodec.releaseActor((Actor) slots[11]);
                            slots[11] =  null;
                        }
                        slots[15] =  null;
                        slots[8] =  null;
                        BattleUtil.closeStream( this);
                         break;
                    // Kind 149 takes apart its view, handlers, timer, dialog list and body. When
                    // slots[16] holds the resource from refreshState, the context's slot 9 actor
                    // loses its task, its table and its parent before that resource is released.
                    case 149:
                        {
                        if ((Actor) this.slots[10] != null)
                        {
                            if (BattleUtil.isResolvable(   (Actor) this.slots[10]) && BuildingCodec.isValidTriple(   (Actor) this.slots[9]))
                            {
                                BattleUtil.setPaused(false, this);
                            }
                            BattleUtil.detachActor( (Actor) this.slots[10]);
                            ((Actor) this.slots[10]).release2();
                            BuildingCodec.relinkNode(null, (Actor) this.slots[10]);
                        }
                        BattleUtil.clearHandler( this);
                        BuildingCodec.resetActor( this);
                        BattleUtil.releaseAltHandler( this);
                        ((Actor) this.slots[17]).stop();
                        if ((Controller) this.slots[14] != null)
                        {
                            BuildingCodec.removeEntry( (Controller) this.slots[14], this);
                            slots[14] =  null;
                        }
                        BuildingCodec.releaseTimer( this);
                        ((Actor) this.slots[8]).stop();
                        slots[18] =  null;
                        Actor target =  (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[9];
                        if ((Actor) this.slots[16] != null)
                        {
                            BattleUtil.clearTaskSlot( target);
                            BuildingCodec.flushTable(   target);
                            BuildingCodec.linkParent(  (Actor) null, target);
                            BuildingCodec.releaseActor(  (Actor) this.slots[16]);
                        }
                        BattleUtil.releaseSlots( this);
                         break;
                        }
                    case 151:
                        slots[8] =   null;
                        slots[15] =   null;
                        this.counters[7] = -1;
                        for (int i = 0; i < 5; i++)
                        {
                            if (((Actor[]) this.slots[12])[i] != null)
                            {
                                (( Actor[])   slots[12])[i].release2();
                                (( Actor[])   slots[12])[i] =  null;
                                (( Actor[])   slots[18])[i] =  null;
                            }
                        }
                        for (int i = 0; i < (( Actor[])   slots[18]).length; i++)
                        {
                            (( Actor[])   slots[18])[i] =  null;
                        }
                        for (int i = 0; i < (( Actor[])   slots[17]).length; i++)
                        {
                            (( Actor[])   slots[17])[i] =  null;
                        }
                        BuildingCodec.resetCounters( this);
                         break;
                    case 155:
                        BuildingCodec.applyEntityChange(null, (Actor) this.slots[29]);
                        slots[29] =  null;
                        BattleUtil.setParent( (Actor) null, (Actor) this.slots[10]);
                        slots[10] =  null;
                        BattleUtil.setParent( (Actor) null, (Actor) this.slots[11]);
                        slots[11] =  null;
                        slots[33] =  null;
                        slots[35] =  null;
                        slots[28] =  null;
                        slots[18] =  null;
                        slots[34] =  null;
                        slots[37] =  null;
                        slots[27] =  null;
                        slots[14] =  null;
                        for (int i = 0; i < 4; i++)
                        {
                            if (((Actor[]) this.slots[12])[i] != null)
                            {
                                (( Actor[])   slots[12])[i].release2();
                                (( Actor[])   slots[12])[i] =  null;
                            }
                        }
                        for (int  i= 0; i< (( Actor[])   slots[38]).length; i++)
                        {
                            (( Actor[])   slots[38])[i] =  null;
                        }
                        for (int  i= 0; i< (( Actor[])   slots[17]).length; i++)
                        {
                            (( Actor[])   slots[17])[i] =  null;
                        }
                        for (int  i= 0; i< (( Actor[])   slots[16]).length; i++)
                        {
                            (( Actor[])   slots[16])[i] =  null;
                        }
                        for (int  i= 0; i< (( Actor[])   slots[30]).length; i++)
                        {
                            (( Actor[])   slots[30])[i] =  null;
                        }
                        slots[19] =  null;
                        slots[20] =  null;
                        if ((Actor) this.slots[31] != null)
                        {
                            BuildingCodec.clearLink( (Actor) slots[31]);
                            slots[31] =  null;
                        }
                        slots[39] =  null;
                        slots[32] =  null;
                        if ((Actor) this.slots[13] != null)
                        {
                            Actor linked = ((Actor) slots[13]);
                            linked.slots[3] =null;
                            BuildingCodec.selectByIndex(linked.counters[0], linked);
                            slots[13] =  null;
                        }
                        slots[15] =  null;
                        slots[36] =  null;
                        BuildingCodec.releaseActor((Actor) slots[23]);
                        slots[23] =  null;
                        BuildingCodec.releaseActor((Actor) slots[22]);
                        slots[22] =  null;
                        BattleUtil.releaseResources( this);
                        break;
                    case 157:
                        BattleUtil.releaseAll( this);
                         break;
                    // Kind 158 releases its four slots[8] actors and all 300 places of slots[7]
                    // that are set, in place and without nulling them.
                    case 158:
                        {
                        slots[2] =  null;
                        for (int i = 0; i < 4; i++)
                        {
                            if (((Actor[]) slots[8])[i] != null)
                            {
                                (( Actor[])   slots[8])[i].release2();
                            }
                        }
                        for (int i = 0; i < 300; i++)
                        {
                            if (((Actor[]) slots[7])[i] != null)
                            {
                                (( Actor[])   slots[7])[i].release2();
                            }
                        }
                        if ((Actor) slots[3] != null)
                        {
                            BuildingCodec.releaseActor((Actor) slots[3]);
                            slots[3] =  null;
                        }
                        slots[0] =  null;
                        for (int i = 0; i < ((Element[]) slots[1]).length; i++)
                        {
                            (( Element[])   slots[1])[i] =  null;
                        }
                        if ((Actor) slots[6] != null)
                        {
                            // each linked key selects the bucket of slots[5] to release
                            int count = BattleUtil.getCountValue((Actor) slots[6]);
                            for (Node node = (Node) ((Actor) ((Actor) slots[6]).slots[7]).slots[0]; node != null; node = node.next)
                            {
                                int bucket = BattleUtil.bucketFor(count, BattleUtil.hashOf(node.key));
                                Actor entry = ((Actor[]) slots[5])[bucket];
                                ((Actor[]) slots[5])[bucket] =  null;
                                BuildingCodec.releaseActor(entry);
                            }
                        }
                        slots[10] =  null;
                        if ((Actor) slots[4] != null)
                        {
                            BuildingCodec.releaseActor((Actor) slots[4]);
                            slots[4] =  null;
                        }
                        slots[6] =  null;
                         break;
                        }
                    case 161:
                        slots[3] =  null;
                        slots[0] =  null;
                        slots[1] =  null;
                        slots[2] =  null;
                        slots[4] =  null;
                        if ((Actor) slots[5] != null)
                        {
                            BuildingCodec.releaseActor((Actor) slots[5]);
                            slots[5] =  null;
                        }
                         break;
                    // A pending kind 168 is taken out of the root's slots[4] vector; otherwise
                    // only its slots[3] is dropped. Either way its toggle is cleared.
                    case 168:
                        if (BuildingCodec.hasPending( this))
                        {
                            v = (Vector) BuildingCodec.root.slots[4];
                            v.removeElement( this);
                            this.toggle = 0;
                        }
                        else
                        {
                            this.slots[3] =  null;
                            this.toggle = 0;
                        }
                         break;
                    case 172:
                        for (int i = 0; i < 10; i++)
                        {
                            if (((Actor[]) slots[7])[i] != null)
                            {
                                (( Actor[])   slots[7])[i].release2();
                                (( Actor[])   slots[7])[i] =  null;
                                (( Actor[])   slots[15])[i] =  null;
                            }
                        }
                        if ((Actor) slots[6] != null)
                        {
                            ((Actor) slots[6]).release2();
                            slots[6] =  null;
                            slots[6] =  null;
                        }
                        slots[5] =  null;
                        for (int i = 0; i < ((Actor[]) slots[8]).length; i++)
                        {
                            (( Actor[])   slots[8])[i] =  null;
                        }
                        slots[9] =  null;
                        slots[11] =  null;
                        slots[12] =  null;
                        if ((Actor) slots[10] != null)
                        {
                            BuildingCodec.releaseActor((Actor) slots[10]);
                            slots[10] =  null;
                        }
                        slots[14] =  null;
                         break;
                    case 173:
                        BuildingCodec.prepare(   this);
                         break;
                    case 175:
                        slots[0] =  null;
                        if ((Actor) slots[2] != null)
                        {
                            BuildingCodec.releaseActor( (Actor) slots[2]);
                            slots[2] =  null;
                        }
                         break;
                    // Kind 183 releases the content it resolves to, unless the secondary frame's
                    // slots[7] is the active frame's resolved parent.
                    case 183:
                        {
                        Actor frame = BuildingCodec.getSecondaryFrame();
                        boolean sameParent = false;
                        if (((Actor) frame.slots[7] != null) && ((Actor) frame.slots[7]) == BattleUtil.resolveParent(BuildingCodec.getActiveFrame()))
                        {
                            sameParent = true;
                        }
                        if (!sameParent)
                        {
                            BattleUtil.resolveParent( this).release2();
                        }
                         break;
                        }
                    case 187:
                        for (int i = 0; i < ((Segment[]) this.slots[1]).length; i++)
                        {
                            (( Segment[])   slots[1])[i] =  null;
                        }
                        if ((Actor) this.slots[2] != null)
                        {
                            BuildingCodec.releaseActor(  (Actor) this.slots[2]);
                            slots[2] =  null;
                        }
                        slots[0] =  null;
                         break;
                    // Kind 190 releases its 24 actors in slots[17], empties seven Segments, then
                    // clears four groups. Each group covers three places of slots 33 and 20, six
                    // of slots 32 and 17, two of slots 19, 29 and 18, and one of slot 28.
                    case 190:
                        BuildingCodec.applyEntityChange(null, (Actor) slots[27]);
                        for (int t1 = 0; t1 < 24; t1++)
                        {
                            if (((Actor[]) this.slots[17])[t1] != null)
                            {
                                (( Actor[])   this.slots[17])[t1].release2();
                                (( Actor[])   this.slots[17])[t1] =  null;
                            }
                        }
                        for (int t1 = 0; t1 < 7; t1++)
                        {
                            (( Segment[])   slots[24])[t1] =null;
                        }
                        for (int t1 = 0; t1 < 4; t1++)
                        {
                            int t2 = t1 * 3;
                            for (int i4 = 0; i4 < 3; i4++)
                            {
                                int i5 = t2 + i4;
                                (( Actor[])   slots[33])[i5] =  null;
                                (( Actor[])   slots[20])[i5] =  null;
                                int t3 = i5 * 2;
                                for (int n = 0; n < 2; n++)
                                {
                                    (( Actor[])   slots[32])[t3 + n] =  null;
                                    (( Actor[])   slots[17])[t3 + n] =null ;
                                }
                            }
                            t2 = t1 * 2;
                            for (int j = 0; j < 2; j++)
                            {
                                (( Actor[])   slots[19])[t2+j] =  null;
                            }
                            t2 = t1 * 2;
                            for (int j = 0; j < 2; j++)
                            {
                                (( Actor[])   slots[29])[t2+j] =  null;
                                (( Actor[])   slots[18])[t2+j] =  null;
                            }
                            (( Actor[])   slots[28])[t1] =  null;
                        }
                        slots[23] =  null;
                        slots[26] =  null;
                        slots[31] =  null;
                        slots[22] =  null;
                        slots[21] =  null;
                        slots[30] =  null;
                        slots[16] =  null;
                        BuildingCodec.releaseActor((Actor) slots[25]);
                        slots[25] =  null;
                        BuildingCodec.prepare(   this);
                         break;
                    default:
                        // Kinds without their own case are relinked and lose slot 3, where they
                        // have one (a data actor, kind 135, holds only its bytes).
                        BuildingCodec.relinkNode(null, this);
                        if (slots.length > 3) {
                            slots[3] =  null;
                        }
                         break;
                }
    }

    /**
     * Builds actors sized or seeded by one integer: kind 135 is a byte buffer, 83 a map, 187 a
     * portrait, and the rest take kind 173 or 35.
     */
    public Actor(int arg, int type){
        switch (type) {
            case 135:
                BattleUtil.setArrays((short) 135, 1, 0, 2, this);
                this.slots[0] = null;
                this.counters[0] = arg;
                // arg is kept in counters[0] as the buffer's length. A negative arg makes the
                // array creation throw NegativeArraySizeException.
                this.slots[0] = new byte[arg];
                break;
            case 173:
            case 157:
            case 123:
            case 190:
            case 7:
            case 81:
                // Six ids share the kind 173 layout, which BattleUtil.initDefault fills from arg;
                // release() and accepts treat all six alike.
                BattleUtil.setArrays((short) 173, 15, 8, 8, this);
                BattleUtil.initDefault(arg, this);
                break;
            case 83:
                BattleUtil.setArrays((short) 83, 5, 0, 6, this);
                this.slots[4] = null;
                // Kind 83 gets a short map, two 454-int tables and a Cursor owned by this actor.
                // counters[1] to counters[4] start at -1, and counters[5] keeps the seed that
                // refreshState passes to obtainSlot.
                this.slots[4] = new short[14523];
                this.slots[2] = new int[454];
                this.slots[3] = new int[454];
                Cursor ls =   new Cursor(this, 0);
                this.slots[0] = ls;
                this.counters[1] = -1;
                this.counters[2] = -1;
                this.counters[3] = -1;
                this.counters[4] = -1;
                int seed = BuildingCodec.combine(2162754, arg);
                this.counters[5] = seed;
                break;
            case 187:
                BattleUtil.setArrays((short) 187, 3, 0, 1, this);
                this.slots[1] = null;
                this.counters[0] = arg;
                // The number of Segment places comes from BattleUtil.mapCodeTo37_45_40 of the
                // step, so it depends on what getStep gives while the actor is being built.
                Segment[] las =new Segment[BattleUtil.mapCodeTo37_45_40(BattleUtil.getStep(this))];
                this.slots[1] = las;
                break;
            default:
                BattleUtil.setArrays((short) 35, 9, 7, 2, this);
                BattleUtil.initDefault(arg, this);
                break;
        }
	}




    /**
     * Builds the actor from what refreshState loaded; start() runs it right after refreshState.
     * Kinds without a case just get one update(0, 0).
     */
    public void setup() {
        switch (kind) {
            // Both channels' effects stop and the kind 164 child is set up first. An empty
            // settings store forces flags[1] to -1; a stored flags[1] other than -1 becomes the
            // mode once and is reset, otherwise the mode is 0x16 when settings exist and 0 when
            // they do not.
            case 94: {
                BattleUtil.stopEffect((Config) this.slots[1]);
                BattleUtil.stopEffect((Config) this.slots[2]);
                ((Actor) this.slots[5]).setup();
                boolean empty = BuildingCodec.isEmpty(BattleUtil.getSettings());
                if (empty) {
                    this.flags[1] = -1;
                }
                // (byte) 0xFFFF is -1, so this compares the low byte of flags[1] with -1.
                if ((byte) this.flags[1] != (byte) 0xFFFF) {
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
                // counters[0] gets 0x1194 (4500), the countdown that kind 96's update runs down.
                counters[0] = 0x1194;
                // Classify every map cell into a terrain value and a corner value.
                for (int row = 0; row < 65; ++row) {
                    for (int col = 0; col < 75; ++col) {
                        // Grid byte col + row * 75 describes cell (col + 33, row + 19), the same
                        // area that kinds 143 and 164 scan.
                        final int cellX = col + 0x21;
                        final int cellY = row + 0x13;
                        int corner = 0x0;
                        int returnValue;
                        final Cell2 cell = BuildingCodec.getCell(cellX, cellY, (Actor) slots[15]);
                        // An occupied cell is classed by its occupant: obstacle 5, building 3,
                        // road 1, water 2, anything else 0. Its corner gives where this grid cell
                        // lies in the occupant: 2 on the occupant's tile column and row, 3 on the
                        // column only, 1 on the row only and 0 on neither.
                        if (cell != null && BattleUtil.isOccupied(cell)) {
                            int value = 0x5;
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
                            boolean onX = cellX == cell.tileX;
                            boolean onY = cellY == cell.tileY;
                            if (onX) {
                                corner = onY ? 0x2 : 0x3;
                            } else {
                                corner = onY ? 0x1 : 0x0;
                            }
                        } else {
                            // A free cell takes its class from the high byte of its tile in
                            // slots[10]. A tile of 0x4412 has high byte 0x44 and class 6, and
                            // bytes that are not listed give 5.
                            short tile = BuildingCodec.getTile(cellX, cellY, (Actor) slots[10]);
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
                // Once both maps are filled, slots[9] is repainted, the game is committed and this
                // view is marked ready.
                BattleUtil.invalidate((Actor) slots[9]);
                Helpers.commit(BuildingCodec.getGame());
                BuildingCodec.setReady(true, this);
                BattleUtil.invalidate(this);
                break;
            }
            case 49: {
                // The session's toggle decides whether the panel in slots[1] is bound to its slot
                // 6 actor and repainted (toggle 0) or the default view is opened.
                BattleUtil.setupPanel(this);
                Actor target = (Actor) slots[12];
                BattleUtil.bindTo(BattleUtil.getEntry((Actor) slots[8], 0), target);
                if (BuildingCodec.getSession().toggle == 0) {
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
                Actor pages = (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[9];

                BuildingCodec.showPage(0, false, pages);
                break;
            }
            case 151: {
                BuildingCodec.setupScreen(this);
                BuildingCodec.select(0, false, ((Actor) slots[8]));
                ((Actor) slots[15]).flags[9] = 13;
                ((Actor) slots[6]).setEnabled(false);
                Helpers.commit(this);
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

                // slots[23] is a kind 145 timer over a kind 37 clock; it is started below with a
                // 3000 unit duration when a result is pending.
                Actor timer = new Actor(new Actor(37), 145);
                slots[23] = timer;
                // The move's timer and its table of two waypoints of two channels each.
                slots[22] = new Actor(new Actor(37), 145);
                slots[29] = new short[13];
                BattleUtil.setVisible(false, (Actor) slots[13]);
                Actor game = BuildingCodec.getGame();
                boolean pending = false;

                // flags[2], set to 1 by the constructor and cleared below, makes the slot choice
                // happen on the first setup only.
                if ((flags[2] != 0x0) && (BuildingCodec.hasSelection(game))) {
                    // The game's selection becomes a slot 0..2 on the current page of three. With
                    // selected index 7 and page counters[0] = 2 the slot is 7 - 6 = 1, and
                    // anything outside 0..2 becomes 0.
                    int slot = BattleUtil.getSelectedIndex(game) - BuildingCodec.getState(BuildingCodec.getGame()).counters[0] * 3;
                    if (slot < 0x0 || slot >= 0x3) {
                        slot = 0x0;
                    }
                    Actor gameState = BuildingCodec.getState(BuildingCodec.getGame());
                    // pending holds when flags[1], the constructor's flag, is set and the game
                    // state's slots[1] entry for the slot is true. A pending slot is kept even
                    // when it is locked.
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

                    // counters[7] is the current slot and counters[6] the one the list selects;
                    // both start equal here.
                    counters[7] = slot;
                    counters[6] = counters[7];
                }
                Actor panel = (Actor) slots[19];
                panel.setup();
                BuildingCodec.select(counters[6], false, (Actor) slots[8]);
                BuildingCodec.applyLayout((Actor) slots[19]);
                flags[2] = 0;
                BuildingCodec.setPosition((short) ((int[]) slots[27])[counters[7]], (short) ((int[]) slots[28])[counters[7]], (Actor) slots[25]);
                boolean wasPending = pending;
                Actor current = BuildingCodec.getState(BuildingCodec.getGame());
                int phase = current.counters[0];
                int frame = 0;
                // Each slot shows a frame from the 12-entry byte table, four frames per slot. A
                // locked slot gets +3 unless it is the pending current one; otherwise phase 0
                // gives +1 when done and +0 when not, phase 1 gives +2 and +1, and phases 2 and 3
                // always give +2. Slot 1, unlocked and done, in phase 0 shows frame 5.
                for (int k = 0; k < 3; k++) {
                    if (BattleUtil.isSlotLocked(k, this) && (k != counters[7] || !wasPending)) {
                        frame = k * 4 + 3;
                    } else {
                        int index = BuildingCodec.toIndex(k, current);
                        boolean done = ((boolean[]) current.slots[1])[index];

                        // A phase outside 0 to 3 sets no frame, so that slot reuses the frame of
                        // the slot before it, or 0 for the first.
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
                    BuildingCodec.setCellData(((byte[][]) slots[10])[frame], ((Sprite[]) slots[15])[k]);
                }
                // A pending result posts the change, sets flags[3] and starts the timer in
                // slots[23] for 3000 units, reporting value 0 to slots[1].
                if (wasPending) {
                    BuildingCodec.notifyChange(BuildingCodec.getRootNode());
                    flags[3] = 1;
                    ((Actor) slots[23]).counters[1] = 3000;
                    ((Actor) slots[23]).slots[0] = (Actor) slots[1];
                    ((Actor) slots[23]).counters[0] = 0;
                    BattleUtil.startTimer((Actor) slots[23]);
                }
                if (BuildingCodec.isHintEnabled()) {
                    Actor hintState = BuildingCodec.getState(BuildingCodec.getGame());
                    int selected = BattleUtil.getSelectedIndex(BuildingCodec.getGame());
                    // The hint in slots[14] is shown for the selected slot when it is unlocked and
                    // its entry in the state's slots[0] is false. The frame is 1 for slot 0, 0 for
                    // slot 1 and 2 for slot 2.
                    for (int i = 0; i < 3; i++) {
                        int index = BuildingCodec.toIndex(i, hintState);
                        if (selected == index && !(BattleUtil.isSlotLocked(i, this)) && !((boolean[]) hintState.slots[0])[index]) {
                            int hintFrame = 0;
                            if (i == 0) hintFrame = 1;
                            else if (i == 1) hintFrame = 0;
                            else hintFrame = 2;
                            BuildingCodec.setFrame(hintFrame, (Actor) slots[14]);
                            BattleUtil.setVisible(true, (Actor) slots[14]);
                        }
                    }
                }
                Helpers.commit(this);
                break;
            }
            case 175: {
                // The counters are reset and the buffer cleared over size * size * 2 ints, the
                // same count the constructor allocated for the same cell. A size of 4 clears 32.
                counters[0] = counters[5] = 0x0;
                toggle = 0;
                counters[1] = counters[2] = -0x1;
                int size = BuildingCodec.getSize((Cell2) slots[1]);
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
                    // Nothing moves when the list's slots[2] and slots[3] are the same node or the
                    // node is the anchor itself.
                    BuildingCodec.detach(node, list);
                    Actor next = (Actor) anchor.slots[0];
                    // When the anchor was the last node, its next being null, the moved node
                    // becomes the list's slots[2].
                    if (next == null) {
                        list.slots[2] = node;
                    }
                    node.slots[0] = next;
                    anchor.slots[0] = node;
                }
                BattleUtil.attachNode(node);
                // mode 1 makes the first update look up the piece under the cursor.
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
                // For each of the two entries, the input in slots[1] is inserted into slots[6] at
                // its counters[0], the parent is flagged, and a new kind 37 scheduler in slots[4]
                // is bound to it. The first scheduler is then run once at time 0.
                for (int j = 0; j < 2; j++) {
                    BuildingCodec.insertAt((Actor) slots[6], ((Actor[]) slots[1])[j].counters[0], ((Actor[]) slots[1])[j]);
                    ((Actor) slots[6]).getParent().flags[3] = 1;
                    ((Actor[]) slots[4])[j] = new Actor(37);
                    BuildingCodec.bind(((Actor[]) slots[1])[j], ((Actor[]) slots[4])[j]);
                }
                ((Actor[]) slots[4])[0].update(0, 0);

                // When slots[5] holds a second target, the same is done with the inputs in
                // slots[0] and the schedulers in slots[3]; release2 relies on this when it tests
                // slots[3].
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
                // Inside case 90 the kind is always 90, so the default branch and openScreen are
                // what run.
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
                // counters[1] is advanced with the iterator until it reaches 4 or the iterator
                // runs out. It is not reset first, so it continues from its current value, while
                // counters[0] is reset to 0.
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
                // Rows 19 to 83 are scanned for border cells at column 0 and column 140. The first
                // hits fill counters[8] with the row plus 1 and counters[1] with the row, and the
                // scan stops after the row in which both have been found.
                while (y < 0x54 && !horizontalF) {
                    if (counters[8] == -1 && BattleUtil.isBorder(0, y, map)) {
                        horizontalF = (counters[1]) != -1;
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
                // Columns 33 to 107 are scanned at rows 0 and 102 in the same way. counters[4]
                // takes the first column with a border at row 0, and counters[6] the first column
                // with one at row 102, plus 1.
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
                    int z = 0x13;
                    while (z < 0x54) {
                        x = 0x21;
                        while (x < 0x6C) {
                            if (BuildingCodec.isFilled(x, z, map)) {
                                // The first filled row from the top gives counters[5] = row - 21
                                // and the last one counters[7] = row + 21; the first and last
                                // filled columns give counters[9] = column - 21 and counters[2] =
                                // column + 21. A single filled cell at (50, 40) gives 19, 61, 29
                                // and 71, and a map with none leaves all four at the constructor's
                                // -1.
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

                // The session's counters[0] becomes the level before the items are built.
                int level = BuildingCodec.getSession().counters[0];
                BuildingCodec.setLevel(level, this);
                BuildingCodec.setFlag(true, this);

                // The first loop resets items 0 to 4, and the second runs i from 6 to 8 with i -
                // 1, which resets items 5 to 7; item 8 is left as it is.
                for (int i = 0; i < 0x5; i = i + 0x1) {
                    BattleUtil.setItemState((Actor[]) slots[8], i, 0x0);
                }
                for (int i = 0x6; i < 0x9; i = i + 0x1) {
                    BattleUtil.setItemState((Actor[]) slots[8], i - 0x1, 0x0);
                }
                BuildingCodec.setOffset(0x0, this);
                BattleUtil.setPage(0x0, this);
                BuildingCodec.buildList(this);
                // Each of the ten entries is rebuilt as a kind 138 view over the matching actor in
                // slots[15] and the descriptor in slots[5], then set up. slots[6] is one more
                // view, over the parent of slots[11].
                for (int i = 0x0; i < 0xA; i = i + 0x1) {

                    ((Actor[]) slots[7])[i] = new Actor(((Actor[]) slots[15])[i], (Descriptor) slots[5], 138);
                    ((Actor[]) slots[7])[i].setup();
                }
                slots[13] = ((Actor) slots[11]).getParent();
                slots[6] = new Actor((Actor) slots[13], (Descriptor) slots[5], 138);
                ((Actor) slots[6]).setup();
                break;
            }
            case 144: {
                BuildingCodec.setupScreen(this);
                BuildingCodec.clearList((Actor) slots[8]);
                BuildingCodec.attach((Actor) slots[14], (Actor) slots[13]);

                Actor gameState = BuildingCodec.getState(BuildingCodec.getGame());
                // The tab shown is the one stored in the game state's counters[0].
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
            // The HUD and child are set up and the game's map is copied into slots[8]. A kind 48
            // layer in slots[13] gathers the map, the child and the indicator, and the Tracker's
            // owner is set to it; slots[11] is a second kind 48 layer.
            case 79: {
                ((Actor) slots[5]).setup();
                Actor map = (Actor) slots[8];
                BuildingCodec.copyMap((Actor) BuildingCodec.getGame().slots[4], map);
                ((Actor) slots[6]).setup();
                slots[13] = new Actor(this, 48);
                BattleUtil.addChild((Actor) slots[13], (Actor) slots[8]);
                BattleUtil.addChild((Actor) slots[13], (Actor) slots[6]);
                ((Tracker) slots[9]).owner = (Actor) slots[13];
                BattleUtil.addChild((Actor) slots[13], (Actor) slots[12]);
                slots[11] = new Actor(this, 48);
                if (BuildingCodec.isActive(BuildingCodec.getSession())) {
                    Helpers.commit(BuildingCodec.getGame());
                }
                BattleUtil.invalidate(this);
                break;
            }
            case 64: {
                // Kind 64 fills its slots with shared parts that the code above reads at the same
                // indices through the root node's slots[10]: slot 11 as the message bucket, slot
                // 12 as seven widget entries, slot 10 as the animation table, slot 13 as the name
                // order and slot 3 as the list.
                slots[8] = new Actor(76);
                slots[9] = new Actor(139);
                slots[2] = new Actor(28);
                slots[16] = new Actor(46);
                slots[4] = new Actor(34);
                slots[6] = new Actor(0x1);
                Actor[] v = new Actor[2];
                Segment empty = new Segment(0x4);
                Segment prefix = new Segment(BuildingCodec.append(BuildingCodec.toChars("a"), empty), 0x4);
                // Each of the two list entries is kind 67, with a copy of a Segment joined from a
                // number and the prefix, the shared array of both entries, and 6 in counters[0].
                v[0] = new Actor(BuildingCodec.join(new Segment(0x1, 0x4), prefix), BuildingCodec.wrap(v), 0x6, 0x43);
                v[1] = new Actor(BuildingCodec.join(new Segment(0x2, 0x4), prefix), BuildingCodec.wrap(v), 0x6, 0x43);
                slots[3] = v;
                slots[0] = new Actor(113);
                slots[17] = new Actor(143);
                slots[5] = new Actor((Actor) slots[17], 116);
                slots[7] = new Actor(11);
                slots[15] = new Actor(129);
                slots[14] = new Actor(51);
                slots[11] = new Bucket(0x1);
                Bucket pair = (Bucket) slots[11];
                pair.first = (Actor) slots[15];
                pair.second = (Actor) slots[14];
                // Only entries 2, 3 and 4 of the seven widget places are filled; the loops in the
                // switcher test every place for null.
                Entry[] entries = new Entry[7];
                entries[2] = new Entry(0x1);
                entries[3] = new Entry(0x2);
                entries[4] = new Entry(0x3);
                slots[12] = entries;
                slots[10] = new Slot[21];
                slots[1] = new Actor(154);
                // The kind 154 sequence gets its own four-int list 7, 8, 9 and 10, with the count
                // 4 in counters[2].
                int[] vseq = new int[0x4];
                vseq[0] = 0x7;
                vseq[1] = 0x8;
                vseq[2] = 0x9;
                vseq[3] = 0xa;
                Actor sequence = (Actor) slots[1];
                sequence.slots[1] = null;
                sequence.slots[1] = new int[4];
                sequence.counters[2] = 4;
                for (int i = 0; i < 4; i++) {
                    ((int[]) sequence.slots[1])[i] = vseq[i];
                }
                // Twenty-one animations with ids 0 to 20 are defined, each from four frame
                // numbers, and stored under animation.index in the 21-place table. Kind 144's
                // isAllowed reads entry 18's active flag.
                Slot animation = new Slot(0x7);
                BuildingCodec.defineAnimation(0x0, new int[] { 0x8, 0x9, 0x8, 0x9 }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x3);
                BuildingCodec.defineAnimation(0x1, new int[] { 0xb, 0xc, 0xd, 0x8 }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x3);
                BuildingCodec.defineAnimation(0x2, new int[] { 0xa, 0xb, 0xa, 0xb }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x1);
                BuildingCodec.defineAnimation(0x3, new int[] { 0xf, 0xe, 0xf, 0x10 }, 4, 2, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x7);
                BuildingCodec.defineAnimation(0x4, new int[] { 0xd, 0xd, 0xc, 0xb }, 4, 3, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x7);
                BuildingCodec.defineAnimation(0x5, new int[] { 0xb, 0xb, 0xc, 0xd }, 4, 3, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x6);
                BuildingCodec.defineAnimation(0x6, new int[] { 0x10, 0x10, 0x10, 0x10 }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x6);
                BuildingCodec.defineAnimation(0x8, new int[] { 0xf, 0xe, 0xf, 0x8 }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x6);
                BuildingCodec.defineAnimation(0x7, new int[] { 0xf, 0xe, 0xf, 0x9 }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x5);
                BuildingCodec.defineAnimation(0x9, new int[] { 0xf, 0xe, 0xf, 0xb }, 4, 1, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x5);
                BuildingCodec.defineAnimation(0xa, new int[] { 0xf, 0xe, 0xf, 0xc }, 4, 1, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x5);
                BuildingCodec.defineAnimation(0xb, new int[] { 0xf, 0xe, 0xf, 0xd }, 4, 1, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x5);
                BuildingCodec.defineAnimation(0xc, new int[] { 0xf, 0xe, 0xf, 0xe }, 4, 1, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x5);
                BuildingCodec.defineAnimation(0xd, new int[] { 0xf, 0xe, 0x10, 0x9 }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x3);
                BuildingCodec.defineAnimation(0xe, new int[] { 0xe, 0xe, 0xe, 0xe }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x3);
                BuildingCodec.defineAnimation(0xf, new int[] { 0xa, 0xc, 0xa, 0xc }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x0);
                BuildingCodec.defineAnimation(0x10, new int[] { 0xd, 0xd, 0xd, 0xd }, 4, 1, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x2);
                BuildingCodec.defineAnimation(0x11, new int[] { 0xe, 0xf, 0x10, 0xd }, 4, 1, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x3);
                BuildingCodec.defineAnimation(0x12, new int[] { 0xf, 0xc, 0x9, 0x7 }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x4);
                BuildingCodec.defineAnimation(0x13, new int[] { 0x8, 0x9, 0xa, 0x9 }, 4, 1, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
                animation = new Slot(0x3);
                BuildingCodec.defineAnimation(0x14, new int[] { 0xc, 0xc, 0xc, 0xc }, 4, 0, animation);
                ((Slot[]) slots[10])[animation.index] = animation;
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
                // The eight-argument constructor's counters name resources: counters[11] the
                // title, counters[8] the list label, counters[10] and counters[7] two texts, and
                // counters[9] and counters[6] their styles.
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
                // The bounds come from the size of slots[13]. The profile's counters[2] mod 12
                // goes to setMonth and its counters[1] to setYear, and the score is shown in
                // slots[9].
                BuildingCodec.setBounds((short) 0x0, (short) 0x0, BuildingCodec.getWidth((Actor) slots[13]), BattleUtil.getHeight((Actor) slots[13]), this);
                Actor profile = BattleUtil.getProfile(BuildingCodec.getGame());
                BuildingCodec.setMonth(profile.counters[2] % 0xc, this);
                BuildingCodec.setYear(profile.counters[1], this);
                int score = BuildingCodec.getScore(profile);
                Actor label = (Actor) slots[9];

                BuildingCodec.setText(BuildingCodec.formatNumber(score), label);
                break;
            }
            case 14: {
                // This is built only while slots[1] is empty: a kind 59 child over slots[8] with
                // this actor's mode and toggle as flags, three kind 48 icons (the first two shown
                // by the child's mode and toggle), and three views of kinds 2, 60 and 9 over them.
                // Each view is set up and its icon attached to the child's container and laid out.
                if ((Actor) slots[1] == null) {
                    slots[1] = new Actor((Actor) slots[8], mode != 0, toggle != 0);
                    Actor child = (Actor) slots[1];
                    Descriptor owner = (Descriptor) slots[0];
                    Actor[] icons = (Actor[]) child.slots[2];
                    Actor[] views = (Actor[]) child.slots[0];
                    Actor container = (Actor) child.slots[1];
                    Actor first = new Actor(48);
                    BattleUtil.setVisible(child.mode != 0, first);
                    icons[0] = first;
                    Actor second = new Actor(48);
                    BattleUtil.setVisible(child.toggle != 0, second);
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
                slots[1] = new Actor((Actor) slots[3], (Descriptor) slots[0], 180);
                ((Actor) slots[1]).setup();
                break;
            }
            case 40: {
                BuildingCodec.setupScreen(this);
                flags[0] = 0;
                Actor resources = (Actor) slots[4];
                // The resource at 9 gives the entry count. Entry i reads its title at 12 + i,
                // caption at 16 + i, detail at 20 + i and image from slots[2] of 25 + i, so two
                // entries use 12 and 13, 16 and 17, 20 and 21, and 25 and 26.
                int count = (Integer) BuildingCodec.getResource(9, resources);
                slots[11] = new Actor[count];
                counters[7] = count;
                Segment empty = new Segment(4);
                for (int i = 0; i < count; i++) {
                    Segment title = (Segment) BuildingCodec.getResource(12 + i, resources);
                    Segment caption = (Segment) BuildingCodec.getResource(16 + i, resources);
                    Segment detail = (Segment) BuildingCodec.getResource(20 + i, resources);
                    Sprite image = (Sprite) ((Actor) BuildingCodec.getResource(25 + i, resources)).slots[2];
                    ((Actor[]) slots[11])[i] = new Actor(title, empty, detail, empty, caption, image, 178);
                }
                Actor order = (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[13];
                Segment[] names = (Segment[]) order.slots[1];
                int nameCount = order.counters[2];
                // Sort the entries by the stored name order, dropping those not listed.
                Actor[] sorted = new Actor[counters[7]];
                int sortedCount = 0;
                for (int i = 0; i < nameCount; i++) {
                    Actor found = BattleUtil.findByName((Actor[]) slots[11], counters[7], names[i], this);
                    if (found != null) {
                        sorted[sortedCount++] = found;
                    }
                }
                // An entry that does not appear in the sorted list is nulled in the old array,
                // which is then replaced by the sorted one.
                for (int i = 0; i < counters[7]; i++) {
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
                // The list widget in slots[13] follows the new count. Existing rows get their
                // entry's image, and surplus rows are removed from the end: with 5 old rows and 3
                // entries, rows 4 and then 3 go.
                if (entryCount > oldCount) {
                    limit = entryCount;
                }
                int removed = 0;
                for (int i = 0; i < limit; i++) {
                    if (i < entryCount) {
                        Actor item = BattleUtil.getChild(0, BattleUtil.getItem(i, list));
                        item.slots[2] = (Sprite) entries[i].slots[0];
                        if ((Sprite) item.slots[2] != null && item.flags[3] == 0 && item.flags[4] == 0) {
                            BattleUtil.setImage(((Sprite) item.slots[2]).data, ((Sprite) item.slots[2]).size, item);
                        }
                    } else {
                        BattleUtil.removeItem(list, oldCount - removed - 1);
                        removed++;
                    }
                }
                list.counters[1] = entryCount;
                BuildingCodec.setSelection((Actor) slots[12], 0, 0);
                BattleUtil.setValue(list, counters[6]);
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
                int index = BattleUtil.indexOf(BattleUtil.getCurrentScreen(), this);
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
                // A parent whose type is 13 removes the item whose value is -30 from the list.
                if (parent != null && BattleUtil.getType(parent) == 13) {
                    int index = BuildingCodec.indexOfValue((Actor) slots[8], -30);
                    if (index >= 0) {
                        BattleUtil.removeItem((Actor) slots[8], index);
                    }
                }
                Actor settings = (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[2];
                Actor option = (Actor) BuildingCodec.getResource(5, (Actor) slots[4]);
                int optionValue;
                // Option resource 5 shows whether BattleUtil.isOptionSet() holds and resource 6
                // shows the settings' mode byte. The button in slots[6] is enabled only when the
                // selected item's flags[4] byte is -1.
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
                // Setup resets the body and clears flags[0], so update waits for the switcher to
                // open this screen. It also builds the list in slots[10] and then resumes, or
                // opens the body as a list or as details, depending on whether the game state's
                // slots[2] is set.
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
                Actor player = BuildingCodec.getSession();
                byte value;
                if (BuildingCodec.isValid(player)) {
                    value = (byte) player.toggle;
                } else {
                    value = 10;
                }
                // flags[1] takes the session's toggle byte unless that byte is 10, which is also
                // what an invalid session gives, so either way flags[1] stays as it was.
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
                // counters[7] and counters[8] go back to -1, as in the constructor.
                counters[8] = -1;
                counters[7] = -1;
                Helpers.commit(this);
                break;
            }
            case 158: {
                if (BuildingCodec.getSession().flags[0] == 0) {
                    BattleUtil.clearMarkers((Actor) BuildingCodec.getGame().slots[1]);
                    int remaining = counters[0];
                    // The loop runs while counters[0] is above 0 and relies on
                    // BuildingCodec.removeAt lowering it; remaining walks the indices down from
                    // the top.
                    while (counters[0] > 0) {
                        remaining--;
                        BuildingCodec.removeAt(remaining, this);
                    }
                    Actor world = BuildingCodec.getWorld();
                    // Each world cell is matched against the first total markers in slots[7]. A
                    // match is released, moved and set up again; a cell without a match gets a new
                    // marker at (x * 8 - y * 4, x * 2 + y * 8), so tile (10, 5) goes to (60, 60).
                    int total = BuildingCodec.count(BattleUtil.createIterator((byte) 2, (byte) 6, world), world);
                    Actor iterator = BattleUtil.createIterator((byte) 2, (byte) 6, world);
                    while (BuildingCodec.hasNext(iterator)) {
                        Cell2 cell = BuildingCodec.next(iterator);
                        boolean matched = false;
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
                            BuildingCodec.addMarker(x * 8 - y * 4, x * 2 + y * 8, cell, this);
                        }
                    }
                }
                break;
            }
            case 162: {
                BuildingCodec.setupScreen(this);
                BuildingCodec.clearList((Actor) slots[8]);
                if (kind != 162) {
                    BuildingCodec.openScreen(this);
                } else {
                    BuildingCodec.openAltScreen(this);
                }
                break;
            }
            case 181: {
                Actor registry = BuildingCodec.registry;
                if ((Actor) registry.slots[2] == null) {
                    registry.slots[2] = new Actor(47);
                }
                Actor names = (Actor) registry.slots[2];
                Segment name = new Segment(BuildingCodec.copyOf(BuildingCodec.toChars("MG_Impl")), 4);
                new Segment(BuildingCodec.copyOf(BuildingCodec.toChars("MG_Impl")), 4);
                // Trim spaces and tabs from both ends.
                int length = BattleUtil.cStringLength(name.bytes);
                int start = 0;
                int end = length - 1;
                // With the bytes of "  ab\t" and length 5, start stops at 2 and end at 3, so
                // substring(2, 2) keeps "ab". A name made only of blanks ends with start equal to
                // the length.
                for (; start < length && (name.bytes[start] == 32 || name.bytes[start] == 9); start++) {}
                for (; end > start && (name.bytes[end] == 32 || name.bytes[end] == 9); end--) {}
                BuildingCodec.assign(BattleUtil.substring(start, end - start + 1, name), name);
                BuildingCodec.normalize(name);
                int variant;
                // The trimmed name picks the variant: a match with slots 0, 1, 3 or 2 of the kind
                // 47 actor in the registry gives 0, 1, 2 or 3, and no match gives 0.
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








  /**
   * Obtains the loaded resources each kind draws with, mostly through BattleUtil.obtainSlot, and
   * chains to the children that need the same. start() calls it before setup(), and refresh()
   * calls it on the scheduler's children or on slots[0].
   */
  public void refreshState() {
    switch (this.kind) {
      case 1:
        this.slots[0] = BattleUtil.obtainSlot(0);
        break;
      case 6:
        this.slots[0] = BattleUtil.obtainSlot(4882581);
        break;
      case 7:
      case 8:
      case 22:
      case 35:
      case 69:
      case 81:
      case 84:
      case 115:
      case 157:
      case 173:
        BuildingCodec.allocateTable(this);
        break;
      case 14:
        this.slots[6] = BattleUtil.obtainSlot(7307487);
        this.slots[5] = BattleUtil.obtainSlot(1802295);
        break;
      case 21:
          BuildingCodec.refreshParent(this);
          ((Actor) this.slots[13]).refreshState();
          BattleUtil.attachTo(this, (Actor) this.slots[13]);
          // Kinds 21, 149, 155 and 190 choose between three resources by the count value of the
          // active frame's resolved parent: 0, 2, or anything else.
          switch(BattleUtil.getCountValue(BattleUtil.resolveParent(BuildingCodec.getActiveFrame()))){
              case 0: this.slots[12] = BattleUtil.obtainSlot(-2140078060); break;
              case 2: this.slots[12] = BattleUtil.obtainSlot(-2139750378); break;
              default: this.slots[12] = BattleUtil.obtainSlot(-2139914219); break;
          }
          break;
      case 23:
          this.slots[2] = BattleUtil.obtainSlot(5111964); break;
      case 43:
        this.slots[8] = BattleUtil.obtainSlot(4751505);
        break;
      case 44:
      case 92:
      case 188:
        break;
      case 57:
        // Kind 57 mixes its base with counters[1], the value given to its constructor, and
        // slots[1] takes slots[0] of what was obtained.
        this.slots[0] = BattleUtil.obtainSlot(BuildingCodec.mixBits(4063356, this.counters[1]));
        this.slots[1] = (Actor) (((Actor) (this.slots[0])).slots[0]);
        break;
      case 74:
      case 87:
      case 89:
      case 132:
      case 163:
        BattleUtil.prepare(this);
        break;
      case 79:
        ((Actor) this.slots[5]).refreshState();
        BuildingCodec.selectImages(BattleUtil.getCountValue(BattleUtil.resolveParent(BuildingCodec.getActiveFrame())), (Actor) this.slots[8]);
        BattleUtil.linkChild(BattleUtil.resolveParent(BuildingCodec.getActiveFrame()), (Actor) this.slots[6]);
        ((Actor) this.slots[12]).refreshState();
        this.slots[10] = BattleUtil.obtainSlot(4718736);
        // The frame's sprite spans one cell of the grid, 12 by 10 pixels; the frame's offset
        // tables add 12 by 10 for each further cell under the cursor.
        Sprite frame = new Sprite();
        frame.offsets = new short[28];
        frame.offsets[2] = 12;
        frame.offsets[27] = 10;
        this.slots[7] = new Actor(frame, 20);
        break;
      case 82:
        ((Actor) this.slots[5]).refreshState();
        break;
      case 83:
        this.slots[1] = BattleUtil.obtainSlot(this.counters[5]);
        break;
      case 91:
        this.slots[0] = BattleUtil.obtainSlot(4358277);
        break;
      case 94:
        // A Config channel is passed to BattleUtil.saveConfig only when BattleUtil.canSave reports
        // false.
        if (!BattleUtil.canSave((Config) this.slots[1])) {
          BattleUtil.saveConfig((Config) this.slots[1]);
        }
        if (!BattleUtil.canSave((Config) this.slots[2])) {
          BattleUtil.saveConfig((Config) this.slots[2]);
        }
        break;
      case 96:
        ((Actor) this.slots[5]).refreshState();
        this.slots[14] = BattleUtil.obtainSlot(5144733);
        break;
      case 103:
        this.slots[5] = BattleUtil.obtainSlot(1769526);
        break;
      case 105:
        if (((Actor) this.slots[2]) != null) {
          ((Actor) this.slots[2]).refreshState();
        }
        break;
      case 110:
        this.slots[2] = BattleUtil.obtainSlot(4915350);
        break;
      case 116:
        // Kind 116 refreshes each of its parts that exists and is not yet resolvable, then enables
        // the panel in context slot 6 and resets the layout of slots[2].
        if (((Actor) this.slots[0]) != null && !BattleUtil.isResolvable((Actor) this.slots[0])) {
          ((Actor) this.slots[0]).refreshState();
        }
        if (((Actor) this.slots[4]) != null && !BattleUtil.isResolvable((Actor) this.slots[4])) {
          ((Actor) this.slots[4]).refreshState();
        }
        if (!BattleUtil.isResolvable((Actor) this.slots[5])) {
          ((Actor) this.slots[5]).refreshState();
        }
        if (((Actor) this.slots[1]) != null && !BattleUtil.isResolvable((Actor) this.slots[1])) {
          ((Actor) this.slots[1]).refreshState();
        }
        if (((Actor) this.slots[3]) != null && !BattleUtil.isResolvable((Actor) this.slots[3])) {
          ((Actor) this.slots[3]).refreshState();
        }
        BattleUtil.setEnabled(true, (Actor) ((Actor) (BuildingCodec.getRootNode().slots[10])).slots[6]);
        BattleUtil.resetLayoutOf((Actor) this.slots[2]);
        break;
      case 117:
        this.slots[2] = BattleUtil.obtainSlot(393228);
        break;
      case 123:
        BuildingCodec.allocateTable(this);
        this.slots[18] = BattleUtil.obtainSlot(BattleUtil.windowSlotId(BuildingCodec.getActiveWindow()));
        break;
      case 124:
        this.slots[0] = BattleUtil.obtainSlot(4784274);
        break;
      case 144:
        BattleUtil.updateState(this);
        this.slots[11] = BattleUtil.obtainSlot(BuildingCodec.mixBits(1343529, 1));
        break;
      case 149:
        // Before its resources are obtained, kind 149 releases the parts held by the active
        // frame's slots[6] actor. Slots 4 and 2 are released, and slots 1, 7 and 5 too when that
        // actor's mode is set, whenever its slots[5] is set; slots 1, 5 and 7 and its flags[1] are
        // then cleared in every case.
        Actor parent = BuildingCodec.getRootNode();
        Actor grandparent = (Actor) BuildingCodec.getActiveFrame().slots[6];
        if (((Actor) grandparent.slots[5]) != null) {
          ((Actor) grandparent.slots[4]).release2();
          ((Actor) grandparent.slots[2]).release2();
          if (grandparent.mode != 0) {
            ((Actor) grandparent.slots[1]).release2();
            grandparent.slots[1] = null;
            ((Actor) grandparent.slots[7]).release2();
            grandparent.slots[7] = null;
            ((Actor) grandparent.slots[5]).release2();
            grandparent.slots[5] = null;
          }
        }
        BattleUtil.releaseFrame((Actor) grandparent.slots[3]);
        grandparent.slots[1] = null;
        grandparent.slots[7] = null;
        grandparent.slots[5] = null;
        grandparent.flags[1] = 0;
        switch(BattleUtil.getCountValue(BattleUtil.resolveParent(BuildingCodec.getActiveFrame()))){
            case 0: this.slots[16] = BattleUtil.obtainSlot(262152); break;
            case 2: this.slots[16] = BattleUtil.obtainSlot(327690); break;
            default: this.slots[16] = BattleUtil.obtainSlot(294921);
        }
        BuildingCodec.linkParent((Actor) this.slots[16], (Actor) (((Actor) parent.slots[10]).slots[9]));
        ((Actor) this.slots[10]).refreshState();
        BattleUtil.linkTarget(BuildingCodec.getLevels(parent), (Actor) this.slots[10]);
        BattleUtil.attachTo(this, (Actor) this.slots[10]);
        ((Actor) this.slots[8]).refresh();
        BuildingCodec.refreshParent(this);
        break;
      case 152:
          BuildingCodec.refreshParent(this); break;
      case 155:
          BuildingCodec.allocateTable(this);
          int count = BattleUtil.getCountValue(BattleUtil.resolveParent(BuildingCodec.getActiveFrame()));
          switch(count){
              case 0: this.slots[23] = BattleUtil.obtainSlot(-2140078060); break;
              case 2: this.slots[23] = BattleUtil.obtainSlot(-2139750378); break;
              default: this.slots[23] = BattleUtil.obtainSlot(-2139914219);
          }
          switch(count){
              case 0: this.slots[22] = BattleUtil.obtainSlot(557073); break;
              case 2: this.slots[22] = BattleUtil.obtainSlot(622611); break;
              default: this.slots[22] = BattleUtil.obtainSlot(589842);
          }
          break;
      case 172:
          this.slots[10] = BattleUtil.obtainSlot(4718736); break;
      case 175:
          this.slots[2] = BattleUtil.obtainSlot(393228); break;
      case 181:
          this.slots[3] = BattleUtil.obtainSlot(32769); break;
      case 183:
        BattleUtil.resolveParent(this).refreshState();
        break;
      case 187:
        if (((Actor) this.slots[2]) == null) {
          switch (BattleUtil.getStep(this)) {
            case 0:
              this.slots[2] = BattleUtil.obtainSlot(458766);
              break;
            case 2:
              this.slots[2] = BattleUtil.obtainSlot(524304);
              break;
            default:
              this.slots[2] = BattleUtil.obtainSlot(491535);
              break;
          }
        }
        break;
      case 190:
        BuildingCodec.allocateTable(this);
        switch(BattleUtil.getCountValue(BattleUtil.resolveParent(BuildingCodec.getActiveFrame()))){
            case 0: this.slots[25] = BattleUtil.obtainSlot(-2140078060); break;
            case 2: this.slots[25] = BattleUtil.obtainSlot(-2139750378); break;
            default: this.slots[25] = BattleUtil.obtainSlot(-2139914219);
        }
        break;
      default:
        BattleUtil.updateState(this);
        break;
    }
  }

  /**
   * Builds kinds 87, 132 and 163, which share one layout; any other type becomes 87. value goes to
   * counters[6], the time after which update closes slots[1], and counters[5] starts at 1.
   */
  public Actor(int first, int second, int value, int type) {
    switch (type) {
      default:
          BattleUtil.setArrays((short) 87, 8, 0, 8, this);
          BattleUtil.initialize(first, second, this);
          this.counters[6] = value;
          this.counters[5] = 1;
          break;
      case 132:
        BattleUtil.setArrays((short) 132, 8, 0, 8, this);
        BattleUtil.initialize(first, second, this);
        this.counters[6] = value;
        this.counters[5] = 1;
        break;
      case 163:
        BattleUtil.setArrays((short) 163, 8, 0, 8, this);
        BattleUtil.initialize(first, second, this);
        this.counters[6] = value;
        this.counters[5] = 1;
        break;
    }
  }

  /**
   * Offers a key press to the kinds that handle keys; true means the key was taken. Controllers
   * get it through keyPressed here, while handleCommand passes the release through keyReleased.
   */
  public boolean isAllowed(int keyCode) {
    boolean result;
    switch (this.kind) {
      case 30:
        // Kind 30 offers the key to its counters[0] controllers in order and stops at the first
        // that takes it.
        for (int i = 0; i < this.counters[0]; i++) {
          if (((Controller[]) this.slots[0])[i].keyPressed(keyCode)) {
            return true;
          }
        }
        result = false;
        break;
      case 87:
      case 132:
      case 163:
        result = false;
        break;
      case 149:
        // Kind 149 sets the HUD selector's state first, then tries the effect controller in
        // slots[12] and the dialog list in slots[17], and updates the cursor whatever the outcome.
        BattleUtil.setState5(BattleUtil.getSelector((Actor) ((Actor) this.slots[9]).slots[4]));
        boolean flag = (this.slots[12] != null && ((Controller) this.slots[12]).keyPressed(keyCode))
            || ((Actor) this.slots[17]).isAllowed(keyCode);
        flag = flag ? true : false;
        BattleUtil.updateCursor(this);
        result = flag;
        break;
      case 21:
        if (((Actor) this.slots[14]).isAllowed(keyCode)) {
          result = true;
        } else {
          BattleUtil.setState5(BattleUtil.getSelector((Actor) this.slots[13]));
          result = false;
        }
        break;
      case 144:
        // While animation 18 of the context is active, kind 144 selects the previous tab on key 11
        // and the next on key 13. The case then runs on into the default, so the answer is still
        // false.
        if (((Slot[]) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[10])[18].active) {
          switch (keyCode) {
            case 11:
              if (this.kind == 144) {
                BuildingCodec.selectPrevious(this);
              } else {
                BattleUtil.stepBack(this);
              }
              break;
            case 13:
              if (this.kind == 144) {
                BuildingCodec.selectNext(this);
              } else {
                BattleUtil.stepForward(this);
              }
              break;
          }
        }
      default:
        result = false;
        break;
    }
    return result;
  }

  /**
   * Handles a released key as a command for the battle screen (149) and the map screen (21), after
   * their controllers and dialog lists have had it; true means taken.
   */
  public boolean handleCommand(int keyCode) {
    boolean result;
    switch (this.kind) {
      case 30:
        for (int i = 0; i < this.counters[0]; i++) {
          if (((Controller[]) this.slots[0])[i].keyReleased(keyCode)) {
            return true;
          }
        }
        result = false;
        break;
      case 87:
      case 132:
      case 163:
        result = false;
        break;
      case 149:
        // While a pose is pending (the profile's flags[0] byte is not -1) every key counts as
        // taken, without further action.
        Actor ans1 = BattleUtil.getProfile(BuildingCodec.getActiveFrame());
        if ((byte) (ans1.flags[0]) != -1) {
          result = true;
        } else if (!(this.slots[12] != null && ((Controller) this.slots[12]).keyReleased(keyCode))
            && !((Actor) this.slots[17]).handleCommand(keyCode)) {
          Actor ans2 = (Actor) this.slots[8];
          boolean flag = false;
          boolean bl0 = false;
          // When the body's list item is selected and no special check applies, keys 8 to 10
          // choose a length of 0 to 2. A new value is stored and made primary, the same value
          // flips the flag, and an event is sent when the body is not hidden; key 9 selects length
          // 1.
          if (BuildingCodec.isSelectedItem((Actor) ans2.slots[0])) {
            bl0 = true;
            if (!BuildingCodec.isSpecialCheck(BattleUtil.getProfile(BuildingCodec.getActiveFrame()))) {
              switch (keyCode) {
                case 8:
                case 9:
                case 10: {
                  int val = keyCode - 8;
                  if (val != ((Actor) ans2.slots[0]).counters[0]) {
                    BuildingCodec.resetFlagState(false, ans2);
                    BuildingCodec.setLength(val, (Actor) (ans2.slots[0]));
                    BuildingCodec.setPrimaryIndex(val, BuildingCodec.getActiveFrame());
                  } else {
                    BuildingCodec.resetFlagState(!BattleUtil.isHidden(ans2), ans2);
                  }
                  if (!BattleUtil.isHidden(ans2)) {
                    BuildingCodec.handleEvent((byte) 8, (Actor) ans2.slots[1]);
                  }
                  flag = true;
                }
                  break;
                default:
                  // Any other key clears bl0, so it does not count as taken and reaches the map
                  // keys below.
                  bl0 = false;
                  break;
              }
            }
          }
          flag = flag || bl0;
          // Map keys apply unless the profile is a special type: 1 to 4 move the HUD selector, 5
          // acts on the cursor cell, 6 clears the selection, and 11 raises the HUD panel's
          // flags[0] to 10 when this screen is ready.
          if (!flag && !BattleUtil.isSpecialType(ans1)) {
            ans2 = (Actor) this.slots[9];
            Cursor cursor = BattleUtil.getCursor();
            flag = true;
            switch (keyCode) {
              case 1:
              case 2:
              case 3:
              case 4:
                if (!BuildingCodec.isSpecialCheck(ans1) && !BuildingCodec.isCategory5or19(ans1)) {
                  BuildingCodec.setSlotValues(BattleUtil.mapKeyCode(keyCode),
                      BattleUtil.getSelector((Actor) ans2.slots[4]));
                  BattleUtil.updateCell(false, false, false, this);
                }
                break;
              case 5:
                if (!BuildingCodec.isSpecialCheck(ans1) && !BuildingCodec.isCategory5or19(ans1)) {
                  Cursor localCursor = BattleUtil.getCursor();
                  // Cursor types 1 and 2 act on the cell under the cursor. Any other type queues
                  // an action from the current screen's percent correct and sends event 0.
                  boolean is_not_two = (1 == localCursor.type);
                  if (is_not_two
                      | (2 == localCursor.type)) {
                    int x = BattleUtil.getPosition(localCursor);
                    int y = BattleUtil.getLength(localCursor);
                    int a = BattleUtil.getStatus(localCursor);
                    Actor parent_actor = (Actor) this.slots[9];

                    // A hit draws the tile, clears the selection and queues action 3, 4 or 5
                    // according to the tile's range, then refreshes timer 3; a miss refreshes
                    // timer 2.
                    if (BuildingCodec.checkHit(x, y, a, parent_actor)) {
                      BattleUtil.checkCoords(parent_actor);
                      byte local_byte_0 = BattleUtil
                          .getCharAt(BuildingCodec.getSecondaryFrame());
                      BattleUtil.drawTile(local_byte_0, x, y,
                          parent_actor);
                      BattleUtil.resetSelection(parent_actor);
                      BattleUtil.updateHighlight(
                          false,
                          (Actor) this.slots[10]);
                      BattleUtil.invalidate(this);

                      Actor parent_actor2 = BattleUtil
                          .findEndNode(BuildingCodec.getActiveFrame());
                      if (BuildingCodec.isInRange0or3(
                          local_byte_0, parent_actor2)) {
                        BuildingCodec.tryQueueAction((byte) 3,
                            this);
                      } else if (BattleUtil.isIn14(
                          local_byte_0, parent_actor2)) {
                        BuildingCodec.tryQueueAction((byte) 4,
                            this);
                      } else {
                        BuildingCodec.tryQueueAction((byte) 5,
                            this);
                      }
                      BuildingCodec.refreshTimer(3, this);
                    } else {
                      BuildingCodec.refreshTimer(2, this);
                    }
                  } else {
                    Actor panel = BattleUtil.getCurrentScreen();
                    BuildingCodec.tryQueueAction(
                        BattleUtil
                            .computePercentCorrect(BattleUtil
                                .getCurrentScreen()),
                        panel);
                    BuildingCodec.handleEvent((byte) 0, this);
                  }

                  BattleUtil.updateBounds((Actor) this.slots[10]);
                  BuildingCodec.getRootNode().counters[1] = 0;
                }

                break;
              case 6:
                if (1 == cursor.type) {
                  BattleUtil.resetSelection(ans2);
                  BattleUtil.updateHighlight(false, (Actor) this.slots[10]);
                  BattleUtil.updateBounds((Actor) this.slots[10]);
                  BattleUtil.invalidate(this);
                } else {
                  // With another cursor type, key 6 is taken only when BuildingCodec.isFrameBusy
                  // reports true, and only a taken key zeroes the root's counters[1].
                  flag = BuildingCodec.isFrameBusy(this);
                }
                if (flag) {
                  BuildingCodec.getRootNode().counters[1] = 0;
                }
                break;
              case 11:
                if (isReady()) {
                  ((Actor) ans2.slots[3]).flags[0] = 10;
                }
                break;
              default:
                flag = false;
                break;
            }

            if (flag) {
              result = true;
            } else {
              result = false;
            }
          } else {
            result = true;
          }
        } else {
          result = true;
        }
        break;
      case 21:
        // The map screen's dialog list gets the key first, and only a key it leaves untaken
        // reaches the cases below.
        if (((Actor) this.slots[14]).handleCommand(keyCode)) {
          result = true;
        } else {
          Cursor selector = BattleUtil.getSelector((Actor) this.slots[13]);
          boolean flag = true;

          int value;
          switch (keyCode) {
            // Keys 1 to 4 move the selector, clear the view's display and set mode 1, so the next
            // update looks up the piece under the cursor.
            case 1:
            case 2:
            case 3:
            case 4:
              value = BattleUtil.mapKeyCode(keyCode);
              BuildingCodec.setSlotValues(value, selector);
              BuildingCodec.resetDisplay(false, (Actor) this.slots[13]);
              this.mode = 1;
              break;
            case 5:
              // Key 5 inside the frame, with no controller in slots[11] and no valid unit on the
              // cell, records entry 24 and starts a kind 4 controller on that cell in the dialog
              // list. Outside the frame, or with a controller already set, it adds the cursor
              // position to slots[8] and sends command -45.
              Cursor localCursor = BattleUtil.getSelector((Actor) this.slots[13]);
              Actor parent_actor = BattleUtil
                  .resolveParent(BuildingCodec.getActiveFrame());
              int location_x = BattleUtil.getPosition(localCursor);
              int location_y = BattleUtil.getLength(localCursor);
              boolean is_in_components = false;
              is_in_components = BuildingCodec.isInsideFrame(location_x,
                  location_y, parent_actor);

              if ((is_in_components)
                  && !((this.slots[11]) != null)) {
                Cell2 local_cell2 = BuildingCodec.findItem(location_x,
                    location_y, parent_actor);
                if (!BattleUtil.isValidUnit(local_cell2)) {
                  BattleUtil.applyRecord(24, this);
                  this.slots[11] = new Controller(
                      this, (byte) 4,
                      local_cell2, 4);
                  BuildingCodec.appendEntry(
                      (Controller) this.slots[11],
                      (Actor) this.slots[14]);
                }
              } else {
                localCursor = BattleUtil
                    .getSelector((Actor) this.slots[13]);
                Actor cell_actor = (Actor) this.slots[8];
                BuildingCodec.addPair(
                    BattleUtil.getPosition(localCursor),
                    BattleUtil.getLength(localCursor),
                    cell_actor);
                this.accepts(-45);
              }

              break;
            case 11:
              if (((Actor) this.slots[13]).flags[8] != 0) {
                Actor target = (Actor) this.slots[13];
                if (target.flags[8] != 0) {
                  BuildingCodec.setShift(-1, (Actor) target.slots[19]);
                  BattleUtil.setTimer(800, (Actor) target.slots[19]);
                  // The view's countdown in counters[0] is put back to 4500, after its text line
                  // was shifted and given an 800 unit timer.
                  target.counters[0] = 4500;
                }
              } else {
                BattleUtil.resetTimer((Actor) this.slots[13]);
              }
              break;
            default:
              flag = false;
              break;
          }

          if (flag) {
            result = true;
          } else {
            result = false;
          }
        }
        break;
      default:
        result = false;
        break;
    }
    return result;
  }


    /**
     * Handles a menu command for the screen kinds. Most try a rule of their own and fall back to
     * BuildingCodec.handleCommand, whose result is returned.
     */
    public boolean accepts(int command) {
        switch (kind) {
            case 16:
                {
                    boolean handled = false;
                    // Command 11 stores the selected slot in the active frame's counters[0] and
                    // posts a message: -48 normally, and in auto mode -50 when the pick equals
                    // this slot and its slots[0] entry is false, or 8 when a pick other than 9 has
                    // a false entry. An invalid slot, or one whose slots[1] entry is true, opens
                    // page 1 of the context's slot 9 actor instead and skips the rebuild.
                    if (command == 11) {
                        Actor current = BuildingCodec.getActiveFrame();
                        Actor target = BuildingCodec.getTarget(BuildingCodec.getActiveFrame());
                        Bucket bucket = (Bucket) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[11];
                        boolean rebuild = true;
                        handled = true;
                        int slot = BuildingCodec.toIndex(counters[7], target);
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
                            BuildingCodec.openPanel(1, false, (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[9]);
                            rebuild = false;
                        }
                        if (rebuild) {
                            BuildingCodec.rebuild(BuildingCodec.getRootNode());
                        }
                    }
                    // Commands other than 11 go straight to BuildingCodec.handleCommand.
                    if (!handled && !BuildingCodec.handleCommand(command)) {
                        return false;
                    }
                    return true;
                }
            case 21:
                {
                    boolean handled = (Controller) slots[11] != null && ((Controller) slots[11]).accepts(command);
                    if (!handled && !BuildingCodec.handleCommand(command)) {
                        return false;
                    }
                    return true;
                }
            case 26:
                {
                    boolean result = BuildingCodec.handleCommand(command);
                    // For commands -35 and -36 the result of the first handleCommand is replaced
                    // by that of a following -56.
                    if (command == -35 || command == -36) {
                        result = BuildingCodec.handleCommand(-56);
                    }
                    return result;
                }
            case 40:
                {
                    boolean result = false;
                    Actor first = (Actor) BuildingCodec.getResource(5, (Actor) slots[4]);
                    Actor second = (Actor) BuildingCodec.getResource(6, (Actor) slots[4]);
                    // Command -32, or the command of either option resource, copies the chosen
                    // entry's title into the Segment of the context's order actor and, when
                    // slots[12].counters[1] is positive, runs the command of the selected row.
                    // Zero is never treated as an option command.
                    if (command != 0 && (command == -32 || command == (byte) first.flags[10] || command == (byte) second.flags[10])) {
                        Segment text = (Segment) ((Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[13]).slots[0];
                        BuildingCodec.copy((Segment) ((Actor[]) slots[11])[((Actor) slots[13]).counters[2]].slots[1], text);
                        if (((Actor) slots[12]).counters[1] > 0) {
                            result = BuildingCodec.handleCommand((int) (byte) BattleUtil.getItem(((Actor) slots[12]).counters[2], (Actor) slots[12]).flags[10]);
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
                    // An unhandled command from -90 to -64 is mapped to an item, which is selected
                    // and applied after a rebuild, and -56 then gives the result.
                    if (!result && command <= -64 && command >= -90) {
                        Actor root = BuildingCodec.getRootNode();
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
                    // isBusy is read before the command runs, so page 1 opens after -35 only when
                    // nothing was busy beforehand.
                    if (command == -35) {
                        openPanel = !BattleUtil.isBusy();
                    }
                    boolean result = BuildingCodec.handleCommand(command);
                    Actor panel = (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[9];
                    if (openPanel) {
                        BuildingCodec.openPanel(1, false, panel);
                    }
                    return result;
                }
            case 149:
                {
                    // The controllers in slots 13, 14 and 15 are offered the command in that
                    // order. An unhandled 2, 4, 5, 6 or 7 has its own steps, and anything else
                    // goes to processDefault.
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
                                        // Outcome 0 sets result 5 and any outcome other than 0 or
                                        // 2 sets 4; outcome 2 sets nothing.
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
                                    // Command 5 snaps the cursor to the column and row of its cell
                                    // and sets its state to 2 before switching the view to mode 5.
                                    Cell2 cell = cursor.cell;
                                    cursor.cell = cell;
                                    cursor.column = cell.tileX;
                                    cursor.row = cell.tileY;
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
                                // Command 7 clears the cache of slots[1] unless counters[1] is 24,
                                // sets counters[3] to 6, enables the panel in context slot 6 and
                                // raises toggle.
                                if (24 != counters[1]) {
                                    BattleUtil.clearCache((Actor) slots[1]);
                                }
                                counters[3] = 6;
                                BattleUtil.setEnabled(true, (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[6]);
                                toggle = 1;
                                break;
                            default:
                                result = BuildingCodec.processDefault(this);
                                break;
                        }
                    }
                    // The cursor is updated whatever happened, and BuildingCodec.handleCommand
                    // gets the command whenever nothing here handled it.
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
     * Detaches what a load attached without dropping the actor. Most kinds just update their
     * children, kind 16 detaches its timers, and the frame kinds deal only with a switch in
     * slots[9].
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
                    // Frame kinds act only when slots[9] is a switch (kind 110), whose slot pair
                    // is then updated.
                    Actor child = (Actor) slots[9];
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
                // Each of kind 16's three timers loses its receiver and has its value set to -1,
                // so none of them can report to this screen afterwards.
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
                // Kind 40 also unlinks slots[2] of the switch in slots[10].
                BuildingCodec.relinkNode(null, (Actor) ((Actor) slots[10]).slots[2]);
                return;
            default:
                BuildingCodec.updateChildren(this);
                return;
        }
    }

    /**
     * Gives a screen the child that the switcher later reads through getChild: kind 49 a kind 13
     * actor over slots[11], the listed dialog and screen kinds a kind 120 list, kind 26 a kind 50
     * actor, and any other kind a kind 45 actor.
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

    /**
     * Reports whether the actor is ready for the switcher and the dialogs; the kinds listed first
     * always are.
     */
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
                    // Kind 30 is ready when it has no controllers or when any of them is ready.
                    boolean ready = counters[0] <= 0;
                    for (int index = 0; index < counters[0]; index++) {
                        ready |= ((Controller[]) slots[0])[index].isReady();
                    }
                    return ready;
                }
            case 79:
                // Kind 79 waits only while flags[9] and flags[8] are both clear and its HUD in
                // slots[4] is not ready. The constructor sets flags[9], update clears it, and
                // activate sets flags[8].
                if (flags[9] == 0 && flags[8] == 0 && !((Actor) slots[4]).isReady()) {
                    return false;
                }
                return true;
            case 149:
                // Kind 149 is ready only with no effect controller in slots[12] and a ready dialog
                // list.
                if ((Controller) slots[12] == null && ((Actor) slots[17]).isReady()) {
                    return true;
                }
                return false;
            default:
                // Any other kind needs mode set and BattleUtil.getQ4 other than 5.
                if (mode != 0 && BattleUtil.getQ4(this) != 5) {
                    return true;
                }
                return false;
        }
    }

    /**
     * Kinds 13 and 45 set flags[7]. Kind 79 sets flags[8] and enables its overlay according to
     * flags[7]. Kind 149 activates its view, and other kinds with mode set activate the child in
     * slots[1].
     */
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
        // Visibility and enabled state of slots[0] always change together here.
        BattleUtil.setVisible(status, (Actor) slots[0]);
        BattleUtil.setEnabled(status, (Actor) slots[0]);
    }

    /**
     * Pushes the five values 0 to 4 of the active frame's resolved parent into the panel in
     * slots[0], keeping the last values sent in the int table in slots[2] so unchanged ones are
     * skipped, then recomputes the percentage and shows it. start() calls this for kind 107.
     */
    public void update() {
        for (int index = 0; index <= 4; index++) {
            int value = BuildingCodec.getValue((byte) index, BattleUtil.resolveParent(BuildingCodec.getActiveFrame()));
            if (value != ((int[]) slots[2])[index]) {
                Actor panel = (Actor) slots[0];
                // The matrix entry for each changed value is found by binary search in the panel's
                // slots[9] Segment.
                BattleUtil.setMatrixEntry((Actor[]) panel.slots[8], (byte) index, BattleUtil.binarySearch((Segment) panel.slots[9], value));
                ((int[]) slots[2])[index] = value;
            }
        }
        // Every kind other than 107 recalculates its scores here, while kind 107 refreshes its
        // bounds.
        if (kind != 107) {
            BattleUtil.recalculateScores(this);
        } else {
            BuildingCodec.refreshBounds(this);
        }
        // Percentage is accumulated in 16.16 fixed point and rounded to an integer
        Actor screen = BattleUtil.getCurrentScreen();
        // base is 100 * height / 9 and bonus is the percent correct / 6, both in 16.16. 1092266
        // adds about 16.67 when the screen has a bonus or a boost. Height 3 and 30 percent give
        // 33.33 + 5 = 38.33.
        int base = (100 * BattleUtil.getHeightOf(BattleUtil.getHandle()) << 16) / 9;
        int bonus = (BattleUtil.computePercentCorrect(screen) << 16) / 6;
        if (BuildingCodec.hasBonus(screen) || BuildingCodec.hasBoost(screen)) {
            bonus = bonus + 1092266;
        }
        // Adding 32768, one half, before the shift rounds to the nearest whole, so 38.33 becomes
        // 38. The later << 16 >> 16 keeps the low 16 bits as a signed value, and anything above
        // 100 counts as 100.
        int rounded = base + bonus + 32768 >> 16 << 16 >> 16;
        int percent = rounded > 100 ? 100 : rounded;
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
        // A scheduler refreshes the actors it runs.
        if (kind == 37) {
            for (Object child : (java.util.Vector) slots[0]) {
                if (child != null) {
                    ((Actor) child).refreshState();
                }
            }
            return;
        }
        ((Actor) slots[0]).refreshState();
    }

    public void stop() {
        switch (kind) {
            case 30:
                // Kind 30 stops each of its counters[0] controllers.
                for (int index = 0; index < counters[0]; index++) {
                    ((Controller[]) slots[0])[index].stop();
                }
                return;
            // Kind 107 releases its kind 172 child.
            case 107:
                ((Actor) slots[0]).release2();
                return;
            case 16:
            case 21:
            case 26:
            case 40:
            case 49:
            case 65:
            case 66:
            case 74:
            case 87:
            case 89:
            case 90:
            case 109:
            case 122:
            case 132:
            case 133:
            case 134:
            case 144:
            case 147:
            case 149:
            case 151:
            case 152:
            case 162:
            case 163:
            case 191:
            case 192:
                // A screen that has done loading settles before it opens: its parts take its box
                // where they have none, and all are redrawn.
                BuildingCodec.layout(this);
                return;
            default:
                // Anything else lets go of what it loaded to be built.
                release2();
                return;
        }
    }

    public void start() {
        switch (kind) {
            // Kind 107 sets up its child, unlocks itself, starts the 3000 unit countdown that its
            // update runs down, and shows its first values.
            case 107:
                ((Actor) slots[0]).setup();
                BuildingCodec.setLocked(false, this);
                counters[1] = 3000;
                BattleUtil.initPalette(this);
                update();
                return;
            case 116:
                // The game loads the parts made for its stage: its portrait and details (mode 0),
                // then its view and session.
                if ((byte) mode == 0) {
                    ((Actor) slots[0]).start();
                    ((Actor) slots[4]).start();
                } else {
                    ((Actor) slots[1]).start();
                    ((Actor) slots[3]).start();
                }
                return;
            default:
                // Anything else loads its data and is built from it; it counts as loading until
                // both are done.
                Helpers.setBusy(true, this);
                refreshState();
                setup();
                Helpers.setBusy(false, this);
                return;
        }
    }

    /**
     * Offers an input event to the first counters[0] controllers in slots[0], the same layout as
     * kind 30, stopping at the first that takes it.
     */
    public boolean dispatch(int event, int data) {
        for (int index = 0; index < counters[0]; index++) {
            if (((Controller[]) slots[0])[index].handleInput(event, data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes a framed screen sized by BuildingCodec.initFrame. Variants other than 7, 65, 81 and
     * 157 become kind 26 with mode 0.
     */
    public Actor(int x, int y, int width, int height, int layer, int variant) {
        switch (variant) {
            case 7:
                BattleUtil.setArrays((short) 7, 29, 8, 11, this);
                BuildingCodec.initFrame(x, y, width, height, layer, this);
                break;
            case 65:
                BattleUtil.setArrays((short) 65, 13, 0, 11, this);
                BuildingCodec.initFrame(x, y, width, height, layer, this);
                break;
            case 81:
                BattleUtil.setArrays((short) 81, 24, 8, 12, this);
                BuildingCodec.initFrame(x, y, width, height, layer, this);
                // The two layers its shake moves: the back one in slot 22, the front one in 23.
                slots[22] = new Actor(120);
                slots[23] = new Actor(120);
                BattleUtil.addChild(this, (Actor) slots[22]);
                BattleUtil.addChild(this, (Actor) slots[23]);
                break;
            case 157:
                BattleUtil.setArrays((short) 157, 24, 8, 11, this);
                BuildingCodec.initFrame(x, y, width, height, layer, this);
                break;
            default:
                BattleUtil.setArrays((short) 26, 13, 0, 11, this);
                BuildingCodec.initFrame(x, y, width, height, layer, this);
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

    /**
     * Kind 115 gets three ten-place arrays and counters[2] = 5, the count its release2 walks; any
     * other variant becomes kind 69.
     */
    public Actor(byte state, boolean additional, int variant) {
        switch (variant) {
            case 115:
                BattleUtil.setArrays((short) 115, 20, 9, 3, this);
                BattleUtil.configure(state, additional, 4980888, this);
                this.slots[14] = null;
                this.slots[19] = null;
                this.slots[17] = null;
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

    /**
     * Kind 86 opens a table from a path made of source with byte 47 appended and byte 46 put in
     * front. Other variants become kind 10 holding a copy of source.
     */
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
                    // When the table stream opened, two ints are read as a header. The first, or
                    // the second when the first is 0 or larger than the second, goes to
                    // counters[3] and counters[4], the second to counters[1], and counters[2]
                    // moves 8 on before seeking back to 0. A header of 0 and 512 puts 512 in all
                    // three.
                    if ((InputStream) this.slots[2] != null) {
                        this.counters[1] = 4096;
                        this.counters[4] = this.counters[1];
                        int first = BattleUtil.readInt(this);
                        int second = BattleUtil.readInt(this);
                        this.counters[2] = this.counters[2] + 8;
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
     * Kind 178 keeps copies of the code, third and fifth Segments in slots 1, 3 and 2 and the
     * sprite in slots[0]. Kind 40's setup finds entries by slots[1] and copies it as the title.
     */
    public Actor(Segment code, Segment second, Segment third, Segment fourth, Segment fifth, Sprite region, int mappingId) {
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
        // Cell type 5 starts counters[0] at the value with toggle set, and type 6 also sets mode
        // and counters[4] = 350. Other types leave counters[0] at its start.
        BattleUtil.setArrays((short) 117, 3, 0, 5, this);
        this.counters[2] = x;
        this.counters[3] = y;
        this.counters[1] = value;
        this.slots[1] = cell;
        byte type = cell.type;
        if (type == 5) {
            this.toggle = 1;
            this.counters[0] = this.counters[1];
        } else if (type == 6) {
            this.toggle = 1;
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
        this.toggle = stateValue;
        this.mode = modeValue;
    }

    public Actor(boolean enabled, int variant) {
        // Variant 141 becomes a toggle set up by initToggle, and anything else a kind 110 switch
        // set up by initSwitch.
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

    /**
     * Builds the kind 20 outline that the map view moves over the cursor, with a fresh cursor in
     * slots[1] and the bounds sprite in slots[0].
     */
    public Actor(Sprite bounds, int variant) {
        BattleUtil.setArrays((short) 20, 4, 7, 1, this);
        this.slots[2] = null;
        this.slots[3] = null;
        Cursor cursor = BattleUtil.newCursor();
        this.slots[1] = cursor;
        this.slots[0] = bounds;
        this.slots[2] = new short[64];
        this.slots[3] = new short[64];
        // slots[2] and slots[3] are 8 by 8 tables of x and y offsets, with x = col * 4 - row * 8
        // and y = -(row * 2 + col * 8). Row 1, column 2 gives x 0 and y -18.
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                int cellIndex = row * 8 + col;
                ((short[]) this.slots[2])[cellIndex] = (short) (-row * 8 - -col * 4);
                ((short[]) this.slots[3])[cellIndex] = (short) (-row * 2 + -col * 8);
            }
        }
        // Both the old and the new rectangle start at zero, so the first frame with a real size
        // repaints.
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
        // mode and toggle keep the two flags, and kind 14's setup hands them on when it builds its
        // child.
        this.mode = (short) (modeOn ? 1 : 0);
        this.toggle = (short) (stateOn ? 1 : 0);
        this.counters[1] = 0;
    }

    public Actor(int value, byte stateValue) {
        BattleUtil.setArrays((short) 57, 2, 0, 2, this);
        this.toggle = stateValue;
        this.counters[1] = value;
    }

    public Actor(int x, int y, Cell2 cell) {
        BattleUtil.setArrays((short) 175, 4, 0, 6, this);
        this.slots[3] = null;
        this.counters[3] = x;
        this.counters[4] = y;
        this.counters[1] = -1;
        this.counters[2] = -1;
        // The buffer holds size * size * 2 ints for the cell, the same count that setup clears.
        int[] buffer = new int[BuildingCodec.getSize(cell) * BuildingCodec.getSize(cell) * 2];
        this.slots[3] = buffer;
        this.slots[1] = cell;
    }

    /**
     * The six values name the resources that kind 147's setup loads. value11 goes to counters[11],
     * value8 to counters[8] and so on, so the argument order differs from the counter order.
     */
    public Actor(int x, int y, int value11, int value8, int value9, int value10, int value6, int value7) {
        BattleUtil.setArrays((short) 147, 11, 0, 12, this);
        BattleUtil.initialize(x, y, this);
        this.mode = 1;
        this.counters[11] = value11;
        this.counters[8] = value8;
        this.counters[9] = value9;
        this.counters[6] = value6;
        this.counters[10] = value10;
        this.counters[7] = value7;
        Actor toggle = new Actor(true, true);
        this.slots[10] = toggle;
        BattleUtil.addChild(this, (Actor) this.slots[10]);
        Actor switchActor = new Actor(false, 110);
        this.slots[9] = switchActor;
        BattleUtil.addChild(this, (Actor) this.slots[9]);
    }

    public Actor(boolean first, boolean second, boolean third) {
        BattleUtil.setArrays((short) 84, 12, 10, 2, this);
        BattleUtil.setPosition(4718736, this);
        this.slots[10] = null;
        this.slots[10] = new Actor[8];
        // The three flags are stored as 0 or 1 in flags[7] to flags[9].
        this.flags[7] = (short) (first ? 1 : 0);
        this.flags[8] = (short) (second ? 1 : 0);
        this.flags[9] = (short) (third ? 1 : 0);
    }

    /**
     * Kind 16 keeps flag in flags[1], which setup combines with the state's boolean to decide
     * pending. flags[2] = 1 makes setup choose the slot once, and counters[7] starts on slot 0.
     */
    public Actor(int x, int y, boolean flag) {
        BattleUtil.setArrays((short) 16, 30, 4, 8, this);
        BattleUtil.initialize(x, y, this);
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
        this.slots[15] = new Sprite[3];
        this.slots[10] = new byte[12][];
        this.slots[27] = new int[3];
        this.slots[28] = new int[3];
        this.flags[1] = (short) (flag ? 1 : 0);
        this.flags[2] = 1;
        this.counters[7] = 0;
        this.slots[17] = new Segment[3];
        BattleUtil.addChild(this, (Actor) this.slots[19]);
        BattleUtil.addChild(this, (Actor) this.slots[11]);
        BattleUtil.addChild(this, (Actor) this.slots[12]);
    }


    /**
     * Delivers an event from sender and returns true when it was handled. Frame kinds go to
     * GameLogic.dispatchEvent, wrapper kinds pass it to slots[4], and screens apply their own
     * rules before ActorOps.handleDefault.
     */
    public boolean accepts(Actor sender, int event, int value) {
        switch (kind) {
            case 7:
            case 8:
            case 35:
            case 69:
            case 81:
            case 84:
            case 115:
            case 155:
            case 157:
            case 173:
            case 190:
                return GameLogic.dispatchEvent(sender, event, value, this);
            case 13:
            case 43:
            case 45:
            case 50:
            case 79:
            case 82:
            case 98:
            case 120:
            case 141:
            case 170:
            case 172:
                return ((Actor) slots[4]).accepts(sender, event, value);
            case 16:
                // Event -128 activates the kind 14 child in slots[19].
                if (event == -128) {
                    ((Actor) slots[19]).activate();
                }
                // Event 1 comes from kind 16's timers. Value 0 ends the pending wait: the slot
                // shows frame +3, slots[25] resets, slots[8] is committed unless a move runs, and
                // flags[3] is cleared. Value 1 ends a move and selects counters[7]. Value 2
                // commits unless pending and clears flags[0].
                if (event == 1) {
                    switch (value) {
                        case 0:
                            BuildingCodec.setCellData(((byte[][]) slots[10])[counters[7] * 4 + 3], ((Sprite[]) slots[15])[counters[7]]);
                            BattleUtil.reset((Actor) slots[25]);
                            if (flags[0] == 0) {
                                Helpers.commit((Actor) slots[8]);
                            }
                            flags[3] = 0;
                            break;
                        case 1:
                            BuildingCodec.selectByIndex(counters[7], this);
                            break;
                        case 2:
                            if (flags[3] == 0) {
                                Helpers.commit((Actor) slots[8]);
                            }
                            flags[0] = 0;
                            break;
                        default:
                            break;
                    }
                }
                // Move from the current index to the newly selected one
                if (event == -125 && flags[0] == 0 && flags[3] == 0) {
                    // The target is the list's selected index. The move runs over 500 units from
                    // the current slot's position to the target's, so slot 0 to slot 1 goes from
                    // (0, -31) at 0 to (0, -32) at 500, and counters[7] takes the target at once.
                    int target = ((Actor) slots[8]).counters[2];
                    if (target != counters[7]) {
                        BattleUtil.setVisible(false, (Actor) slots[13]);
                        int[] from = new int[2];
                        int[] xs = (int[]) slots[27];
                        int current = counters[7];
                        from[0] = xs[current];
                        from[1] = ((int[]) slots[28])[current];
                        int[] to = new int[2];
                        to[0] = ((int[]) slots[27])[target];
                        to[1] = ((int[]) slots[28])[target];
                        ActorOps.setWaypoint(0, (short) 0, from, (short[]) slots[29]);
                        ActorOps.setWaypoint(1, (short) 500, to, (short[]) slots[29]);
                        Helpers.commit(BuildingCodec.getRootNode());
                        flags[0] = 1;
                        ((Actor) slots[22]).counters[1] = 500;
                        Actor animator = (Actor) slots[22];
                        animator.slots[0] = (Actor) slots[1];
                        animator.counters[0] = 1;
                        BattleUtil.startTimer((Actor) slots[22]);
                        counters[7] = target;
                        BuildingCodec.notifyChange(this);
                    }
                }
                // The kind 44 child in slots[12] gets the event before the default handler.
                if ((Actor) slots[12] != null && ((Actor) slots[12]).accepts(sender, event, value) || ActorOps.handleDefault(sender, event, value, this)) {
                    return true;
                }
                return false;
            case 21:
            case 74:
            case 87:
            case 89:
            case 132:
            case 149:
            case 152:
            case 163:
                return GameLogic.forwardEvent(sender, event, value, this);
            case 22:
                {
                    boolean handled;
                    if ((Actor) slots[9] != null && ActorOps.delegateEvent(sender, event, value, (Actor) slots[9])) {
                        handled = true;
                    } else {
                        handled = GameLogic.dispatchEvent(sender, event, value, this);
                    }
                    return handled;
                }
            case 26:
            case 65:
                {
                    boolean handled;
                    if (ActorOps.delegateEvent(sender, event, value, (Actor) BuildingCodec.getResource(4, (Actor) slots[4]))) {
                        handled = true;
                    } else {
                        handled = ActorOps.handleDefault(sender, event, value, this);
                    }
                    return handled;
                }
            case 40:
                {
                    boolean handled = ActorOps.handleDefault(sender, event, value, this);
                    if (event == -127 && value == 1) {
                        int index = ((Actor) slots[13]).counters[2];
                        if (index != -1 && sender == BattleUtil.getItem(index, (Actor) slots[13]) && flags[0] != 0) {
                            BuildingCodec.setChecked(index, flags[0] != 0, this);
                        }
                    }
                    return handled;
                }
            case 44:
                {
                    boolean handled;
                    if ((Actor) slots[1] == null) {
                        handled = false;
                    } else {
                        Actor dialog = (Actor) slots[0];
                        // Events -119 and -125 settle the dialog in slots[0] when it has slots[5]
                        // set: value 2 declines and 1 confirms, and both clear its pending entry
                        // and its slots[6].
                        if ((Actor) dialog.slots[5] != null && (event == -119 || event == -125)) {
                            if (value == 2) {
                                GameLogic.setConfirmed(false, dialog);
                                GameLogic.setPending(null, dialog);
                                dialog.slots[6] = null;
                            } else if (value == 1) {
                                GameLogic.setConfirmed(true, dialog);
                                GameLogic.setPending(null, dialog);
                                dialog.slots[6] = null;
                            }
                        }
                        if (!ActorOps.delegateEvent(sender, event, value, (Actor) slots[1])) {
                            handled = false;
                        } else {
                            handled = true;
                        }
                    }
                    return handled;
                }
            case 49:
            case 66:
            case 90:
            case 133:
            case 134:
            case 147:
            case 162:
            case 191:
            case 192:
                return ActorOps.handleDefault(sender, event, value, this);
            case 80:
                {
                    boolean handled = false;
                    // Event -109 commits and closes this node, runs GameLogic.update and commits
                    // the game state; every other event is left unhandled.
                    if (event == -109) {
                        Helpers.commit(this);
                        BattleUtil.closeNode(this);
                        GameLogic.update();
                        Helpers.commit(BuildingCodec.getState(BuildingCodec.getGame()));
                        handled = true;
                    }
                    return handled;
                }
            case 96:
                // Event 1 flips flags[8], which pauses the countdown in update, and then the event
                // goes on to slots[4].
                if (event == 1) {
                    int toggled;
                    if (flags[8] == 0) {
                        toggled = 1;
                    } else {
                        toggled = 0;
                    }
                    flags[8] = (short) toggled;
                }
                return ((Actor) slots[4]).accepts(sender, event, value);
            case 109:
                {
                    boolean handled = ActorOps.handleDefault(sender, event, value, this);
                    // An unhandled -128 with value 1 from an actor whose kind matches 77 uses the
                    // item named by the sender's flags[10].
                    if (!handled && event == -128 && sender instanceof Actor && GameLogic.matches(sender.kind, (short) 77) && value == 1) {
                        GameLogic.useItem(BuildingCodec.lookup((byte) sender.flags[10]), this);
                        handled = true;
                    }
                    return handled;
                }
            case 122:
                {
                    boolean handled = ActorOps.handleDefault(sender, event, value, this);
                    // A -127 from a kind matching 77 whose flags[4] byte is -1 sets the toggle in
                    // slots[6] active for value 1. A -111 with value 1 runs the command of the
                    // sender's selected row when that row's flags[4] byte is not -1.
                    if (event == -127 && sender instanceof Actor && GameLogic.matches(sender.kind, (short) 77)) {
                        if ((byte) sender.flags[4] == -1) {
                            Actor toggle = (Actor) slots[6];
                            boolean active;
                            if (value == 1) {
                                active = true;
                            } else {
                                active = false;
                            }
                            Logic.setActive(active, toggle);
                        }
                    } else if (event == -111 && value == 1) {
                        Actor child = BattleUtil.getItem(sender.counters[2], sender);
                        if ((byte) child.flags[4] != -1) {
                            handled = accepts((byte) child.flags[10]);
                        }
                    }
                    return handled;
                }
            case 123:
                if ((Actor) slots[15] != null && ((Actor) slots[15]).accepts(sender, event, value) || GameLogic.dispatchEvent(sender, event, value, this)) {
                    return true;
                }
                return false;
            case 144:
                if ((Actor) slots[10] != null && ((Actor) slots[10]).accepts(sender, event, value) || ActorOps.handleDefault(sender, event, value, this)) {
                    return true;
                }
                return false;
            case 151:
                if ((Actor) slots[15] != null && ActorOps.delegateEvent(sender, event, value, (Actor) slots[15]) || ActorOps.handleDefault(sender, event, value, this)) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public Actor(Actor parent, Template template, Segment asset, short left, short top, short right, short bottom, byte mode) {
        // Sets up type 146; the arguments after the type appear to size the field arrays, so
        // flags[7] below relies on that array being set up here.
        BattleUtil.setArrays((short) 146, 6, 9, 1, this);
        World.initActorState(this);
        flags[7] = 1;
        // The new kind 146 actor is placed under parent with the given bounds, template, asset and
        // mode.
        BattleUtil.setParent(parent, this);
        BuildingCodec.setBounds(left, top, right, bottom, this);
        ActorOps.setTemplate(template, this);
        GameLogic.setAsset(asset, this);
        BuildingCodec.setMode(mode, this);
    }

    public Actor(Actor source, Descriptor descriptor, int kind) {
        // Kinds 2, 9, 138, 60 and 167 keep their ids, and anything else becomes 180. The
        // short-slot counts match the flags that update's layouts write: 14 for 9, 167 and 180 (up
        // to flags[13]), 9 for 138 (flags[8]) and 7 for 2 and 60 (flags[6]).
        if (kind != 2) {
            if (kind != 9) {
                if (kind != 138) {
                    if (kind != 60) {
                        if (kind != 167) {
                            BattleUtil.setArrays((short) 180, 4, 14, 0, this);
                            ActorOps.setup(source, descriptor, this);
                            return;
                        }
                        BattleUtil.setArrays((short) 167, 4, 14, 0, this);
                        ActorOps.setup(source, descriptor, this);
                        return;
                    }
                    BattleUtil.setArrays((short) 60, 4, 7, 0, this);
                    ActorOps.setup(source, descriptor, this);
                    return;
                }
                BattleUtil.setArrays((short) 138, 4, 9, 0, this);
                ActorOps.setup(source, descriptor, this);
                return;
            }
            BattleUtil.setArrays((short) 9, 4, 14, 0, this);
            ActorOps.setup(source, descriptor, this);
            return;
        }
        BattleUtil.setArrays((short) 2, 7, 7, 0, this);
        ActorOps.setup(source, descriptor, this);
    }

    /**
     * Builds kind 103 over a board index. With a display it gets a kind 95 board in slots[2], and
     * its counter starts at 8 when the session is complete or at the session's value 2 otherwise.
     */
    public Actor(int index, Actor owner, Actor target, boolean withDisplay) {
        BattleUtil.setArrays((short) 103, 11, 0, 1, this);
        slots[10] = null;
        slots[0] = null;
        counters[0] = index;
        Actor display;
        if (withDisplay) {
            display = new Actor(95);
        } else {
            display = null;
        }
        slots[2] = display;
        slots[4] = target;
        slots[1] = owner;
        Actor first = new Actor(102);
        slots[8] = first;
        Actor second = new Actor(102);
        slots[9] = second;
        Actor third = new Actor(102);
        slots[7] = third;
        Actor counterActor = new Actor(153);
        slots[6] = counterActor;
        slots[10] = new int[4];
        Actor table = new Actor(27);
        slots[3] = table;
        slots[0] = new boolean[45];
        for (int k = 0; k < ((boolean[]) slots[0]).length; k++) {
            ((boolean[]) slots[0])[k] = false;
        }
        if (withDisplay) {
            Actor player = BuildingCodec.getSession();
            Actor counter = (Actor) slots[6];
            int amount;
            if (GameLogic.isComplete(player)) {
                amount = 8;
            } else {
                amount = BuildingCodec.getValue(2, player);
            }
            counter.counters[0] = amount;
        }
        for (int k = 0; k < 4; k++) {
            ((int[]) slots[10])[k] = 0;
        }
    }

    public Actor getOwner() {
        return (Actor) slots[1];
    }

    public Actor(Actor source, int kind) {
        switch (kind) {
            case 13:
                {
                    BattleUtil.setArrays((short) 13, 7, 9, 2, this);
                    World.initActorState(this);
                    slots[5] = source;
                    // update blends between counters[0] (131072) and counters[1] (16384) as the
                    // motion goes on.
                    counters[1] = 16384;
                    counters[0] = 131072;
                    Actor view = new Actor(37);
                    slots[6] = view;
                    // When the settings' toggle is 0, two motions are started on the game screen's
                    // Tracker, the first with the focus actor's counters[3] and counters[4] and
                    // the second with its cursor position.
                    if (BattleUtil.getSettings().toggle == 0) {
                        Actor screen = (Actor) BuildingCodec.getGame().slots[6];
                        Actor focus = (Actor) screen.slots[5];
                        Cursor position = BattleUtil.getSelector(focus);
                        int x = BattleUtil.getPosition(position);
                        int y = BattleUtil.getLength(position);
                        Helpers.startMotion(focus.counters[3], focus.counters[4], 1, true, true, false, (Tracker) screen.slots[6]);
                        Helpers.startMotion(x, y, 1, false, true, false, (Tracker) screen.slots[6]);
                    }
                    return;
                }
            case 27:
                BattleUtil.setArrays((short) 27, 4, 0, 0, this);
                slots[3] = null;
                slots[1] = null;
                slots[2] = null;
                slots[3] = new int[12][];
                slots[1] = new Segment[5];
                slots[2] = new Segment[4];
                for (int k = 0; k < 12; k++) {
                    ((int[][]) slots[3])[k] = new int[2];
                    // Each of the twelve levels is copied from the source table's first column.
                    Engine.setSlotLevel((byte) k, ((int[][]) source.slots[3])[(byte) k][0], this);
                }
                return;
            case 79:
                {
                    BattleUtil.setArrays((short) 79, 14, 11, 0, this);
                    World.setupView(this);
                    Tracker canvas = new Tracker(source, 1);
                    slots[9] = canvas;
                    Actor first = new Actor(56);
                    slots[6] = first;
                    Actor second = new Actor(61);
                    slots[8] = second;
                    // flags[10] turns on the view's moving part, and flags[9] keeps isReady true
                    // until the first update.
                    flags[10] = 1;
                    Actor third = new Actor(91);
                    slots[12] = third;
                    flags[9] = 1;
                    return;
                }
            case 95:
                {
                    BattleUtil.setArrays((short) 95, 9, 0, 2, this);
                    slots[1] = null;
                    slots[1] = new Entry[300];
                    // toggle holds the source's piece count, and each of the first toggle entries
                    // is copied with Entry(entry, 2). The Layer ids are put in the same slots as
                    // in the other kind 95 setup.
                    toggle = (short) Logic.count(source);
                    Layer layer3 = new Layer(3);
                    slots[2] = layer3;
                    Layer layer7 = new Layer(7);
                    slots[3] = layer7;
                    Layer layer5 = new Layer(5);
                    slots[4] = layer5;
                    Layer layer0 = new Layer(0);
                    slots[5] = layer0;
                    Layer layer4 = new Layer(4);
                    slots[6] = layer4;
                    Layer layer2 = new Layer(2);
                    slots[7] = layer2;
                    Layer layer1 = new Layer(1);
                    slots[8] = layer1;
                    Actor child = new Actor(5);
                    slots[0] = child;
                    for (int k = 0; k < toggle; k++) {
                        ((Entry[]) slots[1])[k] = new Entry(((Entry[]) source.slots[1])[k], 2);
                    }
                    return;
                }
            case 103:
                {
                    BattleUtil.setArrays((short) 103, 11, 0, 1, this);
                    slots[10] = null;
                    slots[0] = null;
                    // The copy takes the source's board index, board, target, table and 45
                    // booleans, while its owner becomes the game's first actor.
                    counters[0] = source.counters[0];
                    Actor display = new Actor((Actor) source.slots[2], 95);
                    slots[2] = display;
                    slots[4] = (Actor) source.slots[4];
                    Actor owner = Helpers.firstOf(BuildingCodec.getGame());
                    slots[1] = owner;
                    Actor first = new Actor(102);
                    slots[8] = first;
                    Actor second = new Actor(102);
                    slots[9] = second;
                    Actor third = new Actor(102);
                    slots[7] = third;
                    Actor counterActor = new Actor(153);
                    slots[6] = counterActor;
                    slots[10] = new int[4];
                    Actor table = new Actor((Actor) source.slots[3], 27);
                    slots[3] = table;
                    slots[0] = new boolean[45];
                    for (int k = 0; k < 45; k++) {
                        ((boolean[]) slots[0])[k] = ((boolean[]) source.slots[0])[k];
                    }
                    Actor player = BuildingCodec.getSession();
                    Actor counter = (Actor) slots[6];
                    int amount;
                    if (GameLogic.isComplete(player)) {
                        amount = 8;
                    } else {
                        amount = BuildingCodec.getValue(2, player);
                    }
                    counter.counters[0] = amount;
                    for (int k = 0; k < 4; k++) {
                        ((int[]) slots[10])[k] = 0;
                    }
                    return;
                }
            case 107:
                {
                    BattleUtil.setArrays((short) 107, 3, 0, 2, this);
                    slots[2] = null;
                    slots[1] = source;
                    Actor child = new Actor(172);
                    slots[0] = child;
                    slots[2] = new int[10];
                    BattleUtil.addChild(this, (Actor) slots[0]);
                    Helpers.commit(this);
                    return;
                }
            case 116:
                {
                    BattleUtil.setArrays((short) 116, 7, 0, 1, this);
                    // mode 3 keeps the staged update idle until mode is set to 0; counters[0]
                    // starts at 9.
                    mode = 3;
                    slots[6] = source;
                    Actor first = new Actor(105);
                    slots[5] = first;
                    counters[0] = 9;
                    Actor second = new Actor(94);
                    slots[3] = second;
                    Actor third = new Actor(120);
                    slots[2] = third;
                    BattleUtil.addChild(this, (Actor) slots[2]);
                    return;
                }
            case 124:
                BattleUtil.setArrays((short) 124, 3, 0, 0, this);
                return;
            case 136:
                BattleUtil.setArrays((short) 136, 1, 0, 3, this);
                counters[2] = -1;
                counters[1] = -1;
                counters[0] = -1;
                // The source becomes slots[0] and a child. All three counters are -1, so the first
                // update pushes every value.
                slots[0] = source;
                BattleUtil.addChild(this, source);
                return;
            case 145:
                BattleUtil.setArrays((short) 145, 3, 0, 2, this);
                ActorOps.bind(source, -1, this);
                return;
            case 183:
                {
                    BattleUtil.setArrays((short) 183, 4, 0, 0, this);
                    slots[3] = null;
                    Actor owner = Helpers.firstOf(BuildingCodec.getGame());
                    slots[0] = owner;
                    slots[1] = source;
                    slots[3] = new Actor[3];
                    Actor current = new Actor(BattleUtil.getLevel(BuildingCodec.getSession()), (Actor) slots[0], (Actor) slots[1], true);
                    slots[2] = current;
                    for (int k = 0; k < 3; k++) {
                        ((Actor[]) slots[3])[k] = new Actor(k, (Actor) slots[0], (Actor) slots[1], true);
                    }
                    return;
                }
            case 188:
                BattleUtil.setArrays((short) 188, 0, 0, 0, this);
                return;
            default:
                // Any other kind becomes a kind 48 layer whose parent is source.
                BattleUtil.setArrays((short) 48, 4, 7, 0, this);
                World.initActorState(this);
                flags[4] = -1;
                BattleUtil.setParent(source, this);
                return;
        }
    }

    public Actor(Actor source, int index, int unused) {
        BattleUtil.setArrays((short) 145, 3, 0, 2, this);
        ActorOps.bind(source, index, this);
    }

    public Actor(Actor owner, boolean first, boolean second) {
        BattleUtil.setArrays((short) 59, 3, 0, 0, this);
        slots[2] = null;
        slots[0] = null;
        // Kind 59 keeps owner in slots[1] and the two flags in mode and toggle; its two
        // three-place arrays start empty.
        slots[1] = owner;
        mode = (short) (first ? 1 : 0);
        toggle = (short) (second ? 1 : 0);
        slots[2] = new Actor[3];
        slots[0] = new Actor[3];
    }

    public Actor(Segment asset, Actor[] actors, int index, int unused) {
        BattleUtil.setArrays((short) 67, 2, 0, 2, this);
        slots[0] = null;
        Segment copy = new Segment(asset, 4);
        slots[1] = copy;
        counters[0] = index;
        slots[0] = actors;
    }

    public Actor getHolder() {
        return (Actor) slots[1];
    }

    public Actor getLinked() {
        // update of the widget kinds reads this and tests it for null before using it.
        return Engine.links.get(this);
    }

    // Whether the actor is still busy with what it runs this frame. A dialog list (kind 30) runs
    // its first dialog and drops it once it is over. A dialog or effect (a controller) is shown and
    // started on its first frame and, while it is up (mode 3), steps its display and its pending
    // timer; once closed it stays for its timer's frames, then stops for good.
    public boolean advance(int time, int delta) {
        switch (kind) {
            case 30:
                {
                    if (counters[0] <= 0) {
                        return false;
                    }
                    // Only the first controller is advanced. When its advance returns false it is
                    // removed, and the next one starts on the following frame.
                    Controller first = ((Controller[]) slots[0])[0];
                    if (!first.advance(time, delta)) {
                        BuildingCodec.removeEntry(first, this);
                    }
                    // The list still counts as busy when controllers remain after a removal.
                    return counters[0] > 0;
                }
            case 42:
                {
                    // Kind 42 is run here only through the cast, so the actor must be a
                    // Controller.
                    Controller dialog = (Controller) this;
                    if (dialog.timer <= 0) {
                        return false;
                    }
                    if (dialog.phase == 0) {
                        dialog.refresh();
                        dialog.start();
                        return true;
                    }
                    if (BattleUtil.isActiveType3(dialog)) {
                        dialog.display.update(time, delta);
                        if (dialog.pending != null) {
                            dialog.pending.update(time, delta);
                        }
                        return true;
                    }
                    dialog.timer--;
                    if (dialog.timer > 0) {
                        return true;
                    }
                    dialog.stop();
                    return false;
                }
            default:
                return false;
        }
    }

    public boolean isEnabled() {
        return !BattleUtil.disabled.containsKey(this);
    }

    // An event goes to the game's shared handler through the context's bucket.
    public void signal(int event) {
        BuildingCodec.sendMessage(event, (Bucket) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[11]);
    }

    // A screen's child is the one allocate() makes in slot 1.
    public Actor getChild() {
        return (Actor) slots[1];
    }

    public Actor getParent() {
        return BattleUtil.parents.get(this);
    }
}
