public class Actor {
    public short state;
    public int[] counters;
    public short mode;
    public short[] flags;
    public Object[] slots;

    /**
     * Builds an actor of the given type; the switch picks the array sizes and setup routine, and
     * any type not listed falls to the default case.
     */
    public Actor(int x, int y, int type) {
        switch (type) {
            case 0x15: // (21)
                ActorSetup.setArrays((short) 0x15, 0xf, 0, 6, this);
                ActorSetup.initialize(x, y, this);
                slots[0xa] = null;
                // The hero is read through the root node's slot 10, so a root node must already
                // exist with that slot filled, or this throws a NullPointerException.
                Actor RootNode = SceneGraph.getRootNode();
                Actor HeroPlayer = (Actor) RootNode.slots[0xa];
                slots[8] = (Actor) HeroPlayer.slots[5];
                slots[0xd] = new Actor(0x60);
                slots[0xe] = new Actor(0x1e);
                // Slot 10 was cleared above and only now takes the three-segment array, so it
                // never holds a stale value.
                slots[0xa] = new Segment[3];
                counters[5] = 4;
                break;

            case 0x28: // (40)
                ActorSetup.setArrays((short) 0x28, 0xf, 1, 9, this);
                ActorSetup.startSequence(x, y, this);
                slots[0xb] = null;

                slots[0xe] = new Actor(true, true);
                SceneGraph.addChild((Actor) slots[0xe], this);

                slots[10] = new Actor(false, 110);
                SceneGraph.addChild((Actor) slots[10], this);

                break;
            case 0x41: // (65)
            // Types 65, 26, 16 and 191 share one setup and are all stored as type 191, so the
            // original type number is not kept.
            case 0x1a: // (26)
            case 0x10: // (16)
            case 0xbf: // (191)
                ActorSetup.setArrays((short) 0xbf, 10, 0, 7, this);
                ActorSetup.startSequence(x, y, this);
                break;
            case 0x42: // (66)
                ActorSetup.setArrays((short) 0x42, 10, 0, 7, this);
                ActorSetup.startSequence(x, y, this);
                break;
            case 0x31: // (49)
                ActorSetup.setArrays((short) 0x31, 0xd, 0, 7, this);
                ActorSetup.startSequence(x, y, this);

                slots[12] = new Actor(false, true);
                SceneGraph.addChild((Actor) slots[12], this);


                // The second child gets true only when the secondary frame's state is 0, so actors
                // built at different times can differ.
                slots[11] = new Actor(SceneGraph.getSecondaryFrame().state == 0, 110);
                SceneGraph.addChild((Actor) slots[11], this);


                slots[10] = new Actor(6);
                SceneGraph.addChild((Actor) slots[10], this);
                break;
            case 0x6d: // (109)
                ActorSetup.setArrays((short) 0x6d, 0xc, 0, 7, this);
                ActorSetup.startSequence(x, y, this);
                slots[11] = new Actor(false, true);
                SceneGraph.addChild((Actor) slots[11], this);

                // The count is read after startSequence, so it reflects what that call set; the
                // same value of 12 also decides the mode below.
                if (ActorSetup.getCountValue(this) == 12) {
                    slots[10] = new Actor(false, 110);
                    SceneGraph.addChild((Actor) slots[10], this);
                }

                // A count of 12 gives mode 1 and anything else gives mode 0.
                int isPlayOnce = ActorSetup.getCountValue(this) == 0xc ? 1 : 0;
                mode = (short) isPlayOnce;

                break;

            case 0x59: // (89)
                ActorSetup.setArrays((short) 0x59, 8, 0, 6, this);
                ActorSetup.setupAt(x, y, this);
                break;

            case 0x85: // (133)
                ActorSetup.setArrays((short) 0x85, 8, 0, 6, this);
                ActorSetup.setupAt(x, y, this);
                mode = 1;
                break;

            case 0x5a: // (90)
                ActorSetup.setArrays((short) 0x5a, 0xb, 0, 6, this);
                ActorSetup.setupAt(x, y, this);
                mode = 1;

                slots[10] = new Actor(true, true);
                SceneGraph.addChild((Actor) slots[10], this);

                slots[9] = new Actor(false, 110);
                SceneGraph.addChild((Actor) slots[9], this);
                break;

            case 0x7a: // (122)
                ActorSetup.setArrays((short) 0x7a, 0xc, 0, 7, this);
                ActorSetup.startSequence(x, y, this);

                slots[11] = new Actor(true, true);
                SceneGraph.addChild((Actor) slots[11], this);

                slots[10] = new Actor(false, 110);
                SceneGraph.addChild((Actor) slots[10], this);
                break;

            case 0x86: // (134)
                ActorSetup.setArrays((short) 0x86, 0xb, 0, 7, this);
                ActorSetup.startSequence(x, y, this);

                slots[10] = new Actor(true, true);
                SceneGraph.addChild((Actor) slots[10], this);
                break;

            case 0x93: // (147)
            // Type 147 is set up and stored as type 192.
            case 0xc0: // (192)
                ActorSetup.setArrays((short) 0xc0, 9, 0, 6, this);
                ActorSetup.setupAt(x, y, this);
                mode = 1;
                break;

            case 0x97: // (151)
                ActorSetup.setArrays((short) 0x97, 0x13, 1, 8, this);
                ActorSetup.startSequence(x, y, this);
                slots[0xe] = null;
                slots[0xd] = null;
                slots[0xc] = null;
                slots[0x12] = null;
                slots[0x11] = null;
                // Slots 14 and 13 each get six segments, but only slot 14's segments are created
                // below; slot 13 keeps six empty entries.
                slots[0xe] = new Segment[6];
                slots[0xd] = new Segment[6];

                // A counter of -1 here, as in type 149 below, marks a value that is not yet set.
                counters[7] = -1;
                slots[0xc] = new Actor[5];
                slots[0x12] = new Actor[5];
                slots[0x11] = new Actor[7];
                slots[0x10] = new Actor(true, true);
                slots[0xa] = new Actor(110);

                // Each of the six segments is built with argument 4, so none of slot 14's entries
                // is left empty.
                for (int i = 0; i < 6; i++) ((Segment[]) slots[0xe])[i] = new Segment(4);

                // The children are attached only after they are fully built.
                SceneGraph.addChild((Actor) slots[0x10], this);
                SceneGraph.addChild((Actor) slots[0xa], this);
                break;

            case 0x95: // (149)
                ActorSetup.setArrays((short) 0x95, 0x13, 2, 9, this);
                ActorSetup.initialize(x, y, this);
                // This reads the root node's slot 10 and then that actor's slot 5, so both must
                // already be filled.
                slots[9] = (Actor) ((Actor) SceneGraph.getRootNode().slots[10]).slots[5];
                // These two children take this actor as an argument but are not added to the scene
                // graph.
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
                ActorSetup.setArrays((short) 0x90, 0x10, 0, 7, this);
                ActorSetup.setupAt(x, y, this);
                mode = 1;

                slots[9] = new Actor(false, 110);
                slots[10] = new Actor(44);
                slots[12] = new Actor(true, true);

                SceneGraph.addChild((Actor) slots[9], this);
                SceneGraph.addChild((Actor) slots[10], this);
                SceneGraph.addChild((Actor) slots[12], this);
                break;

            case 0x98: // (152)
                ActorSetup.setArrays((short) 0x98, 8, 0, 6, this);
                ActorSetup.initialize(x, y, this);
                break;

            case 0xa2: // (162)
                ActorSetup.setArrays((short) 0xa2, 0xb, 0, 6, this);
                ActorSetup.setupAt(x, y, this);
                mode = 1;

                slots[10] = new Actor(true, true);
                SceneGraph.addChild((Actor) slots[10], this);

                slots[9] = new Actor(false, 110);
                SceneGraph.addChild((Actor) slots[9], this);
                break;

            default:
                // any other type is set up as type 74
                ActorSetup.setArrays((short) 0x4a, 8, 0, 6, this);
                ActorSetup.initialize(x, y, this);
                break;
        }
    }
}
