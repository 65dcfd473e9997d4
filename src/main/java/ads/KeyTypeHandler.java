/*
 * Describes one key type to the key code: the primitive classes it supports, its type string and
 * material type, and how to parse a key format and create a key from it. It also says how a key is
 * checked and how a valid key becomes a primitive.
 */
package ads;

import java.security.GeneralSecurityException;
import java.util.Set;

/** The caller's key type: what it supports, and how its keys are made and used. */
public abstract class KeyTypeHandler {
    public abstract Set<Class<?>> supportedPrimitives();

    public abstract KeyFactory keyFactory();

    public abstract String getKeyType();

    public abstract int getMaterialType();

    public abstract void validateKey(ProtoMessage key) throws GeneralSecurityException;

    public abstract Object createPrimitive(ProtoMessage key, Class primitiveClass) throws GeneralSecurityException;

    /**
     * KeyCreator calls parseKeyFormat first and then passes its result to createKey; formatClass
     * keeps the class of the parsed format.
     */
    public abstract static class KeyFactory {
        public final Class formatClass;

        public KeyFactory(Class formatClass) {
            this.formatClass = formatClass;
        }

        public abstract ProtoMessage parseKeyFormat(ByteSequence bytes) throws InvalidProtoException;

        public abstract ProtoMessage createKey(ProtoMessage format) throws GeneralSecurityException;
    }
}
