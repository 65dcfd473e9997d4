/*
 * Runs after its future has finished and passes the outcome to an OutcomeCallback. A value goes to
 * onSuccess; for a failure, the cause unwrapped from the ExecutionException goes to onFailure.
 */
package futures;

import ads.OutcomeCallback;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public class ListenerRunnable implements Runnable {
    private final ListenableFuture<?> future;
    private final OutcomeCallback callback;

    public ListenerRunnable(ListenableFuture<?> future, OutcomeCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    /** Hands the done future's value, or its failure's cause, to the callback. */
    @Override
    public void run() {
        Object value;
        try {
            // getDone requires a finished future; a cancelled one throws CancellationException,
            // which is not caught here.
            value = Futures.getDone(this.future);
        } catch (ExecutionException e) {
            this.callback.onFailure(e.getCause());
            // Returning here keeps a failure from also being reported as a success.
            return;
        }
        this.callback.onSuccess(value);
    }
}
