/*
 * A byte buffer read forward from a position up to a limit. Reads check neither the limit nor the
 * position, so callers test bytesLeft first.
 */
package ads;

public class ParsableBytes {
    public byte[] data;
    private int position;
    private int limit;

    public ParsableBytes(int capacity) {
        this.data = new byte[capacity];
    }

    public void reset(int limit) {
        // Reuses the array when it holds at least limit bytes and allocates a new one otherwise.
        // Example: capacity 4, then reset(10) allocates 10 bytes, while reset(3) keeps the 4-byte
        // array and its old contents.
        reset(this.data.length < limit ? new byte[limit] : this.data, limit);
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return this.limit - this.position;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int limit() {
        return this.limit;
    }

    public void skip(int count) {
        this.position += count;
    }

    public int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // The two bytes are read in order, high byte first: 0x12 then 0x34 gives 0x1234.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }
}
