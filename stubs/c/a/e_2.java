// Stand-in for kotlin.annotation.Retention under its shrunk name c.a.e_2: records the retention
// (a) chosen for an annotation class. Used only by src/main/java/c/v/m.kt.
package c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
public @interface e_2 {
    a_2 a() default a_2.RUNTIME;
}
