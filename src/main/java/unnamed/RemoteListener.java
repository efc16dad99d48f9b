/*
 * Binder interface reporting connection and disconnection; both calls may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteListener extends IInterface {

    void onConnected() throws RemoteException;

    void onDisconnected() throws RemoteException;
}
