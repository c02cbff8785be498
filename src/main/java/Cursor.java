/**
 * A board cursor: while state is 1, centerX and centerY glide toward the pixel of column and row
 * (column*8 - row*4, column*2 + row*8), and state drops to 0 on arrival; type is narrowed to a
 * byte.
 */
public final class Cursor
{
    public Cursor(int type)
    {
        this.type = (byte) type;
    }

    public Cursor(Actor owner, int type)
    {
        this.owner = owner;
        this.type = (byte) type;
    }

    public Actor owner;
    public Cell2 cell;
    public Actor target;
    public byte type;
    public byte state;
    public byte mode;
    public int column;
    public int row;
    public int centerX;
    public int centerY;
}
