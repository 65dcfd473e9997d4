// Stands in for the ads SDK's class of this name, which no registry serves.
package com.google.android.gms.internal.ads;

public class w1_2 {
    public static int J;
}
