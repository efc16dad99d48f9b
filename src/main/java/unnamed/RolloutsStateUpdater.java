package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Manages {@link RolloutsStateSubscriber} callback interfaces.
 *
 * <p>This class is responsible for adding new callbacks and publishing updates to callbacks.
 */
public class RolloutsStateUpdater {

  private ConfigCacheClient fetchHandler;

  private RolloutsStateFactory rolloutsStateFactory;

  private Executor executor;

  /**
   * A concurrent set lets listeners be added while a publish iterates over it. Adding the same
   * listener twice keeps a single entry.
   */
  private Set<RolloutsStateSubscriber> subscribers = Collections.newSetFromMap(new ConcurrentHashMap<>());

  public RolloutsStateUpdater(
      ConfigCacheClient fetchHandler, RolloutsStateFactory rolloutsStateFactory, Executor executor) {
    this.fetchHandler = fetchHandler;
    this.rolloutsStateFactory = rolloutsStateFactory;
    this.executor = executor;
  }

  /**
   * Publishes the state built from the given configs to all registered subscribers.
   */
  public void publishRolloutsState(ConfigContainer configContainer) {
    try {
      // The state is built once and shared by every subscriber. If building fails, no subscriber
      // is notified.
      final RolloutsState rolloutsStateFromCache = rolloutsStateFactory.getActiveRolloutsState(configContainer);
      for (final RolloutsStateSubscriber callback : subscribers) {
        // Each subscriber is dispatched as its own task on the executor.
        executor.execute(() -> callback.onRolloutsStateChanged(rolloutsStateFromCache));
      }
    } catch (FirebaseRemoteConfigException ex) {
      Log.w(
              "FirebaseRemoteConfig",
              "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
              ex);
    }
  }

  /**
   * Adds the callback to the set of subscribers and sends it the cached state, if any.
   *
   * <p>The callback is invoked on the executor, not necessarily on the main thread.
   *
   * @param listener The callback to add to the set of subscribers.
   */
  public void addRolloutsStateListener(final RolloutsStateSubscriber listener) {
    // The listener is added before the cache read, so it also gets later publishes. A publish may
    // therefore reach it before the cached state does.
    subscribers.add(listener);

    // Immediately send state from the cache (if it exists).
    final Task<ConfigContainer> cachedConfigs = fetchHandler.get();
    cachedConfigs.addOnSuccessListener(
        executor,
        new OnSuccessListener<ConfigContainer>() {
          @Override
          public void onSuccess(ConfigContainer configContainer) {
            try {
              ConfigContainer config = cachedConfigs.getResult();
              // A null result means the cache holds no configs yet, and nothing is sent.
              if (config != null) {
                final RolloutsState rolloutsStateFromCache =
                        rolloutsStateFactory.getActiveRolloutsState(config);
                // Even inside the success callback, delivery goes through the executor as a
                // separate task.
                executor.execute(() -> listener.onRolloutsStateChanged(rolloutsStateFromCache));
              }
            } catch (FirebaseRemoteConfigException ex) {
              Log.w(
                  "FirebaseRemoteConfig",
                  "Exception publishing RolloutsState to subscriber. Continuing to listen for"
                      + " changes.",
                  ex);
            }
          }
        });
  }
}
