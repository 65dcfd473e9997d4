/*
 * An empty interface that AdEventRelay implements alongside AdEventListener.
 */
package ads;

public interface AdStateListener {
}
