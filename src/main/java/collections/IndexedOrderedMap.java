package collections;

import java.util.HashMap;

/**
 * An ordered map whose nodes form a doubly linked list, with an additional
 * hash index used for node lookups.
 *
 * @param <K> key
 * @param <V> value
 */
public class IndexedOrderedMap<K, V> extends OrderedMap<K, V> {
    /**
     * Maps each key to its list node so lookups avoid a linear scan. It must always match the
     * list.
     */
    private HashMap<K, Node<K, V>> index;

    /**
     * Constructs a new empty map.
     */
    public IndexedOrderedMap() {
        super();
        index = new HashMap<K, Node<K, V>>();
    }

    /**
     * Tests whether the specified key is present in this map.
     * @param key the key to check for
     * @return true is this map contains the specified key, else false
     */
    public boolean contains(K key) {
        return index.containsKey(key);
    }

    /**
     * Finds node with the specified key, if present.
     * @param key the key whose associated node is to be returned
     * @return The node to which the specified key is mapped, or null if this map
     * contains no mapping for the key
     */
    @Override
    protected Node<K, V> findNode(K key) {
        return index.get(key);
    }

    /**
     * Maps the specified key to the specified value, and indexes a newly appended node.
     * @param key the key to be mapped
     * @param value the value to be associated with the key
     * @return previous value associated with the key, or null if key was not present
     */
    @Override
    public V put(K key, V value) {
        if (index.containsKey(key))
            return super.put(key, value);

        super.put(key, value);
        // the new node is the tail
        index.put(key, (Node<K, V>) getTail());

        return null;
    }

    /**
     * Removes the node with the specified key from this map, if such mapping is present.
     * @param key the key whose associated node is to be removed
     * @return previous value of the removed mapping, or null if this map contains no mapping for the key
     */
    @Override
    public V remove(K key) {
        // super.remove finds the node through this index, so the key may be dropped only
        // afterwards. Dropping it first would leave the node linked.
        V ret = super.remove(key);

        index.remove(key);

        return ret;
    }
}
