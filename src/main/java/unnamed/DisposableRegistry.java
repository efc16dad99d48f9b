/*
 * Sets the disposed flag and calls onDispose on each registered listener after ThreadGuard.verify,
 * in HashSet iteration order.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class DisposableRegistry implements Disposable, ListenerRegistry {

  private final Set<DisposeListener> listeners = new HashSet<DisposeListener>();
  private boolean disposed = false;

  public void dispose() {
    ThreadGuard.verify();

    disposed = true;
    for (DisposeListener listener : listeners) {
      listener.onDispose();
    }
  }

}
