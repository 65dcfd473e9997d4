package ads;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class FailureFallback implements AsyncFunction<Throwable, Object> {
    private final OutcomeCallback callback;

    public FailureFallback(OutcomeCallback callback) {
        this.callback = callback;
    }

    /** Reports the failure and lets the chain go on with a null value. */
    @Override
    public ListenableFuture<Object> apply(Throwable error) {
        this.callback.onFailure(error);
        return Futures.immediateFuture(null);
    }
}
