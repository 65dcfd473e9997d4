/*
 * Handles one pending event; EventRunnable calls it when run.
 */
package ads;

public interface EventHandler {
    void handle(PendingEvent event);
}
