/*
 * Maps each TimeUnit constant to a short text symbol through a when expression over the enum.
 */
@file:JvmMultifileClass
@file:JvmName("DurationUnitKt")

package c.v

import java.util.concurrent.TimeUnit

/**
 * Returns the short symbol of the time unit: "ns", "us", "ms", "s", "m", "h" or "d".
 */
@ExperimentalTime
@SinceKotlin(version = "1.3")
public fun TimeUnit.shortName(): String = when (this) {
    // All seven TimeUnit constants are listed, so the when needs no else branch.
    TimeUnit.NANOSECONDS -> "ns"
    TimeUnit.MICROSECONDS -> "us"
    TimeUnit.MILLISECONDS -> "ms"
    TimeUnit.SECONDS -> "s"
    TimeUnit.MINUTES -> "m"
    TimeUnit.HOURS -> "h"
    TimeUnit.DAYS -> "d"
}
