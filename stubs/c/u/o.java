// Stand-in for kotlin.text.Regex under its shrunk name c.u.o: a regular expression built from a
// compiled java.util.regex.Pattern (the only constructor src/main/java/c/u/u.kt calls). It keeps
// this name because the real Regex(Pattern) constructor is internal to the Kotlin stdlib.
package c.u;

import java.util.regex.Pattern;

public final class o {
    private final Pattern nativePattern;

    public o(Pattern nativePattern) {
        this.nativePattern = nativePattern;
    }

    @Override
    public String toString() {
        return nativePattern.toString();
    }
}
