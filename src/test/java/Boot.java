// The program's start, run as Main runs it.
final class Boot {

    static Actor context() {
        // The context lives in slot 10 of the root node.
        return (Actor) BuildingCodec.getRootNode().slots[10];
    }

    static void frames(Actor root, int count) {
        for (int index = 1; index <= count; index++) {
            // Frame n runs at time n times STEP, so every call starts again at STEP.
            Main.frame(index * Main.STEP, Main.STEP, root, context());
        }
    }

    // Frames run from a fresh start until the opener has its first screen, the map, open.
    static Actor mapOpened() {
        Actor root = Main.start();
        Actor opener = (Actor) context().slots[15];
        // At most 20 frames run; if the map never opens, the result is null.
        for (int count = 0; count < 20 && opener.slots[0] == null; count++) {
            frames(root, 1);
        }
        // Start-up records are dropped so that tests see only their own.
        Logic.canvas.records.clear();
        return (Actor) opener.slots[0];
    }

    // The text a label shows.
    static String text(Actor label) {
        Segment text = BuildingCodec.texts.get(label);
        return new String(text.bytes, 0, BattleUtil.cStringLength(text.bytes));
    }
}
