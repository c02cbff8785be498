/**
 * Holds a layer's type as a byte, narrowed from the given int.
 */
public final class Layer
{
    public Layer(int type)
    {
        // The cast keeps only the low eight bits, so 200 becomes -56.
        this.type = (byte) type;
    }

    public byte type;
}
