public final class Entry
{
    public Entry(int type)
    {
        this.type = (byte) type;
    }

    /**
     * A copy takes kind, level and value from the source and the given type. Column and row stay
     * 0.
     */
    public Entry(Entry source, int type)
    {
        this.type = (byte) type;
        kind = source.kind;
        level = source.level;
        value = source.value;
    }

    // A widget runs (level 1) from its start to its stop.
    public void start() {
        level = 1;
    }

    public void stop() {
        level = 0;
    }

    // A released widget is blank again: it keeps only its type.
    public void release() {
        kind = 0;
        level = 0;
        value = 0;
    }

    public byte type;
    public int kind;
    public int level;
    public short value;
    // Where a piece stands on its map.
    public int column;
    public int row;
}
