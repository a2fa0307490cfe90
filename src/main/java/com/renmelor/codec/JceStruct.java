/*
 * Tagged record whose fields are found and inserted by tag through binary search; put and get give
 * correct results only while items stays in ascending tag order.
 */
package com.renmelor.codec;

import java.util.Arrays;
import java.util.Comparator;

public class JceStruct extends JceValue {

    /**
     * Compares tags only, so the cached zero value for a tag can serve as the search key for any
     * field with that tag.
     */
    private static final Comparator<JceValue> TAG_COMPARATOR = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByTag((JceValue) o1, (JceValue) o2);
        }

        public int compareByTag(JceValue h1, JceValue h2) {
            return h1.getTag() - h2.getTag();
        }
    };


    private JceValue[] items;

    JceStruct(JceValue[] items, int tag) {
        super(tag);
        this.items = items;
    }

    public JceValue[] getItems() {
        return items;
    }

    public boolean put(int tag, JceValue value) {
        int idx = Arrays.binarySearch(this.items, getCachedZero(tag), TAG_COMPARATOR);
        // A field with this tag is replaced in place and true is returned; adding a new field
        // returns false.
        if (idx >= 0) {
            this.items[idx] = value;
            return true;
        }

        // Converts the search result into the insertion point; e.g. with tags [1,3,5], put(4) gets
        // -3, so idx is 2 and the new array is [1,3,4,5].
        idx = -idx - 1;
        JceValue[] newItems = new JceValue[this.items.length + 1];
        for (int i = 0; i < idx; i++) {
            newItems[i] = this.items[i];
        }
        newItems[idx] = value;
        for (int i = idx; i < this.items.length; i++) {
            newItems[i + 1] = this.items[i];
        }
        this.items = newItems;

        return false;
    }

    public JceValue get(int tag) {
        int idx = Arrays.binarySearch(this.items, getCachedZero(tag), TAG_COMPARATOR);
        return (idx >= 0) ? this.items[idx] : null;
    }

}
