/**
 * Holds a tile position, a type, a size, an amount and two int values, with no behaviour; a cursor
 * points at one through its cell field.
 */
public final class Cell2
{
    public short tileX;
    public short tileY;
    public byte type;
    public byte size;
    public short amount;
    public int base;
    public int bonus;
}
