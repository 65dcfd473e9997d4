/*
 * A mutable key record of type URL, value bytes and material type. Its static setters let
 * KeyRecordBuilder fill in a fresh copy field by field.
 */
package ads;

public class KeyRecord {
    public String typeUrl;
    public ByteSequence value;
    public int materialType;

    public static KeyRecordBuilder newBuilder() {
        return new KeyRecordBuilder();
    }

    public static void setTypeUrl(KeyRecord record, String typeUrl) {
        record.typeUrl = typeUrl;
    }

    public static void setValue(KeyRecord record, ByteSequence value) {
        record.value = value;
    }

    public static void setMaterialType(KeyRecord record, int materialType) {
        record.materialType = materialType;
    }
}
