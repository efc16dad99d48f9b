/*
 * Supplies auth tokens as Tasks, with an option to force a refresh, and also offers listener
 * registration and the user ID.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface AuthTokenProvider {

  Task<GetTokenResult> getToken(boolean forceRefresh);

  void addListener(AuthTokenListener listener);

  String getUid();
}
