/*
 * Carries one MediationAd to MediationCallbackListener.onSuccess.
 */
package ads;

import mediation.MediationAd;

public class MediationAdParcel {
    public final MediationAd ad;

    public MediationAdParcel(MediationAd ad) {
        this.ad = ad;
    }
}
