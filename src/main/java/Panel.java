/**
 * Holds layout values for a tile region: the owning tile, an alignment byte from the constructor
 * and a fresh buffer actor, while position, size, grid and spacing fields start at zero.
 */
public final class Panel {

    public Panel(Tile owner, int i) {
        align = (byte) i;
        switch (i) {
            case 0: // '\0'
            default:
                this.owner = owner;
                buffer = new Actor(176);
                break;
        }
    }

    public Tile owner;
    public byte align;
    public Actor buffer;
    public int spacing;
    public int x;
    public int y;
    public int width;
    public int height;
    public int columns;
    public int rows;
    public Actor canvas;
}
