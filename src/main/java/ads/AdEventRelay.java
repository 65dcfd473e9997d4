/*
 * Implements both ad listener interfaces, which declare no methods, so it needs no body.
 */
package ads;

public class AdEventRelay implements AdEventListener, AdStateListener {
}
