/*
 * Called with a listener and the event flags of one finished iteration.
 */
package ads;

public interface IterationFinishedListener {
    void invoke(Object listener, EventFlags flags);
}
