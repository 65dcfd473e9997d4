/*
 * Runs ObjectHolder.searchForTimestamp over a three-pack stream read from offset 7, with SCR ticks
 * turned into microseconds by scr * 100 / 9, checking type, timestamp and position.
 */
package app.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ads.TimestampResult;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class TimestampSearchTest {
    /**
     * The timestamp expected on FOUND results.
     */
    private static final long UNSET = -9223372036854775807L;

    // 7 bytes before the window; packs of 40, 31 and 29 bytes at 7, 47 and 78, ending at 107.
    private static byte[] stream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{0, 0, 1, (byte) 0xBA, 0, 0, 0});
        Example.pack(out, 90000, 0, true);
        Example.pack(out, 180000, 3, false);
        Example.pack(out, 270000, 1, false);
        return out.toByteArray();
    }

    private static void assertResult(TimestampResult.Type type, long timestamp, long position, long target) {
        TimestampResult result = new ObjectHolder(scr -> scr * 100 / 9)
                .searchForTimestamp(new Example.MemoryInput(stream(), 7), target);
        assertEquals(type, result.type);
        assertEquals(timestamp, result.timestamp);
        assertEquals(position, result.position);
    }

    @Test
    public void findsThePackWhoseScrBracketsTheTarget() {
        // 2500000 us lies between the second pack (180000 ticks, 2000000 us) and the third
        // (3000000 us); 51 is the second pack's offset 47 plus 4.
        assertResult(TimestampResult.Type.FOUND, UNSET, 51, 2500000);
    }

    @Test
    public void reportsTargetsOutsideTheWindowAndCloseHits() {
        // The first pack's 90000 ticks give 1000000 us, so a 500000 target lies before it and
        // reports that timestamp at offset 7.
        assertResult(TimestampResult.Type.OVERESTIMATED, 1000000, 7, 500000);
        assertResult(TimestampResult.Type.FOUND, UNSET, 11, 1000000);
        assertResult(TimestampResult.Type.FOUND, UNSET, 82, 3099999);
        // The last pack's 3000000 us comes back as underestimated, positioned at the stream end,
        // 107.
        assertResult(TimestampResult.Type.UNDERESTIMATED, 3000000, 107, 3100000);
    }

    @Test
    public void findsNothingWithoutAReadablePack() {
        ObjectHolder searcher = new ObjectHolder(scr -> scr);
        assertSame(TimestampResult.NONE, searcher.searchForTimestamp(new Example.MemoryInput(new byte[50], 0), 0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Example.pack(out, 90000, 0, false);
        byte[] data = out.toByteArray();
        // Clears the 0x04 bit that pack sets in byte 6, which the test expects to leave no
        // readable pack.
        data[6] &= ~0x04;
        assertSame(TimestampResult.NONE, searcher.searchForTimestamp(new Example.MemoryInput(data, 0), 0));
    }
}
