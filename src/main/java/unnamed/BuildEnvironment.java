/*
 * Abstract environment that gives package code a store, per-key providers and targets, a policy,
 * reporter, scheduler and clock, keyed values and tagged action posting. Its constructor is
 * package-private, so subclasses must live in this package.
 */
package unnamed;

public abstract class BuildEnvironment {
  final static String TAG = "tu3";

  public static String BUILD_OVERLAYS_KEY = "BUILD_OVERLAYS";

  BuildEnvironment() {}

  abstract Store getStore();

  abstract Provider2 getProvider(RequestKey key);

  abstract Target2 getTarget(RequestKey key);

  abstract Binding attachTarget(RequestKey key, Target2 target);

  abstract Policy getPolicy();

  public abstract StreamCallbacks getReporter();

  abstract Scheduler getScheduler();

  abstract Clock getClock();

  abstract <T> T getValue(String key, Getter<T> getter);

  abstract void postAction(String reactionTag, Runnable action);

  public abstract void start();

  public abstract boolean isEnabled();
}
