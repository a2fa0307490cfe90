/*
 * Encodes a JceValue tree into the tagged format that JceInputStream reads, using the primitive
 * writers inherited from JceBaseOutputStream. write chooses the encoding from the runtime class of
 * the value and recurses into list, map and struct contents, so nested values are written
 * depth-first in item order.
 */
package com.renmelor.codec;

import com.renmelor.JceBaseOutputStream;
import com.renmelor.JceException;

import java.nio.ByteBuffer;

public final class JceOutputStream extends JceBaseOutputStream {
    public JceOutputStream(ByteBuffer buffer) {
        super(buffer);
    }

    public JceOutputStream(int bufferSize) {
        super(bufferSize);
    }

    public JceOutputStream() {
    }

    public void write(JceValue v) {
        int tag = v.getTag();
        // A zero value holds no number of its own, so it is written as an int 0 under its tag.
        if (v instanceof JceZeroValue) {
            this.writeInt(0, tag);
        } else if (v instanceof IntField) {
            this.writeInt(((IntField) v).getValue(), tag);
        } else if (v instanceof ShortField) {
            this.writeShort(((ShortField) v).getValue(), tag);
        } else if (v instanceof ByteField) {
            this.writeByte(((ByteField) v).getValue(), tag);
        } else if (v instanceof StringField) {
            this.writeString(((StringField) v).getValue(), tag);
        } else if (v instanceof BytesField) {
            this.writeBytes(((BytesField) v).getValue(), tag);
        } else if (v instanceof ListField) {
            ListField list = (ListField) v;
            this.writeRawByte(8);
            this.writeHead((byte) 9, tag);
            // The count is written as an int under tag 0, which matches the reader: it decodes the
            // size as a nested value before the items.
            this.writeInt(list.size(), 0);
            for (JceValue vi : list.getItems()) {
                this.write(vi);
            }
        } else if (v instanceof MapField) {
            MapField map = (MapField) v;
            this.writeRawByte(8);
            this.writeHead((byte) 8, tag);
            int size = map.size();
            this.writeInt(size, 0);
            for (int i = 0; i < size; i++) {
                // Each index is written as its key followed by its value, the order the reader
                // expects.
                this.write(map.getKey(i));
                this.write(map.getValue(i));
            }
        } else if (v instanceof JceStruct) {
            JceStruct struct = (JceStruct) v;
            this.writeRawByte(2);
            this.writeHead((byte) 10, tag);
            for (JceValue vi : struct.getItems()) {
                this.write(vi);
            }
            // The closing head (type 11, tag 0) makes the reader's nested readValue return null,
            // which ends the struct.
            this.writeRawByte(2);
            this.writeHead((byte) 11, 0);
        } else if (v instanceof LongField) {
            this.writeLong(((LongField) v).getValue(), tag);
        } else if (v instanceof FloatField) {
            this.writeFloat(((FloatField) v).getValue(), tag);
        } else if (v instanceof DoubleField) {
            this.writeDouble(((DoubleField) v).getValue(), tag);
        } else {
            // Any other JceValue subclass is rejected; a null v fails earlier, at getTag.
            throw new JceException("unknow JceField type: " + v.getClass().getName());
        }
    }
}
