package app.util.pool;

/**
 * A pooled object's recycled flag: FactoryPools sets it on release and clears it on acquire.
 */
public final class RecycleState {

    private volatile boolean recycled;

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    public boolean isRecycled() {
        return recycled;
    }
}
