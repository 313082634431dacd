/*
 * Keeps sign-in reminders in a local calendar owned by the app. calendarId finds that calendar by
 * its account name and creates it when none is found, so addEvent and isCalendarUnavailable can
 * create it as a side effect. addEvent inserts an event and then a reminder tied to the new
 * event's row id. hasEvent and checkEvent count matching events, and deleteEvent removes them,
 * matching by title (and description) across the provider's whole events table.
 */
package unnamed

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * The calendar the sign-in reminders go to: the app's own local calendar, made on first use.
 */
object CalendarUtils {
    /**
     * Serves as the account name, calendar name and display name of the app's calendar, and as the
     * key calendarId searches by.
     */
    private const val ACCOUNT = "app_reminders"

    /**
     * Both the read and the write permission must be granted; either one alone gives false.
     */
    @JvmStatic
    fun hasCalendarPermission(context: Context): Boolean =
        listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).all {
            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

    /** True when there is no calendar to write to (no permission, or no calendar provider). */
    @JvmStatic
    fun isCalendarUnavailable(context: Context?): Boolean =
        context == null || !hasCalendarPermission(context) || calendarId(context) < 0

    /** Adds an event of one minute at start, with a reminder remindMinutes before it. */
    @JvmStatic
    fun addEvent(context: Context, title: String, description: String, start: Long, remindMinutes: Int) {
        val calendarId = calendarId(context)
        if (calendarId < 0) return
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, start)
            // Times are epoch milliseconds, so the event ends 60,000 ms, or one minute, after
            // start.
            put(CalendarContract.Events.DTEND, start + 60_000)
            put(CalendarContract.Events.HAS_ALARM, 1)
            // The provider requires a time zone for events, so the device's default is used.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // A null insert result ends here, and no reminder is added.
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return
        val reminder = ContentValues().apply {
            // The new event's row id is the URI's last segment, so …/events/42 gives 42.
            put(CalendarContract.Reminders.EVENT_ID, uri.lastPathSegment!!.toLong())
            put(CalendarContract.Reminders.MINUTES, remindMinutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
    }

    @JvmStatic
    fun deleteEvent(context: Context, title: String) {
        // Matches by title alone, so events with that title in any calendar are deleted.
        context.contentResolver.delete(CalendarContract.Events.CONTENT_URI, "${CalendarContract.Events.TITLE}=?", arrayOf(title))
    }

    @JvmStatic
    fun hasEvent(context: Context, title: String): Boolean =
        count(context, "${CalendarContract.Events.TITLE}=?", arrayOf(title)) > 0

    /** Whether an event with this title and description is in the calendar. */
    @JvmStatic
    fun checkEvent(context: Context, title: String, description: String): Boolean = count(
        context, "${CalendarContract.Events.TITLE}=? AND ${CalendarContract.Events.DESCRIPTION}=?", arrayOf(title, description)
    ) > 0

    /**
     * A null cursor counts as no match.
     */
    private fun count(context: Context, selection: String, args: Array<String>): Int =
        context.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID), selection, args, null)
            ?.use { it.count } ?: 0

    /** The app's calendar, made when it is missing; -1 when the provider has none and takes none. */
    private fun calendarId(context: Context): Long {
        val resolver = context.contentResolver
        // Query errors become null, the same as no calendar found, and lead on to creating one.
        val found = runCatching {
            resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
                "${CalendarContract.Calendars.ACCOUNT_NAME}=?", arrayOf(ACCOUNT), null)
                ?.use { if (it.moveToFirst()) it.getLong(0) else null }
        }.getOrNull()
        if (found != null) return found
        val calendar = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.NAME, ACCOUNT)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        }
        // The provider lets only a sync adapter insert a calendar, so the URI carries that flag
        // with the account name and type.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        val created: Uri? = runCatching { resolver.insert(uri, calendar) }.getOrNull()
        // A created row's id comes from the URI, so …/calendars/7 gives 7, and the next query
        // finds it by account. A failed or refused insert gives -1.
        return created?.lastPathSegment?.toLongOrNull() ?: -1
    }
}
