/*
 * Takes one value on success; it has no failure callback.
 */
package ads;

public interface ValueConsumer {
    void onSuccess(Object value);
}
