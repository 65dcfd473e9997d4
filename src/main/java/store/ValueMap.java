/*
 * A map from strings to Values whose copy is a new map holding the same entries, with the Value
 * objects shared between them.
 */
package store;

import java.util.HashMap;

import transform.Value;

public class ValueMap extends HashMap<String, Value> {
    public ValueMap copy() {
        ValueMap copy = new ValueMap();
        copy.putAll(this);
        return copy;
    }
}
