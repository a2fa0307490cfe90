/*
 * Base of the numeric values: each subclass boxes its value in getNumber, and the primitive views
 * convert that box, so any numeric field can be read as any primitive (JceInputStream reads list
 * and map sizes through intValue whatever width they were written with).
 */
package com.renmelor.codec;

public abstract class JceNumber extends JceValue {

    JceNumber(int tag) {
        super(tag);
    }

    public abstract Number getNumber();

    public byte byteValue() {
        return getNumber().byteValue();
    }

    public double doubleValue() {
        return getNumber().doubleValue();
    }

    public float floatValue() {
        return getNumber().floatValue();
    }

    public int intValue() {
        return getNumber().intValue();
    }

    public long longValue() {
        return getNumber().longValue();
    }

    public short shortValue() {
        return getNumber().shortValue();
    }
}
