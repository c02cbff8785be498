public class Actor {
    public short primaryValue;
    public int[] intData;
    public short secondaryValue;
    public short[] shortData;
    public short type;
    public Object[] objects;

    /**
     * Routes an event by this actor's type code; true means handled. Unknown types return false,
     * so an unlisted type silently drops every event.
     */
    public boolean accepts(Actor sender, int event, int value) {
        switch (type) {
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
                // These types hold no handler of their own and pass the same event, unchanged, to
                // the actor in slot 4, which must be non-null.
                return ((Actor) objects[4]).accepts(sender, event, value);
            case 16:
                if (event == -128) {
                    GameLogic.activate((Actor) objects[19]);
                }
                if (event == 1) {
                    switch (value) {
                        case 0:
                            // Palette data is stored four rows per index, so row index*4+3 belongs
                            // to the current index; for index 2 that is row 11, paired with
                            // palette 2.
                            GameLogic.applyPalette(((byte[][]) objects[10])[intData[7] * 4 + 3], ((Palette[]) objects[15])[intData[7]]);
                            ActorOps.reset((Actor) objects[25]);
                            // Refresh only when no move is running (flag 0 clear); a running move
                            // refreshes on its own finish.
                            if (shortData[0] == 0) {
                                GameLogic.refresh((Actor) objects[8]);
                            }
                            // Clears the second busy flag so a later -125 event may start a move.
                            shortData[3] = 0;
                            break;
                        case 1:
                            GameLogic.selectIndex(intData[7], this);
                            break;
                        case 2:
                            // The move has finished; refresh unless the other busy flag is still
                            // set, then mark the move as no longer running.
                            if (shortData[3] == 0) {
                                GameLogic.refresh((Actor) objects[8]);
                            }
                            shortData[0] = 0;
                            break;
                        default:
                            break;
                    }
                }
                // Move from the current index to the newly selected one
                if (event == -125 && shortData[0] == 0 && shortData[3] == 0) {
                    int target = ((Actor) objects[8]).intData[2];
                    // Selecting the index already shown does nothing, so no zero-length move is
                    // started.
                    if (target != intData[7]) {
                        ActorOps.setVisible(false, (Actor) objects[13]);
                        int[] from = new int[2];
                        int[] xs = (int[]) objects[27];
                        int current = intData[7];
                        // Slots 27 and 28 are parallel x and y tables indexed by position; both
                        // indices must be in range of both tables.
                        from[0] = xs[current];
                        from[1] = ((int[]) objects[28])[current];
                        int[] to = new int[2];
                        to[0] = ((int[]) objects[27])[target];
                        to[1] = ((int[]) objects[28])[target];
                        // Waypoint 0 at time 0 is the start and waypoint 1 at time 500 is the end,
                        // so the move spans 500 units, matching the animator duration set below.
                        ActorOps.setWaypoint(0, (short) 0, from, (short[]) objects[29]);
                        ActorOps.setWaypoint(1, (short) 500, to, (short[]) objects[29]);
                        GameLogic.refresh(GameLogic.getRoot());
                        // Set before the animator starts so that events fired while moving are
                        // blocked by the check above.
                        shortData[0] = 1;
                        ((Actor) objects[22]).intData[1] = 500;
                        Actor animator = (Actor) objects[22];
                        animator.objects[0] = (Actor) objects[1];
                        animator.intData[0] = 1;
                        ActorOps.start((Actor) objects[22]);
                        // The index is updated only after the start point was read from it; moving
                        // this earlier would make the move start at the target.
                        intData[7] = target;
                        ActorOps.notifyChanged(this);
                    }
                }
                // The child in slot 12 gets first chance; the default handler runs only if the
                // child is absent or declines, thanks to short-circuiting.
                if ((Actor) objects[12] != null && ((Actor) objects[12]).accepts(sender, event, value) || ActorOps.handleDefault(sender, event, value, this)) {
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
                    // The delegate in slot 9 is tried first; dispatch runs only when it is absent
                    // or declines.
                    if ((Actor) objects[9] != null && ActorOps.delegateEvent(sender, event, value, (Actor) objects[9])) {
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
                    // The delegate is fetched through slot 4 of the actor held in slot 4 each
                    // time, so it follows any change to that holder.
                    if (ActorOps.delegateEvent(sender, event, value, (Actor) GameLogic.getSlot(4, (Actor) objects[4]))) {
                        handled = true;
                    } else {
                        handled = ActorOps.handleDefault(sender, event, value, this);
                    }
                    return handled;
                }
            case 40:
                {
                    // The default handler always runs first, and its result is returned even when
                    // the slot-state update below also runs.
                    boolean handled = ActorOps.handleDefault(sender, event, value, this);
                    if (event == -127 && value == 1) {
                        int index = ((Actor) objects[13]).intData[2];
                        // Acts only when a child is selected (-1 means none), the event came from
                        // exactly that child, and flag 0 is set; the state passed is therefore
                        // always true.
                        if (index != -1 && sender == ActorOps.getChildAt(index, (Actor) objects[13]) && shortData[0] != 0) {
                            GameLogic.setSlotState(index, shortData[0] != 0, this);
                        }
                    }
                    return handled;
                }
            case 44:
                {
                    boolean handled;
                    // With no delegate in slot 1 the event is refused outright, and the dialog
                    // below is not touched.
                    if ((Actor) objects[1] == null) {
                        handled = false;
                    } else {
                        Actor dialog = (Actor) objects[0];
                        // Answer values 1 and 2 resolve a pending dialog; other values leave it
                        // open. In both cases the pending item and slot 6 are cleared so the
                        // answer is applied once.
                        if ((Actor) dialog.objects[5] != null && (event == -119 || event == -125)) {
                            if (value == 2) {
                                GameLogic.setConfirmed(false, dialog);
                                GameLogic.setPending(null, dialog);
                                dialog.objects[6] = null;
                            } else if (value == 1) {
                                GameLogic.setConfirmed(true, dialog);
                                GameLogic.setPending(null, dialog);
                                dialog.objects[6] = null;
                            }
                        }
                        // The event still goes to the slot 1 delegate after the dialog is
                        // resolved, so it sees the same event too.
                        if (!ActorOps.delegateEvent(sender, event, value, (Actor) objects[1])) {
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
                    // Only event -109 is handled. Order matters: refresh, close, run a global
                    // update, then commit the shared state.
                    if (event == -109) {
                        GameLogic.refresh(this);
                        GameLogic.close(this);
                        GameLogic.update();
                        ActorOps.commit(GameLogic.state);
                        handled = true;
                    }
                    return handled;
                }
            case 96:
                if (event == 1) {
                    int toggled;
                    // Event 1 flips flag 8 between 0 and 1 before forwarding, so the handler in
                    // slot 4 already sees the new value.
                    if (shortData[8] == 0) {
                        toggled = 1;
                    } else {
                        toggled = 0;
                    }
                    shortData[8] = (short) toggled;
                }
                return ((Actor) objects[4]).accepts(sender, event, value);
            case 109:
                {
                    boolean handled = ActorOps.handleDefault(sender, event, value, this);
                    // The item action runs only when the default handler declined, so the same
                    // event never does both.
                    if (!handled && event == -128 && sender instanceof Actor && GameLogic.matches(sender.type, (short) 77) && value == 1) {
                        // Field 10 of the sender holds an item id kept as a byte; values outside
                        // byte range wrap.
                        GameLogic.useItem(GameLogic.findItem((byte) sender.shortData[10]), this);
                        handled = true;
                    }
                    return handled;
                }
            case 122:
                {
                    boolean handled = ActorOps.handleDefault(sender, event, value, this);
                    if (event == -127 && sender instanceof Actor && GameLogic.matches(sender.type, (short) 77)) {
                        // A byte value of -1 in field 4 marks the sender's entry; only that one
                        // drives the toggle, on for value 1 and off otherwise.
                        if ((byte) sender.shortData[4] == -1) {
                            Actor toggle = (Actor) objects[6];
                            boolean active;
                            if (value == 1) {
                                active = true;
                            } else {
                                active = false;
                            }
                            toggle.setActive(active);
                        }
                    } else if (event == -111 && value == 1) {
                        // Takes the sender's selected child from its index field 2; that index
                        // must be valid, since the child is used without a null check.
                        Actor child = ActorOps.getChildAt(sender.intData[2], sender);
                        if ((byte) child.shortData[4] != -1) {
                            handled = select((byte) child.shortData[10]);
                        }
                    }
                    return handled;
                }
            case 123:
                // The child in slot 15 is tried first, then general dispatch; either one handling
                // the event is enough.
                if ((Actor) objects[15] != null && ((Actor) objects[15]).accepts(sender, event, value) || GameLogic.dispatchEvent(sender, event, value, this)) {
                    return true;
                }
                return false;
            case 144:
                if ((Actor) objects[10] != null && ((Actor) objects[10]).accepts(sender, event, value) || ActorOps.handleDefault(sender, event, value, this)) {
                    return true;
                }
                return false;
            case 151:
                if ((Actor) objects[15] != null && ActorOps.delegateEvent(sender, event, value, (Actor) objects[15]) || ActorOps.handleDefault(sender, event, value, this)) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public Actor(Actor parent, Template template, Asset asset, short left, short top, short right, short bottom, byte mode) {
        // Sets up type 146; the arguments after the type appear to size the field arrays, so
        // shortData[7] below relies on that array being set up here.
        ActorOps.init((short) 146, 6, 9, 1, this);
        GameLogic.initBase(this);
        shortData[7] = 1;
        GameLogic.setParent(parent, this);
        GameLogic.setBounds(left, top, right, bottom, this);
        ActorOps.setTemplate(template, this);
        GameLogic.setAsset(asset, this);
        ActorOps.setMode(mode, this);
    }

    public Actor(Actor source, Descriptor descriptor, int kind) {
        // Picks type code and storage sizes by kind; any kind not listed falls back to type 180.
        if (kind != 2) {
            if (kind != 9) {
                if (kind != 138) {
                    if (kind != 60) {
                        if (kind != 167) {
                            ActorOps.init((short) 180, 4, 14, 0, this);
                            ActorOps.setup(source, descriptor, this);
                            return;
                        }
                        ActorOps.init((short) 167, 4, 5, 0, this);
                        ActorOps.setup(source, descriptor, this);
                        return;
                    }
                    ActorOps.init((short) 60, 4, 7, 0, this);
                    ActorOps.setup(source, descriptor, this);
                    return;
                }
                ActorOps.init((short) 138, 4, 9, 0, this);
                ActorOps.setup(source, descriptor, this);
                return;
            }
            ActorOps.init((short) 9, 4, 14, 0, this);
            ActorOps.setup(source, descriptor, this);
            return;
        }
        ActorOps.init((short) 2, 7, 7, 0, this);
        ActorOps.setup(source, descriptor, this);
    }

    public Actor(int index, Actor owner, Actor target, boolean withDisplay) {
        ActorOps.init((short) 103, 11, 0, 1, this);
        // Slots are cleared before the arrays are created, so they hold null rather than stale
        // data if setup stops partway.
        objects[10] = null;
        objects[0] = null;
        intData[0] = index;
        Actor display;
        if (withDisplay) {
            display = new Actor(95);
        } else {
            display = null;
        }
        objects[2] = display;
        objects[4] = target;
        objects[1] = owner;
        Actor first = new Actor(102);
        objects[8] = first;
        Actor second = new Actor(102);
        objects[9] = second;
        Actor third = new Actor(102);
        objects[7] = third;
        Actor counterActor = new Actor(153);
        objects[6] = counterActor;
        objects[10] = new int[4];
        Actor table = new Actor(27);
        objects[3] = table;
        // Creates 45 flags, all false; the copying constructor for type 103 expects this same
        // length.
        objects[0] = new boolean[45];
        for (int k = 0; k < ((boolean[]) objects[0]).length; k++) {
            ((boolean[]) objects[0])[k] = false;
        }
        if (withDisplay) {
            Actor player = ActorOps.getPlayer();
            Actor counter = (Actor) objects[6];
            int amount;
            // A completed player shows 8; otherwise value 2 is read from the player. Only set when
            // a display exists.
            if (GameLogic.isComplete(player)) {
                amount = 8;
            } else {
                amount = GameLogic.getValue(2, player);
            }
            counter.intData[0] = amount;
        }
        for (int k = 0; k < 4; k++) {
            ((int[]) objects[10])[k] = 0;
        }
    }

    public Actor getOwner() {
        return (Actor) objects[1];
    }

    public Actor(Actor source, int kind) {
        switch (kind) {
            case 13:
                {
                    ActorOps.init((short) 13, 7, 9, 2, this);
                    GameLogic.initView(this);
                    objects[5] = source;
                    // These start values are 16384 and 131072, a ratio of 1 to 8; both are powers
                    // of two, so they look like fixed-point numbers.
                    intData[1] = 16384;
                    intData[0] = 131072;
                    Actor view = new Actor(37);
                    objects[6] = view;
                    // Only when the setting is 0 are two marks placed on the screen canvas: one at
                    // the focus's stored coordinates and one at its current position.
                    if (GameLogic.getSettings().primaryValue == 0) {
                        Actor screen = (Actor) GameLogic.getGame().objects[6];
                        Actor focus = (Actor) screen.objects[5];
                        Position position = ActorOps.getPosition(focus);
                        int x = ActorOps.getX(position);
                        int y = ActorOps.getY(position);
                        ActorOps.mark(focus.intData[3], focus.intData[4], 1, true, true, false, (Canvas) screen.objects[6]);
                        ActorOps.mark(x, y, 1, false, true, false, (Canvas) screen.objects[6]);
                    }
                    return;
                }
            case 27:
                ActorOps.init((short) 27, 4, 0, 0, this);
                objects[3] = null;
                objects[1] = null;
                objects[2] = null;
                // Builds twelve two-int entries, each filled from column 0 of the matching entry
                // in the source; the source must have at least 12 entries.
                objects[3] = new int[12][];
                objects[1] = new Asset[5];
                objects[2] = new Asset[4];
                for (int k = 0; k < 12; k++) {
                    ((int[][]) objects[3])[k] = new int[2];
                    ActorOps.setEntry((byte) k, ((int[][]) source.objects[3])[(byte) k][0], this);
                }
                return;
            case 79:
                {
                    ActorOps.init((short) 79, 14, 11, 0, this);
                    GameLogic.initTable(this);
                    Canvas canvas = new Canvas(source, 1);
                    objects[9] = canvas;
                    Actor first = new Actor(56);
                    objects[6] = first;
                    Actor second = new Actor(61);
                    objects[8] = second;
                    shortData[10] = 1;
                    Actor third = new Actor(91);
                    objects[12] = third;
                    shortData[9] = 1;
                    return;
                }
            case 95:
                {
                    ActorOps.init((short) 95, 9, 0, 2, this);
                    objects[1] = null;
                    // Capacity is fixed at 300, so a source count above 300 overflows the copy
                    // loop below.
                    objects[1] = new Entry[300];
                    primaryValue = (short) GameLogic.count(source);
                    Layer layer3 = new Layer(3);
                    objects[2] = layer3;
                    Layer layer7 = new Layer(7);
                    objects[3] = layer7;
                    Layer layer5 = new Layer(5);
                    objects[4] = layer5;
                    Layer layer0 = new Layer(0);
                    objects[5] = layer0;
                    Layer layer4 = new Layer(4);
                    objects[6] = layer4;
                    Layer layer2 = new Layer(2);
                    objects[7] = layer2;
                    Layer layer1 = new Layer(1);
                    objects[8] = layer1;
                    Actor child = new Actor(5);
                    objects[0] = child;
                    for (int k = 0; k < primaryValue; k++) {
                        ((Entry[]) objects[1])[k] = new Entry(((Entry[]) source.objects[1])[k], 2);
                    }
                    return;
                }
            case 103:
                {
                    ActorOps.init((short) 103, 11, 0, 1, this);
                    objects[10] = null;
                    objects[0] = null;
                    intData[0] = source.intData[0];
                    // Copies the source's display, table and 45 flags instead of sharing them, but
                    // shares target slot 4 and takes the owner from the game, not from the source.
                    Actor display = new Actor((Actor) source.objects[2], 95);
                    objects[2] = display;
                    objects[4] = (Actor) source.objects[4];
                    Actor owner = ActorOps.getOwnerOf(GameLogic.getGame());
                    objects[1] = owner;
                    Actor first = new Actor(102);
                    objects[8] = first;
                    Actor second = new Actor(102);
                    objects[9] = second;
                    Actor third = new Actor(102);
                    objects[7] = third;
                    Actor counterActor = new Actor(153);
                    objects[6] = counterActor;
                    objects[10] = new int[4];
                    Actor table = new Actor((Actor) source.objects[3], 27);
                    objects[3] = table;
                    objects[0] = new boolean[45];
                    for (int k = 0; k < 45; k++) {
                        ((boolean[]) objects[0])[k] = ((boolean[]) source.objects[0])[k];
                    }
                    Actor player = ActorOps.getPlayer();
                    Actor counter = (Actor) objects[6];
                    int amount;
                    if (GameLogic.isComplete(player)) {
                        amount = 8;
                    } else {
                        amount = GameLogic.getValue(2, player);
                    }
                    counter.intData[0] = amount;
                    for (int k = 0; k < 4; k++) {
                        ((int[]) objects[10])[k] = 0;
                    }
                    return;
                }
            case 107:
                {
                    ActorOps.init((short) 107, 3, 0, 2, this);
                    objects[2] = null;
                    objects[1] = source;
                    Actor child = new Actor(172);
                    objects[0] = child;
                    objects[2] = new int[10];
                    ActorOps.attach(this, (Actor) objects[0]);
                    // The child is attached before the commit so the commit includes it.
                    ActorOps.commit(this);
                    return;
                }
            case 116:
                {
                    ActorOps.init((short) 116, 7, 0, 1, this);
                    secondaryValue = 3;
                    objects[6] = source;
                    Actor first = new Actor(105);
                    objects[5] = first;
                    intData[0] = 9;
                    Actor second = new Actor(94);
                    objects[3] = second;
                    Actor third = new Actor(120);
                    objects[2] = third;
                    ActorOps.attach(this, (Actor) objects[2]);
                    return;
                }
            case 124:
                ActorOps.init((short) 124, 3, 0, 0, this);
                return;
            case 136:
                ActorOps.init((short) 136, 1, 0, 3, this);
                // -1 in all three fields marks them as not yet set.
                intData[2] = -1;
                intData[1] = -1;
                intData[0] = -1;
                objects[0] = source;
                ActorOps.attach(this, source);
                return;
            case 145:
                ActorOps.init((short) 145, 3, 0, 2, this);
                ActorOps.bind(source, -1, this);
                return;
            case 183:
                {
                    ActorOps.init((short) 183, 4, 0, 0, this);
                    objects[3] = null;
                    Actor owner = ActorOps.getOwnerOf(GameLogic.getGame());
                    objects[0] = owner;
                    objects[1] = source;
                    objects[3] = new Actor[3];
                    // Slot 2 holds the entry for the player's current level; slot 3 holds three
                    // more built for indices 0 to 2, all with displays.
                    Actor current = new Actor(ActorOps.getLevel(ActorOps.getPlayer()), (Actor) objects[0], (Actor) objects[1], true);
                    objects[2] = current;
                    for (int k = 0; k < 3; k++) {
                        ((Actor[]) objects[3])[k] = new Actor(k, (Actor) objects[0], (Actor) objects[1], true);
                    }
                    return;
                }
            case 188:
                ActorOps.init((short) 188, 0, 0, 0, this);
                return;
            default:
                // Unknown kinds become a type 48 child of the source, with field 4 set to -1.
                ActorOps.init((short) 48, 4, 7, 0, this);
                GameLogic.initBase(this);
                shortData[4] = -1;
                GameLogic.setParent(source, this);
                return;
        }
    }

    public Actor(Actor source, int index, int unused) {
        // Same setup as kind 145 of the two-argument constructor, but binds at the given index
        // rather than -1; the third argument is ignored.
        ActorOps.init((short) 145, 3, 0, 2, this);
        ActorOps.bind(source, index, this);
    }

    public Actor(Actor owner, boolean first, boolean second) {
        ActorOps.init((short) 59, 3, 0, 0, this);
        objects[2] = null;
        objects[0] = null;
        objects[1] = owner;
        // Both flags are stored as 0 or 1 shorts.
        secondaryValue = (short) (first ? 1 : 0);
        primaryValue = (short) (second ? 1 : 0);
        objects[2] = new Actor[3];
        objects[0] = new Actor[3];
    }

    public Actor(Asset asset, Actor[] actors, int index, int unused) {
        ActorOps.init((short) 67, 2, 0, 2, this);
        objects[0] = null;
        // Stores a copy made from the asset with mode 4, while the actors array is stored as given
        // and shared with the caller.
        Asset copy = new Asset(asset, 4);
        objects[1] = copy;
        intData[0] = index;
        objects[0] = actors;
    }

    public Actor getHolder() {
        return (Actor) objects[1];
    }
}
