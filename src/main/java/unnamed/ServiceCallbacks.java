/*
 * Binder interface with three calls: a Status with an Account, a Status with a String, and a
 * boolean. Each call may throw RemoteException.
 */
package unnamed;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallbacks extends IInterface {
    void onAccountResult(Status status, Account account) throws RemoteException;

    void onStringResult(Status status, String value) throws RemoteException;

    void setConsent(boolean consent) throws RemoteException;
}
