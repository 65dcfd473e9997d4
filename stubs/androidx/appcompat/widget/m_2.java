// Stands in for the ads SDK's class of this name, which no registry serves.
package androidx.appcompat.widget;

import ads.OutcomeCallback;
import ads.SignalCollector;

public class m_2 implements OutcomeCallback {
    private final SignalCollector collector;
    private final OutcomeCallback callback;

    public m_2(SignalCollector collector, OutcomeCallback callback) {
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
