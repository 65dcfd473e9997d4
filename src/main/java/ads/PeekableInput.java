/*
 * Reads length bytes into target at offset, with a flag saying whether input may end, and returns
 * a boolean.
 */
package ads;

public interface PeekableInput {
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);
}
