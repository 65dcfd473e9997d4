/*
 * An async step that ignores the previous result and returns its own stored task, so the next step
 * of a chain waits on that task.
 */
package tasks;

import ads.AsyncResult;
import ads.OutcomeCallback;
import ads.SignalCollector;

import com.google.common.util.concurrent.AsyncFunction;

public class SignalTask implements AsyncFunction<Object, Object> {
    private final SignalCollector collector;
    private final OutcomeCallback callback;
    private final AsyncResult task;

    public SignalTask(SignalCollector collector, OutcomeCallback callback, AsyncResult task) {
        this.collector = collector;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public AsyncResult apply(Object previous) {
        return this.task;
    }
}
