/*
 * Holds one value of any type, fixed when the holder is constructed.
 */
package ads;

public class ByteArrayHolder<T> {
    public final T value;

    public ByteArrayHolder(T value) {
        this.value = value;
    }
}
