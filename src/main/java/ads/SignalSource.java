/*
 * An empty interface for sources of signals, declaring no methods.
 */
package ads;

public interface SignalSource {
}
