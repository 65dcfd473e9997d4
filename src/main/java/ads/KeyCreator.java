/*
 * Makes a key from serialized format bytes in two steps of the factory: it parses the format, then
 * creates the key from the result.
 */
package ads;

import java.security.GeneralSecurityException;

public class KeyCreator {
    private final KeyTypeHandler.KeyFactory factory;

    public KeyCreator(KeyTypeHandler.KeyFactory factory) {
        this.factory = factory;
    }

    /**
     * An unparsable format throws InvalidProtoException before createKey runs.
     */
    public ProtoMessage createKey(ByteSequence format) throws InvalidProtoException, GeneralSecurityException {
        return this.factory.createKey(this.factory.parseKeyFormat(format));
    }
}
