/*
 * An empty class with no state or methods of its own.
 */
package state;

public class StateStore {
}
