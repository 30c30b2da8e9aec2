package util

import android.content.res.Resources
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Unit conversions and small numeric helpers shared by the views, comparators and the ad core.
 * Sizes are converted with the density of the device's display.
 */
object DimensionUtils {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    fun dpToPx(dp: Int): Int = (dp * density).roundToInt()

    fun dp(dp: Int): Int = dpToPx(dp)

    fun dpToPixel(dp: Int): Float = dp * density

    fun dpToPxFloat(dp: Float): Float = dp * density

    fun roundToInt(value: Float): Int = value.roundToInt()

    // the smallest whole number not below value, e.g. 2.5 gives 3
    fun roundUp(value: Float): Int = ceil(value).toInt()

    fun toOffset(value: Float): Int = value.roundToInt()

    // a whole percentage, e.g. 66.67 gives "67"
    fun formatPercent(value: Float): String = value.roundToInt().toString()

    fun compareInts(first: Int, second: Int): Int = first.compareTo(second)

    // null sorts before any value
    fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int = compareValues(first, second)

    fun errorMessage(code: Int): String = when (code) {
        1001 -> "No fill"
        1002 -> "Timeout"
        else -> "Internal error $code"
    }
}

val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)

fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

fun Float.dpToPx(): Float = DimensionUtils.dpToPxFloat(this)

fun Int.toPx(): Int = DimensionUtils.dpToPx(this)

fun Int.dpToPxInt(): Int = DimensionUtils.dpToPx(this)
