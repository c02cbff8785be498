import java.util.Vector;

// A slot-based object: its kind selects how the slot arrays are laid out,
// set up in the constructor and cleared again in release2().
public class Actor {
    public short state;
    public short kind;
    public short[] flags;
    public Object[] slots;
    public int[] counters;

    // Clears the slots held for this object's kind and releases what they reference.
    public void release2()
    {
                // The only use of v is in kind 168, where it holds the pending Vector taken from
                // BuildingCodec.root.
                Vector v;
                // Each case must match the slot layout its kind was given in the constructor; a
                // slot index that is valid for one kind can mean something else, or lie past the
                // array's end, for another.
                switch (this.kind)
                {
                    case 2:
                        BattleUtil.disposeItems( this);
                        BuildingCodec.relinkNode(null, this);
                        slots[3] =  null;
                         break;
                    case 6:
                        // Each linked slot is tested before use, so this kind may be released with
                        // any of slots 0 to 2 still empty.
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
                        // Unlike the plain nulling above it, slot 25 is released recursively
                        // before the reference is dropped, so its own kind-specific cleanup runs
                        // first.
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
                    case 14:
                        // Slot 1 is released recursively before it is dropped; slots 5 and 6 are
                        // handed to releaseActor only when present.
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
                    case 16:
                        // Slots 22, 24 and 23 are each reset with resetState(true, ...) only when
                        // non-null, and are cleared in that order.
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
                        // These loops clear the elements but keep the arrays, so slots 10, 15 and
                        // 16 must hold arrays here or the length read throws.
                        for (int i = 0; i < ((byte[][]) this.slots[10]).length; i++)
                        {
                            ((byte[][]) this.slots[10])[i] =  null;
                        }
                        for (int i = 0; i < ((Cell[]) this.slots[15]).length; i++)
                        {
                            ((Cell[]) this.slots[15])[i] =  null;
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
                    case 21:
                        (( Actor)   slots[13]).release2();
                        // Slot 13 is released recursively before it is relinked, so its own
                        // cleanup runs while it is still attached.
                        BuildingCodec.relinkNode(null, (Actor) slots[13]);
                         ((Actor)   slots[14]).stop();
                        for (int i = 0; i < ((Segment[])   slots[10]).length; i++)
                        {
                            (( Segment[])   slots[10])[i] =  null;
                        }
                        // Slot 12 goes to releaseActor without a null check.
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
                    // Kinds 26 and 65 share one slot layout and release path.
                    case 65:
                        slots[12] =  null;
                        BuildingCodec.resetCounters( this);
                         break;
                    case 35:
                        BattleUtil.releaseResources( this);
                         break;
                    case 40:
                        // slots[11] is tested for null but read again before the clear; the null
                        // check guards the clearLink call, and the slot is cleared only when it
                        // held an object.
                        if ((Actor[]) this.slots[11] != null)
                        {
                            // Only the first counters[7] entries are cleared, so counters[7] must
                            // not exceed the array length; it is reset to 0 afterward so a second
                            // release walks nothing.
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
                        // The target in slot 0 is required to be non-null; its slot 6 is cleared
                        // after applyEntityChange has run on it.
                        Actor target = (Actor) slots[0];
                        BuildingCodec.applyEntityChange(null, target);
                        target.slots[6] =  null;
                        slots[1] =  null;
                         break;
                        }
                    case 49:
                        if ((Actor) this.slots[1] != null)
                        {
                            // The actor held in slot 6 of slots[1] is detached first and then
                            // removed from the list owned by slots[1], which needs both still
                            // linked.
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
                            // releaseActor runs only when slot 0 is set, but the slot is cleared
                            // either way.
                            BuildingCodec.releaseActor(  (Actor) this.slots[0]);
                        }
                        slots[1] =  null;
                        slots[0] =  null;
                         break;
                    case 59:
                        // Both slots 0 and 2 must hold arrays of at least 3 entries; each child is
                        // released recursively, while each linked entry is only relinked.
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
                        // Slot 1 must hold a Bounds array, and slot 2 is released only when
                        // present.
                        for (int i = 0; i < ((Bounds[]) this.slots[1]).length; i++)
                        {
                            (( Bounds[])   slots[1])[i] =  null;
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
                    // Kinds 74, 87, 132 and 163 need only releaseSlots.
                    case 87:
                    case 132:
                    case 163:
                        BattleUtil.releaseSlots( this);
                         break;
                    case 79:
                        ((Actor) this.slots[5]).release2();
                        // This object itself is detached between the release of slot 5 and the
                        // others; keep that order when adding steps.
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
                    case 83:
                        // The short buffer in slot 4 is zeroed rather than dropped, so it can be
                        // reused; for kind 83 it holds 14523 entries from the constructor.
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
                        // Slot 10 must hold an Actor array here.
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
                    // Kinds 89 and 152 share this release path.
                    case 152:
                        BattleUtil.releaseSlots( this);
                         break;
                    case 90:
                    // Kinds 90, 147, 192 and 162 drop slot 8 and then close the stream.
                    case 147:
                    case 192:
                    case 162:
                        slots[8] =  null;
                        BattleUtil.closeStream( this);
                         break;
                    case 91:
                        {
                        // The tiles come from the active frame, not from this object; each of its
                        // first counters[3] Tile entries must be non-null, since its resource is
                        // read without a check.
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
                    // Kinds 92 and 188 hold nothing that needs clearing.
                    case 188:
                         break;
                    case 94:
                        {
                            Config   s =    (Config) this.slots[1];
                            // Two Config objects, in slots 1 and 2, are handled the same way; when
                            // mode is 0, the link and handle are dropped before applyConfig runs,
                            // and when mode is non-zero applyConfig runs on them as they are.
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
                        // This object is detached and its children cleared before its slots are
                        // dropped; slot 14 and slot 5 are used without null checks.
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
                    case 103:
                        {
                        // The actor in slot 3 must be non-null, with at least 5 Segment entries in
                        // its slot 1 and 4 in its slot 2; only those counts are cleared.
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
                    case 110:
                        {
                        // hasSecond is captured before any entry is cleared, so the loop below
                        // still knows whether slots[3][1] was set.
                        boolean hasSecond = ((Actor[]) this.slots[3])[1] != null;
                        // Before detaching, entry 1 of each pair has counters[2] zeroed and
                        // update(0, 0) called.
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
                                // Entries of slots[3] are detached only when the matching slots[4]
                                // entry exists and hasSecond holds.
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
                    case 115:
                        // Only the first counters[2] entries are walked, and slots[19] is cleared
                        // in step with slots[14].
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
                        // The parent of slot 16 is cleared before slot 16 itself is dropped.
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
                    case 149:
                        {
                        if ((Actor) this.slots[10] != null)
                        {
                            // Pausing is lifted only when slot 10 resolves and slot 9 passes
                            // isValidTriple; both checks run before slot 10 is detached.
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
                        // The target is reached through the root node's slot 10 and is read even
                        // when slot 16 is empty.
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
                        // counters[7] is set to -1 here, not 0 as in kind 40.
                        this.counters[7] = -1;
                        // Only the first 5 entries of slots[12] are released recursively, and
                        // their slots[18] partners are cleared with them; the full slots[18] array
                        // is cleared again below.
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
                        // The first 4 entries of slots[12] are released recursively.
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
                        // The linked object in slot 13 has its slot 3 cleared before selectByIndex
                        // is called with its counters[0].
                        if ((Actor) this.slots[13] != null)
                        {
                            Actor linked = ((Actor) slots[13]);
                            linked.slots[3] =null;
                            BuildingCodec.selectByIndex(linked.counters[0], linked);
                            slots[13] =  null;
                        }
                        slots[15] =  null;
                        slots[36] =  null;
                        // Slots 23 and 22 go to releaseActor without null checks.
                        BuildingCodec.releaseActor((Actor) slots[23]);
                        slots[23] =  null;
                        BuildingCodec.releaseActor((Actor) slots[22]);
                        slots[22] =  null;
                        BattleUtil.releaseResources( this);
                        break;
                    case 157:
                        BattleUtil.releaseAll( this);
                         break;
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
                        // This loop walks exactly 300 entries, so slots[7] must hold at least 300;
                        // the entries are released but not cleared.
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
                            // Every key in the list under slots[6] maps to one bucket of slots[5];
                            // the bucket is cleared before its entry is released, and two keys in
                            // the same bucket leave the second release with a null entry.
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
                    case 168:
                        // With a pending entry this object is removed from the root's Vector;
                        // otherwise slot 3 is dropped. Either way state ends at 0.
                        if (BuildingCodec.hasPending( this))
                        {
                            v = (Vector) BuildingCodec.root.slots[4];
                            v.removeElement( this);
                            this.state = 0;
                        }
                        else
                        {
                            this.slots[3] =  null;
                            this.state = 0;
                        }
                         break;
                    case 172:
                        // slots[7] needs at least 10 entries; slots[15] entries are cleared along
                        // with them.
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
                    case 183:
                        {
                        Actor frame = BuildingCodec.getSecondaryFrame();
                        boolean sameParent = false;
                        // The object resolved from this one is released only when the secondary
                        // frame's slot 7 is not the parent of the active frame.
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
                    case 190:
                        BuildingCodec.applyEntityChange(null, (Actor) slots[27]);
                        // slots[17] must hold at least 24 entries; those are released recursively
                        // first, then the nested loops null by index.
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
                        // For each of 4 groups t1, indices t1*3+i4 run 0 to 11 in slots 33 and 20,
                        // and twice that, 0 to 23, in slots 32 and 17; for example t1 = 2, i4 = 1
                        // gives i5 = 7 and touches 14 and 15.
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
                            // Pairs t1*2 and t1*2+1 cover indices 0 to 7 of slots 19, 29 and 18.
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
                        // Kinds without their own case are relinked and lose slot 3.
                        BuildingCodec.relinkNode(null, this);
                        slots[3] =  null;
                         break;
                }
    }

    /**
     * arg's meaning depends on type; the kind passed to setArrays is not always the type, since
     * kinds 157, 123, 190, 7 and 81 all become kind 173 and unknown types become kind 35.
     */
    public Actor(int arg, int type){
        switch (type) {
            case 135:
                BattleUtil.setArrays((short) 135, 1, 0, 2, this);
                this.slots[0] = null;
                this.counters[0] = arg;
                // For type 135 the byte buffer is sized from arg, which is also kept in
                // counters[0]; a negative arg throws.
                this.slots[0] = new byte[arg];
                break;
            case 173:
            case 157:
            case 123:
            case 190:
            case 7:
            case 81:
                BattleUtil.setArrays((short) 173, 15, 8, 8, this);
                BuildingCodec.initScreen(arg, this);
                break;
            case 83:
                BattleUtil.setArrays((short) 83, 5, 0, 6, this);
                this.slots[4] = null;
                // The fixed sizes here (14523 shorts, 454 ints twice) are what kind-83 release
                // zeroes in slot 4.
                this.slots[4] = new short[14523];
                this.slots[2] = new int[454];
                this.slots[3] = new int[454];
                Cursor ls =   new Cursor(this, 0);
                this.slots[0] = ls;
                // counters 1 to 4 start at -1, and counters[5] takes a seed combined from arg.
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
                // The Segment array length follows from this object's step, mapped through
                // mapCodeTo37_45_40, and kind 187 release walks that full length.
                Segment[] las =new Segment[BattleUtil.mapCodeTo37_45_40(BattleUtil.getStep(this))];
                this.slots[1] = las;
                break;
            default:
                BattleUtil.setArrays((short) 35, 9, 7, 2, this);
                BattleUtil.initDefault(arg, this);
                break;
        }
	}
}
