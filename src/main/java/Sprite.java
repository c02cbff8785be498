/**
 * Raw byte data with a size and a table of short offsets.
 */
public final class Sprite
{
    public byte[] data;
    public int size;
    public short[] offsets;
}
