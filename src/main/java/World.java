import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class World {

    // A view node starts at the origin spanning the whole screen; one with room for it keeps a
    // scheduler of its own in slot 4, which steps its animations and takes its events.
    public static void initActorState(Actor actor) {
        BuildingCodec.setBounds((short) 0, (short) 0, Canvas.WIDTH, Canvas.HEIGHT, actor);
        // Shorter slot arrays go without a scheduler, since writing slot 4 would run past their
        // end.
        if (actor.slots.length > 4) {
            actor.slots[4] = new Actor(37);
        }
    }

    // The bytes of the named data file; a name with no file opens as nothing.
    public static byte[] open(String name) {
        // The leading slash resolves the name from the class path root rather than from this
        // class's package.
        InputStream stream = World.class.getResourceAsStream("/" + name);
        if (stream == null) {
            return new byte[0];
        }
        // try-with-resources closes the stream whether the read succeeds or fails.
        try (InputStream in = stream) {
            return in.readAllBytes();
        } catch (IOException e) {
            // A failed read gives the same empty array as a missing file, so callers cannot tell
            // the two apart.
            return new byte[0];
        }
    }

    // A scene spans the screen and keeps its pending entries in slot 4. The first scene built is
    // the root, registered before its context is set up, since the context's parts read the root.
    public static void setupLayout(Actor scene) {
        BuildingCodec.setBounds((short) 0, (short) 0, Canvas.WIDTH, Canvas.HEIGHT, scene);
        scene.slots[4] = new Vector<Actor>();
        if (BuildingCodec.root == null) {
            BuildingCodec.root = scene;
        }
    }

    // A view also holds the content it draws in slot 5.
    public static void setupView(Actor view) {
        initActorState(view);
        view.slots[5] = new Actor(6);
    }

    // An emitter emits every 100 time units from the start unless its kind says otherwise.
    public static void setupBody(Actor emitter) {
        initActorState(emitter);
        emitter.counters[2] = 100;
        emitter.counters[3] = 0;
    }

    public static Actor getManager() {
        // The manager is whatever sits in the registry's slot 3; the cast fails if another type is
        // stored there.
        return (Actor) BuildingCodec.registry.slots[3];
    }

    public static Segment load(byte[] bytes, Segment archive) {
        BuildingCodec.setBytesRange(bytes, 0, BattleUtil.cStringLength(bytes), archive);
        return archive;
    }

    public static int presetOf(Actor actor) {
        Integer preset = BattleUtil.presets.get(actor);
        // An actor never given a preset reads as 0.
        if (preset == null) {
            return 0;
        }
        return preset;
    }
}
