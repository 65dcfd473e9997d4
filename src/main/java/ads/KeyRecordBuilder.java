package ads;

public class KeyRecordBuilder {
    public KeyRecord instance = new KeyRecord();
    public boolean isBuilt;

    /** Replaces {@code instance} with a copy, so a record already built stays as it was. */
    public void copyOnWrite() {
        KeyRecord copy = new KeyRecord();
        KeyRecord.setTypeUrl(copy, this.instance.typeUrl);
        KeyRecord.setValue(copy, this.instance.value);
        KeyRecord.setMaterialType(copy, this.instance.materialType);
        this.instance = copy;
    }

    public KeyRecord build() {
        this.isBuilt = true;
        return this.instance;
    }
}
