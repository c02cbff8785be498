/**
 * A typed entry with index, frames, mode and active flag; types narrow to byte.
 */
public final class Slot
{
    public Slot(int type)
    {
        this.type = (byte) type;
    }

    public byte type;
    public int index;
    public int[] frames;
    public byte mode;
    public boolean active;
}
