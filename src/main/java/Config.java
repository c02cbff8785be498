/**
 * Keeps the given mode narrowed to a short, so values outside that range wrap; link and handle
 * start null.
 */
public final class Config
{
    public Config(int mode)
    {
        this.mode = (short) mode;
    }

    public short mode;
    public Actor link;
    public Actor handle;
}
