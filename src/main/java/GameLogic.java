public final class GameLogic {

    // The actors offering an event to their children right now: a child that does not take it
    // does not hand it back up to them.
    static final java.util.Vector<Actor> offering = new java.util.Vector<>();

    // A dialog offers the event to the children hung on it, in order, until one takes it; an
    // event none takes goes on to the default handler.
    public static boolean dispatchEvent(Actor sender, int event, int value, Actor dialog) {
        // The dialog is removed in finally, even when a child throws, so it stays in the set only
        // while it offers.
        offering.add(dialog);
        try {
            // The loop walks a copy of the children, so a child that is added or removed during
            // handling does not disturb it. The sender is skipped, so an event never comes back to
            // whoever sent it.
            for (Object child : BattleUtil.children(dialog).toArray()) {
                if (child != sender && ((Actor) child).accepts(sender, event, value)) {
                    return true;
                }
            }
        } finally {
            offering.remove(dialog);
        }
        return ActorOps.handleDefault(sender, event, value, dialog);
    }

    // A screen forwards the event to the controllers it holds, in slot order, until one takes it;
    // an event none takes goes on to the default handler.
    public static boolean forwardEvent(Actor sender, int event, int value, Actor screen) {
        // Null slots and slots that are not controllers are passed over.
        for (Object slot : screen.slots) {
            if (slot instanceof Controller && ((Controller) slot).accepts(sender, event, value)) {
                return true;
            }
        }
        return ActorOps.handleDefault(sender, event, value, screen);
    }

    // The dialog keeps its answer in its toggle: 1 confirmed, 0 refused.
    public static void setConfirmed(boolean confirmed, Actor dialog) {
        dialog.toggle = (short) (confirmed ? 1 : 0);
        BattleUtil.invalidate(dialog);
    }

    // The item the dialog asks about (slot 5); none once it is answered.
    public static void setPending(Actor item, Actor dialog) {
        dialog.slots[5] = item;
    }

    // Once the script is closed the game's two frames show the new state.
    public static void update() {
        Helpers.commit(BuildingCodec.getActiveFrame());
        Helpers.commit(BuildingCodec.getSecondaryFrame());
    }

    // Whether a kind is the base kind or derives from it through the type parents.
    public static boolean matches(short kind, short base) {
        int current = kind;
        // Each step moves up one parent. A kind outside the table ends the walk with false. The
        // parents must reach base or leave the table, or the walk never ends.
        while (current != base) {
            if (current < 0 || current >= BuildingCodec.typeParents.length) {
                return false;
            }
            current = BuildingCodec.typeParents[current];
        }
        return true;
    }

    public static void setAsset(Segment asset, Actor actor) {
        actor.slots[2] = asset;
    }

    // A player is complete once its second value reaches 8.
    public static boolean isComplete(Actor player) {
        return BuildingCodec.getValue(2, player) >= 8;
    }

    // Using an item selects and applies it by its id (its place in the library) and then
    // confirms the screen with -56, as an item command does.
    public static void useItem(Actor item, Actor screen) {
        Actor[] items = (Actor[]) ((Actor) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[4]).slots[1];
        // The null check stops a null item from matching an empty place in the library.
        for (int id = 0; item != null && id < items.length; id++) {
            if (items[id] == item) {
                BuildingCodec.selectItem((short) id);
                BuildingCodec.applyItem((short) id);
                screen.accepts(-56);
                return;
            }
        }
    }
}
