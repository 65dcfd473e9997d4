/*
 * Holds one listener of any type, fixed at construction.
 */
package ads;

public class ListenerBox {
    public final Object listener;

    public ListenerBox(Object listener) {
        this.listener = listener;
    }
}
