/*
 * Builds values with the JceValue factories, encodes them with JceOutputStream, decodes the bytes
 * with JceInputStream and checks each field by the tag it was written under. The first test covers
 * every value kind once; the second covers a zero value and a large tag holding a long string.
 */
package com.renmelor.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** A struct written by JceOutputStream reads back field by field through JceInputStream. */
public class JceCodecTest {

    private static JceStruct roundTrip(JceValue value) {
        JceOutputStream out = new JceOutputStream();
        out.write(value);
        JceValue read = new JceInputStream(out.toByteArray()).readValue();
        // The top value must decode as a struct; anything else fails here with a
        // ClassCastException rather than at an assertion.
        return (JceStruct) read;
    }

    @Test
    public void structRoundTrip() {
        JceValue[] list = {JceValue.ofInt(7, 0), JceValue.ofString("b", 0)};
        // The numbers go past narrower ranges: 70000 does not fit a short, 1L << 40 does not fit
        // an int and 300 does not fit a byte, so each must come back whole.
        JceValue struct = JceValue.ofStruct(new JceValue[]{
                JceValue.ofInt(70000, 0),
                JceValue.ofString("商品", 1),
                JceValue.ofLong(1L << 40, 2),
                JceValue.ofList(list, 3),
                JceValue.ofMap(new JceValue[]{JceValue.ofString("k", 0)}, new JceValue[]{JceValue.ofShort((short) 300, 1)}, 4),
                JceValue.ofBytes(new byte[]{1, 2, 3}, 5),
                JceValue.ofDouble(2.5, 6),
        }, 0);

        JceStruct read = roundTrip(struct);

        assertEquals(70000, ((JceNumber) read.get(0)).getNumber().intValue());
        assertEquals("商品", ((StringField) read.get(1)).getValue());
        assertEquals(1L << 40, ((JceNumber) read.get(2)).getNumber().longValue());
        ListField readList = (ListField) read.get(3);
        assertEquals(2, readList.size());
        assertEquals(7, ((JceNumber) readList.getItems()[0]).getNumber().intValue());
        assertEquals("b", ((StringField) readList.getItems()[1]).getValue());
        MapField map = (MapField) read.get(4);
        assertEquals("k", ((StringField) map.getKey(0)).getValue());
        assertEquals(300, ((JceNumber) map.getValue(0)).getNumber().intValue());
        assertArrayEquals(new byte[]{1, 2, 3}, ((BytesField) read.get(5)).getValue());
        // A delta of 0 demands the exact value, which 2.5 allows since it is a sum of powers of
        // two.
        assertEquals(2.5, ((JceNumber) read.get(6)).getNumber().doubleValue(), 0);
        // No field was written under tag 9, so the lookup gives null.
        assertNull(read.get(9));
    }

    @Test
    public void zeroAndLongStringKeepTheirTags() {
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            longText.append('x');
        }
        JceStruct read = roundTrip(JceValue.ofStruct(new JceValue[]{
                JceValue.ofInt(0, 20),
                JceValue.ofString(longText.toString(), 200),
        }, 0));

        assertEquals(0, ((JceNumber) read.get(20)).getNumber().intValue());
        assertEquals(longText.toString(), ((StringField) read.get(200)).getValue());
    }
}
