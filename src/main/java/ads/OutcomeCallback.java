/*
 * Gets the outcome of asynchronous work: a value on success, a throwable on failure.
 */
package ads;

public interface OutcomeCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
