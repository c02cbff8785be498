import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

// The program's start on a console stand-in of the phone. Each line read is a key code, pressed
// and released; a blank line lets time pass. After every step it prints what the game did.
public final class Main
{
    // Time that passes in one step, in the game's time units.
    static final int STEP = 50;

    public static void main(String[] args) throws IOException
    {
        run(new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    public static void run(BufferedReader in, PrintStream out) throws IOException
    {
        Actor root = start();
        Actor context = (Actor) root.slots[10];
        int time = 0;
        int step = 0;
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            step++;
            // A blank line is a step too; it only lets time pass.
            out.println("step " + step + (line.isEmpty() ? "" : ": key " + line));
            if (!line.isEmpty()) {
                int code;
                try {
                    code = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    out.println("  not a key code");
                    // The step number is spent, but no time passes and nothing is reported.
                    continue;
                }
                out.println("  " + (press(code, context) ? "handled" : "not handled"));
            }
            // Time is the running total: 50 after the first step, 100 after the second.
            time += STEP;
            frame(time, STEP, root, context);
            report(context, out);
        }
    }

    // The phone's application comes first: it holds the registry that the tile manager joins. The
    // root scene builds the game's context and registers itself; the game takes the keys.
    static Actor start()
    {
        // Shared state is reset so the game can be started again in the same process.
        BuildingCodec.root = null;
        BuildingCodec.world = null;
        Engine.mode = 0;
        BuildingCodec.registry = new Actor(125);
        // The actor is not kept in a variable; it joins the registry made just above.
        new Actor(185);
        Actor root = new Actor(80);
        // The game that takes the keys is the context's slot 5, which frame also updates.
        BuildingCodec.activeFrame = (Actor) ((Actor) root.slots[10]).slots[5];
        return root;
    }

    // A key goes to the open screen: pressed, then released, then routed as a command if neither
    // took it. With no screen open it goes to the shared command handler.
    static boolean press(int code, Actor context)
    {
        Actor screen = (Actor) ((Actor) context.slots[15]).slots[0];
        if (screen == null) {
            return BuildingCodec.handleCommand(code);
        }
        // Both calls are always made, so a key that was pressed is still released. accepts is
        // asked only when neither call took the key.
        boolean pressed = screen.isAllowed(code);
        boolean released = screen.handleCommand(code);
        return pressed || released || screen.accepts(code);
    }

    // What the game updates each frame: the scene while its script runs (the script's last step
    // closes it), the screen opener, the game and its target, and the open screen with everything
    // hung under it.
    static void frame(int time, int delta, Actor root, Actor context)
    {
        // The scene runs only while the context holds its script (slot 0).
        if ((Actor) context.slots[0] != null) {
            root.update(time, delta);
        }
        Actor opener = (Actor) context.slots[15];
        opener.update(time, delta);
        ((Actor) context.slots[5]).update(time, delta);
        ((Actor) context.slots[17]).update(time, delta);
        // The open screen is read after the opener's update, which may have opened or closed one.
        if ((Actor) opener.slots[0] != null) {
            updateTree((Actor) opener.slots[0], time, delta);
        }
    }

    // An actor is updated, then each of the children hung under it.
    static void updateTree(Actor actor, int time, int delta)
    {
        actor.update(time, delta);
        // A copy is walked, so children added or removed by an update are only seen next frame.
        for (Actor child : new java.util.Vector<>(BattleUtil.children(actor))) {
            updateTree(child, time, delta);
        }
    }

    static void report(Actor context, PrintStream out)
    {
        Actor screen = (Actor) ((Actor) context.slots[15]).slots[0];
        if (screen != null) {
            out.println("  screen " + screen.kind + " state " + Helpers.stateOf(screen));
        }
        Canvas canvas = Logic.canvas;
        for (short[] area : canvas.areas) {
            out.println("  repaint " + area[0] + "," + area[1] + " " + area[2] + "x" + area[3]);
        }
        for (Segment text : canvas.texts) {
            // Only the bytes before the first 0 are printed.
            out.println("  text \"" + new String(text.bytes, 0, BattleUtil.cStringLength(text.bytes)) + "\"");
        }
        for (int record : canvas.records) {
            out.println("  record " + record);
        }
        for (int cue : canvas.cues) {
            out.println("  cue " + cue);
        }
        // Everything is cleared so each step reports only what it did.
        canvas.areas.clear();
        canvas.texts.clear();
        canvas.records.clear();
        canvas.cues.clear();
    }
}
