/*
 * Holds the parts an ad loader is built from: three plain objects, a handle, a y1_2 component and
 * a state provider. All of them are fixed at construction. The class does no work of its own.
 */
package ads;

import com.google.android.gms.internal.ads.y1_2;

public class AdLoaderComponent implements AdLoaderHandle {
    public final Object p;
    public final AdLoaderHandle handle;
    public final Object c;
    public final Object d;
    public final y1_2 component;
    public final AdStateProvider stateProvider;

    public AdLoaderComponent(Object p, AdLoaderHandle handle, Object c, Object d, y1_2 component, AdStateProvider stateProvider) {
        this.p = p;
        this.handle = handle;
        this.c = c;
        this.d = d;
        this.component = component;
        this.stateProvider = stateProvider;
    }
}
