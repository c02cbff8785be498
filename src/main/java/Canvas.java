import java.util.Vector;

// The phone's screen as a plain stand-in: nothing is drawn. The areas the game marks for repaint,
// the texts it shows, the records it writes and the sound cues it plays are collected here until
// the program's start prints them.
public final class Canvas
{
    public static final short WIDTH = 176;
    public static final short HEIGHT = 208;

    /**
     * Each area is x, y, width and height, as Helpers.invalidate adds it; an identical area is
     * kept once.
     */
    public final Vector<short[]> areas = new Vector<>();
    public final Vector<Segment> texts = new Vector<>();
    public final Vector<Integer> records = new Vector<>();
    public final Vector<Integer> cues = new Vector<>();
}
