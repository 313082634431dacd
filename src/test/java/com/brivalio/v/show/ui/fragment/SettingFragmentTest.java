/*
 * Robolectric tests of the settings fragment. Before each test a calendar content provider is
 * registered under the calendar authority, so reminders can count the events the reminder switch
 * writes. open stores the requested mode in shared preferences under KEY_TO_MAIN_ACTIVITY before
 * starting the page, so the page is built in that mode. The test object subscribes itself to
 * EventBus for the duration of the switch steps and collects each ReminderEvent result in order in
 * reported.
 */
package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog;
import com.garrilix.calendar.CalendarProviderStandIn;
import com.garrilix.common.event.ReminderEvent;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.splash.activity.AppTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import unnamed.SpUtil;

/** Settings: the sign-in reminder switch, the history row in store mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends AppTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void calendar() {
        // Queries on CalendarContract.Events.CONTENT_URI resolve to this provider class from here
        // on.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
    }

    private SettingFragment open(int mode) throws Exception {
        // The mode is written before the page starts, so it is in place when the page is built.
        SpUtil.putInt("KEY_TO_MAIN_ACTIVITY", mode);
        SettingFragment settings = new SettingFragment();
        BaseReplaceFragmentActivity.start(settings, app);
        AppTestSupport.<FragmentActivity>launch(shadowOf(app).getNextStartedActivity());
        run(100);
        return settings;
    }

    private int reminders() {
        // All-null arguments select every row, so the count is the total number of calendar
        // events. try-with-resources closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** What the reminder switch reported: true for added, false for removed. */
    private final List<Boolean> reported = new CopyOnWriteArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReminder(ReminderEvent event) {
        reported.add(event.isSuccess());
    }

    @Test
    public void reminderSwitchAddsAndRemovesTheCalendarRemindersAndReportsEach() throws Exception {
        SettingFragment settings = open(0);
        // A sign-in balance dialog shown and closed before hears nothing of it.
        UserSignInBalanceDialog.Companion.show(settings.requireActivity(), settings, 3, "0.20", true, "", "",
                type -> Unit.INSTANCE, type -> Unit.INSTANCE);
        run(100);
        ViewGroup content = settings.requireActivity().findViewById(android.R.id.content);
        // The dialog is the topmost content child, and btnLayout closes it.
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.btnLayout).performClick();
        // The subscription starts only after the dialog has closed, so reported holds nothing but
        // what the switch sends.
        EventBus.getDefault().register(this);

        settings.getMDatabind().remindSwitch.performClick();
        // Robolectric records the permission request without answering it. The test grants both
        // calendar permissions and then delivers the result itself with the same request code and
        // permission list.
        String[] asked = shadowOf(settings.requireActivity()).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        settings.onRequestPermissionsResult(39321, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        runUntil(() -> reported.equals(List.of(true)));
        // Granting adds 14 calendar events and stores true under the key "添加提醒".
        assertEquals(14, reminders());
        assertTrue(SpUtil.getBoolean("添加提醒", false));
        // Reported as added, not sent to the app's settings.
        for (Intent started; (started = nextStarted(settings.requireActivity())) != null; ) {
            assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        }

        // The permissions are already granted, so the second tap removes the events directly. It
        // reports false, leaves zero events and shows no failure toast.
        settings.getMDatabind().remindSwitch.performClick();
        runUntil(() -> reported.equals(List.of(true, false)));
        assertEquals(0, reminders());
        assertEquals(false, SpUtil.getBoolean("添加提醒", true));
        assertNotEquals("添加失败！", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void storeModeHidesTheHistoryRow() throws Exception {
        SettingFragment settings = open(1);
        assertEquals(View.GONE, settings.getMDatabind().clearHistoryLayout.getVisibility());
    }
}
