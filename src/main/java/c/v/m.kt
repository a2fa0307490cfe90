/*
 * Declares m, a memberless annotation that l.kt applies to TimeUnit.shortName.
 */
package c.v

import c.a.a_2
import c.a.b_2
import c.a.c_2
import c.a.e_2
import c.a.f_2
import c.ar
import c.h_2

@h_2(a = h_2.a_2.ERROR)
@ar(a = "1.3")
@c_2
@e_2(a = a_2.BINARY)
@f_2(
    b_2.CLASS,
    b_2.ANNOTATION_CLASS,
    b_2.PROPERTY,
    b_2.FIELD,
    b_2.LOCAL_VARIABLE,
    b_2.VALUE_PARAMETER,
    b_2.CONSTRUCTOR,
    b_2.FUNCTION,
    b_2.PROPERTY_GETTER,
    b_2.PROPERTY_SETTER,
    b_2.TYPEALIAS
)
annotation class m
