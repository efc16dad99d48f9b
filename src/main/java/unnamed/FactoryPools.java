package unnamed;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
  /**
   * Shared across all types. It never touches its argument, so the unchecked cast in
   * defaultResetter cannot fail at use.
   */
  private static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  private static <T> Pools.Pool<T> createPool(
      Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new PoolImpl<T>(pool, factory, resetter);
  }

  private static <T extends Poolable> Pools.Pool<T> withDefaultResetter(
      Pools.Pool<T> pool, Factory<T> factory) {
    return createPool(pool, factory, FactoryPools.<T>defaultResetter());
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> defaultResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /**
   * Returns a synchronized pool holding at most {@code maxPoolSize} objects.
   *
   * @param maxPoolSize The max number of objects the pool holds.
   * @param factory Used to create new objects if none are available in the pool.
   * @param <T> The type of object in the pool.
   */
  public static <T extends Poolable> Pools.Pool<T> simplePool(int maxPoolSize, Factory<T> factory) {
    return withDefaultResetter(new Pools.SynchronizedPool<T>(maxPoolSize), factory);
  }

  /**
   * Returns a synchronized pool of at most 20 {@link List}s that can be used to retrieve and
   * release {@link List}s of any generic type.
   *
   * <p>New {@link List}s instances are created if none are available to be re-used, and {@link
   * List List.clear()} is called before a {@link List} is stored in the pool.
   *
   * @param <T> The type of the {@link List}.
   */
  public static <T> Pools.Pool<List<T>> listPool() {
    return createListPool(20);
  }

  /**
   * Returns a synchronized pool of {@link List}s that can be used to retrieve and release {@link
   * List}s of any generic type.
   *
   * <p>New {@link List}s instances are created if none are available to be re-used, and {@link
   * List List.clear()} is called before a {@link List} is stored in the pool. The pool will have at
   * most {@code maxPoolSize} {@link List} instances inside the pool.
   *
   * @param <T> The type of the {@link List}.
   * @param maxPoolSize The max number of {@link List} instances the pool shall be bounded to.
   */
  public static <T> Pools.Pool<List<T>> createListPool(int maxPoolSize) {
    return createPool(
        new Pools.SynchronizedPool<List<T>>(maxPoolSize),
        new FactoryPools.Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new FactoryPools.Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            // Lists are cleared on release, so acquire always hands out an empty list.
            object.clear();
          }
        });
  }

  public interface Poolable {
    StateHolder getStateHolder();
  }

  public interface Factory<T> {
    T create();
  }

  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * Wraps a pool so acquire never returns null: an empty pool falls back to the factory. Poolable
   * objects have their in-pool flag kept in step.
   */
  private static final class PoolImpl<T> implements Pools.Pool<T> {

    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    PoolImpl(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        // Logged only when the FactoryPools tag is enabled at verbose level.
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Cleared on every acquire, whether the object came from the pool or the factory.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateHolder().setInPool(false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // Flag and reset run before handing back, even when the underlying pool is full and release
      // returns false.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateHolder().setInPool(true);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
}
