// Stand-in for kotlin.text.StringsKt under its shrunk name c.u.s: k = first(), m = last() of a
// char sequence; both throw NoSuchElementException on an empty one, like the originals.
package c.u;

import java.util.NoSuchElementException;

public final class s {
    private s() {
    }

    public static char k(CharSequence text) {
        if (text.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(0);
    }

    public static char m(CharSequence text) {
        if (text.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(text.length() - 1);
    }
}
