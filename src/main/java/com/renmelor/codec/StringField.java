/*
 * Mutable string value that carries its wire tag; JceOutputStream writes it with a one-byte length
 * up to 255 encoded bytes and with a four-byte length above that.
 */
package com.renmelor.codec;

public class StringField extends JceValue {
    private String value;

    StringField(String value, int tag) {
        super(tag);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
