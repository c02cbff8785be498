/*
 * Checks that Segment holds text taken from bytes, from numbers in their decimal digits, or from a
 * sub-range of another segment. Equality and hashing follow the content only for type 4 and for
 * types that BuildingCodec.typeParents maps to 4; otherwise a segment equals only itself.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SegmentTest {

    private static String text(Segment segment) {
        // Reads only up to the first zero byte, so bytes after a terminator are never seen.
        return new String(segment.bytes, 0, BattleUtil.cStringLength(segment.bytes));
    }

    @Test
    void holdsTextAndTheDigitsOfNumbers() {
        Segment word = new Segment("hello\0junk".getBytes(), 4);
        assertEquals("hello", text(word));
        assertEquals("-1234", text(new Segment((short) -1234, 4)));
        // The most negative int gives the longest output, eleven characters including the sign.
        assertEquals("-2147483648", text(new Segment(Integer.MIN_VALUE, 4)));
        assertEquals("127", text(new Segment((byte) 127, 4)));
        // Offset 1 and length 3 within "hello" give "ell".
        assertEquals("ell", text(new Segment(word, 1, 3, 4)));
        assertEquals("", text(new Segment(4)));
    }

    @Test
    void comparesByContentOnlyForTextTypes() {
        Segment first = new Segment("abc".getBytes(), 4);
        assertEquals(first, new Segment("abc".getBytes(), 4));
        assertEquals(first.hashCode(), new Segment("abc\0x".getBytes(), 4).hashCode());
        assertNotEquals(first, new Segment("abd".getBytes(), 4));
        assertNotEquals(first, new Segment("abc".getBytes(), 9));
        Segment other = new Segment("abc".getBytes(), 9);
        // Type 9 has no parent, so two segments with the same text differ and one equals only
        // itself.
        assertNotEquals(other, new Segment("abc".getBytes(), 9));
        assertEquals(other, other);
        // typeParents is static shared state; mapping 9 to 4 makes type 9 compare by content, and
        // the finally block restores -1 so other tests are unaffected.
        BuildingCodec.typeParents[9] = 4;
        try {
            assertEquals(first, other);
            assertEquals(first.hashCode(), other.hashCode());
        } finally {
            BuildingCodec.typeParents[9] = -1;
        }
    }
}
