package unnamed

import android.Manifest
import android.app.Activity

/**
 * Asks for the calendar permissions that the sign-in reminders need; the answer comes to the
 * activity's onRequestPermissionsResult with requestCode.
 */
class PermissionRequester {
    fun request(requestCode: Int, activity: Activity, calendar: Boolean) {
        // Without calendar, or with the permission already held, nothing is asked and
        // onRequestPermissionsResult never fires.
        if (calendar && !CalendarUtils.hasCalendarPermission(activity)) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), requestCode
            )
        }
    }
}
