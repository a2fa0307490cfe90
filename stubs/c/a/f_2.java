// Stand-in for kotlin.annotation.Target under its shrunk name c.a.f_2: records the element kinds
// an annotation class is meant for (given positionally, like the vararg of the original).
// Used only by src/main/java/c/v/m.kt.
package c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
public @interface f_2 {
    b_2[] value();
}
