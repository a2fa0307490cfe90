// Stand-in for org.jetbrains.annotations.Nullable under its shrunk name org.c.a.e_2 (the real
// annotations jar is the dependency for the real name): documents that null is allowed.
package org.c.a;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface e_2 {
}
