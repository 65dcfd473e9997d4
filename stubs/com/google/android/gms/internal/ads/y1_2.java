// Stands in for the ads SDK's class of this name, which no registry serves.
package com.google.android.gms.internal.ads;

public class y1_2 {
    public Object p;
    public Object C;
    public Object D;

    public y1_2(Object p, Object C, Object D) {
        this.p = p;
        this.C = C;
        this.D = D;
    }
}
