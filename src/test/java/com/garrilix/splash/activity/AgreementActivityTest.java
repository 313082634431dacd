/*
 * Tests the first-run consent screen, whose UserAgreementDialog is found by its fragment tag after
 * the looper has run. Agreeing must clear KEY_SHOW_GUIDE and request permissions with code 1000.
 * Once the test grants them all, the screen must start HomeSplashActivity and leave
 * KEY_TO_MAIN_ACTIVITY at 0. Disagreeing finishes the activity and leaves the flag unwritten. A
 * third test checks that the dialog is not added while the activity is stopped and appears after
 * it resumes.
 */
package com.garrilix.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.garrilix.splash.R;
import com.garrilix.splash.dialog.UserAgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.SpUtil;

/** First-run consent: agree asks the permissions, loads the config and goes back to the splash. */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest extends AppTestSupport {

    /**
     * Lets 300 ms of virtual time pass so the dialog shown after start is attached, and fails the
     * test if it is missing or hidden.
     */
    private UserAgreementDialog showDialog(ActivityController<AgreementActivity> agreement) {
        run(300);
        UserAgreementDialog dialog = (UserAgreementDialog) agreement.get().getSupportFragmentManager()
                .findFragmentByTag("UserAgreementDialog");
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeRecordsConsentAndReturnsToTheSplash() throws Exception {
        startServer(false);
        ActivityController<AgreementActivity> agreement = launch(new Intent(
                RuntimeEnvironment.getApplication(), AgreementActivity.class));
        UserAgreementDialog dialog = showDialog(agreement);
        TextView agree = dialog.requireView().findViewById(R.id.agreeTv);
        assertEquals("同意并继续", agree.getText().toString());
        agree.performClick();

        // The default true comes back only if the flag was never written, so false here proves
        // that agreeing stored it.
        assertFalse(SpUtil.getBoolean("KEY_SHOW_GUIDE", true));
        ShadowActivity.PermissionsRequest request = shadowOf(agreement.get()).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        // Grants every permission asked for, whatever their number, so the flow after the request
        // does not depend on the permission list.
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Robolectric does not answer a permission request by itself, so the result is delivered
        // by hand with the same request code.
        agreement.get().onRequestPermissionsResult(1000, request.requestedPermissions, granted);

        Intent next = awaitStarted(agreement.get());
        assertEquals(HomeSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", -1));
    }

    @Test
    public void theDialogShowsWhenTheUserComesBackSoonAfterLeaving() throws Exception {
        ActivityController<AgreementActivity> agreement = launch(new Intent(
                RuntimeEnvironment.getApplication(), AgreementActivity.class));
        // State is saved and the activity stopped, as when the user leaves; the dialog due during
        // the next 300 ms must not be added in this state.
        agreement.pause().saveInstanceState(new Bundle()).stop();
        run(300);
        assertNull(agreement.get().getSupportFragmentManager().findFragmentByTag("UserAgreementDialog"));
        agreement.restart().resume();
        showDialog(agreement);
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        ActivityController<AgreementActivity> agreement = launch(new Intent(
                RuntimeEnvironment.getApplication(), AgreementActivity.class));
        UserAgreementDialog dialog = showDialog(agreement);
        dialog.requireView().findViewById(R.id.disagreeTv).performClick();
        assertTrue(agreement.get().isFinishing());
        // The default true comes back, so disagreeing did not write the flag.
        assertTrue(SpUtil.getBoolean("KEY_SHOW_GUIDE", true));
    }
}
