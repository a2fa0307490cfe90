// Stand-in for kotlin.Metadata under its shrunk name c.y (the shipped app's obfuscation): the
// annotation the Kotlin compiler put on the WhenMappings classes that were turned back into Java.
// a = kind, b = metadata version, c = bytecode version; nothing reads them at run time.
package c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface y {
    int a() default 1;

    int[] b() default {};

    int[] c() default {};
}
