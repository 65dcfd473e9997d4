/*
 * Reports a null success to its callback every time it runs.
 */
package runners;

import ads.OutcomeCallback;

public class SuccessRunnable implements Runnable {
    private final OutcomeCallback callback;

    public SuccessRunnable(OutcomeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onSuccess(null);
    }
}
