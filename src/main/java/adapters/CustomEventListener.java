/*
 * An empty interface; implementers gain a type but no methods to provide.
 */
package adapters;

public interface CustomEventListener {
}
