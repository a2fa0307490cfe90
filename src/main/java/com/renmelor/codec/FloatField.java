/*
 * Mutable float value that carries its wire tag, the four-byte counterpart of DoubleField;
 * getNumber boxes the float for JceNumber callers.
 */
package com.renmelor.codec;

public class FloatField extends JceNumber {
    private float value;

    FloatField(float value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
