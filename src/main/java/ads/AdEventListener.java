/*
 * An empty interface, implemented by AdEventRelay, that declares no methods.
 */
package ads;

public interface AdEventListener {
}
