/*
 * Holds one y1_2 component as a final field and nothing else.
 */
package ads;

import com.google.android.gms.internal.ads.y1_2;

public class AdStateProvider {
    public final y1_2 component;

    public AdStateProvider(y1_2 component) {
        this.component = component;
    }
}
