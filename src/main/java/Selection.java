/**
 * A column and row pair, recorded for key five outside the frame.
 */
public final class Selection
{
    public int column;
    public int row;
}
