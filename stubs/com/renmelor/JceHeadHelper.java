// Stand-in for the Tencent JCE codec's head reader (renamed as com.renmelor, no served artifact).
// A head is one byte: the high four bits hold the tag and the low four bits the type code; tag 15
// means the real tag (15..255) follows in the next byte.
package com.renmelor;

import java.nio.ByteBuffer;

public final class JceHeadHelper {
    private JceHeadHelper() {
    }

    /** Reads one head at the buffer's position into head and returns the bytes it took. */
    public static int readHead(Head head, ByteBuffer buffer) {
        byte b = buffer.get();
        head.type = (byte) (b & 0x0F);
        head.tag = (b & 0xF0) >> 4;
        if (head.tag == 15) {
            head.tag = buffer.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    /** A decoded head: the field's tag and its type code. */
    public static final class Head {
        public byte type;
        public int tag;
    }
}
