/*
 * Builds Pools.Pool instances that create an object from a factory when the underlying pool is
 * empty, and run a resetter before handing an object back. List pools pair ListFactory with
 * ListResetter. Poolable pools use a shared no-op resetter, and the wrapper flips each object's
 * RecycleState flag: false on acquire, true on release. The synchronized variant wraps
 * Pools.SynchronizedPool, while the simple and list variants wrap the unsynchronized SimplePool
 * and need single-threaded use.
 */
package app.util.pool;

import android.support.v4.util.Pools;

import android.util.Log;

import java.util.List;

public final class FactoryPools {
  private static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  };

  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    // The default capacity is 20 lists; lists released beyond that are not kept.
    return createListPool(20);
  }

  public static <T> Pools.Pool<List<T>> createListPool(int maxPoolSize) {
    return newFactoryPool(new Pools.SimplePool<List<T>>(maxPoolSize),
        new ListFactory<T>(), new ListResetter<T>());
  }

  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int maxPoolSize, Factory<T> factory) {
    return wrapPool(new Pools.SynchronizedPool<T>(maxPoolSize), factory);
  }

  private static <T extends Poolable> Pools.Pool<T> wrapPool(Pools.Pool<T> pool,
      Factory<T> factory) {
    return newFactoryPool(pool, factory, FactoryPools.<T>defaultResetter());
  }

  private static <T> Pools.Pool<T> newFactoryPool(Pools.Pool<T> pool,
      Factory<T> factory, Resetter<T> resetter) {
    return new FactoryPoolImpl<>(pool, factory, resetter);
  }

  public static <T extends Poolable> Pools.Pool<T> createSimplePool(int maxPoolSize, Factory<T> factory) {
    return wrapPool(new Pools.SimplePool<T>(maxPoolSize), factory);
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> defaultResetter() {
    // One shared instance serves every type because it never touches its argument, so the
    // unchecked cast cannot fail when used.
    return (Resetter<T>) NOOP_RESETTER;
  }

  public interface Resetter<T> {
    void reset(T object);
  }

  public interface Factory<T> {
    T create();
  }

  public interface Poolable {
    RecycleState getPoolHelper();
  }

  private static final class FactoryPoolImpl<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    FactoryPoolImpl(Pools.Pool<T> pool,
        Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // When pool.acquire() returns null, a new object comes from the factory. The factory must not
      // return null, because verbose logging calls getClass() on the result.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      if (result instanceof Poolable) {
        ((Poolable) result).getPoolHelper().setRecycled(false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // The flag is set before the reset and before the pool decides whether to keep the object.
      // An object rejected by a full pool therefore still reads as recycled.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolHelper().setRecycled(true);
      }
      resetter.reset(instance);
      // The result of pool.release(instance) is passed through unchanged to the caller.
      return pool.release(instance);
    }
  }
}
