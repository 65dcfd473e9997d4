/*
 * Holds a byte array as given; assignment does not copy it, so later changes to the array show
 * through.
 */
package ads;

public class ByteSequence {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
}
