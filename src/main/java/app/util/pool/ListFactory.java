package app.util.pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the new, empty lists of FactoryPools.createListPool.
 */
final class ListFactory<T> implements FactoryPools.Factory<List<T>> {
    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}
