// Stand-in for kotlin.math.MathKt under its shrunk name c.m.b_2: i = Double.roundToInt(), rounding
// half up and clamping to the Int range; NaN throws IllegalArgumentException like the original.
package c.m;

public final class b_2 {
    private b_2() {
    }

    public static int i(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) Math.round(value);
    }
}
