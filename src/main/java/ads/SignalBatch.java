/*
 * Holds the list of async results that make up one batch of signals; the list may be null.
 */
package ads;

import java.util.List;

public class SignalBatch {
    public final List<AsyncResult> tasks;

    public SignalBatch(List<AsyncResult> tasks) {
        this.tasks = tasks;
    }
}
