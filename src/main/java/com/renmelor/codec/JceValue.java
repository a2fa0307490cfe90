/*
 * Base of all decoded values: it holds only the wire tag and offers one factory per value kind
 * plus a table of shared zero values. JceInputStream calls the factories while decoding, and
 * getCachedZero serves both type 12 decoding and the search keys in JceStruct.
 */
package com.renmelor.codec;

import com.renmelor.JceException;

public class JceValue {
    private int tag;
    /**
     * Filled once by the static block with one zero value per tag from 0 to 255; sharing the
     * instances works because a tag is never changed after construction.
     */
    private static JceZeroValue[] cache = new JceZeroValue[256];

    static {
        for (int i = 0; i < cache.length; i++) {
            cache[i] = new JceZeroValue(i);
        }
    }

    JceValue(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public static JceValue ofByte(byte value, int tag) {
        return new ByteField(value, tag);
    }

    public static JceValue ofShort(short value, int tag) {
        return new ShortField(value, tag);
    }

    public static JceValue ofInt(int value, int tag) {
        return new IntField(value, tag);
    }

    public static JceValue ofLong(long value, int tag) {
        return new LongField(value, tag);
    }

    public static JceValue ofFloat(float value, int tag) {
        return new FloatField(value, tag);
    }

    public static JceValue ofDouble(double value, int tag) {
        return new DoubleField(value, tag);
    }

    public static JceValue ofString(String value, int tag) {
        return new StringField(value, tag);
    }

    public static JceValue ofBytes(byte[] value, int tag) {
        return new BytesField(value, tag);
    }

    public static JceValue ofMap(JceValue[] keys, JceValue[] values, int tag) {
        return new MapField(keys, values, tag);
    }

    public static JceValue ofList(JceValue[] values, int tag) {
        return new ListField(values, tag);
    }

    public static JceValue ofStruct(JceValue[] values, int tag) {
        return new JceStruct(values, tag);
    }

    public static JceValue getCachedZero(int tag) {
        // Tags below 0, or above 255, raise JceException; e.g. getCachedZero(7) returns the
        // same object on every call.
        if (tag < 0 || tag >= cache.length) {
            throw new JceException("invalid tag: " + tag);
        }
        return cache[tag];
    }
}
