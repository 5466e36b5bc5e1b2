/*
 * Tests OrderedMap, a map kept in insertion order, and its IndexedOrderedMap subtype: put appends
 * new keys and replaces values in place, the ascending, descending and listener iterators keep
 * going while entries are removed or appended, the indexed form keeps its lookup in step with the
 * order, and equality depends on order while the hash code does not.
 */
package collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class OrderedMapTest {
    private static <M extends OrderedMap<String, Integer>> M of(M map, String keys) {
        // Each character becomes a key mapped to its char code, so "ABC" gives A=65, B=66, C=67,
        // which later toString checks rely on.
        for (char c : keys.toCharArray())
            map.put(String.valueOf(c), (int) c);
        return map;
    }

    /**
     * Advances the iterator and returns only the key.
     */
    private static String key(Iterator<Map.Entry<String, Integer>> it) {
        return it.next().getKey();
    }

    @Test
    public void putAppendsNewKeysAndReplacesInPlace() {
        OrderedMap<String, Integer> map = new OrderedMap<>();
        assertNull(map.put("b", 2));
        assertNull(map.put("a", 1));
        assertNull(map.put("c", 3));
        // Replacing returns the old value and keeps a between b and c, as toString shows.
        assertEquals(Integer.valueOf(1), map.put("a", 10));
        assertEquals(3, map.size());
        assertEquals("[b=2, a=10, c=3]", map.toString());
        assertEquals("b", map.getHead().getKey());
        assertEquals("c", map.getTail().getKey());
        // Walks from the tail back to the head.
        Iterator<Map.Entry<String, Integer>> down = map.descendingIterator();
        assertEquals("c", key(down));
        assertEquals("a", key(down));
        assertEquals("b", key(down));
        assertFalse(down.hasNext());
    }

    @Test
    public void ascendingIteratorSurvivesRemovals() {
        OrderedMap<String, Integer> map = of(new OrderedMap<>(), "ABCD");
        // Entries are removed while this iterator is open; the assertions show where its cursor
        // lands.
        Iterator<Map.Entry<String, Integer>> it = map.iterator();
        assertEquals("A", key(it));
        map.remove("B");                    // the cursor skips ahead
        assertEquals("C", key(it));
        map.remove("D");                    // the end moves back to C
        assertFalse(it.hasNext());

        map = of(new OrderedMap<>(), "ABC");
        it = map.iterator();
        assertEquals("A", key(it));
        map.remove("C");                    // the comment's case: B becomes the end, still returned
        assertEquals("B", key(it));
        assertFalse(it.hasNext());
        map.remove("A");
        map.remove("B");
        // Emptying the map leaves head and tail null and a new iterator with nothing to return.
        assertEquals(0, map.size());
        assertNull(map.getHead());
        assertNull(map.getTail());
        assertFalse(map.iterator().hasNext());
    }

    @Test
    public void descendingIteratorSurvivesRemovals() {
        OrderedMap<String, Integer> map = of(new OrderedMap<>(), "ABCD");
        Iterator<Map.Entry<String, Integer>> it = map.descendingIterator();
        assertEquals("D", key(it));
        // C is the entry the cursor would have returned next, so it steps on to B.
        map.remove("C");
        assertEquals("B", key(it));
        map.remove("A");                    // cursor and end at once
        assertFalse(it.hasNext());
        // Only B and D remain, still in their first order.
        assertEquals("[B=66, D=68]", map.toString());
    }

    @Test
    public void listenerIteratorFollowsTheLiveMap() {
        OrderedMap<String, Integer> map = of(new OrderedMap<>(), "ABC");
        // Held as Iterator<?>, so each entry is cast to read its key.
        Iterator<?> it = map.listenerIterator();
        assertEquals("A", ((Map.Entry<?, ?>) it.next()).getKey());
        map.remove("A");                    // no predecessor: starts again at the head
        assertEquals("B", ((Map.Entry<?, ?>) it.next()).getKey());
        map.put("D", 4);                    // appended while iterating: still reached
        assertEquals("C", ((Map.Entry<?, ?>) it.next()).getKey());
        // Removing the entry just returned still lets the iterator reach D.
        map.remove("C");
        assertEquals("D", ((Map.Entry<?, ?>) it.next()).getKey());
        assertFalse(it.hasNext());
    }

    @Test
    public void indexedMapKeepsIndexAndListInStep() {
        IndexedOrderedMap<String, Integer> map = of(new IndexedOrderedMap<>(), "ABC");
        assertTrue(map.contains("B"));
        // remove returns the old value, 66, and a second remove of the same key returns null.
        assertEquals(Integer.valueOf(66), map.remove("B"));
        assertFalse(map.contains("B"));
        assertNull(map.remove("B"));
        // Replacing A keeps its place and returns 65, while the new B is appended at the end.
        assertEquals(Integer.valueOf(65), map.put("A", 1));
        assertNull(map.put("B", 2));
        assertEquals("[A=1, C=67, B=2]", map.toString());
        assertEquals(3, map.size());
        // With A and C gone, contains must agree with the remaining list, holding only B.
        map.remove("A");
        map.remove("C");
        assertEquals("[B=2]", map.toString());
        assertTrue(map.contains("B"));
        assertFalse(map.contains("A"));
    }

    @Test
    public void equalsMindsOrder() {
        OrderedMap<String, Integer> abc = of(new OrderedMap<>(), "ABC");
        // Equality holds across the two map types when keys, values and order match.
        assertEquals(abc, of(new IndexedOrderedMap<>(), "ABC"));
        // The hash code ignores order, so ABC and CBA hash alike though they are not equal.
        assertEquals(abc.hashCode(), of(new OrderedMap<>(), "CBA").hashCode());
        assertNotEquals(abc, of(new OrderedMap<>(), "CBA"));
        assertNotEquals(abc, of(new OrderedMap<>(), "AB"));
        OrderedMap<String, Integer> other = of(new OrderedMap<>(), "ABC");
        // Same keys in the same order, but a new value for C breaks equality.
        other.put("C", 0);
        assertNotEquals(abc, other);
    }
}
