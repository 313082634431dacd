/*
 * Keeps a pair of recurring reminder events in the device calendar, scheduling them or removing
 * them after a calendar permission check. requestCalendarPermission either asks for WRITE_CALENDAR
 * and READ_CALENDAR or, when write access is already held, runs emitPermissionState on an io
 * thread. The forceRequest flag decides whether scheduleCalendarAsync rewrites the events or
 * checkCalendarAsync deletes them. Each calendar operation runs inside an Observable on
 * Schedulers.io, and its Boolean result is handled on the main thread by posting a ReminderEvent
 * on EventBus or calling Navigator.openPermissionSettings. The host forwards grant results to
 * onRequestPermissionsResult, which re-enters requestCalendarPermission with force set.
 */
package unnamed

import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.common.R
import com.garrilix.common.app.App
import com.garrilix.common.event.ReminderEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class CalendarReminder {
    /**
     * Set by each requestCalendarPermission call and read later by emitPermissionState on an io
     * thread: true leads to scheduling, false to deletion.
     */
    private var forceRequest = false
    /**
     * Deletes both titles off the main thread. handleCancelResult posts ReminderEvent(false) when
     * the emitted value is true, and otherwise opens permission settings.
     */
    @SuppressLint("CheckResult")
    private fun checkCalendarAsync(context: Context?) {
        // A null context ends the call quietly, with no event posted and no settings screen
        // opened.
        context ?: return
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            checkCalendarState(context, emitter)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleCancelResult(context, it) }
    }

    /**
     * Rewrites both sets of events off the main thread. handleSaveResult turns the emitted check
     * result into ReminderEvent(true) or the permission settings screen.
     */
    @SuppressLint("CheckResult")
    private fun scheduleCalendarAsync(context: Context) {
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            scheduleReminders(context, emitter)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleSaveResult(context, it)
            }
    }

    /**
     * Stores force first, because emitPermissionState reads it asynchronously. Only WRITE_CALENDAR
     * is checked, but both calendar permissions are requested. When a fragment is given, the
     * request goes through it, so its own permission callback receives requestCode.
     */
    @SuppressLint("CheckResult")
    fun requestCalendarPermission(
        requestCode: Int,
        mContext: Activity,
        fragment: Fragment?,
        force: Boolean
    ) {
        forceRequest = force
        val checkSelfPermission: Int = try {
            ContextCompat.checkSelfPermission(
                mContext, permission.WRITE_CALENDAR
            )
        } catch (e: RuntimeException) {
            // If the permission check throws, the stack trace is printed and nothing is requested
            // or scheduled.
            e.printStackTrace()
            return
        }
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            if (fragment != null) {
                fragment.requestPermissions(
                    arrayOf(
                    permission.WRITE_CALENDAR,
                    permission.READ_CALENDAR
                ), requestCode)
            } else ActivityCompat.requestPermissions(
                mContext, arrayOf(
                    permission.WRITE_CALENDAR,
                    permission.READ_CALENDAR
                ), requestCode
            )
        } else {
            // Write access is already held here. emitPermissionState starts the schedule or delete
            // chain and emits whether the calendar was available, and a false result sends the
            // user to permission settings through redirectIfDenied.
            Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                emitPermissionState(this, mContext, emitter)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { redirectIfDenied(mContext, it) }
        }
    }

    /**
     * These private helpers are called from instance methods. emitPermissionState reads the
     * instance's private forceRequest through the reference passed to it.
     */
    companion object ReminderHelper {
        /**
         * Read when the companion is first touched, so App.instance must already be set before
         * any member of ReminderHelper is used.
         */
        private val appName = App.instance.getString(R.string.app_name)
        /**
         * Title of the 9:30 events. It is declared after appName, so the interpolation sees an
         * initialized value. The same string is the key used to delete, find and check these
         * events.
         */
        private val withdrawReminder = "【$appName】🧧可以登录提现啦~最高5元，看你能提多少"
        private fun handleCancelResult(context: Context, cleared: Boolean) {
            if (cleared) EventBus.getDefault().post(ReminderEvent(false))
            else Navigator.openPermissionSettings(context)
        }
        /**
         * Title of the 20:30 events, also used as the lookup key for deleting and checking them.
         */
        private val expiryWarning = "【$appName】⚠️紧急提醒，您有金额未提现，将在24时失效！"
        private fun handleSaveResult(context: Context, saved: Boolean) {
            if (saved) EventBus.getDefault().post(ReminderEvent(true)) else Navigator.openPermissionSettings(context)
        }
        private fun redirectIfDenied(mContext: Activity, available: Boolean) {
            if (!available) Navigator.openPermissionSettings(mContext)
        }
        // Replaces both reminders, then adds them at 9:30 and 20:30 on each of the next seven days
        private fun scheduleReminders(context: Context, emitter: ObservableEmitter<Boolean>) {
            CalendarUtils.deleteEvent(context, withdrawReminder)
            CalendarUtils.deleteEvent(context, expiryWarning)
            // Each array entry is today's yyyyMMdd number plus the index, so the offset lands on
            // the day digits. The strings are later sliced as four year digits, two month digits
            // and two day digits.
            val today: String = TimeUtils.format(System.currentTimeMillis(), "yyyyMMdd")
            val array = arrayOfNulls<String>(7)
            for (index in 0..6) {
                val date = today.toInt() + index
                array[index] = date.toString()
            }
            // Runs for i from 0 to 6 and breaks after the seventh day, so fourteen events are
            // added in all.
            var i = 0
            while (true) {
                if (i <= 6) {
                    val day = array[i]!!
                    // The month is reduced by one because Calendar.MONTH counts from zero, so "07"
                    // becomes 6.
                    val t1 = toMillis(
                        day.substring(0, 4).toInt(),
                        day.substring(4, 6).toInt() - 1,
                        day.substring(6, 8).toInt(),
                        9,
                        30
                    )
                    val t2 = toMillis(
                        day.substring(0, 4).toInt(),
                        day.substring(4, 6).toInt() - 1,
                        day.substring(6, 8).toInt(),
                        20,
                        30
                    )
                    // Both events carry the same description, which is later passed to checkEvent
                    // to confirm the write.
                    CalendarUtils.addEvent(
                        context,
                        withdrawReminder,
                        "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://reminder.example/huodong/index.html?prefix=myapp&host=app.example",
                        t1,
                        0
                    )
                    CalendarUtils.addEvent(
                        context,
                        expiryWarning,
                        "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://reminder.example/huodong/index.html?prefix=myapp&host=app.example",
                        t2,
                        0
                    )
                    if (i == 6) break
                    i++
                    continue
                }
                break
            }
            // Emits true when checkEvent finds both titles with this description;
            // handleSaveResult then posts ReminderEvent(true).
            emitter.onNext(
                CalendarUtils.checkEvent(
                    context.applicationContext,
                    withdrawReminder,
                    "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://reminder.example/huodong/index.html?prefix=myapp&host=app.example"
                ) && CalendarUtils.checkEvent(
                    context.applicationContext,
                    expiryWarning,
                    "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://reminder.example/huodong/index.html?prefix=myapp&host=app.example"
                )
            )
        }
        /**
         * Deletes both reminders, then emits true only if the calendar is available and no longer
         * holds the withdraw reminder.
         */
        private fun checkCalendarState(context: Context, emitter: ObservableEmitter<Boolean>) {
            CalendarUtils.deleteEvent(context, withdrawReminder)
            CalendarUtils.deleteEvent(context, expiryWarning)
            emitter.onNext(
                !CalendarUtils.isCalendarUnavailable(context.applicationContext) && !CalendarUtils.hasEvent(
                    context.applicationContext,
                    withdrawReminder
                )
            )
        }
        private fun emitPermissionState(calendarReminder: CalendarReminder,
            activity: Activity,
            emitter: ObservableEmitter<Boolean>
        ) {
            // With forceRequest set, an available calendar triggers a full reschedule. Emitting
            // true does not wait for that nested chain to finish.
            if (calendarReminder.forceRequest) {
                if (!CalendarUtils.isCalendarUnavailable(activity)) {
                    calendarReminder.scheduleCalendarAsync(
                        activity
                    )
                    emitter.onNext(true)
                } else emitter.onNext(false)
            } else if (!CalendarUtils.isCalendarUnavailable(activity)) {
                calendarReminder.checkCalendarAsync(
                    activity
                )
                emitter.onNext(true)
            } else emitter.onNext(false)
        }
        /**
         * Runs on an io thread after a grant. It builds a fresh CalendarReminder and calls
         * requestCalendarPermission with force true, so an already granted permission leads into
         * scheduling.
         */
        private fun emitRequestCalendar(
            activity: Activity?,
            fragment: Fragment?,
            emitter: ObservableEmitter<Boolean>
        ) {
            if (!CalendarUtils.isCalendarUnavailable(activity)) {
                val calendarReminder = CalendarReminder()
                calendarReminder.requestCalendarPermission(39321, activity!!, fragment, true)
                emitter.onNext(true)
            } else emitter.onNext(false)
        }
        fun getReminderText(): String = withdrawReminder
        /**
         * Returns true only when hasEvent finds neither title. Both lookups use the application
         * context.
         */
        fun hasNoPendingWithdraw(mContext: Context): Boolean {
            val reminderText = getReminderText()
            val expiryText = getExpiryText()
            return !CalendarUtils.hasEvent(mContext.applicationContext, reminderText) && !CalendarUtils.hasEvent(
                mContext.applicationContext,
                expiryText
            )
        }
        private fun redirectIfNotGrantedResult(activity: Activity?,
            available: Boolean
        ) {
            if (!available) Navigator.openPermissionSettings(activity)
        }
        @SuppressLint("CheckResult")
        fun onRequestPermissionsResult(activity: Activity?,
            fragment: Fragment?,
            grantResults: IntArray
        ) {
            // Only the first result is read, which matches WRITE_CALENDAR, the first entry in both
            // request arrays. An empty array counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                    emitRequestCalendar(
                        activity,
                        fragment,
                        emitter
                    )
                })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        redirectIfNotGrantedResult(
                            activity,
                            it
                        )
                    }
                return
            } else {
                // On denial, false is recorded under this key through SpUtil.putBoolean before the
                // settings screen opens.
                SpUtil.putBoolean("添加提醒", false)
                Navigator.openPermissionSettings(activity)
            }
        }
        fun getExpiryText(): String = expiryWarning
        /**
         * Starts from the current instant in the default time zone and overwrites every field down
         * to milliseconds, so the result is exact to the minute. For example, toMillis(y, 0, 5, 9,
         * 30) gives 09:30:00.000 local time on 5 January of year y.
         */
        fun toMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }
    }
}
