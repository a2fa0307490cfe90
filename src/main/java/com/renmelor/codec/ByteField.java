/*
 * Mutable byte value that carries its wire tag, the one-byte integer field; getNumber boxes it so
 * callers can read it through the JceNumber accessors.
 */
package com.renmelor.codec;

public class ByteField extends JceNumber {
    private byte value;

    ByteField(byte value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public byte getValue() {
        return value;
    }

    public void setValue(byte value) {
        this.value = value;
    }
}
