// Stand-in for the Tencent JCE codec's primitive writer (renamed as com.renmelor, no served
// artifact). It writes the tagged format that com.renmelor.codec.JceInputStream reads: a head (tag
// in the high four bits, type code in the low four; tag 15 followed by a tag byte for tags 15..255)
// and then the payload, big-endian. Numbers take the smallest type that holds them (0 is the
// payload-free type 12); strings up to 255 bytes use type 6 with a one-byte length, longer ones
// type 7 with an int length; byte arrays are type 13, a byte head under tag 0 and the length as an
// int value under tag 0. The buffer grows as needed.
package com.renmelor;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class JceBaseOutputStream {
    private static final byte BYTE = 0;
    private static final byte SHORT = 1;
    private static final byte INT = 2;
    private static final byte LONG = 3;
    private static final byte FLOAT = 4;
    private static final byte DOUBLE = 5;
    private static final byte STRING1 = 6;
    private static final byte STRING4 = 7;
    private static final byte ZERO_TAG = 12;
    private static final byte SIMPLE_LIST = 13;

    private ByteBuffer bs;
    /** Same default as JceInputStream, so what is written here reads back unchanged there. */
    private String charset = "GBK";

    public JceBaseOutputStream(ByteBuffer bs) {
        this.bs = bs;
    }

    public JceBaseOutputStream(int capacity) {
        this.bs = ByteBuffer.allocate(capacity);
    }

    public JceBaseOutputStream() {
        this(128);
    }

    /** The bytes written so far (the one way to read back what this stream wrote). */
    public byte[] toByteArray() {
        byte[] out = new byte[bs.position()];
        System.arraycopy(bs.array(), bs.arrayOffset(), out, 0, bs.position());
        return out;
    }

    /**
     * Makes sure at least len more bytes fit, moving the content to a larger buffer if not. The
     * writer calls it before each head; it puts nothing into the stream itself.
     */
    public void writeRawByte(int len) {
        if (bs.remaining() < len) {
            int capacity = (bs.capacity() + len) * 2;
            ByteBuffer bigger = ByteBuffer.allocate(capacity);
            bigger.put(bs.array(), bs.arrayOffset(), bs.position());
            bs = bigger;
        }
    }

    public void writeHead(byte type, int tag) {
        if (tag < 15) {
            writeRawByte(1);
            bs.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            writeRawByte(2);
            bs.put((byte) (0xF0 | type));
            bs.put((byte) tag);
        } else {
            throw new JceException("tag is too large: " + tag);
        }
    }

    public void writeByte(byte b, int tag) {
        writeRawByte(3);
        if (b == 0) {
            writeHead(ZERO_TAG, tag);
        } else {
            writeHead(BYTE, tag);
            bs.put(b);
        }
    }

    public void writeShort(short n, int tag) {
        writeRawByte(4);
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            writeByte((byte) n, tag);
        } else {
            writeHead(SHORT, tag);
            bs.putShort(n);
        }
    }

    public void writeInt(int n, int tag) {
        writeRawByte(6);
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            writeShort((short) n, tag);
        } else {
            writeHead(INT, tag);
            bs.putInt(n);
        }
    }

    public void writeLong(long n, int tag) {
        writeRawByte(10);
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            writeInt((int) n, tag);
        } else {
            writeHead(LONG, tag);
            bs.putLong(n);
        }
    }

    public void writeFloat(float n, int tag) {
        writeRawByte(6);
        writeHead(FLOAT, tag);
        bs.putFloat(n);
    }

    public void writeDouble(double n, int tag) {
        writeRawByte(10);
        writeHead(DOUBLE, tag);
        bs.putDouble(n);
    }

    public void writeString(String s, int tag) {
        byte[] by;
        try {
            by = s.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            by = s.getBytes();
        }
        writeRawByte(10 + by.length);
        if (by.length > 255) {
            writeHead(STRING4, tag);
            bs.putInt(by.length);
        } else {
            writeHead(STRING1, tag);
            bs.put((byte) by.length);
        }
        bs.put(by);
    }

    public void writeBytes(byte[] l, int tag) {
        writeRawByte(8 + l.length);
        writeHead(SIMPLE_LIST, tag);
        writeHead(BYTE, 0);
        writeInt(l.length, 0);
        bs.put(l);
    }
}
