/*
 * Ordered list of values under one tag; the items keep the tags they were read with, and
 * JceOutputStream writes them back in this order after the size.
 */
package com.renmelor.codec;

public class ListField extends JceValue {
    private JceValue[] items;

    ListField(JceValue[] items, int tag) {
        super(tag);
        this.items = items;
    }

    public int size() {
        return items.length;
    }

    public JceValue[] getItems() {
        return items;
    }
}
