/*
 * Holds one value of type T, fixed at construction.
 */
package dynamic;

public class WrappedObject<T> {
    public final T value;

    public WrappedObject(T value) {
        this.value = value;
    }
}
