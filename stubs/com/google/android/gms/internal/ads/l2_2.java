// Stands in for the ads SDK's class of this name, which no registry serves.
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

import ads.EventTimestamp;

public class l2_2 {
    public final SparseArray<EventTimestamp> eventTimestamps = new SparseArray<>();
}
