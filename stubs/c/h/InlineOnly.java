// Stand-in for kotlin.internal.InlineOnly, in the package c.h: marks an inline function that exists
// only to be inlined. Used only by src/main/java/c/u/Strings.kt. The real annotation is internal to
// the Kotlin stdlib and cannot be used from other code.
package c.h;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface InlineOnly {
}
