package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Dates as the app stores them (yyyy-MM-dd).
 */
object DateUtils {
    private const val PATTERN = "yyyy-MM-dd"

    /**
     * Uses the device's default time zone, so the date is local.
     */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat(PATTERN, Locale.CHINA).format(Date())

    /**
     * True when the exit red packet was taken within the last [days] days: Back then offers the
     * sign-in reminder instead of another red packet.
     */
    /** True when the daily-task page was entered (KEY_ENTER_TASK) within the last [days] days. */
    /** Seconds as mm:ss, e.g. 75 as 01:15. */
    @JvmStatic
    fun formatTime(seconds: Int): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    @JvmStatic
    fun isWithin(days: Int): Boolean {
        // No stored date, or one that fails to parse, counts as not within.
        val entered = SpUtil.getString("KEY_ENTER_TASK", null) ?: return false
        val date = runCatching { SimpleDateFormat(PATTERN, Locale.CHINA).parse(entered) }.getOrNull() ?: return false
        // Counts from local midnight of the stored day. With days = 1, a date stored today stays
        // within until midnight tonight.
        return System.currentTimeMillis() - date.time < TimeUnit.DAYS.toMillis(days.toLong())
    }

    @JvmStatic
    fun shouldShowBackDialog(days: Int): Boolean {
        // The same rule as isWithin, applied to KEY_EXIT_RED.
        val taken = SpUtil.getString("KEY_EXIT_RED", null) ?: return false
        val date = runCatching { SimpleDateFormat(PATTERN, Locale.CHINA).parse(taken) }.getOrNull() ?: return false
        return System.currentTimeMillis() - date.time < TimeUnit.DAYS.toMillis(days.toLong())
    }
}
