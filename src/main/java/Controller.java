/**
 * Drives one on-screen dialog whose kind is fixed by state2, taken from the constructor's dt, and
 * every lifecycle and input method switches on that value. allocate builds the display actor for
 * the state, refresh allocates and shows it and sets phase to 1, start fills it with data read
 * from the active or secondary frame, and stop releases it and resets phase to 0; start in states
 * 4 and 5 reads display, so allocate must already have run. Key releases and events pick options
 * and report them by writing numbered records to owner through BuildingCodec.writeRecord. Most key
 * handling first requires isAllowed, which needs display to exist and resolve.
 */
public final class Controller extends Actor
{

    /**
     * Reacts to an event code by state. In state 5, kinds 2, 4, 5 and 7 turn the mode off, but the
     * event is still reported unhandled. In state 6, only kind -59 while active type 3 is
     * consumed. In state 4, only kind 1 is consumed. Every other state returns false.
     */
    public final boolean handleEvent(int kind) {
        switch (state2) {
        case 5: // '\005'
            switch (kind) {
            case 2: // '\002'
            case 4: // '\004'
            case 5: // '\005'
            case 7: // '\007'
                BattleUtil.setByMode(false, this);
                break;
            }
            return false;

        case 6: // '\006'
            if (BattleUtil.isActiveType3(this) && -59 == kind) {
                BattleUtil.releaseAltHandler(BuildingCodec.getActiveFrame());
                BuildingCodec.setPrimaryState(this);
                return true;
            } else {
                return false;
            }

        case 4: // '\004'
            if (1 == kind) {
                // When active and subtype is not 2, records go out only if the active frame's
                // selected index is among the selection frame's entries. Otherwise they are
                // written without any check.
                if (BattleUtil.isActive(this) && 2 != subtype) {
                    Actor dataBridge = BuildingCodec.getActiveFrame();
                    boolean nextStep = false;
                    if (BattleUtil.isActiveType3(dataBridge)) {
                        Actor selection = BattleUtil.getSelectionFrame();
                        if (BattleUtil.containsIndex(BattleUtil.getSelectedIndex((Actor) dataBridge.slots[6]), selection))
                            nextStep = true;
                    }
                    // Any child of the active frame is released before the primary state is set.
                    if (nextStep && BattleUtil.hasChild(dataBridge))
                        BattleUtil.releaseChild(dataBridge);
                    if (nextStep) {
                        // Record 12 is written before the primary state is set and record 3 after
                        // it; the else branch keeps the same order.
                        BuildingCodec.writeRecord((byte) 12, owner);
                        BuildingCodec.setPrimaryState(this);
                        BuildingCodec.writeRecord((byte) 3, owner);
                    }
                } else {
                    BuildingCodec.writeRecord((byte)12, owner);
                    BuildingCodec.setPrimaryState(this);
                    BuildingCodec.writeRecord((byte)3, owner);
                }
                // Kind 1 is reported handled even when nextStep stayed false and nothing was
                // written.
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    /**
     * Last choice passed to setByteAt; -1 means none yet, so the first choice in handleKeyPress
     * always differs and is written.
     */
    public byte variant;
    /**
     * With mode2 0, whether the cursor cell can be played on the active frame; in state 7 it
     * enables option 7 on key 4.
     */
    public boolean wide;
    public boolean flag;
    /**
     * Selects behavior within a state, e.g. only subtype 0 reacts to releases in state 7, and
     * subtypes 6 and 7 get a different display in state 8.
     */
    public byte subtype;
    /**
     * Cell whose cost and values fill the display in state 4 when the controller is not active.
     */
    public Cell2 target;
    /**
     * Built by allocate; it is null before allocate and after stop.
     */
    public Actor display;
    /**
     * Its slots[0] is cleared and counters[0] set to -1 when a dialog is confirmed; start rebuilds
     * it in state 7 and stop disposes of it.
     */
    public Actor pending;
    /**
     * Dialog kind from the constructor's dt, cut to a byte; it picks the branch in every switch
     * below.
     */
    public byte state2;
    /**
     * Result of selectByIndex on the cursor cell; in state 7 it enables option 6 on key 3.
     */
    public boolean hasKey;
    /**
     * Catalog set by start in state 4; its slots[0] byte array maps list rows to choices for
     * handleKeyPress.
     */
    public Actor current;
    /**
     * Selected option. handleSelectKey treats 9 as no action, and start in state 5 maps 0 to 2 to
     * a node code and tile count.
     */
    public int stage;
    /**
     * 1 after refresh and 0 after stop.
     */
    public int phase;
    public Actor owner;
    /**
     * 0 when the checkRes constructor got true and 1 when it got false; the target constructor
     * sets 3, and start in state 4 resets it to 0.
     */
    public byte mode2;
    public int timer;

    /**
     * Sets subtype and wide directly and builds pending here as well as in start for state 7.
     */
    public Controller(Actor gameApplet, byte subType, boolean wide, int dt) {
    	super(42);
        state2 = (byte) dt;
        owner = gameApplet;
        phase = 0;
        timer = 3;
        subtype = subType;
        pending = new Actor(new Actor(37), 145);
        this.wide = wide;
    }

    /**
     * With checkRes true, mode2 is 0 and the cursor cell decides hasKey and wide; with false,
     * mode2 is 1 and both stay false, so state 7 offers options 0 to 2 instead.
     */
    public Controller(Actor gameApplet, boolean checkRes, int dt) {
    	super(42);
        state2 = (byte) dt;
        owner = gameApplet;
        phase = 0;
        timer = 3;
        subtype = 0;
        mode2 = (byte) (checkRes ? 0 : 1);
        stage = 9;
        if(0 == mode2) {
            // This local target shadows the field, which stays null in this constructor.
            Cell2 target = BattleUtil.getCursor().cell;
            hasKey = BuildingCodec.selectByIndex(target);
            wide = BattleUtil.canPlay(target, BuildingCodec.getActiveFrame());
        }
    }

    /**
     * variant -1 means the first choice is always written; mode2 3 is neither 0 nor 1.
     */
    public Controller(Actor gameApplet, byte subType, Cell2 target, int dt) {
    	super(42);
        state2 = (byte) dt;
        owner = gameApplet;
        phase = 0;
        timer = 3;
        mode2 = 3;
        subtype = subType;
        variant = -1;
        this.target = target;
    }

    /**
     * Only stage is set here; start in state 5 and handleSelectKey turn it into an action.
     */
    public Controller(Actor gameApplet, int value, int dt) {
    	super(42);
        state2 = (byte) dt;
        owner = gameApplet;
        phase = 0;
        timer = 3;
        stage = value;
    }

    public Controller(Actor gameApplet, int dt) {
    	super(42);
        state2 = (byte) dt;
        // Every branch sets the same three fields, so dt affects only state2.
        switch(dt) {
            default:
                owner = gameApplet;
                phase = 0;
                timer = 3;
                break;
            case 9: // '\t'
                owner = gameApplet;
                phase = 0;
                timer = 3;
                break;
            case 8: // '\b'
                owner = gameApplet;
                phase = 0;
                timer = 3;
                break;
        case 0: // '\0'
        case 5: // '\005'
        case 7: // '\007'
            owner = gameApplet;
            phase = 0;
            timer = 3;
            break;
        }
    }

    /**
     * Code 1 with value 0 confirms: it clears pending, turns the mode off, then lets stage pick
     * the action. For example, stage 2 applies mode 1, and stage 5 sets the active frame's byte
     * field, then writes record 5 to owner. If stage is 9 or outside 0 to 7, the confirm only
     * clears. Any other input goes to the superclass.
     */
    private boolean handleSelectKey(Actor actor, int code, int value) {
        if (1 == code && 0 == value) {
            pending.slots[0] = null;
            pending.counters[0] = -1;
            BattleUtil.setByMode(false, this);
            if (9 != stage) {
                int selected = stage;
                Actor dataBridge = BuildingCodec.getActiveFrame();
                switch (selected) {
                default:
                    break;
                case 0: // '\0'
                	BattleUtil.applyMode((byte)0, this);
                    break;
                case 1: // '\001'
                	BattleUtil.applyMode((byte)2, this);
                    break;
                case 2: // '\002'
                	BattleUtil.applyMode((byte)1, this);
                    break;
                case 3: // '\003'
                	BattleUtil.setByteField(dataBridge);
                    BuildingCodec.writeRecord((byte)13, owner);
                    break;
                case 4: // '\004'
                	// Stage 4 copies into the bucket under the root node before setting the byte
                	// field, and it writes no record.
                	BuildingCodec.copyInto(3, (Bucket) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[11]);
                	BattleUtil.setByteField(dataBridge);
                    break;
                case 5: // '\005'
                	BattleUtil.setByteField(dataBridge);
                    BuildingCodec.writeRecord((byte)5, owner);
                    break;
                case 6: // '\006'
                	BattleUtil.setByteField(dataBridge);
                    BuildingCodec.writeRecord((byte)14, owner);
                    break;
                case 7: // '\007'
                	BattleUtil.setByteField(dataBridge);
                    BuildingCodec.writeRecord((byte)16, owner);
                    break;
                }
            }
            return true;
        } else {
            return super.accepts(actor, code, value);
        }
    }

    /**
     * Input always reaches the superclass first. When the controller is active type 3 and allowed,
     * code -128 with value 1 also emits the display node, and the superclass result is still
     * returned.
     */
    private boolean handleMenuKey(Actor actor, int code, int value) {
        if (BattleUtil.isActiveType3(this) && isAllowed()) {
            boolean retval = super.accepts(actor, code, value);
            if (-128 == code && 1 == value) BattleUtil.emitNode(display);
            return retval;
        } else {
            return super.accepts(actor, code, value);
        }
    }

    /**
     * On code -127 with value 1 while active, it reads the highlighted row from
     * display.slots[25].counters[2] and maps it through current's bytes. For example, row 2 with
     * bytes {5, 8, 3} gives choice 3. It then stores the row in the active frame's table at index
     * flags[2]. This needs start in state 4 to have set current.
     */
    private boolean handleKeyPress(Actor actor, int code, int value) {
        if (-127 == code && 1 == value && BattleUtil.isActiveType3(this) && BattleUtil.isActive(this)) {
            byte prefs[] = (byte[]) current.slots[0];
            int selected = ((Actor)display.slots[25]).counters[2];
            byte choice = prefs[selected];
            Actor frameData = (Actor) BuildingCodec.getActiveFrame().slots[6];
            ((int[]) frameData.slots[8])[(byte) frameData.flags[2]] = selected;
            // The choice is written only when it differs from the last one, so re-selecting the
            // same row writes nothing.
            if (choice != variant)
                BuildingCodec.setByteAt(choice, this);
            return false;
        } else {
            return super.accepts(actor, code, value);
        }
    }

    /**
     * Routes input by state: 6, 7 and 4 go to the handlers above, state 8 closes the dialog on
     * code 1 value 0 when allowed, and all other states defer to the superclass.
     */
    public final boolean accepts(Actor actor, int c, int i) {
        switch(state2) {
        case 0:
        case 2:
        case 3:
        case 5:
        default:
            return super.accepts(actor, c, i);

        case 6:
            return handleMenuKey(actor, c, i);

        case 7:
            return handleSelectKey(actor, c, i);

        case 8:
            if (1 == c && 0 == i && isAllowed()) {
                pending.slots[0] = null;
                pending.counters[0] = -1;
                BattleUtil.setEnabled(true, display);
                dismiss();
                return true;
            } else {
                // In state 8, any other input returns false without reaching the superclass.
                return false;
            }

        case 4:
            return handleKeyPress(actor, c, i);
        }
    }

    /**
     * State 4 consumes every key. States 9, 6 and 2 go to BuildingCodec.accepts, and 0, 5, 7 and 8
     * go to the default key handler. The remaining states, such as 1 and 3, cycle
     * display.counters[8] with keys 9 and 15, then defer to BuildingCodec.accepts.
     */
    public final boolean keyPressed(int i) {
        switch (state2) {
        case 4:
            return true;

        case 9:
        case 6:
        case 2:
            return BuildingCodec.accepts(i, this);

        case 0:
        case 5:
        case 7:
        case 8:
            return BattleUtil.handleDefaultKey(this);

        default:
            if (BattleUtil.isActiveType3(this) && isAllowed()) {
                // Cycling happens only while entry 1 of the slot array under the root node's
                // slots[10] is active.
                if (((Slot[]) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[10])[1].active) {
                    switch (i) {
                    default:
                        break;

                    case 9: // '\t'
                    {
                    	// step back through the 13 entries, wrapping to the last
                    	Actor dataBridge = display;
                    	int var9 = dataBridge.counters[8] - 1;
                    	if (var9 < 0)
                    		var9 = 12;
                    	// The new index is kept only if isInRange0or3 accepts it; otherwise
                    	// counters[8] is unchanged. E.g. from 0, key 9 gives -1, which wraps to 12
                    	// before the check.
                    	if (BuildingCodec.isInRange0or3(var9, dataBridge))
                    		dataBridge.counters[8] = var9;
                    	break;
                    }

                    case 15: // '\017'
                    {
                    	// step forward through the 13 entries, wrapping to the first
                    	Actor dataBridge = display;
                    	int var9 = dataBridge.counters[8] + 1;
                    	if (var9 >= 13)
                    		var9 = 0;
                    	if (BuildingCodec.isInRange0or3(var9, dataBridge))
                    		dataBridge.counters[8] = var9;
                    	break;
                    }
                    }
                }
                return BuildingCodec.accepts(i, this);
            } else {
                // Not active or not allowed: the key is reported handled without dispatch.
                return true;
            }
        }
    }

    /**
     * Handles key releases by state. Most states act only when the controller is active type 3 and
     * allowed, and they return true whether or not anything happened.
     */
    public final boolean keyReleased(int i) {
        switch (state2) {
        case 0:
            return BuildingCodec.handleDefaultRelease(this);

        case 2:
        case 6:
            return true;

        case 4:
            // mode2 1 skips this block. Otherwise key 6 sets the primary state and writes record
            // 11, key 5 with subtype 4 returns false, and any other key returns true.
            if (BattleUtil.isActiveType3(this) && isAllowed() && 1 != mode2) {
                if (i == 6) {
                    BuildingCodec.setPrimaryState(this);
                    BuildingCodec.writeRecord((byte) 11, owner);
                    return true;
                }
                return !(i == 5 && 4 == subtype);
            }
            return true;

        case 5:
            if (BattleUtil.isActiveType3(this) && isAllowed() && i == 6)
                BuildingCodec.handleEvent((byte) 4, owner);
            return true;

        case 7:
            // Only subtype 0 reacts. Keys 3 to 5 pick an option by mode2: mode2 1 maps 3, 4, 5 to
            // 0, 2, 1. Otherwise key 3 gives 6 when hasKey, key 4 gives 7 when wide, and key 5
            // gives 5.
            if (BattleUtil.isActiveType3(this) && isAllowed() && subtype == 0) {
                boolean handled = true;
                int option = 9;
                if (mode2 == 1) {
                    switch (i) {
                    case 3:
                        option = 0;
                        break;
                    case 4:
                        option = 2;
                        break;
                    case 5:
                        option = 1;
                        break;
                    default:
                        handled = false;
                        break;
                    }
                } else {
                    switch (i) {
                    case 3:
                        if (hasKey)
                            option = 6;
                        break;
                    case 4:
                        if (wide)
                            option = 7;
                        break;
                    case 5:
                        option = 5;
                        break;
                    default:
                        handled = false;
                        break;
                    }
                }
                // 9 means nothing was chosen, e.g. key 3 without hasKey is handled but selects
                // nothing.
                if (option != 9)
                    BattleUtil.selectOption(option, this);
                if (handled)
                    return true;
                // Keys the first mapping did not handle get a second one: key 1 picks option 4 and
                // key 2 picks option 3. Key 6 turns the mode off, writes record 1 and zeroes the
                // root node's counters[1].
                option = 9;
                switch (i) {
                case 1:
                    option = 4;
                    break;
                case 2:
                    option = 3;
                    break;
                case 6:
                    BattleUtil.setByMode(false, this);
                    BuildingCodec.writeRecord((byte) 1, owner);
                    BuildingCodec.getRootNode().counters[1] = 0;
                    return true;
                default:
                    break;
                }
                if (option != 9)
                    BattleUtil.selectOption(option, this);
            }
            return true;

        case 8:
            if (BattleUtil.isActiveType3(this) && isAllowed() && BuildingCodec.isConfirmable(display)) {
                boolean handled = true;
                // Only keys 5 and 6 confirm. Any other key falls through to the default release
                // handler.
                if (i != 5 && i != 6) {
                    handled = false;
                } else {
                    BattleUtil.setByMode(false, this);
                    int record;
                    // Subtypes 0 to 8 confirm with record 7. Any other subtype, negative bytes
                    // included, confirms with record 10.
                    if (subtype >= 0 && subtype <= 8)
                        record = 7;
                    else
                        record = 10;
                    BuildingCodec.writeRecord((byte) record, owner);
                }
                return handled || BuildingCodec.handleDefaultRelease(this);
            }
            return true;

        case 9:
            if (BattleUtil.isActiveType3(this) && isAllowed()) {
                Actor menu = (Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[5];
                switch (i) {
                case 5:
                    BattleUtil.releaseAltHandler(menu);
                    BuildingCodec.setPrimaryState(this);
                    break;
                case 11:
                    // Key 11 repeats the key-5 release by calling keyReleased(5) when the active
                    // frame's payload id is 10.
                    if (BattleUtil.getIdFromCodeAlt(BuildingCodec.getPayload(BattleUtil.resolveNode(BuildingCodec.getActiveFrame()))) == 10)
                        keyReleased(5);
                    break;
                default:
                    break;
                }
            }
            return true;

        default:
            // Here key 5 releases the alt handler of the root's menu node and sets the primary
            // state.
            if (BattleUtil.isActiveType3(this) && isAllowed()) {
                switch (i) {
                case 5:
                    BattleUtil.releaseAltHandler((Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[5]);
                    BuildingCodec.setPrimaryState(this);
                    break;
                default:
                    break;
                }
            }
            return true;
        }
    }

    /**
     * Returns display, not owner, so it is null before allocate and after stop.
     */
    public final Actor getOwner() {
        return display;
    }

    /**
     * Replaces display with a new actor chosen by state. States 0 to 3 and any other states build
     * it from the active frame's payload fields, differing only in the last argument. State 8 uses
     * a different form for subtypes 6 and 7.
     */
    public final void allocate() {
        switch(state2) {
        case 0:
        case 2:
        default:
        	Command dataBridge2a = BuildingCodec.getPayload(BattleUtil.resolveNode(BuildingCodec.getActiveFrame()));
        	display = new Actor(BuildingCodec.getS0(dataBridge2a), BuildingCodec.getS2(dataBridge2a), BattleUtil.getS1(dataBridge2a), BattleUtil.getS2(dataBridge2a), BuildingCodec.getP(dataBridge2a), 157);
            return;

        case 1:
            dataBridge2a = BuildingCodec.getPayload(BattleUtil.resolveNode(BuildingCodec.getActiveFrame()));
            display = new Actor(BuildingCodec.getS0(dataBridge2a), BuildingCodec.getS2(dataBridge2a), BattleUtil.getS1(dataBridge2a), BattleUtil.getS2(dataBridge2a), BuildingCodec.getP(dataBridge2a), 7);
            return;

        case 3:
            dataBridge2a = BuildingCodec.getPayload(BattleUtil.resolveNode(BuildingCodec.getActiveFrame()));
            display = new Actor(BuildingCodec.getS0(dataBridge2a), BuildingCodec.getS2(dataBridge2a), BattleUtil.getS1(dataBridge2a), BattleUtil.getS2(dataBridge2a), BuildingCodec.getP(dataBridge2a), 81);
            return;

        case 4:
            display = new Actor(155);
            return;

        case 5:
            display = new Actor(22);
            return;

        case 6:
            display = new Actor(123);
            return;

        case 7:
            display = new Actor(0 == mode2, hasKey, wide);
            return;

        case 8:
            if (subtype == 6 || subtype == 7) display = new Actor(subtype, wide, 115);
            else
            display = new Actor(subtype, wide, 69);
            return;

        case 9:
            display = new Actor(190);
            return;
        }
    }

    public final boolean isAllowed() {
        // The null check comes first, so resolvability is never asked of a missing display.
        return null != display && BattleUtil.isResolvable(display);
    }

    public final void finish() {
        BattleUtil.closeNode(display);
    }

    /**
     * Allocates display, links it into the chain, shows it and sets phase to 1. State 4 then
     * writes blocks into display: the target cell's cost when not active and the cell is free, or
     * else, with subtype 1, each catalog byte of the secondary frame.
     */
    public final void refresh() {
        if (4 != state2) {
            allocate();
            BattleUtil.walkChain(this, display);
            BattleUtil.setVisible(true, display);
            phase = 1;
        } else {
            allocate();
            BattleUtil.walkChain(this, display);
            BattleUtil.setVisible(true, display);
            phase = 1;
            Actor panelRef = display;
            if (!BattleUtil.isActive(this) && BuildingCodec.isFree(target)) {
                BuildingCodec.writeBlock(BattleUtil.getCost(target), panelRef);
            } else if (1 == subtype) {
                Actor controller2 = BuildingCodec.getSecondaryFrame();
                Actor catalog = (Actor) controller2.slots[0];
                int counter7 = catalog.counters[1];
                // catalog.counters[1] bounds the loop, so only that many leading bytes of slots[0]
                // are written.
                for (int fmgr = 0; fmgr < counter7; fmgr++) {
                    BuildingCodec.writeBlock(((byte[]) catalog.slots[0])[fmgr], panelRef);
                }

            }
        }
    }

    /**
     * Releases display and resets phase. State 4 first reads back the blocks refresh wrote, and
     * state 7 also disposes of pending and nulls it.
     */
    public final void stop() {
        switch(state2) {
        default:
        	if(display != null) {
        		display.release2();
        		display = null;
        	}
        	phase = 0;
            break;

        case 4:
        	Actor applet = display;
			// These conditions match those in refresh, so each block written there is read back
			// here.
			if (!BattleUtil.isActive(this) && BuildingCodec.isFree(target))
				BuildingCodec.readObject(BattleUtil.getCost(target), applet);
			else if (1 == subtype) {
				Actor controller3 = BuildingCodec.getSecondaryFrame();
				Actor catalog = (Actor) controller3.slots[0];
				int counter6 = catalog.counters[1];
				for (int manager = 0; manager < counter6; manager++)
					BuildingCodec.readObject(((byte[]) catalog.slots[0])[manager], applet);
			}
        	// The null check lets stop run before allocate or run twice without failing.
        	if(display != null) {
        		display.release2();
        		display = null;
        	}
        	phase = 0;
        	break;

        case 7:
        	BattleUtil.disposeNode(true, pending);
            pending = null;
            if(display != null) {
            	display.release2(); 
            	display = null;
            }
            phase = 0;
            break;
        }
    }

    /**
     * Applies the result, then fills the display or resets the root table by state. States 4 and 5
     * use display, and state 4 uses current and target.
     */
    public final void start() {
        switch(state2) {
        case 5:
        {
            BattleUtil.applyResult(this);
            int count = 0;
            int pos;
            // stage picks the node code and tile count, e.g. stage 1 uses node 98 with 5 tiles.
            // Any other stage uses node 0 with count 0.
            switch(stage) {
            default:
                pos = 0;
                break;

            case 0: // '\0'
                pos = 97;
                count = 2;
                break;

            case 1: // '\001'
                pos = 98;
                count = 5;
                break;

            case 2: // '\002'
                pos = 99;
                count = 7;
                break;
            }
            Actor e = display;
            Actor cc = (Actor)e.slots[7];
            Actor catalog = (Actor) cc.slots[0];
            BuildingCodec.setTileSlot((byte) count, (Actor) BuildingCodec.getNodeByCode(0x34, catalog));
            BuildingCodec.setTileSlot((byte) 4, (Actor) BuildingCodec.getNodeByCode(0x35, catalog));
            BattleUtil.setMatrix((Actor) e.slots[10], 0);
            Segment collection = (Segment) BuildingCodec.getNodeByCode(pos, catalog);
            BattleUtil.setState((Actor) e.slots[9], collection, false);
            catalog = (Actor) e.slots[11];
            BattleUtil.setPair(BattleUtil.getMiddle((Actor) e.slots[9]), catalog);
            break;
        }

        case 0:
        case 2:
        case 6:
        case 8:
            BattleUtil.applyResult(this);
            break;

        case 7:
            BattleUtil.applyResult(this);
            // State 7 gets a fresh pending on each start, since stop disposes of it.
            pending = new Actor(new Actor(37), 145);
            break;

        case 9:
        {
            BattleUtil.applyResult(this);
            Actor dataBridge3 = (Actor)((Actor)(BuildingCodec.getRootNode().slots[10])).slots[9];
            // Payload ids 14, 12 and 16 each flush the root table, set a state number and write
            // record 15; any other id does nothing.
            byte l2 = BattleUtil.getIdFromCodeAlt(BuildingCodec.getPayload(BattleUtil.resolveNode(BuildingCodec.getActiveFrame())));
            if(l2 == 14) {
                BuildingCodec.flushTable(dataBridge3);
                BuildingCodec.setState(8, false, dataBridge3);
                BuildingCodec.writeRecord((byte)15, owner);
            } else
            if(l2 == 12)
            {
                BuildingCodec.flushTable(dataBridge3);
                BuildingCodec.setState(9, false, dataBridge3);
                BuildingCodec.writeRecord((byte)15, owner);
            } else
            if(l2 == 16)
            {
                int l3;
                // For id 16, the state is 9 when the current screen passes isInGroup345 and 10
                // otherwise.
                if(BattleUtil.isInGroup345(BattleUtil.getCurrentScreen()))
                    l3 = 9;
                else
                    l3 = 10;
                BuildingCodec.flushTable(dataBridge3);
                BuildingCodec.setState(l3, false, dataBridge3);
                BuildingCodec.writeRecord((byte)15, owner);
            }
            break;
        }

        case 4:
            BattleUtil.applyResult(this);
            Actor applet3 = display;
            mode2 = 0;
            // When active, the display list is rebuilt from current's catalog, one segment per
            // catalog byte. The list is then initialized and the stored row is selected again.
            if(BattleUtil.isActive(this))
            {
                Actor controller17 = BuildingCodec.getSecondaryFrame();
                current = (Actor)controller17.slots[0];
                // Row stored in the secondary frame's int table at index flags[2]; handleKeyPress
                // writes a table with the same layout.
                int i15 = ((int[]) controller17.slots[8])[(byte) controller17.flags[2]];
                Actor ll2 = current;
                Actor applet4 = applet3;
                // Expanded state is captured before the rebuild so propagateTail can restore it
                // afterward.
                boolean flag7 = BattleUtil.isExpanded((Actor)applet4.slots[25]);
                for(int j15 = 0; j15 < applet4.counters[2]; j15++)
                    ((Segment[])applet4.slots[21])[j15] = null;

                applet4.slots[21] = null;
                applet4.counters[2] = 0;
                // counters[2] is the list length. It is zeroed while the array is dropped, then
                // set to the catalog count.
                applet4.counters[2] = ll2.counters[1];
                int k15 = applet4.counters[2];
                applet4.slots[21] = new Segment[k15];
                for(int l15 = 0; l15 < k15; l15++)
                {
                    ((Segment[])applet4.slots[21])[l15] = new Segment(BuildingCodec.getNodeFromArray((Actor)applet4.slots[23], ((byte[])ll2.slots[0])[l15]), 4);
                }

                BuildingCodec.initArray((Segment[])applet4.slots[21], k15, (Actor)applet4.slots[25], 1, (Actor)applet4.slots[26]);
                BuildingCodec.selectItem(i15, false, (Actor)applet4.slots[25]);
                BattleUtil.setEnabled(true, (Actor)applet4.slots[25]);
                if(flag7)
                	BuildingCodec.propagateTail((Actor)applet4.slots[25]);
                BuildingCodec.setByteAt(BattleUtil.getSelectedIndex(controller17), this);
            } else
            {
                // When not active, the display shows the target cell. The cell's kind picks frame
                // index 10, 11 or 12, then its cost, amount and top value are filled in.
                Cell2 cell12 = target;
                byte j15 = BattleUtil.getCost(cell12);
                int l18;
                if(BuildingCodec.isStandard(cell12))
                    l18 = 10;
                else
                if(BattleUtil.isSpecial(cell12))
                    l18 = 12;
                else
                    l18 = 11;
                BuildingCodec.setFrameIndex(l18, (Actor)applet3.slots[15]);
                BuildingCodec.writeDescriptor(j15, applet3);
                BattleUtil.setBoth(new Segment(BuildingCodec.getNodeFromArray((Actor)applet3.slots[23], j15), 4), (Actor)applet3.slots[26]);
                BattleUtil.setEnabled(false, (Actor)applet3.slots[34]);
                short j16 = cell12.amount;
                int k16 = BuildingCodec.getTopY(cell12.base, cell12.bonus);
                Actor aactor3[] = (Actor[])applet3.slots[30];
                Actor ll4 = aactor3[2];
                Actor ll5 = aactor3[3];
                Actor ll6 = aactor3[4];
                BuildingCodec.setQuad(new Segment((int) j16, 4), ll4);
                BuildingCodec.hasPending(ll4);
                BuildingCodec.setQuad(new Segment(k16, 4), ll6);
                BuildingCodec.hasPending(ll6);
                short k23 = BuildingCodec.getIconCode((Actor)applet3.slots[27]);
                short icon1 = BuildingCodec.getIconCode(ll4);
                short icon2 = BuildingCodec.getIconCode(ll6);
                // the column is as wide as the wider of the two value rows
                if (icon1 > icon2)
                    icon2 = icon1;
                // Right-aligns the column on the label's edge. With getX 100, label code 40 and
                // icon2 30, l24 is 110. A row whose code is 20 is centered at 110 + (30 - 20) / 2
                // = 115.
                short l24 = (short) (BuildingCodec.getX((Actor)applet3.slots[27]) + k23 - icon2);
                Actor ll8 = (Actor)applet3.slots[27];
                BattleUtil.setPixelRect(icon2, BattleUtil.getHeight((Actor)applet3.slots[27]), ll8);
                ll8 = (Actor)applet3.slots[27];
                BuildingCodec.setSpriteSize(l24, BattleUtil.getY((Actor)applet3.slots[27]), ll8);
                BuildingCodec.setSpriteSize(((short) (l24 + (icon2 - BuildingCodec.getIconCode(ll4)) / 2)), BattleUtil.getY(ll4), ll4);
                BuildingCodec.setSpriteSize(((short) (l24 + (icon2 - BuildingCodec.getIconCode(ll6)) / 2)), BattleUtil.getY(ll6), ll6);
                BattleUtil.setEnabled(false, ll5);
                BattleUtil.setEnabled(true, ll4);
                BattleUtil.setEnabled(true, ll6);
                BattleUtil.setEnabled(true, (Actor)applet3.slots[27]);
                BattleUtil.updateTarget(new Segment(BattleUtil.getLabel((Actor)applet3.slots[23], j15), 4), applet3);
                BuildingCodec.setFlagState(j15, false, applet3);
                // Reset so that any later choice compares unequal to variant and is written.
                variant = -1;
            }
            break;

        default:
        {
            BattleUtil.applyResult(this);
            Actor dataBridge3 = (Actor)((Actor)(BuildingCodec.getRootNode().slots[10])).slots[9];
            // Payload ids 3 and 27 flush the root table, set state 6 or 7 and write record 15; any
            // other id changes nothing.
            switch(BattleUtil.getIdFromCodeAlt(BuildingCodec.getPayload(BattleUtil.resolveNode(BuildingCodec.getActiveFrame())))) {
            case 3:
                BuildingCodec.flushTable(dataBridge3);
                BuildingCodec.setState(6, false, dataBridge3);
                BuildingCodec.writeRecord((byte)15, owner);
                break;

            case 27:
                BuildingCodec.flushTable(dataBridge3);
                BuildingCodec.setState(7, false, dataBridge3);
                BuildingCodec.writeRecord((byte)15, owner);
                break;

            default:
                break;
            }
            break;
        }
        }
    }

    public final boolean isIdle() {
        // Idle exactly when not active type 3.
        return !BattleUtil.isActiveType3(this);
    }

    public final void activate() {
        // Needs display to be allocated.
        display.activate();
    }

    public final void dismiss() {
        Logic.dismiss(true, owner);
    }

    /**
     * States 0, 4, 5 and 7 return dispatchInput's result; all other states dispatch and then
     * report the input handled.
     */
    public final boolean handleInput(int code, int value) {
        switch (state2) {
        case 0:
        case 4:
        case 5:
        case 7:
            return BuildingCodec.dispatchInput(code, value, this);

        default:
            BuildingCodec.dispatchInput(code, value, this);
            return true;
        }
    }
}
