/*
 * Holds an adapter and, once it is set, the ad that adapter loaded.
 */
package ads;

import mediation.MediationAd;

public class MediationAdapterHolder {
    public final Object adapter;
    public MediationAd loadedAd;

    public MediationAdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
