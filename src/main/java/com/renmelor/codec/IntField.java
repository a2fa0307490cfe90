/*
 * Mutable int value that carries its wire tag, the four-byte integer field; getNumber boxes it so
 * callers can read it through the JceNumber accessors.
 */
package com.renmelor.codec;

public class IntField extends JceNumber {
    private int value;

    IntField(int value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
