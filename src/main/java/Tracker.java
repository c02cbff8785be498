/**
 * Holds motion and counter state. Both constructors store the bounds byte in depth and reset
 * settings. Bounds 0 then sets threshold to 32768, while the parent form sets threshold to 19661,
 * zeroes delta and total and resets limits.
 */
public final class Tracker
{

    public Tracker(int bounds) {
        depth = (byte) bounds;
        switch (bounds) {
        case 0:
            BattleUtil.resetSettings(this);
            threshold = 32768;
            break;

        default:
            BattleUtil.resetSettings(this);
            break;
        }
    }

    public Tracker(Actor parent, int bounds) {
        depth = (byte) bounds;
        BattleUtil.resetSettings(this);
        this.parent = parent;
        delta = 0;
        total = 0;
        // Assigned after resetSettings, so this value replaces whatever the reset left.
        threshold = 19661;
        BattleUtil.resetLimits(this);
    }

    public Actor parent;
    public int phase;
    public int delta;
    public int total;
    public int cursor;
    public byte tag;
    public int kind;
    public int threshold;
    public int count;
    public int seed;
    public int lastIndex;
    public int score;
    public byte depth;
    public int step;
    public int limit;
    public int flags;
    public Actor owner;
    public int origin;
    public int position;
    public int target;
    // A motion runs in a straight line between these two points, in screen pixels.
    public int startX;
    public int startY;
    public int endX;
    public int endY;
}
