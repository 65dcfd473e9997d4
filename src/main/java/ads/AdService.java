/*
 * A service set up from a wrapped context, a string value and a package name.
 */
package ads;

import dynamic.WrappedObject;

public interface AdService {
    void setup(WrappedObject context, String value, String packageName);
}
