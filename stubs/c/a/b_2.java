// Stand-in for kotlin.annotation.AnnotationTarget under its shrunk name c.a.b_2: the kinds of
// element an annotation may be put on. Used only by src/main/java/c/v/m.kt.
package c.a;

public enum b_2 {
    CLASS,
    ANNOTATION_CLASS,
    TYPE_PARAMETER,
    PROPERTY,
    FIELD,
    LOCAL_VARIABLE,
    VALUE_PARAMETER,
    CONSTRUCTOR,
    FUNCTION,
    PROPERTY_GETTER,
    PROPERTY_SETTER,
    TYPE,
    EXPRESSION,
    FILE,
    TYPEALIAS
}
