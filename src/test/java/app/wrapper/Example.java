package app.wrapper;

import ads.ExtractorSource;
import ads.ListEntry;
import ads.PeekableInput;
import ads.SplitList;
import ads.TimestampResult;

import java.io.ByteArrayOutputStream;

/** Creates ObjectHolders as a caller would and prints what they return. */
public class Example {
    public static void main(String[] args) {
        // Three packs, one second apart on the 90 kHz clock, after 5 bytes that are not a pack.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(new byte[5], 0, 5);
        for (long scr = 90000; scr <= 270000; scr += 90000) {
            pack(stream, scr, 2, true);
        }
        ObjectHolder searcher = new ObjectHolder(scr -> scr * 100 / 9);
        for (long target : new long[]{500000, 2500000, 9000000}) {
            TimestampResult result = searcher.searchForTimestamp(new MemoryInput(stream.toByteArray(), 5), target);
            System.out.println("target " + target + " us: " + result.type + ", timestamp " + result.timestamp
                    + ", position " + result.position);
        }

        SplitList lists = new ObjectHolder(2, 0).addToFirst(new ListEntry()).addToFirst(new ListEntry()).build();
        System.out.println("split list: " + lists.first.size() + " first, " + lists.second.size() + " second");
    }

    /**
     * Writes an MPEG-2 pack with this SCR: its 14-byte header, {@code stuffing} bytes, a 12-byte
     * system header when asked, and a PES packet of 14 bytes.
     */
    static void pack(ByteArrayOutputStream out, long scr, int stuffing, boolean systemHeader) {
        out.writeBytes(new byte[]{0, 0, 1, (byte) 0xBA,
                (byte) (0x44 | (scr >> 27 & 0x38) | (scr >> 28 & 0x03)), (byte) (scr >> 20),
                (byte) ((scr >> 12 & 0xF8) | 0x04 | (scr >> 13 & 0x03)), (byte) (scr >> 5),
                (byte) ((scr << 3 & 0xF8) | 0x04), 0x01, 0x01, (byte) 0x89, (byte) 0xC3, (byte) (0xF8 | stuffing)});
        for (int i = 0; i < stuffing; i++) {
            out.write(0xFF);
        }
        if (systemHeader) {
            out.writeBytes(new byte[]{0, 0, 1, (byte) 0xBB, 0, 6, 1, 2, 3, 4, 5, 6});
        }
        out.writeBytes(new byte[]{0, 0, 1, (byte) 0xE0, 0, 8, 1, 2, 3, 4, 5, 6, 7, 8});
    }

    /** The caller's input: a byte array read from {@code position} on. */
    static class MemoryInput implements ExtractorSource, PeekableInput {
        private final byte[] data;
        private final long position;

        MemoryInput(byte[] data, long position) {
            this.data = data;
            this.position = position;
        }

        @Override
        public long getPosition() {
            return this.position;
        }

        @Override
        public long getLength() {
            return this.data.length;
        }

        @Override
        public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
            System.arraycopy(this.data, (int) this.position, target, offset, length);
            return true;
        }
    }
}
