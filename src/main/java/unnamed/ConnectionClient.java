/*
 * Client interface that adds a listener setter and a disconnect call to its base.
 */
package unnamed;

public interface ConnectionClient extends com.google.android.gms.common.api.a.f {
    void setListener(ConnectionListener listener);

    void disconnect();
}
