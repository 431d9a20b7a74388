/*
 * Exercises the real-name dialog that a first launch shows after the 5000 ms switch timeout, by
 * filling in the name and ID number and pressing confirm. It covers rejected input, which keeps
 * the dialog open, an ID whose holder is under 18, and an adult. The adult's flag is stored, and
 * the adult moves on to the privacy dialog now and at the next launch.
 */
package com.lantavan.sdk;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.lantavan.demo.LaunchActivity;
import com.lantavan.sdk.addiction.AntiAddictionController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The real-name dialog as a first launch shows it here, where Umeng's server never replies.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameDialogTest {

    /**
     * Characters 6 to 13 read 19900101. By getAge's yyyyMMdd subtraction that makes the holder an
     * adult.
     */
    private static final String ADULT_ID = "110105199001011232";
    private LaunchActivity activity;
    private AlertDialog dialog;

    @Before
    public void launchUntilTheSwitchTimesOut() {
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The timeout has passed, so the latest dialog is the real-name one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void confirm(String name, String idNumber) {
        ((EditText) dialog.findViewById(R.id.real_name_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.real_name_id_number)).setText(idNumber);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper so any toast or next dialog from the click is in place before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyFieldOrABadIdNumberKeepsTheDialogOpen() {
        // No name; a wrong check character; a check character that fits but no 30 February.
        String[][] inputs = {{"", ADULT_ID}, {"张三", "110105199001011233"}, {"张三", "110105199002301231"}};
        for (String[] input : inputs) {
            confirm(input[0], input[1]);
            assertTrue(dialog.isShowing());
        }
        // One invalid-input toast is expected for each rejected input, three in all.
        assertEquals(inputs.length, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.real_name_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(AntiAddictionController.getRealNameStatus(activity));
    }

    @Test
    public void aMinorEndsTheFlow() {
        // Birth digits 20200101 give an age below 18, so the dialog closes with the under-age
        // toast.
        confirm("李四", "110105202001011237");
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.real_name_under_age), ShadowToast.getTextOfLatestToast());
        // No further dialog follows: the latest dialog is still the real-name one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(AntiAddictionController.getRealNameStatus(activity));
    }

    @Test
    public void anAdultIsRememberedAndGoesOnToPrivacyNowAndAtTheNextLaunch() {
        confirm("张三", ADULT_ID);
        assertEquals(activity.getString(R.string.privacy_title), Screen.dialogTitle());
        assertTrue(AntiAddictionController.getRealNameStatus(activity));

        assertEquals(activity.getString(R.string.privacy_title), Screen.titleAtNextLaunch());
    }
}
