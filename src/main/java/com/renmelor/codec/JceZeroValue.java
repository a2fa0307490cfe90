/*
 * Numeric value fixed at zero: every primitive view returns 0, so a type 12 field reads the same
 * as a stored number 0; JceValue's cache creates the instances.
 */
package com.renmelor.codec;

public final class JceZeroValue extends JceNumber {

    JceZeroValue(int tag) {
        super(tag);
    }

    @Override
    public Number getNumber() {
        return 0;
    }

    @Override
    public byte byteValue() {
        return 0;
    }

    @Override
    public double doubleValue() {
        return 0.0;
    }

    @Override
    public float floatValue() {
        return 0.0f;
    }

    @Override
    public int intValue() {
        return 0;
    }

    @Override
    public long longValue() {
        return 0;
    }

    @Override
    public short shortValue() {
        return 0;
    }
}
