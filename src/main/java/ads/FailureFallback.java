package ads;

import com.google.android.gms.internal.ads.e8;

import java.util.function.Function;

public class FailureFallback implements Function<Throwable, AsyncResult> {
    private final OutcomeCallback callback;

    public FailureFallback(OutcomeCallback callback) {
        this.callback = callback;
    }

    /** Reports the failure and lets the chain go on with a null value. */
    @Override
    public AsyncResult apply(Throwable error) {
        this.callback.onFailure(error);
        return e8.a(null);
    }
}
