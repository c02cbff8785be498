// What a frame hands to a dialog it opens: where the dialog stands, on which layer, and the code
// of what the frame is doing.
public final class Command
{
    public short x;
    public short y;
    public short width;
    public short height;
    public int layer;
    public byte code;
}
