// Stands in for the ads SDK's mediation ad load callback, which no registry serves.
package com.google.android.gms.ads.mediation;

import v2.AdFailure;

public interface MediationAdLoadCallback {
    Object onAdLoaded(Object ad);

    void onAdFailedToLoad(AdFailure error);
}
