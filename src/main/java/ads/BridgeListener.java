/*
 * An empty interface; HandlerBridge keeps one next to its handler.
 */
package ads;

public interface BridgeListener {
}
