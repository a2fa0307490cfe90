// Stand-in for kotlin.Experimental (RequiresOptIn) under its shrunk name c.h_2: marks an
// annotation class as an opt-in marker with the level (a) a use without opt-in is reported at.
// Used only by src/main/java/c/v/m.kt.
package c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface h_2 {
    a_2 a() default a_2.ERROR;

    /** Stand-in for Experimental.Level: how strongly a use without opt-in is reported. */
    enum a_2 {
        WARNING,
        ERROR
    }
}
