package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.calendar.CalendarProviderStandIn;
import com.garrilix.common.destroy.ZXFragment;
import com.garrilix.mvvm.room.manager.DatabaseManager;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.splash.activity.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DramaEntity;
import unnamed.SpUtil;

/** Settings: the sign-in reminder switch, clearing the drama history, the history row in store mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends AppTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void calendar() {
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
    }

    private SettingFragment open(int mode) throws Exception {
        SpUtil.putInt("KEY_TO_MAIN_ACTIVITY", mode);
        SettingFragment settings = new SettingFragment();
        BaseReplaceFragmentActivity.start(settings, app);
        AppTestSupport.<FragmentActivity>launch(shadowOf(app).getNextStartedActivity());
        run(100);
        return settings;
    }

    private int reminders() {
        try (Cursor cursor = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void reminderSwitchAddsAndRemovesTheCalendarReminders() throws Exception {
        SettingFragment settings = open(0);
        settings.getMDatabind().remindSwitch.performClick();
        String[] asked = shadowOf(settings.requireActivity()).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        settings.onRequestPermissionsResult(39321, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        runUntil(() -> reminders() == 14);
        assertTrue(SpUtil.getBoolean("添加提醒", false));

        settings.getMDatabind().remindSwitch.performClick();
        runUntil(() -> reminders() == 0);
        assertEquals(false, SpUtil.getBoolean("添加提醒", true));
    }

    @Test
    public void clearingHistoryGoesThroughAccountDeletion() throws Exception {
        startServer(false);
        loadConfig();
        DramaEntity watched = new DramaEntity();
        watched.setDramaId(9101);
        watched.setTime(1);
        DatabaseManager.Companion.database().dramaDao().insert(watched);
        SettingFragment settings = open(0);
        assertEquals(View.VISIBLE, settings.getMDatabind().clearHistoryLayout.getVisibility());
        settings.getMDatabind().clearHistoryLayout.performClick();
        Intent next = shadowOf(settings.requireActivity()).getNextStartedActivity();
        FragmentActivity host = AppTestSupport.<FragmentActivity>launch(next).get();
        run(100);
        ZXFragment zx = (ZXFragment) host.getSupportFragmentManager().getFragments().get(0);
        zx.getMDatabind().confirmTv.performClick();
        runUntil(() -> DatabaseManager.Companion.database().dramaDao().getAll().isEmpty());
    }

    @Test
    public void storeModeHidesTheHistoryRow() throws Exception {
        SettingFragment settings = open(1);
        assertEquals(View.GONE, settings.getMDatabind().clearHistoryLayout.getVisibility());
    }
}
