package ads;

import mediation.MediationAd;

public class MediationAdapterHolder {
    public final Object adapter;

    public MediationAdapterHolder(Object adapter) {
        this.adapter = adapter;
    }

    public MediationAd loadedAd;
}
