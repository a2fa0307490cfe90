/*
 * Declares ExperimentalTime, a memberless annotation that DurationUnit.kt applies to TimeUnit.shortName.
 */
package c.v

/**
 * At ERROR level, any code using a declaration marked with this annotation, such as
 * TimeUnit.shortName, fails to compile unless it opts in.
 */
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin(version = "1.3")
@MustBeDocumented
@Retention(value = AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.ANNOTATION_CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.TYPEALIAS
)
/**
 * BINARY retention keeps the marker in compiled classes, so the opt-in check also reaches callers
 * in other modules, though reflection cannot see it.
 */
annotation class ExperimentalTime
