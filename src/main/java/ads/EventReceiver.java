/*
 * Receives one j0_2 event per call, through onEvent.
 */
package ads;

import com.google.android.gms.internal.ads.j0_2;

public interface EventReceiver {
    void onEvent(j0_2 event);
}
