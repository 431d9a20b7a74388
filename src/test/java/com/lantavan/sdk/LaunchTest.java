/*
 * Runs launches with the addiction step switched off before each case, so no remote switch is
 * awaited and the privacy step comes first. The cases cover agreeing and starting GameActivity,
 * privacy switched off, the entry point without a listener, and dismissal on destroy. The resolver
 * singleton is shared across cases, so @Before also sets privacy back to true after a case
 * switches it off.
 */
package com.lantavan.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.lantavan.demo.GameActivity;
import com.lantavan.demo.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launches that need no remote switch: addiction turned off.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void turnAddictionOff() {
        LantaVanResolver.getInstance().setShowAddiction(false).setShowPrivacy(true);
    }

    @Test
    public void privacyDialogFirstThenAgreeingStartsTheGame() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(activity.getString(R.string.privacy_title), Screen.dialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper so work posted by the click has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Screen.dialogTitle());
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyTurnedOffConsentsAtOnce() {
        LantaVanResolver.getInstance().setShowPrivacy(false);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With privacy off, no dialog is built at all and GameActivity starts directly from the
        // launch.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laucherWithoutListenerStopsAtThePrivacyStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls the entry point without a listener on a plain Activity. No dialog and no started
        // activity are expected.
        LantaVanSDK.laucher(activity);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onDestroyDismissesThePrivacyDialog() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Runs the lifecycle down to destroy, which calls LaunchActivity.onDestroy and, through
        // it, LantaVanSDK.onDestroy.
        launch.pause().stop().destroy();
        assertFalse(privacy.isShowing());
    }
}
