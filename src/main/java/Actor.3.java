import java.util.Vector;

/**
 * Each instance gets its layout from the type id passed to the constructor, and fields are reached
 * by slot index, so every index used below must stay under the slot count passed to
 * Engine.allocate for that case.
 */
public class Actor {
    public short value;
    public int[] intData;
    public short state;
    public short[] shortData;
    public short tag;
    public Object[] objectData;

    /**
     * Ids not listed fall to the default case and become type 193 with one object slot and two int
     * slots. A mistyped id therefore yields a valid but different actor, not an error.
     */
    public Actor(int type) {
        // Engine.allocate(type, object slots, short slots, int slots, owner); several ids share one setup
        switch (type) {
            case 1:
                Engine.allocate((short) 1, 1, 0, 0, this);
                return;
            case 2:
            case 9:
            case 60:
            case 121:
            case 138:
            case 167:
            case 180:
                // Seven ids share type 121, so code that reads the stored type sees 121 for any of
                // them. Add a new id here only if it needs the same three object and five short
                // slots.
                Engine.allocate((short) 121, 3, 5, 0, this);
                // initActorState runs after allocate because it writes into the freshly sized
                // arrays. Called first, it would find no slots.
                World.initActorState(this);
                return;
            case 3:
                Engine.allocate((short) 3, 2, 3, 0, this);
                World.initActorState(this);
                return;
            case 4:
                Engine.allocate((short) 4, 0, 0, 1, this);
                return;
            case 5:
                Engine.allocate((short) 5, 2, 0, 1, this);
                return;
            case 6:
                Engine.allocate((short) 6, 3, 0, 0, this);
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
                // Ten ids collapse into type 120. The same layout is built directly by the 129,
                // 143 and 154 cases through new Actor(120).
                Engine.allocate((short) 120, 5, 7, 0, this);
                World.initActorState(this);
                // shortData[4] is set to -1 after initActorState, so it wins over whatever that
                // call stored there. Every case that uses initActorState with seven or more short
                // slots repeats this.
                shortData[4] = -1;
                return;
            case 11:
                Engine.allocate((short) 11, 0, 0, 1, this);
                intData[0] = 2;
                return;
            case 12:
                Engine.allocate((short) 12, 8, 10, 2, this);
                World.initActorState(this);
                shortData[4] = -1;
                shortData[7] = 1;
                return;
            case 13:
            case 45:
                Engine.allocate((short) 45, 5, 9, 0, this);
                World.setupGroup(this);
                return;
            case 14:
            case 92:
            case 124:
            case 188:
                Engine.allocate((short) 92, 0, 0, 0, this);
                return;
            case 15:
                Engine.allocate((short) 15, 0, 0, 0, this);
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
                // The 98 case also creates a type 42 actor to link.
                Engine.allocate((short) 42, 0, 0, 0, this);
                return;
            case 17:
                Engine.allocate((short) 17, 0, 0, 0, this);
                return;
            case 19:
                Engine.allocate((short) 19, 0, 0, 0, this);
                return;
            case 22:
                {
                    // Twelve object slots are needed because slot 11 holds the child created
                    // below.
                    Engine.allocate((short) 22, 12, 7, 2, this);
                    Engine.applyPreset(4718736, this);
                    // The child is stored before World.attach is called, and attach reads it back
                    // from slot 11. Keep that order if the slot changes.
                    Actor child = new Actor(false, true);
                    objectData[11] = child;
                    World.attach((Actor) objectData[11], this);
                    return;
                }
            case 23:
                Engine.allocate((short) 23, 4, 0, 0, this);
                return;
            case 24:
                Engine.allocate((short) 24, 0, 0, 0, this);
                return;
            case 25:
            case 145:
                Engine.allocate((short) 25, 1, 0, 1, this);
                intData[0] = -1;
                return;
            case 27:
                Engine.allocate((short) 27, 4, 0, 0, this);
                objectData[3] = null;
                objectData[1] = null;
                objectData[2] = null;
                // Slot 3 gets twelve two-int pairs, one for each level slot set in the loop below.
                objectData[3] = new int[12][];
                objectData[1] = new Archive[5];
                objectData[2] = new Archive[4];
                for (int index = 0; index < 12; index++) {
                    ((int[][]) objectData[3])[index] = new int[2];
                }
                for (int index = 0; index < 12; index++) {
                    byte slot = (byte) index;
                    int inRange;
                    // The byte cast never changes index here because index stays below 12. Slots 0
                    // to 4 and slot 6 start at level 100. Slots 5 and 7 to 11 start at 0.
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
                Engine.allocate((short) 28, 1, 0, 0, this);
                objectData[0] = null;
                objectData[0] = new boolean[9];
                state = 0;
                value = 10;
                return;
            case 30:
                Engine.allocate((short) 30, 1, 0, 1, this);
                objectData[0] = new Entry[5];
                return;
            case 31:
                Engine.allocate((short) 31, 0, 0, 0, this);
                return;
            case 32:
            case 86:
            case 179:
                Engine.allocate((short) 32, 0, 0, 0, this);
                return;
            case 33:
                {
                    Engine.allocate((short) 33, 6, 0, 1, this);
                    Vector vector = new Vector<>(0, 32);
                    objectData[4] = vector;
                    return;
                }
            case 34:
                {
                    Engine.allocate((short) 34, 2, 0, 1, this);
                    objectData[1] = null;
                    // The four-slot Archive is handed to World.load together with the opened
                    // "gamelib" source. The result is wrapped as the library actor in slot 0.
                    intData[0] = 2719827;
                    Archive archive = new Archive(4);
                    Actor library = new Actor(World.load(World.open("gamelib"), archive), 10);
                    objectData[0] = library;
                    // Slot 1 holds 225 actor references. The 78 case stores the same number in
                    // intData[0].
                    objectData[1] = new Actor[225];
                    // The extra actor depends on the engine mode. For example, mode 6 creates a
                    // type 148 actor and mode 7 creates a type 24 actor. Any other mode stores
                    // null, so readers of root.objectData[9] must handle null.
                    short mode = Engine.getMode();
                    Actor root = World.getRoot();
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
                    // This writes into the root actor, not this one. Building a type 34 actor
                    // replaces whatever root slot 9 held before.
                    root.objectData[9] = null;
                    root.objectData[9] = extra;
                    return;
                }
            case 36:
                Engine.allocate((short) 36, 0, 0, 0, this);
                return;
            case 37:
                {
                    Engine.allocate((short) 37, 1, 0, 3, this);
                    // intData[1] starts at 65536, which is 1 << 16. intData[0] starts at 0, and
                    // the third int slot is left at its default.
                    intData[1] = 65536;
                    intData[0] = 0;
                    Vector vector = new Vector<>(0, 32);
                    objectData[0] = vector;
                    return;
                }
            case 43:
                Engine.allocate((short) 43, 14, 7, 0, this);
                World.initActorState(this);
                shortData[4] = -1;
                objectData[7] = null;
                // Fourteen object slots are reserved so that slot 7 can hold the twelve-entry
                // Archive table.
                objectData[7] = new Archive[12];
                return;
            case 44:
                {
                    Engine.allocate((short) 44, 2, 0, 0, this);
                    // Building this child also builds everything a type 98 actor creates,
                    // including its linked type 42 actor.
                    Actor child = new Actor(98);
                    objectData[0] = child;
                    return;
                }
            case 46:
                Engine.allocate((short) 46, 1, 0, 5, this);
                objectData[0] = null;
                objectData[0] = new int[3];
                // Every int slot except intData[2] starts at -1, and so do the three entries in
                // slot 0. intData[2] keeps Java's default 0.
                intData[0] = -1;
                intData[4] = -1;
                intData[3] = -1;
                intData[1] = -1;
                for (int index = 0; index < 3; index++) {
                    ((int[]) objectData[0])[index] = -1;
                }
                return;
            case 47:
                {
                    Engine.allocate((short) 47, 4, 0, 0, this);
                    // Each archive is opened by name and wrapped with four slots. Slots 1, 3, 2
                    // and 0 receive "static", "wap", "wapstatic" and "NULL" in that order. The
                    // archive built from the empty name is not stored.
                    Archive staticArchive = new Archive(World.open("static"), 4);
                    objectData[1] = staticArchive;
                    Archive wapArchive = new Archive(World.open("wap"), 4);
                    objectData[3] = wapArchive;
                    Archive wapStaticArchive = new Archive(World.open("wapstatic"), 4);
                    objectData[2] = wapStaticArchive;
                    new Archive(World.open(""), 4);
                    Archive nullArchive = new Archive(World.open("NULL"), 4);
                    objectData[0] = nullArchive;
                    return;
                }
            case 48:
                Engine.allocate((short) 48, 4, 7, 0, this);
                World.initActorState(this);
                shortData[4] = -1;
                return;
            case 50:
                Engine.allocate((short) 50, 5, 7, 0, this);
                World.initActorState(this);
                shortData[4] = -1;
                return;
            case 51:
                Engine.allocate((short) 51, 2, 0, 1, this);
                return;
            case 54:
                Engine.allocate((short) 54, 1, 0, 0, this);
                return;
            case 55:
                Engine.allocate((short) 55, 0, 0, 0, this);
                return;
            case 56:
                {
                    Engine.allocate((short) 56, 3, 0, 0, this);
                    Actor first = new Actor(158);
                    objectData[0] = first;
                    Actor second = new Actor(161);
                    objectData[1] = second;
                    return;
                }
            case 59:
            case 85:
                Engine.allocate((short) 85, 0, 0, 0, this);
                return;
            case 61:
                Engine.allocate((short) 61, 4, 0, 0, this);
                objectData[1] = null;
                objectData[1] = new Cell[9];
                return;
            case 62:
                Engine.allocate((short) 62, 0, 0, 0, this);
                return;
            case 63:
                // Only two int slots are allocated here. setupLayout must not expect the extra
                // object slots that the 80 case allocates with the same short and int counts.
                Engine.allocate((short) 63, 9, 15, 2, this);
                World.setupLayout(this);
                return;
            case 64:
                Engine.allocate((short) 64, 18, 0, 0, this);
                return;
            case 68:
                Engine.allocate((short) 68, 0, 0, 0, this);
                return;
            case 70:
                Engine.allocate((short) 70, 2, 0, 1, this);
                objectData[0] = new Actor[4];
                objectData[1] = new int[4];
                return;
            case 72:
                Engine.allocate((short) 72, 0, 0, 0, this);
                return;
            case 73:
                Engine.allocate((short) 73, 0, 0, 0, this);
                return;
            case 75:
                Engine.allocate((short) 75, 3, 1, 1, this);
                Engine.prepare(this);
                return;
            case 76:
                {
                    Engine.allocate((short) 76, 1, 0, 0, this);
                    objectData[0] = null;
                    value = 6;
                    state = 2;
                    // The five defaults are copied into a new array in slot 0, so later writes to
                    // slot 0 never touch the local table.
                    short[] defaults = new short[5];
                    defaults[0] = 5;
                    defaults[1] = 6;
                    defaults[2] = 7;
                    defaults[3] = 9;
                    defaults[4] = 11;
                    objectData[0] = new short[5];
                    for (int index = 0; index < 5; index++) {
                        ((short[]) objectData[0])[index] = defaults[index];
                    }
                    return;
                }
            case 77:
                Engine.allocate((short) 77, 5, 12, 0, this);
                World.initActorState(this);
                shortData[4] = -1;
                shortData[11] = -1;
                return;
            case 78:
                Engine.allocate((short) 78, 1, 0, 2, this);
                intData[0] = 225;
                state = 6;
                return;
            case 79:
            case 82:
                Engine.allocate((short) 82, 6, 7, 0, this);
                World.setupView(this);
                return;
            case 80:
                {
                    // Two extra object slots over type 63 leave room for the child in slot 10. Its
                    // initialize call runs before finishSetup, so finishSetup sees a ready child.
                    Engine.allocate((short) 80, 11, 15, 2, this);
                    World.setupLayout(this);
                    Actor child = new Actor(64);
                    objectData[10] = child;
                    ((Actor) objectData[10]).initialize();
                    Engine.finishSetup(this);
                    return;
                }
            case 88:
                Engine.allocate((short) 88, 8, 12, 4, this);
                World.initActorState(this);
                shortData[4] = -1;
                shortData[7] = 1;
                // intData[0] and intData[1] keep the default 0. shortData[11] is set to 1 after
                // initActorState.
                intData[2] = -1;
                intData[3] = -1;
                shortData[11] = 1;
                shortData[7] = 0;
                return;
            case 91:
                Engine.allocate((short) 91, 2, 0, 1, this);
                return;
            case 93:
                Engine.allocate((short) 93, 0, 0, 0, this);
                return;
            case 94:
                {
                    Engine.allocate((short) 94, 6, 2, 4, this);
                    shortData[1] = -1;
                    shortData[0] = -1;
                    // Two channels go to slots 1 and 2 and three child actors go to slots 0, 5 and
                    // 4. Slot 3 stays unset.
                    Channel channel = new Channel(2);
                    objectData[1] = channel;
                    Actor first = new Actor(159);
                    objectData[0] = first;
                    Channel channel1 = new Channel(0);
                    objectData[2] = channel1;
                    Actor second = new Actor(164);
                    objectData[5] = second;
                    Actor third = new Actor(193);
                    objectData[4] = third;
                    // intData[1] to intData[3] keep the default 0. Only intData[0] gets a starting
                    // value.
                    intData[0] = 25000;
                    state = 1;
                    return;
                }
            case 95:
                {
                    Engine.allocate((short) 95, 9, 0, 2, this);
                    objectData[1] = null;
                    // The Unit numbers do not follow the slot order. For example, slot 2 gets
                    // Unit(3) and slot 5 gets Unit(0). Reordering these lines changes which unit
                    // sits in which slot.
                    objectData[1] = new Mark[300];
                    Unit unit = new Unit(3);
                    objectData[2] = unit;
                    Unit unit1 = new Unit(7);
                    objectData[3] = unit1;
                    Unit unit2 = new Unit(5);
                    objectData[4] = unit2;
                    Unit unit3 = new Unit(0);
                    objectData[5] = unit3;
                    Unit unit4 = new Unit(4);
                    objectData[6] = unit4;
                    Unit unit5 = new Unit(2);
                    objectData[7] = unit5;
                    Unit unit6 = new Unit(1);
                    objectData[8] = unit6;
                    Actor child = new Actor(5);
                    objectData[0] = child;
                    return;
                }
            case 96:
                {
                    Engine.allocate((short) 96, 23, 9, 1, this);
                    World.setupView(this);
                    objectData[12] = null;
                    objectData[6] = null;
                    objectData[7] = null;
                    // This reads slot 4 of the current world actor. It assumes that actor exists
                    // and has at least five object slots, and it casts whatever is there to Actor.
                    Actor current = (Actor) World.getCurrent().objectData[4];
                    objectData[10] = current;
                    Actor found = Engine.findChild(World.getCurrent());
                    objectData[15] = found;
                    objectData[12] = new Cell[9];
                    // Slots 6 and 7 get two separate 4875-byte buffers of equal size.
                    objectData[6] = new byte[4875];
                    objectData[7] = new byte[4875];
                    Block block = new Block(0);
                    objectData[11] = block;
                    Stage stage = new Stage(1);
                    objectData[13] = stage;
                    // The preset comes from the root actor, so the root must be set up before a
                    // type 96 actor is built.
                    Engine.applyPreset(World.presetOf(World.getRoot()), this);
                    return;
                }
            case 97:
                Engine.allocate((short) 97, 0, 0, 0, this);
                return;
            case 98:
                Engine.allocate((short) 98, 7, 10, 4, this);
                World.setupBody(this);
                // The new type 42 actor is passed first and this actor second. In cases 129, 143
                // and 154 this actor comes first, so the argument order differs between these
                // uses.
                Engine.link(new Actor(42), this);
                intData[2] = 75;
                intData[0] = 0;
                intData[1] = -1;
                shortData[7] = 0;
                return;
            case 99:
                Engine.allocate((short) 99, 0, 0, 0, this);
                return;
            case 100:
                Engine.allocate((short) 100, 0, 0, 0, this);
                return;
            case 101:
                Engine.allocate((short) 101, 3, 0, 0, this);
                return;
            case 102:
                Engine.allocate((short) 102, 1, 0, 0, this);
                return;
            case 104:
                {
                    Engine.allocate((short) 104, 3, 0, 0, this);
                    String text = new String();
                    objectData[1] = text;
                    objectData[0] = null;
                    return;
                }
            case 105:
                Engine.allocate((short) 105, 3, 0, 1, this);
                objectData[0] = null;
                objectData[1] = null;
                objectData[0] = new boolean[9];
                objectData[1] = new boolean[9];
                intData[0] = 0;
                return;
            case 106:
                Engine.allocate((short) 106, 0, 0, 0, this);
                return;
            case 108:
                Engine.allocate((short) 108, 0, 0, 0, this);
                return;
            case 110:
                Engine.allocate((short) 110, 7, 0, 0, this);
                Engine.reset(false, this);
                return;
            case 111:
                Engine.allocate((short) 111, 2, 1, 1, this);
                Engine.prepare(this);
                return;
            case 113:
                Engine.allocate((short) 113, 1, 0, 1, this);
                objectData[0] = null;
                intData[0] = -1;
                objectData[0] = new int[9];
                // Six of the nine slot indices are marked: 8, 7, 6, 5, 4 and 2. Indices 0, 1 and 3
                // stay unmarked.
                Engine.markSlot(8, this);
                Engine.markSlot(7, this);
                Engine.markSlot(6, this);
                Engine.markSlot(5, this);
                Engine.markSlot(4, this);
                Engine.markSlot(2, this);
                return;
            case 118:
                Engine.allocate((short) 118, 0, 0, 0, this);
                return;
            case 119:
                Engine.allocate((short) 119, 0, 0, 0, this);
                return;
            case 123:
                {
                    // Two children are created and both are attached to this actor. Slot 16 is
                    // attached before slot 15, which is the reverse of the order they are created
                    // in.
                    Engine.allocate((short) 123, 26, 8, 8, this);
                    World.applyLayout(5210271, this);
                    objectData[17] = null;
                    Actor first = new Actor(44);
                    objectData[15] = first;
                    Actor second = new Actor(23);
                    objectData[16] = second;
                    World.attach((Actor) objectData[16], this);
                    World.attach((Actor) objectData[15], this);
                    return;
                }
            case 125:
                Engine.allocate((short) 125, 4, 0, 0, this);
                objectData[3] = null;
                // The explicit zero fill repeats the default Java gives a new byte array, so all
                // 17 entries start at 0 either way.
                objectData[0] = new byte[17];
                objectData[1] = null;
                for (int index = 0; index < 17; index++) {
                    ((byte[]) objectData[0])[index] = 0;
                }
                return;
            case 126:
                Engine.allocate((short) 126, 0, 0, 0, this);
                return;
            case 127:
                Engine.allocate((short) 127, 0, 0, 0, this);
                return;
            case 129:
                {
                    Engine.allocate((short) 129, 6, 0, 0, this);
                    Actor first = new Actor(120);
                    objectData[4] = first;
                    Actor second = new Actor(137);
                    objectData[5] = second;
                    Engine.link(this, (Actor) objectData[4]);
                    return;
                }
            case 130:
                Engine.allocate((short) 130, 0, 0, 0, this);
                return;
            case 131:
                Engine.allocate((short) 131, 0, 0, 0, this);
                return;
            case 137:
                Engine.allocate((short) 137, 2, 0, 1, this);
                objectData[0] = null;
                objectData[1] = null;
                objectData[0] = new Actor[8];
                objectData[1] = new Actor[4];
                return;
            case 139:
                {
                    Engine.allocate((short) 139, 2, 0, 0, this);
                    Actor child = new Actor(101);
                    objectData[1] = child;
                    // This reads entry 0 of the manager's Tile table. The manager and its table
                    // must already exist when a type 139 actor is built.
                    Tile tile = ((Tile[]) World.getManager().objectData[1])[0];
                    objectData[0] = tile;
                    value = 1;
                    return;
                }
            case 140:
                Engine.allocate((short) 140, 3, 3, 0, this);
                World.initActorState(this);
                // Slot 2 is replaced with a new three-short array after initActorState runs.
                objectData[2] = new short[3];
                return;
            case 141:
                Engine.allocate((short) 141, 7, 11, 4, this);
                Engine.configure(true, this);
                return;
            case 143:
                {
                    Engine.allocate((short) 143, 9, 3, 3, this);
                    objectData[8] = null;
                    shortData[1] = 0;
                    Actor first = new Actor(61);
                    // Four children are built before the link call: types 61, 56, 120 and 166. The
                    // link targets the type 120 child in slot 3, so that slot must be filled
                    // first.
                    objectData[4] = first;
                    Actor second = new Actor(56);
                    objectData[2] = second;
                    state = 1;
                    Block block = new Block(null, 1);
                    objectData[6] = block;
                    Actor third = new Actor(120);
                    objectData[3] = third;
                    intData[1] = -1;
                    intData[2] = -1;
                    shortData[2] = -1;
                    objectData[8] = new int[6];
                    Actor fourth = new Actor(166);
                    objectData[0] = fourth;
                    Engine.link(this, (Actor) objectData[3]);
                    return;
                }
            case 146:
                {
                    Engine.allocate((short) 146, 6, 9, 1, this);
                    World.initActorState(this);
                    shortData[5] = 0;
                    Archive archive = new Archive(4);
                    objectData[2] = archive;
                    shortData[7] = 1;
                    return;
                }
            case 148:
                Engine.allocate((short) 148, 0, 0, 0, this);
                return;
            case 153:
                Engine.allocate((short) 153, 0, 0, 1, this);
                intData[0] = 0;
                return;
            case 154:
                {
                    Engine.allocate((short) 154, 3, 0, 4, this);
                    objectData[1] = null;
                    objectData[2] = null;
                    Actor child = new Actor(120);
                    objectData[0] = child;
                    Engine.link(this, (Actor) objectData[0]);
                    objectData[2] = new int[13];
                    return;
                }
            case 155:
                {
                    // Forty object slots are needed because indices up to 38 are used. The two
                    // type 23 children and the child in slot 26 are attached, while the type 141
                    // child in slot 29 is only stored.
                    Engine.allocate((short) 155, 40, 7, 3, this);
                    Engine.applyPreset(5013657, this);
                    objectData[18] = null;
                    objectData[38] = null;
                    objectData[12] = null;
                    objectData[17] = null;
                    objectData[16] = null;
                    objectData[30] = null;
                    objectData[24] = null;
                    objectData[21] = null;
                    objectData[18] = new Actor[32];
                    Actor first = new Actor(23);
                    objectData[10] = first;
                    Actor second = new Actor(23);
                    objectData[11] = second;
                    objectData[38] = new Actor[4];
                    objectData[12] = new Actor[4];
                    objectData[17] = new Actor[3];
                    objectData[16] = new Actor[3];
                    objectData[30] = new Actor[5];
                    objectData[24] = new Actor[6];
                    objectData[21] = new Archive[45];
                    Actor third = new Actor(true, false);
                    objectData[26] = third;
                    World.attach((Actor) objectData[26], this);
                    World.attach((Actor) objectData[10], this);
                    World.attach((Actor) objectData[11], this);
                    Actor fourth = new Actor(141);
                    objectData[29] = fourth;
                    return;
                }
            case 156:
                Engine.allocate((short) 156, 0, 0, 0, this);
                return;
            case 158:
                Engine.allocate((short) 158, 13, 0, 2, this);
                objectData[1] = null;
                objectData[5] = null;
                objectData[12] = null;
                objectData[9] = null;
                objectData[8] = null;
                objectData[11] = null;
                objectData[7] = null;
                objectData[1] = new Joint[45];
                objectData[5] = new Actor[6];
                objectData[12] = new Actor[4];
                objectData[9] = new Actor[4];
                objectData[8] = new Actor[4];
                // Slots 11 and 7 each hold 300 actor references, the same size as the Mark table
                // in the 95 case.
                objectData[11] = new Actor[300];
                objectData[7] = new Actor[300];
                return;
            case 159:
                Engine.allocate((short) 159, 0, 0, 0, this);
                state = -1;
                value = -1;
                return;
            case 160:
                Engine.allocate((short) 160, 0, 0, 0, this);
                return;
            case 161:
                Engine.allocate((short) 161, 7, 0, 0, this);
                return;
            case 164:
                // Ten int slots are allocated. intData[0] and intData[3] keep 0 and the other
                // eight start at -1.
                Engine.allocate((short) 164, 2, 0, 10, this);
                objectData[1] = null;
                objectData[0] = null;
                objectData[1] = new int[12];
                objectData[0] = new Clip[40];
                intData[4] = -1;
                intData[6] = -1;
                intData[1] = -1;
                intData[8] = -1;
                intData[5] = -1;
                intData[7] = -1;
                intData[2] = -1;
                intData[9] = -1;
                return;
            case 166:
                Engine.allocate((short) 166, 1, 0, 2, this);
                objectData[0] = null;
                intData[0] = 32;
                return;
            case 168:
                Engine.allocate((short) 168, 5, 0, 6, this);
                value = 0;
                return;
            case 169:
                Engine.allocate((short) 169, 5, 7, 0, this);
                World.initActorState(this);
                shortData[4] = -1;
                return;
            case 170:
                Engine.allocate((short) 170, 6, 9, 4, this);
                World.setupBody(this);
                return;
            case 171:
                Engine.allocate((short) 171, 2, 2, 0, this);
                // shortData[1] starts at 255, which fits easily in a short.
                shortData[1] = 255;
                return;
            case 172:
                Engine.allocate((short) 172, 17, 8, 1, this);
                World.initActorState(this);
                shortData[4] = -1;
                objectData[16] = null;
                objectData[8] = null;
                objectData[7] = null;
                objectData[15] = null;
                objectData[8] = new Actor[9];
                shortData[7] = 1;
                objectData[7] = new Actor[10];
                objectData[15] = new Actor[10];
                objectData[16] = new Actor[3];
                return;
            case 174:
                Engine.allocate((short) 174, 0, 0, 0, this);
                return;
            case 176:
                Engine.allocate((short) 176, 5, 5, 1, this);
                World.initActorState(this);
                objectData[4] = new int[1];
                return;
            case 177:
                Engine.allocate((short) 177, 0, 0, 0, this);
                return;
            case 181:
                {
                    Engine.allocate((short) 181, 4, 0, 6, this);
                    objectData[1] = null;
                    objectData[2] = null;
                    intData[4] = 0;
                    Archive archive = new Archive(4);
                    objectData[0] = archive;
                    return;
                }
            case 182:
                Engine.allocate((short) 182, 0, 0, 0, this);
                return;
            case 185:
                {
                    Engine.allocate((short) 185, 2, 1, 0, this);
                    objectData[1] = null;
                    // state 255 is copied into shortData[0]. This actor also registers itself in
                    // slot 3 of World.mainActor, so building a second one replaces the first
                    // there.
                    state = 255;
                    Actor child = new Actor(70);
                    objectData[0] = child;
                    shortData[0] = state;
                    World.mainActor.objectData[3] = this;
                    Tile[] tiles = new Tile[1];
                    for (int index = 0; index < 1; index++) {
                        tiles[index] = new Tile(2);
                    }
                    objectData[1] = tiles;
                    return;
                }
            case 190:
                {
                    // Thirty-four object slots are needed because indices up to 33 are used. Only
                    // the type 44 child in slot 15 is attached. The child in slot 27 is only
                    // stored.
                    Engine.allocate((short) 190, 34, 8, 8, this);
                    World.applyLayout(5177502, this);
                    objectData[17] = null;
                    objectData[32] = null;
                    objectData[24] = null;
                    objectData[33] = null;
                    objectData[20] = null;
                    objectData[19] = null;
                    objectData[29] = null;
                    objectData[18] = null;
                    objectData[28] = null;
                    objectData[17] = new Actor[24];
                    objectData[32] = new Actor[24];
                    objectData[24] = new Archive[7];
                    objectData[33] = new Actor[12];
                    objectData[20] = new Actor[12];
                    objectData[19] = new Actor[8];
                    objectData[29] = new Actor[8];
                    objectData[18] = new Actor[8];
                    objectData[28] = new Actor[4];
                    Actor first = new Actor(true, 141);
                    objectData[27] = first;
                    Actor second = new Actor(44);
                    objectData[15] = second;
                    World.attach((Actor) objectData[15], this);
                    return;
                }
            default:
                // This is the fallback for every unlisted id. Slot 0 gets a 27-entry int array.
                Engine.allocate((short) 193, 1, 0, 2, this);
                objectData[0] = null;
                objectData[0] = new int[27];
                return;
        }
    }
}
