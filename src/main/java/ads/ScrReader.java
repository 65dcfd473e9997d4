package ads;

/** Reads the system clock reference of an MPEG-2 pack header (ISO/IEC 13818-1). */
public final class ScrReader {
    /**
     * The 33-bit SCR base in the 6 bytes at the current position, which is left where it was;
     * -9223372036854775807L when fewer bytes are left or the '01' or a marker bit is wrong.
     */
    public static long readScr(ParsableBytes buffer) {
        if (buffer.bytesLeft() < 6) {
            return -9223372036854775807L;
        }
        long[] b = new long[6];
        for (int i = 0; i < 6; i++) {
            b[i] = buffer.data[buffer.getPosition() + i] & 0xFF;
        }
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) == 0 || (b[4] & 0x04) == 0 || (b[5] & 0x01) == 0) {
            return -9223372036854775807L;
        }
        return (b[0] & 0x38) << 27 | (b[0] & 0x03) << 28 | b[1] << 20 | (b[2] & 0xF8) << 12
                | (b[2] & 0x03) << 13 | b[3] << 5 | b[4] >> 3;
    }
}
