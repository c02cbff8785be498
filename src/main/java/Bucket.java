/**
 * Pairs two actors with a type byte; the second actor's counters[0] keeps the last message posted
 * through the bucket.
 */
public final class Bucket
{
    public Bucket(int type)
    {
        this.type = (byte) type;
    }

    public Actor first;
    public Actor second;
    public byte type;
}
