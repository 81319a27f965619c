package bramerex.ru.fitnesskit.util

import java.util.Date
import java.util.concurrent.TimeUnit

/** Whole days from one date to the other. */
fun getDiffDaysBetweenTwoDates(from: Date, to: Date): Long = TimeUnit.MILLISECONDS.toDays(to.time - from.time)
