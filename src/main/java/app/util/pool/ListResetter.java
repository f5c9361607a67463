package app.util.pool;

import java.util.List;

/**
 * Empties a list when it goes back into a list pool.
 */
final class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
    @Override
    public void reset(List<T> object) {
        object.clear();
    }
}
