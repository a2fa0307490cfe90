// Stand-in for kotlin.annotation.MustBeDocumented under its shrunk name c.a.c_2: says that the
// annotated annotation belongs in the public API documentation. Used only by src/main/java/c/v/m.kt.
package c.a;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.ANNOTATION_TYPE)
public @interface c_2 {
}
