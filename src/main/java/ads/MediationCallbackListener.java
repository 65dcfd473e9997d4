/*
 * Callbacks a mediation load reports to: a success parcel, a text failure or a structured failure.
 */
package ads;

import android.os.RemoteException;

import v2.AdFailure;

public interface MediationCallbackListener {
    void onSuccess(MediationAdParcel parcel) throws RemoteException;

    void onFailure(String message) throws RemoteException;

    void onFailureWithError(AdFailure error) throws RemoteException;
}
