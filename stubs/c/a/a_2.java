// Stand-in for kotlin.annotation.AnnotationRetention under its shrunk name c.a.a_2: how long an
// annotation is kept. Used only by src/main/java/c/v/m.kt.
package c.a;

public enum a_2 {
    SOURCE,
    BINARY,
    RUNTIME
}
