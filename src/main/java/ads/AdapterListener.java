/*
 * The callbacks an adapter's load outcome goes to: one for success and three forms of load
 * failure, each able to throw RemoteException.
 */
package ads;

import android.os.RemoteException;

import v2.AdFailure;

public interface AdapterListener {
    void onAdLoaded() throws RemoteException;

    void onAdFailedToLoadWithError(AdFailure error) throws RemoteException;

    void onAdFailedToLoadWithMessage(int code, String message) throws RemoteException;

    void onAdFailedToLoad(int code) throws RemoteException;
}
