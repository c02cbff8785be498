public final class Piece
{
    public int kind;
    public int level;
    public short value;
}
