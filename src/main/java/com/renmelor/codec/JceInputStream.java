/*
 * Decodes a tagged binary stream into a tree of JceValue objects. readValue reads a head through
 * JceHeadHelper, switches on its type code and reads the payload, recursing for map, list and
 * struct contents, and gives each value the tag from its head. All reads share one buffer
 * position, so values come out strictly in stream order. A null result stands for a struct end, an
 * unknown type code or too few bytes.
 */
package com.renmelor.codec;

import com.renmelor.JceException;
import com.renmelor.JceHeadHelper;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class JceInputStream {

    private ByteBuffer buffer;

    /**
     * Used to decode string payloads; readString falls back to the platform default charset if
     * this name is not supported.
     */
    private String charset = "GBK";

    public JceInputStream(ByteBuffer buff) {
        buffer = buff;
    }

    public JceInputStream(byte[] bs) {
        buffer = ByteBuffer.wrap(bs);
    }

    public int setCharset(String str) {
        charset = str;
        return 0;
    }

    public JceValue readValue() {
        try {
            JceHeadHelper.Head h = new JceHeadHelper.Head();
            JceHeadHelper.readHead(h, buffer);
            switch (h.type) {
                case 0:
                    return JceValue.ofByte(buffer.get(), h.tag);
                case 1:
                    return JceValue.ofShort(buffer.getShort(), h.tag);
                case 2:
                    return JceValue.ofInt(buffer.getInt(), h.tag);
                case 3:
                    return JceValue.ofLong(buffer.getLong(), h.tag);
                case 4:
                    return JceValue.ofFloat(buffer.getFloat(), h.tag);
                case 5:
                    return JceValue.ofDouble(buffer.getDouble(), h.tag);
                case 6: {
                    // string with a one-byte unsigned length
                    int len = buffer.get();
                    // get() returns a signed byte, so lengths 128 to 255 come back negative; e.g.
                    // byte 0xC8 reads as -56, and adding 256 gives 200.
                    if (len < 0) {
                        len += 256;
                    }
                    return readString(h, len);
                }
                case 7: {
                    int len = buffer.getInt();
                    return readString(h, len);
                }
                case 8: {
                    // The count is itself an encoded value, read recursively; if that value is not
                    // numeric, or is null, the cast or the intValue call throws.
                    int size = checkLength(((JceNumber) readValue()).intValue());
                    JceValue[] keys = new JceValue[size];
                    JceValue[] vs = new JceValue[size];
                    for (int i = 0; i < size; i++) {
                        keys[i] = readValue();
                        vs[i] = readValue();
                    }
                    return JceValue.ofMap(keys, vs, h.tag);
                }
                case 9: {
                    int size = checkLength(((JceNumber) readValue()).intValue());
                    JceValue[] vs = new JceValue[size];
                    for (int i = 0; i < size; i++) {
                        vs[i] = readValue();
                    }
                    return JceValue.ofList(vs, h.tag);
                }
                case 10: {
                    // struct: read fields until the struct end marker yields null
                    List<JceValue> list = new ArrayList<JceValue>();
                    // Stops when a nested readValue returns null, which happens on a type 11 head,
                    // an unknown type code or a buffer underflow; the fields stay in the order
                    // they were read.
                    for (; ; ) {
                        JceValue v = readValue();
                        if (v == null) {
                            return JceValue.ofStruct(list.toArray(new JceValue[0]), h.tag);
                        } else {
                            list.add(v);
                        }
                    }
                }
                case 11:
                    break;
                case 12:
                    // Type 12 has no payload and decodes to the shared zero instance for its tag;
                    // getCachedZero throws JceException for an out-of-range tag, and that
                    // exception is not caught here.
                    return JceValue.getCachedZero(h.tag);
                case 13: {
                    // Kept aside because the second readHead call overwrites h.tag, and the result
                    // must carry the outer tag.
                    int tag = h.tag;
                    JceHeadHelper.readHead(h, buffer);
                    if (h.type != 0) {
                        throw new JceException("type mismatch, simple_list only support byte, tag: " + tag + ", type: " + h.type);
                    }
                    byte[] buff = new byte[checkLength(((JceNumber) readValue()).intValue())];
                    buffer.get(buff);
                    return JceValue.ofBytes(buff, tag);
                }
                default:
                    break;
            }
        } catch (BufferUnderflowException e) {
        }
        return null;
    }

    private int checkLength(int len) {
        // Bounds a length or count by the bytes left, so no array larger than the input is
        // allocated; e.g. with 10 bytes remaining, a length of 12 or -1 ends in a null result.
        if (len < 0 || len > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        return len;
    }

    private JceValue readString(JceHeadHelper.Head h, int len) {
        byte[] buff = new byte[checkLength(len)];
        buffer.get(buff);
        String str;
        try {
            str = new String(buff, charset);
        } catch (UnsupportedEncodingException e) {
            str = new String(buff);
        }
        return JceValue.ofString(str, h.tag);
    }

}
