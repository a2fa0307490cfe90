/*
 * Mutable short value that carries its wire tag, the two-byte integer field; getNumber boxes it so
 * callers can read it through the JceNumber accessors.
 */
package com.renmelor.codec;

public class ShortField extends JceNumber {
    private short value;

    ShortField(short value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }
}
