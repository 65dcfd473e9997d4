/*
 * An empty class; ValueMap stores its instances under string keys.
 */
package transform;

public class Value {
}
