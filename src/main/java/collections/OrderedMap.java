package collections;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class OrderedMap<K, V> implements Iterable<Map.Entry<K,V>> {
    /**
     * Every iterator handed out is registered so removals can repair its position. Weak keys let
     * abandoned iterators drop out once garbage collected; the Boolean value is unused.
     */
    private WeakHashMap<NodeListener<K, V>, Boolean> listeners = new WeakHashMap<NodeListener<K, V>, Boolean>();
    Node<K, V> head;
    private Node<K, V> tail;
    private int size = 0;

    public OrderedMap() {
        head = tail = null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;

        if (!(o instanceof OrderedMap))
            return false;

        // Equality depends on order: the same entries in a different order are not equal.
        OrderedMap<K, V> that = (OrderedMap<K, V>)o;

        if (this.size != that.size)
            return false;

        Iterator<Map.Entry<K,V>> thisIt = this.iterator();
        Iterator<Map.Entry<K,V>> thatIt = that.iterator();
        Map.Entry<K,V> e1;
        Map.Entry<K,V> e2;
        while (thisIt.hasNext() && thatIt.hasNext()) {
            e1 = thisIt.next();
            e2 = thatIt.next();

            // compare
            if (e1 == null && e2 != null || e1 != null && !e1.equals(e2)) {
                return false;
            }
        }

        return !(thisIt.hasNext() || thatIt.hasNext());
    }

    @Override
    public int hashCode() {
        // Summing entry hashes ignores order, so maps that are equal under the ordered equals
        // still get equal hashes.
        int result = 0;

        Iterator<Map.Entry<K,V>> e = this.iterator();
        while (e.hasNext()) {
            result += e.next().hashCode();
        }
        return result;
    }

    protected Node<K, V> findNode(K key) {
        // Linear scan from head; subclasses may override this with an index.
        Node<K, V> curr = head;
        while (curr != null) {
            if (!curr.key.equals(key))
                curr = curr.next;
            else
                return curr;
        }

        return null;
    }

    public Iterator<Map.Entry<K, V>> iterator() {
        // The bounds are fixed to the head and tail at creation; removals later adjust them
        // through onNodeRemoved.
        AscendingIterator<K, V> it = new AscendingIterator<K, V>(head, tail);
        listeners.put(it, false);
        return it;
    }

    // allows to iterate in reversed order
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> it = new DescendingIterator<K, V>(tail, head);
        listeners.put(it, false);
        return it;
    }

    // iterator that starts at the current head and follows the map while nodes are removed
    public ListenerIterator listenerIterator() {
        ListenerIterator it = new ListenerIterator();
        listeners.put(it, false);
        return it;
    }

    /**
     * Gets corresponding map Entry of the first node in the map.
     * @return the first entry in the ordered map or null if map is empty
     */
    public Map.Entry<K, V> getHead() {
        return head;
    }

    public Map.Entry<K, V> getTail() {
        return tail;
    }

    /**
     * Returns the number of elements in this map.
     *
     * @return the number of elements in this map
     */
    public int size() {
        return size;
    }

    /**
     * Maps the specified key to the specified value. A new key is appended at the tail; a present
     * key keeps its place and takes the new value.
     *
     * @param key the key to be mapped
     * @param value the value to be associated with the key
     * @return the previous value associated with the key, or null if key was not present
     */
    public V put(K key, V value) {
        Node<K, V> node = findNode(key);

        if (node != null) {
            V old = node.value;
            node.value = value;
            return old;
        }

        node = new Node<K, V>();
        node.key = key;
        node.value = value;

        // link the new node after the current tail (the map might be empty)
        node.prev = tail;
        if (tail != null) {
            tail.next = node;
        } else {
            head = node;
        }
        tail = node;

        size++;

        return null;
    }

    /**
     * Fully deletes the node with the specified key from the ordered map.
     *
     * @param key the key whose associated node is to be removed
     * @return the value associated with the specified key, or null if key is not present
     */
    public V remove(K key) {
        Node<K, V> target = findNode(key);

        if (target == null)
            return null;

        size--;

        // notify on delete event
        if (!listeners.isEmpty()) {
            Set<NodeListener<K, V>> set = listeners.keySet();
            for (NodeListener<K, V> iterator:set) {
                iterator.onNodeRemoved(target);
            }
        }

        // link adjacent nodes (one of them might be null)
        Node<K, V> p = target.prev;
        Node<K, V> n = target.next;

        // unlink removed node
        if (p != null) {
            p.next = n;
        } else {
            head = n;
        }

        // Removing the only node sets both head and tail to null.
        if (target.next != null) {
            target.next.prev = p;
        } else {
            tail = p;
        }

        // make sure target is unlinked
        target.next = null;
        target.prev = null;

        return target.value;
    }

    /**
     * Returns a string representation of this map.
     * Information returned is implementation specific.
     *
     * @return a string representation of this map
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();

        result.append("[");

        for (Iterator<Map.Entry<K, V>> iterator = iterator(); iterator.hasNext(); ) {
            Map.Entry<K, V> p = iterator.next();

            result.append(p.toString());

            if (iterator.hasNext()) {
                result.append(", ");
            }
        }

        result.append("]");

        return result.toString();
    }

    // base for iterators that stay valid when nodes are removed from the map
    private abstract static class BaseIterator<K, V> implements Iterator, NodeListener<K, V> {
        /**
         * Iterates from cursor to end inclusive, and handles removals through onNodeRemoved
         * instead of failing.
         */
        Node<K, V> end, cursor;

        BaseIterator(Node<K, V> cursor, Node<K, V> end) {
            this.end = end;
            this.cursor = cursor;
        }

        abstract Node<K, V> forward(Node<K, V> c); // step away from the iteration end
        abstract Node<K, V> backward(Node<K, V> c); // step towards the iteration end

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public Object next()
        {
            Node<K, V> c = cursor;
            // Stops after returning end. Called past the end, it returns null instead of throwing.
            cursor = (c != null && c != end && end != null ? backward(c) : null);
            return c;
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Removing the node that is both cursor and end finishes the iteration.
            if (end == node && node == cursor) {
                end = cursor = null;
            }
            // A removed end moves one step back toward the cursor. For example, ascending over
            // A,B,C with the cursor at B, removing C makes B the end, so B is still returned last.
            if (end == node) {
                end = forward(end);
            }
            // A removed cursor skips ahead to the next node, or ends the iteration if it was the
            // end.
            if (cursor == node) {
                cursor = (cursor != end && end != null ? backward(cursor) : null);
            }
        }
    }

    // iterates from head to tail
    static class AscendingIterator<K, V> extends BaseIterator<K, V> {

        AscendingIterator(Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

                // previous node
        @Override
        Node<K, V> forward(Node<K, V> c) {
            return c.prev;
        }

                // next node
        @Override
        Node<K, V> backward(Node<K, V> c) {
            return c.next;
        }
    }

    // iterates from tail to head
    private static class DescendingIterator<K, V> extends BaseIterator<K, V> {

        DescendingIterator(Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

                // next node
        @Override
        Node<K, V> forward(Node<K, V> c) {
            return c.next;
        }

                // previous node
        @Override
        Node<K, V> backward(Node<K, V> c) {
            return c.prev;
        }
    }

    // notified when a node is removed from the map
    interface NodeListener<K, V> {

        // invoked when a node is removed fully from the ordered map
        void onNodeRemoved(Node<K, V> node);
    }

    // a single entry in the ordered map
    static class Node<K, V> implements Map.Entry<K, V> {
        K key;
        V value;
        Node<K, V> prev, next; // doubly linked list pointers for backward and forward iteration

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;

            if (!(o instanceof Node))
                return false;

            Node<K, V> e2 = (Node<K, V>)o;

            // Requires non-null key and value; hashCode has the same requirement.
            return this.key.equals(e2.key) && this.value.equals(e2.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode()
        {
            // XOR of the key and value hashes matches the Map.Entry contract.
            return key.hashCode() ^ value.hashCode();
        }

        // entries are read-only
        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    // iterator that follows the map from its current head while nodes are removed
    private class ListenerIterator implements Iterator, NodeListener<K, V> {
        /**
         * Unlike BaseIterator, it has no fixed end and reads the map's current head and live
         * links.
         */
        private boolean atStart = true;
        private Node<K, V> current;

        ListenerIterator() { }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // When current is removed, step back to its predecessor so the next call returns the
            // node after it. With no predecessor, it restarts at head.
            if (node == current) {
                current = current.prev;
                atStart = (current == null);
            }
        }

        @Override
        public boolean hasNext() {
            if (atStart)
                return head != null;

            return current != null && current.next != null;
        }

        @Override
        public Object next()
        {
            Node<K, V> result;

            if (atStart) {
                atStart = false;
                result = head;
            } else {
                // Past the end this returns null and leaves current null, so hasNext stays false.
                result = current != null ? current.next : null;
            }

            return current = result;
        }
    }
}
