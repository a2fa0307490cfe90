/*
 * Byte array value (the simple list, type 13) that carries its wire tag; the array is kept as
 * given, not copied.
 */
package com.renmelor.codec;

public class BytesField extends JceValue {
    private byte[] value;

    BytesField(byte[] value, int tag) {
        super(tag);
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
