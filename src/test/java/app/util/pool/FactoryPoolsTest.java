/*
 * Tests both pool kinds of FactoryPools through Pools.Pool. A simple pool of size 2 must hand back
 * the released Item, setting its RecycleState flag on release and clearing it on acquire. The
 * default list pool must return the same list, emptied. assertSame checks identity, so a pool that
 * built a fresh object on each acquire would fail both tests.
 */
package app.util.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    static class Item implements FactoryPools.Poolable {
        final RecycleState state = new RecycleState();

        @Override
        public RecycleState getPoolHelper() {
            return state;
        }
    }

    @Test
    public void poolReusesReleasedObjectAndTracksRecycledFlag() {
        Pools.Pool<Item> pool = FactoryPools.createSimplePool(2, Item::new);
        Item item = pool.acquire();
        assertFalse(item.state.isRecycled());
        assertTrue(pool.release(item));
        assertTrue(item.state.isRecycled());
        assertSame(item, pool.acquire());
        assertFalse(item.state.isRecycled());
    }

    @Test
    public void listPoolHandsBackEmptiedList() {
        Pools.Pool<List<String>> pool = FactoryPools.createDefaultListPool();
        List<String> list = pool.acquire();
        list.add("x");
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertEquals(0, again.size());
    }
}
