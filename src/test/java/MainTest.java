/*
 * Runs the program's key loop on scripted input and reads its printed trace. Each input line is
 * one step; the output splits on "step " so piece n holds step n's report. A blank line passes a
 * frame with no key, a number is pressed as a key code, and other text is reported as not a key
 * code.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void answersEachKeyAndPrintsWhatTheGameDid() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Seven blank steps let the map open; then key 1, keys 5, 5 and 6, three blanks, key 99
        // and "x" make sixteen steps.
        String keys = "\n\n\n\n\n\n\n1\n5\n5\n6\n\n\n\n99\nx\n";
        Main.run(new BufferedReader(new StringReader(keys)), new PrintStream(bytes, true));
        String[] steps = bytes.toString().split("step ");
        // Sixteen steps split into seventeen pieces, because the text before "step 1" forms piece
        // 0.
        assertEquals(17, steps.length);
        assertTrue(steps[7].contains("screen 21 state 5"), steps[7]);
        assertTrue(steps[8].startsWith("8: key 1\n  handled\n"), steps[8]);
        assertTrue(steps[10].contains("record 24"), steps[10]);
        assertTrue(steps[11].contains("record 11"), steps[11]);
        assertTrue(steps[15].startsWith("15: key 99\n  not handled\n"), steps[15]);
        assertTrue(steps[16].startsWith("16: key x\n  not a key code"), steps[16]);
        assertTrue(steps[1].contains("repaint 0,0 176x208"), steps[1]);
    }

    // Once the map view has idled (4500 time units without a key), key 11 shifts its linked node
    // up a row.
    @Test
    void keyElevenAfterTheMapIdlesShiftsItsNodeUpARow() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A hundred blank steps give the map time to idle, so key 11 is step 101.
        String keys = "\n".repeat(100) + "11\n";
        Main.run(new BufferedReader(new StringReader(keys)), new PrintStream(bytes, true));
        String[] steps = bytes.toString().split("step ");
        assertTrue(steps[101].startsWith("101: key 11\n  handled\n"), steps[101]);
        // The repaint at y -8 shows the node shifted up one row of 8.
        assertTrue(steps[101].contains("repaint 0,-8 176x208"), steps[101]);
    }
}
