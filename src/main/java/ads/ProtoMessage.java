/*
 * A message that can give its content as a ByteSequence.
 */
package ads;

public interface ProtoMessage {
    ByteSequence toByteSequence();
}
