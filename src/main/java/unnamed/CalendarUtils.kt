package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/**
 * The calendar the sign-in reminders go to.
 */
object CalendarUtils {
    @JvmStatic
    fun hasCalendarPermission(context: Context): Boolean =
        listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).all {
            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }
}
