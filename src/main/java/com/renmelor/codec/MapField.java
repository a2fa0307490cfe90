/*
 * Map value kept as two parallel arrays, so the key at an index belongs to the value at the same
 * index and the pairs stay in stream order; lookups go by index, not by key.
 */
package com.renmelor.codec;

public class MapField extends JceValue {
    private JceValue[] keys;
    private JceValue[] values;

    MapField(JceValue[] keys, JceValue[] values, int tag) {
        super(tag);
        this.keys = keys;
        this.values = values;
    }

    public int size() {
        return keys.length;
    }

    public JceValue getKey(int index) {
        return keys[index];
    }

    public JceValue getValue(int index) {
        return values[index];
    }
}
