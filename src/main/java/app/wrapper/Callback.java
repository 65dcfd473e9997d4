/*
 * Invokes some action on one given listener.
 */
package app.wrapper;

public interface Callback {
    void invoke(Object listener);
}
