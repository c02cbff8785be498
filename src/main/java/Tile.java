/**
 * A tile with a byte-narrowed type and an actor resource it holds.
 */
public final class Tile
{
    public Tile(int type)
    {
        this.type = (byte) type;
    }

    public byte type;
    public Actor resource;
}
