/*
 * Produces a ValueMap from one Value.
 */
package transform;

import store.ValueMap;

public interface ValueTransform {
    ValueMap apply(Value value);
}
