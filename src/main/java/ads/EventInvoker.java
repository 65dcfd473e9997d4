/*
 * Dispatches an event when asked, taking no arguments.
 */
package ads;

public interface EventInvoker {
    void dispatch();
}
