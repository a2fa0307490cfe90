// Stand-in for kotlin.SinceKotlin under its shrunk name c.ar: marks the Kotlin version (a) a
// declaration first appeared in. Used only by the first-commit stdlib copies in src/main/java/c/.
package c;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ar {
    String a();
}
