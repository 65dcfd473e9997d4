/*
 * Shares one empty byte array, which has no contents that could change.
 */
package ads;

public final class ByteConstants {
    public static final byte[] DEFAULT_DATA = new byte[0];
}
