/*
 * Callback for start, stop and destroy events, taking no arguments.
 */
package unnamed;

public interface LifecycleObserver {
    void onStart();

    void onStop();

    void onDestroy();
}
