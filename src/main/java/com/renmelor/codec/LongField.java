/*
 * Mutable long value that carries its wire tag, the eight-byte integer field; getNumber boxes it so
 * callers can read it through the JceNumber accessors.
 */
package com.renmelor.codec;

public class LongField extends JceNumber {
    private long value;

    LongField(long value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
