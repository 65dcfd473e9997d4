/*
 * Holds the executor for signal work and a flag that finish sets once collection ends.
 */
package ads;

import java.util.concurrent.Executor;

public class SignalCollector {
    public final Executor executor;
    public boolean finished;

    public SignalCollector(Executor executor) {
        this.executor = executor;
    }

    public static void finish(SignalCollector collector) {
        collector.finished = true;
    }
}
