/*
 * An empty class; EventRunnable hands its instances to an EventHandler.
 */
package ads;

public class PendingEvent {
}
