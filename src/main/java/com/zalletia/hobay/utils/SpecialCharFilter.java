/*
 * Input filter that drops emoji and other pictographic symbols from typed or pasted text: code
 * points of the surrogate ranges, "other symbol" characters, variation selectors and the zero
 * width joiner. Input without them passes unchanged (null is returned, as InputFilter expects).
 */
package com.zalletia.hobay.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SpecialCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isSpecial(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += length;
        }
        return kept == null ? null : kept.toString();
    }

    private static boolean isSpecial(int codePoint) {
        if (Character.isSupplementaryCodePoint(codePoint)) {
            return true;
        }
        if (codePoint == 0x200D || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)) {
            return true;
        }
        if (codePoint >= 0xD800 && codePoint <= 0xDFFF) {
            return true;
        }
        return Character.getType(codePoint) == Character.OTHER_SYMBOL;
    }
}
