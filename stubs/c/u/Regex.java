// Stand-in for kotlin.text.Regex, in the package c.u of its only caller: a regular expression built
// from a compiled java.util.regex.Pattern (the only constructor src/main/java/c/u/Strings.kt calls).
// The real Regex(Pattern) constructor is internal to the Kotlin stdlib, so it can't be called there.
package c.u;

import java.util.regex.Pattern;

public final class Regex {
    private final Pattern nativePattern;

    public Regex(Pattern nativePattern) {
        this.nativePattern = nativePattern;
    }

    @Override
    public String toString() {
        return nativePattern.toString();
    }
}
