/*
 * Converts between bytes and standard Base64 text with '=' padding. encode packs each three bytes
 * into a 24-bit int and emits four alphabet chars, pads a one- or two-byte tail, and inserts a
 * space after every 60 output chars. decode runs decodeToStream into an in-memory stream.
 * decodeToStream skips whitespace and control chars between four-char groups, maps each char
 * through decodeChar and stops at the first padded group.
 */
package com.zalletia.hobay.utils.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Coder {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public Base64Coder() {
    }

    public static String encode(byte[] data) {
        int start = 0;
        int len = data.length;
        // This is only an initial capacity. The buffer grows as needed, since output runs to about
        // four chars per three bytes plus spaces.
        StringBuffer buf = new StringBuffer(data.length * 3 / 2);
        // end is the last index where a full three-byte group can still start. For 5 bytes end is
        // 2, so the loop handles bytes 0-2 once and exits with i at 3.
        int end = len - 3;

        int i = start;
        int n = 0;
        while (i <= end) {
            int d = (data[i] & 255) << 16 | (data[i + 1] & 255) << 8 | data[i + 2] & 255;
            buf.append(ALPHABET[d >> 18 & 63]);
            buf.append(ALPHABET[d >> 12 & 63]);
            buf.append(ALPHABET[d >> 6 & 63]);
            buf.append(ALPHABET[d & 63]);
            i += 3;
            // a space after every 15 groups (45 input bytes)
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }

        // With 5 bytes, i is 3, which equals len - 2, so bytes 3 and 4 give 16 bits, three chars
        // and one '='. A one-byte tail gives two chars and '=='. For empty input neither branch
        // fires and the result is empty.
        if (i == start + len - 2) {
            int d = (data[i] & 255) << 16 | (data[i + 1] & 255) << 8;
            buf.append(ALPHABET[d >> 18 & 63]);
            buf.append(ALPHABET[d >> 12 & 63]);
            buf.append(ALPHABET[d >> 6 & 63]);
            buf.append("=");
        } else if (i == start + len - 1) {
            int d = (data[i] & 255) << 16;
            buf.append(ALPHABET[d >> 18 & 63]);
            buf.append(ALPHABET[d >> 12 & 63]);
            buf.append("==");
        }

        return buf.toString();
    }

    private static int decodeChar(char c) {
        int ret;
        int ret1;
        // Maps A-Z to 0-25, a-z to 26-51 and 0-9 to 52-61. For example, 'a' gives 26 and '0' gives
        // 52.
        if (c >= 'A' && c <= 'Z') {
            ret1 = c - 65;
            return ret1;
        } else if (c >= 'a' && c <= 'z') {
            ret = c - 97;
            ret += 26;
            return ret;
        } else if (c >= '0' && c <= '9') {
            ret = c - 48;
            ret += 26;
            ret += 26;
            return ret;
        } else if (c == '+') {
            return 62;
        } else if (c >= '/' && c <= '/') {
            return 63;
        } else if (c >= '=' && c <= '=') {
            // Padding decodes to 0, so it adds no bits. decodeToStream then stops before writing
            // the byte that would hold them.
            return 0;
        } else {
            // Any other char throws, including '-' or '_' from the URL-safe alphabet.
            throw new RuntimeException("unexpected code: " + c);
        }
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            decodeToStream(s, bos);
        } catch (IOException e) {
            // Any IOException from decoding is rethrown unchecked, so callers only ever see
            // RuntimeException from decode.
            throw new RuntimeException();
        }

        byte[] decodedBytes = bos.toByteArray();

        try {
            bos.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }

        return decodedBytes;
    }

    private static void decodeToStream(String s, OutputStream out) throws IOException {
        int lenght = s.length();
        int i = 0;

        while (true) {
            // skip whitespace and control characters between groups
            while (i < lenght && s.charAt(i) <= ' ') {
                i++;
            }
            if (i == lenght) {
                break;
            }

            // Each group must be four chars with no whitespace inside it. A group cut short at the
            // end of s makes charAt throw StringIndexOutOfBoundsException.
            int c0 = decodeChar(s.charAt(i)) << 18;
            c0 += decodeChar(s.charAt(i + 1)) << 12;
            c0 += decodeChar(s.charAt(i + 2)) << 6;
            c0 += decodeChar(s.charAt(i + 3));
            out.write(c0 >> 16 & 255);
            // A '=' in the third slot means the group held one byte, and a '=' in the fourth slot
            // means two. Decoding ends there, so anything after the first padded group is ignored.
            if (s.charAt(i + 2) == '=') {
                break;
            }

            out.write(c0 >> 8 & 255);
            if (s.charAt(i + 3) == '=') {
                break;
            }

            out.write(c0 & 255);
            i += 4;
        }

    }
}
