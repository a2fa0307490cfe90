/*
 * Mutable double value that carries its wire tag; getNumber boxes it so callers can read it
 * through the JceNumber accessors.
 */
package com.renmelor.codec;

public class DoubleField extends JceNumber {
    private double value;

    DoubleField(double value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
