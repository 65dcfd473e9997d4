// Stands in for the ads SDK's class of this name, which no registry serves.
package com.google.android.gms.ads.mediation;

import v2.AdFailure;

public interface b_2 {
    Object b(Object result);

    void i(AdFailure error);
}
