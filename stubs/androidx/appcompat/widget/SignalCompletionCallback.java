// Stands in for the ads SDK's callback that ends a signal collection, which no registry serves.
package androidx.appcompat.widget;

import ads.OutcomeCallback;
import ads.SignalCollector;

public class SignalCompletionCallback implements OutcomeCallback {
    private final SignalCollector collector;
    private final OutcomeCallback callback;

    public SignalCompletionCallback(SignalCollector collector, OutcomeCallback callback) {
        this.collector = collector;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        this.callback.onSuccess(result);
        SignalCollector.finish(this.collector);
    }

    @Override
    public void onFailure(Throwable error) {
        this.callback.onFailure(error);
        SignalCollector.finish(this.collector);
    }
}
