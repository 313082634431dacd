/*
 * Formats epoch milliseconds by the given pattern in Locale.CHINA, with a new SimpleDateFormat per
 * call.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Times as text.
 */
object TimeUtils {
    @JvmStatic
    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
}
