public final class Entry
{
    public Entry(int type)
    {
        this.type = (byte) type;
    }

    public Entry(Entry source, int type)
    {
        this.type = (byte) type;
        kind = source.kind;
        level = source.level;
        value = source.value;
    }

    public void start() {
        throw new UnsupportedOperationException("unwritten");
    }

    public void stop() {
        throw new UnsupportedOperationException("unwritten");
    }

    public void release() {
        throw new UnsupportedOperationException("unwritten");
    }

    public byte type;
    public int kind;
    public int level;
    public short value;
}
