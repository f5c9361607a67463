/*
 * Uses FactoryPools the way a caller would and prints what it sees instead of asserting. A simple
 * pool of Item objects is created with size 4, and an Item's recycled flag is read after release
 * and again after it is acquired back. The default list pool gets a list filled, released and
 * acquired again, to show whether the same list returns and whether it comes back empty.
 */
import android.support.v4.util.Pools;

import app.util.pool.FactoryPools;
import app.util.pool.RecycleState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FactoryPools example: a simple pool of a Poolable class and a list pool, as a caller uses them. */
@RunWith(RobolectricTestRunner.class)
public class PoolsExample {

    static class Item implements FactoryPools.Poolable {
        final RecycleState state = new RecycleState();

        @Override
        public RecycleState getPoolHelper() {
            return state;
        }
    }

    @Test
    public void run() {
        Pools.Pool<Item> items = FactoryPools.createSimplePool(4, Item::new);
        Item item = items.acquire();
        items.release(item);
        System.out.println("item recycled after release: " + item.state.isRecycled());
        // Comparing with == checks identity, so this prints true only if the pool handed back the
        // very Item released above.
        Item again = items.acquire();
        System.out.println("same item back: " + (again == item) + ", recycled after acquire: " + again.state.isRecycled());

        Pools.Pool<List<String>> lists = FactoryPools.createDefaultListPool();
        List<String> list = lists.acquire();
        list.add("a");
        lists.release(list);
        List<String> listAgain = lists.acquire();
        System.out.println("same list back: " + (listAgain == list) + ", empty: " + listAgain.isEmpty());
    }
}
